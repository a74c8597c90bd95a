/*
 * Binds ExcludeAppsActivity's list and close image to its fields and sends debounced clicks on the
 * close image to closeImageClick. unbind nulls both fields, removes the listener and throws if it
 * is called twice.
 */
package com.dorverex.mightyguard.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class ExcludeAppsActivity_ViewBinding implements Unbinder {
  private ExcludeAppsActivity target;

  /**
   * Holds the close image so unbind can remove its click listener.
   */
  private View view7f09022a;

  public ExcludeAppsActivity_ViewBinding(ExcludeAppsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExcludeAppsActivity_ViewBinding(final ExcludeAppsActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view found is not a RecyclerView.
    target.exclude_apps_list_rv = Utils.findRequiredViewAsType(source, R.id.exclude_apps_list_rv, "field 'exclude_apps_list_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_close_exclude_iv, "field 'img_close_exclude_iv' and method 'closeImageClick'");
    target.img_close_exclude_iv = Utils.castView(view, R.id.img_close_exclude_iv, "field 'img_close_exclude_iv'", ImageView.class);
    view7f09022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeImageClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExcludeAppsActivity target = this.target;
    // target is set to null next, so a second unbind ends here with the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exclude_apps_list_rv = null;
    target.img_close_exclude_iv = null;

    view7f09022a.setOnClickListener(null);
    view7f09022a = null;
  }
}
