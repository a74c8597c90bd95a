/*
 * Connects the views of PrivacyAdvisoryAppsList to its fields by resource id and routes back-arrow
 * clicks to privacyAppBackArrow. The constructor looks up each required view, casts it and assigns
 * it to the target's fields. unbind reverses this, clearing the fields and the click listener.
 */
package com.dorverex.mightyguard.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class PrivacyAdvisoryAppsList_ViewBinding implements Unbinder {
  private PrivacyAdvisoryAppsList target;

  /**
   * Keeps the back-arrow view so unbind can remove its click listener.
   */
  private View view7f0900db;

  @UiThread
  public PrivacyAdvisoryAppsList_ViewBinding(PrivacyAdvisoryAppsList target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyAdvisoryAppsList_ViewBinding(final PrivacyAdvisoryAppsList target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // the field and the click method need that view.
    view = Utils.findRequiredView(source, R.id.back_iv_privacy_app_advisory, "field 'back_iv_privacy_app_advisory' and method 'privacyAppBackArrow'");
    target.back_iv_privacy_app_advisory = Utils.castView(view, R.id.back_iv_privacy_app_advisory, "field 'back_iv_privacy_app_advisory'", ImageView.class);
    view7f0900db = view;
    // The debouncing listener drops rapid repeat clicks before calling privacyAppBackArrow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyAppBackArrow();
      }
    });
    target.no_privacy_app_found = Utils.findRequiredViewAsType(source, R.id.no_privacy_app_found, "field 'no_privacy_app_found'", TextView.class);
    target.privacy_app_header_name_tv = Utils.findRequiredViewAsType(source, R.id.privacy_app_header_name_tv, "field 'privacy_app_header_name_tv'", TextView.class);
    target.privacy_app_desc_tv = Utils.findRequiredViewAsType(source, R.id.privacy_app_desc_tv, "field 'privacy_app_desc_tv'", TextView.class);
    target.privacy_advisory_apps_list_rv = Utils.findRequiredViewAsType(source, R.id.privacy_advisory_apps_list_rv, "field 'privacy_advisory_apps_list_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyAdvisoryAppsList target = this.target;
    // A second unbind call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv_privacy_app_advisory = null;
    target.no_privacy_app_found = null;
    target.privacy_app_header_name_tv = null;
    target.privacy_app_desc_tv = null;
    target.privacy_advisory_apps_list_rv = null;

    // Removing the listener drops its reference to the activity, after the view fields are
    // cleared.
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
  }
}
