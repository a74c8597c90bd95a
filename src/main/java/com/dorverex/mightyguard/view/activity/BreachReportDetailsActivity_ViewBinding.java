/*
 * Finds the breach screen's title, description, back button and back icon in the given root view
 * and puts them into the activity's fields. Both clickable views get debouncing listeners: the
 * button calls onBreachedButtonBack and the icon calls onBreachedDetailBack, and both end in
 * goToBackScreen. unbind nulls the four fields, removes both listeners and drops the target, and
 * calling it a second time throws IllegalStateException.
 */
package com.dorverex.mightyguard.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class BreachReportDetailsActivity_ViewBinding implements Unbinder {
  private BreachReportDetailsActivity target;

  /**
   * Holds the back button so that unbind can detach its listener.
   */
  private View view7f0900f1;

  /**
   * Holds the back icon for the same reason.
   */
  private View view7f0900d0;

  public BreachReportDetailsActivity_ViewBinding(BreachReportDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root searched for every id, and a required view that is missing or of
   * the wrong type causes an exception.
   */
  public BreachReportDetailsActivity_ViewBinding(final BreachReportDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.breached_details_track_count = Utils.findRequiredViewAsType(source, R.id.breached_details_track_count, "field 'breached_details_track_count'", TextView.class);
    // The same lookup both fills the field and receives the click listener, which is why it uses
    // findRequiredView followed by castView.
    view = Utils.findRequiredView(source, R.id.breached_details_back_btn, "field 'breached_details_back_btn' and method 'onBreachedButtonBack'");
    target.breached_details_back_btn = Utils.castView(view, R.id.breached_details_back_btn, "field 'breached_details_back_btn'", Button.class);
    view7f0900f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBreachedButtonBack();
      }
    });
    // The local variable is reused for the second clickable view after the first one has been
    // saved in its own field.
    view = Utils.findRequiredView(source, R.id.back_iv_breachedDetails, "field 'back_iv_breachedDetails' and method 'onBreachedDetailBack'");
    target.back_iv_breachedDetails = Utils.castView(view, R.id.back_iv_breachedDetails, "field 'back_iv_breachedDetails'", ImageView.class);
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBreachedDetailBack();
      }
    });
    target.breached_details_description = Utils.findRequiredViewAsType(source, R.id.breached_details_description, "field 'breached_details_description'", TextView.class);
  }

  @Override
  public void unbind() {
    BreachReportDetailsActivity target = this.target;
    // target is set to null before the fields are cleared, which makes a second unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.breached_details_track_count = null;
    target.breached_details_back_btn = null;
    target.back_iv_breachedDetails = null;
    target.breached_details_description = null;

    // Removing the listeners stops the views, which may outlive this binding, from calling into a
    // released activity.
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
  }
}
