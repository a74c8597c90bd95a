/*
 * Connects the anti-theft screen's views to the target activity's fields and routes its taps and
 * switch toggles to the activity's handler methods. The constructor looks up each view under a
 * root, casts it to the field's type, stores it on the target and attaches a listener where a
 * handler exists. Views that carry a listener are also kept in this object's own fields, so that
 * unbind can detach the listener later. unbind is meant to be called exactly once after
 * construction: it clears the target's view fields and removes every listener, and a second call
 * throws.
 */
package com.dorverex.mightyguard.view.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class ActivateAntiTheftActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled as the first step of unbind, so a null value here is what
   * marks the bindings as already cleared.
   */
  private ActivateAntiTheftActivity target;

  /**
   * Views with listeners are held here separately from the target's fields, so unbind can still
   * reach them after it has nulled those fields.
   */
  private View view7f0900bc;

  private View view7f09015b;

  private View view7f090402;

  private View view7f090048;

  private View view7f090049;

  private View view7f09004a;

  private View view7f09004b;

  public ActivateAntiTheftActivity_ViewBinding(ActivateAntiTheftActivity target) {
    // Searches the activity's window decor view, so the activity's content view must already be
    // set when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ActivateAntiTheftActivity_ViewBinding(final ActivateAntiTheftActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing id reports what
    // depended on it; the lookup fails rather than returning null.
    view = Utils.findRequiredView(source, R.id.back_image_anti_theft_iv, "field 'back_image_anti_theft_iv' and method 'onAntiTheftBackClick'");
    target.back_image_anti_theft_iv = Utils.castView(view, R.id.back_image_anti_theft_iv, "field 'back_image_anti_theft_iv'", ImageView.class);
    view7f0900bc = view;
    // The debouncing listener drops a click that arrives in quick succession after another, so
    // double taps invoke the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the final constructor parameter rather than this.target, so the call does not
        // depend on the field that unbind nulls.
        target.onAntiTheftBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_white_anti_theft_activate, "field 'circle_white_anti_theft_activate' and method 'onActivateAntiTheft'");
    target.circle_white_anti_theft_activate = Utils.castView(view, R.id.circle_white_anti_theft_activate, "field 'circle_white_anti_theft_activate'", ImageView.class);
    view7f09015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActivateAntiTheft();
      }
    });
    // Views without a handler are found and cast in one call, and no extra reference is kept
    // because unbind has no listener to remove from them.
    target.anti_theft_visit_dorverex_tv = Utils.findRequiredViewAsType(source, R.id.anti_theft_visit_dorverex_tv, "field 'anti_theft_visit_dorverex_tv'", TextView.class);
    target.anti_theft_active_status_tv = Utils.findRequiredViewAsType(source, R.id.anti_theft_active_status_tv, "field 'anti_theft_active_status_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_all_anti_theft_tv, "field 'view_all_anti_theft_tv' and method 'onViewAll'");
    target.view_all_anti_theft_tv = Utils.castView(view, R.id.view_all_anti_theft_tv, "field 'view_all_anti_theft_tv'", TextView.class);
    view7f090402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAll();
      }
    });
    // The switches use a checked-change listener with no debouncing, so each handler also receives
    // the new checked state.
    view = Utils.findRequiredView(source, R.id.activate_anti_theft_location_switch, "field 'activate_anti_theft_location_switch' and method 'onLocationSwitch'");
    target.activate_anti_theft_location_switch = Utils.castView(view, R.id.activate_anti_theft_location_switch, "field 'activate_anti_theft_location_switch'", SwitchCompat.class);
    view7f090048 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This fires on every change of checked state, including calls to setChecked made from
        // code, so the activity's handlers run when it sets a switch programmatically.
        target.onLocationSwitch(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activate_anti_theft_lock_device_switch, "field 'activate_anti_theft_lock_device_switch' and method 'onLockDeviceSwitch'");
    target.activate_anti_theft_lock_device_switch = Utils.castView(view, R.id.activate_anti_theft_lock_device_switch, "field 'activate_anti_theft_lock_device_switch'", SwitchCompat.class);
    view7f090049 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onLockDeviceSwitch(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activate_anti_theft_play_ring_switch, "field 'activate_anti_theft_play_ring_switch' and method 'onPlayToneSwitch'");
    target.activate_anti_theft_play_ring_switch = Utils.castView(view, R.id.activate_anti_theft_play_ring_switch, "field 'activate_anti_theft_play_ring_switch'", SwitchCompat.class);
    view7f09004a = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onPlayToneSwitch(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activate_anti_theft_snapshot_switch, "field 'activate_anti_theft_snapshot_switch' and method 'onSnapShotSwitch'");
    target.activate_anti_theft_snapshot_switch = Utils.castView(view, R.id.activate_anti_theft_snapshot_switch, "field 'activate_anti_theft_snapshot_switch'", SwitchCompat.class);
    view7f09004b = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onSnapShotSwitch(buttonView, isChecked);
      }
    });
    // Bound last and without a listener; the target's field is set and later cleared only by
    // unbind.
    target.pulse = Utils.findRequiredViewAsType(source, R.id.pulse, "field 'pulse'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local and clears it before anything else, so a repeated call hits the
    // null check and throws instead of touching views twice.
    ActivateAntiTheftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the target's references to these views so the activity no longer holds them after
    // unbinding.
    target.back_image_anti_theft_iv = null;
    target.circle_white_anti_theft_activate = null;
    target.anti_theft_visit_dorverex_tv = null;
    target.anti_theft_active_status_tv = null;
    target.view_all_anti_theft_tv = null;
    target.activate_anti_theft_location_switch = null;
    target.activate_anti_theft_lock_device_switch = null;
    target.activate_anti_theft_play_ring_switch = null;
    target.activate_anti_theft_snapshot_switch = null;
    target.pulse = null;

    // Removing each listener breaks the view's link to the anonymous listener, which captures the
    // target activity.
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
    view7f090402.setOnClickListener(null);
    view7f090402 = null;
    ((CompoundButton) view7f090048).setOnCheckedChangeListener(null);
    view7f090048 = null;
    ((CompoundButton) view7f090049).setOnCheckedChangeListener(null);
    view7f090049 = null;
    ((CompoundButton) view7f09004a).setOnCheckedChangeListener(null);
    view7f09004a = null;
    ((CompoundButton) view7f09004b).setOnCheckedChangeListener(null);
    view7f09004b = null;
  }
}
