/*
 * Binds IntruderDetailsActivity's four display views and its back arrow from a root view. The
 * arrow gets a debouncing listener that calls onBackClickArrow, and that view is kept in
 * view7f080056. unbind can run only once; it nulls those fields and detaches the listener so the
 * view stops referencing the activity.
 */
package com.dorverex.mightyguard.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class IntruderDetailsActivity_ViewBinding implements Unbinder {
  private IntruderDetailsActivity target;

  private View view7f080056;

  public IntruderDetailsActivity_ViewBinding(IntruderDetailsActivity target) {
    // The decor view is the search root, so this constructor only works after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public IntruderDetailsActivity_ViewBinding(final IntruderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws here at bind time; the message string is used only in that error.
    view = Utils.findRequiredView(source, R.id.back_iv_intruder_details, "field 'back_iv_intruder_details' and method 'onBackClickArrow'");
    target.back_iv_intruder_details = Utils.castView(view, R.id.back_iv_intruder_details, "field 'back_iv_intruder_details'", ImageView.class);
    view7f080056 = view;
    // The debouncing listener collapses rapid repeat taps, so a double tap on the arrow calls
    // onBackClickArrow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClickArrow();
      }
    });
    target.intruder_detail_date_tv = Utils.findRequiredViewAsType(source, R.id.intruder_detail_date_tv, "field 'intruder_detail_date_tv'", TextView.class);
    target.intruder_detail_time_tv = Utils.findRequiredViewAsType(source, R.id.intruder_detail_time_tv, "field 'intruder_detail_time_tv'", TextView.class);
    target.intruder_location_captured_tv = Utils.findRequiredViewAsType(source, R.id.intruder_location_captured_tv, "field 'intruder_location_captured_tv'", TextView.class);
    target.intruder_details_image_iv = Utils.findRequiredViewAsType(source, R.id.intruder_details_image_iv, "field 'intruder_details_image_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    IntruderDetailsActivity target = this.target;
    // Throws on a second call, because target is cleared before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv_intruder_details = null;
    target.intruder_detail_date_tv = null;
    target.intruder_detail_time_tv = null;
    target.intruder_location_captured_tv = null;
    target.intruder_details_image_iv = null;

    view7f080056.setOnClickListener(null);
    view7f080056 = null;
  }
}
