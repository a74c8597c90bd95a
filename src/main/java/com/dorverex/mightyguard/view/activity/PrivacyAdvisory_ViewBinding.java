package com.dorverex.mightyguard.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

/**
 * Binds the views of PrivacyAdvisory and wires its click handlers.
 */
public class PrivacyAdvisory_ViewBinding implements Unbinder {
  private PrivacyAdvisory target;

  private View view_back_iv_privacy_advisory;

  private View view_circle_privacy_activate_iv;

  @UiThread
  public PrivacyAdvisory_ViewBinding(PrivacyAdvisory target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyAdvisory_ViewBinding(final PrivacyAdvisory target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv_privacy_advisory, "field 'back_iv_privacy_advisory' and method 'onBackPrivacyClick'");
    target.back_iv_privacy_advisory = Utils.castView(view, R.id.back_iv_privacy_advisory, "field 'back_iv_privacy_advisory'", ImageView.class);
    view_back_iv_privacy_advisory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPrivacyClick();
      }
    });
    target.privacy_app_permissions_list_rv = Utils.findRequiredViewAsType(source, R.id.privacy_app_permissions_list_rv, "field 'privacy_app_permissions_list_rv'", RecyclerView.class);
    target.no_privacy_list_app_found = Utils.findRequiredViewAsType(source, R.id.no_privacy_list_app_found, "field 'no_privacy_list_app_found'", TextView.class);
    target.privacy_view_list_fab = Utils.findRequiredViewAsType(source, R.id.privacy_view_list_fab, "field 'privacy_view_list_fab'", FloatingActionButton.class);
    target.app_permission_list_tv = Utils.findRequiredViewAsType(source, R.id.app_permission_list_tv, "field 'app_permission_list_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.circle_privacy_activate_iv, "field 'circle_privacy_activate_iv' and method 'onActivatePrivacy'");
    target.circle_privacy_activate_iv = Utils.castView(view, R.id.circle_privacy_activate_iv, "field 'circle_privacy_activate_iv'", ImageView.class);
    view_circle_privacy_activate_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivatePrivacy();
      }
    });
    target.pulse = Utils.findRequiredViewAsType(source, R.id.pulse, "field 'pulse'", ImageView.class);
    target.privacy_active_status_tv = Utils.findRequiredViewAsType(source, R.id.privacy_active_status_tv, "field 'privacy_active_status_tv'", TextView.class);
    target.this_feature_privacy_adv = Utils.findRequiredViewAsType(source, R.id.this_feature_privacy_adv, "field 'this_feature_privacy_adv'", TextView.class);
    target.list_privacy_layout = Utils.findRequiredViewAsType(source, R.id.list_privacy_layout, "field 'list_privacy_layout'", LinearLayout.class);
    target.no_recentScanLayout = Utils.findRequiredViewAsType(source, R.id.no_recentScanLayout, "field 'no_recentScanLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyAdvisory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv_privacy_advisory = null;
    target.privacy_app_permissions_list_rv = null;
    target.no_privacy_list_app_found = null;
    target.privacy_view_list_fab = null;
    target.app_permission_list_tv = null;
    target.circle_privacy_activate_iv = null;
    target.pulse = null;
    target.privacy_active_status_tv = null;
    target.this_feature_privacy_adv = null;
    target.list_privacy_layout = null;
    target.no_recentScanLayout = null;

    view_back_iv_privacy_advisory.setOnClickListener(null);
    view_back_iv_privacy_advisory = null;
    view_circle_privacy_activate_iv.setOnClickListener(null);
    view_circle_privacy_activate_iv = null;
  }
}
