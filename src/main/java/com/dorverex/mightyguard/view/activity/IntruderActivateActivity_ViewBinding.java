/*
 * Wires IntruderActivateActivity's fields and click handlers to views found under a root view, and
 * undoes that wiring on unbind. The constructor looks up each required view and casts it to the
 * field's type. For four of the views it also attaches a debouncing click listener that calls back
 * into the activity, and it keeps those four views in the view7f… fields so unbind can detach
 * their listeners later. unbind clears the target reference first, so it can run only once, then
 * nulls every activity field and listener.
 */
package com.dorverex.mightyguard.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class IntruderActivateActivity_ViewBinding implements Unbinder {
  private IntruderActivateActivity target;

  private View view7f08009e;

  private View view7f08005a;

  private View view7f080131;

  private View view7f080203;

  /**
   * Uses the window's decor view as the search root, so the activity must already have called
   * setContentView or every lookup below fails.
   */
  public IntruderActivateActivity_ViewBinding(IntruderActivateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntruderActivateActivity_ViewBinding(final IntruderActivateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the root, so a layout that drops any of
    // these ids fails at bind time instead of leaving a null field; the description string only
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.circle_white_intruder_activate_iv, "field 'circle_white_intruder_activate_iv' and method 'onActivateIntruder'");
    target.circle_white_intruder_activate_iv = Utils.castView(view, R.id.circle_white_intruder_activate_iv, "field 'circle_white_intruder_activate_iv'", ImageView.class);
    view7f08009e = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap on the circle calls
    // onActivateIntruder once; the three listeners below behave the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateIntruder();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_image_intruder_activate_iv, "field 'back_image_intruder_activate_iv' and method 'onBackClickArrow'");
    target.back_image_intruder_activate_iv = Utils.castView(view, R.id.back_image_intruder_activate_iv, "field 'back_image_intruder_activate_iv'", ImageView.class);
    view7f08005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClickArrow();
      }
    });
    // Display-only views are looked up and cast in one step and are not kept in a view7f… field,
    // because unbind has no listener to remove from them.
    target.intruder_activate_status_tv = Utils.findRequiredViewAsType(source, R.id.intruder_activate_status_tv, "field 'intruder_activate_status_tv'", TextView.class);
    target.this_feature_intruder_alert_tv = Utils.findRequiredViewAsType(source, R.id.this_feature_intruder_alert_tv, "field 'this_feature_intruder_alert_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.no_recent_found_tv, "field 'no_recent_found_tv' and method 'onViewData'");
    target.no_recent_found_tv = Utils.castView(view, R.id.no_recent_found_tv, "field 'no_recent_found_tv'", TextView.class);
    view7f080131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewData();
      }
    });
    view = Utils.findRequiredView(source, R.id.parental_lock_setting, "field 'parental_lock_setting' and method 'onSettingsClicked'");
    target.parental_lock_setting = Utils.castView(view, R.id.parental_lock_setting, "field 'parental_lock_setting'", TextView.class);
    view7f080203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClicked();
      }
    });
    target.no_recentScanLayout = Utils.findRequiredViewAsType(source, R.id.no_recentScanLayout, "field 'no_recentScanLayout'", RelativeLayout.class);
    target.pulse = Utils.findRequiredViewAsType(source, R.id.pulse, "field 'pulse'", ImageView.class);
  }

  @Override
  public void unbind() {
    IntruderActivateActivity target = this.target;
    // Nulling target before the cleanup makes a second unbind call throw instead of reaching the
    // already nulled view7f… fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circle_white_intruder_activate_iv = null;
    target.back_image_intruder_activate_iv = null;
    target.intruder_activate_status_tv = null;
    target.this_feature_intruder_alert_tv = null;
    target.no_recent_found_tv = null;
    target.parental_lock_setting = null;
    target.no_recentScanLayout = null;
    target.pulse = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer keep the activity reachable.
    view7f08009e.setOnClickListener(null);
    view7f08009e = null;
    view7f08005a.setOnClickListener(null);
    view7f08005a = null;
    view7f080131.setOnClickListener(null);
    view7f080131 = null;
    view7f080203.setOnClickListener(null);
    view7f080203 = null;
  }
}
