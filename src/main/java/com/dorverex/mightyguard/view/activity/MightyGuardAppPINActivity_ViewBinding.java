/*
 * Connects MightyGuardAppPINActivity's annotated fields to views found by id under a source view,
 * which is the window's decor view when only the activity is given. It also attaches debounced
 * click listeners that call onBackImagePress and onForgotPINPressed. unbind reverses this: it
 * nulls every bound field, detaches both click listeners and drops its target, so a second call
 * throws.
 */
package com.dorverex.mightyguard.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class MightyGuardAppPINActivity_ViewBinding implements Unbinder {
  private MightyGuardAppPINActivity target;

  /**
   * Holds the clickable views so unbind can remove their listeners after the activity fields are
   * nulled.
   */
  private View view2131296472;

  private View view2131296903;

  public MightyGuardAppPINActivity_ViewBinding(MightyGuardAppPINActivity target) {
    // Must run after setContentView, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MightyGuardAppPINActivity_ViewBinding(final MightyGuardAppPINActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_iv_mighty_guard_app_pin, "field 'back_iv_mighty_guard_app_pin' and method 'onBackImagePress'");
    target.back_iv_mighty_guard_app_pin = Utils.castView(view, R.id.back_iv_mighty_guard_app_pin, "field 'back_iv_mighty_guard_app_pin'", ImageView.class);
    view2131296472 = view;
    // The debouncing listener drops a second tap that arrives right after the first, so
    // onBackImagePress is not called twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackImagePress();
      }
    });
    view = Utils.findRequiredView(source, R.id.mighty_guard_app_forgot_pin_tv, "field 'mighty_guard_app_forgot_pin_tv' and method 'onForgotPINPressed'");
    target.mighty_guard_app_forgot_pin_tv = Utils.castView(view, R.id.mighty_guard_app_forgot_pin_tv, "field 'mighty_guard_app_forgot_pin_tv'", TextView.class);
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPINPressed();
      }
    });
    // Views with no click handler are found and cast in one step; a wrong type or missing id
    // throws at bind time.
    target.mighty_guard_app_pin_not_match_tv = Utils.findRequiredViewAsType(source, R.id.mighty_guard_app_pin_not_match_tv, "field 'mighty_guard_app_pin_not_match_tv'", TextView.class);
    target.mighty_guard_app_pin_number_et = Utils.findRequiredViewAsType(source, R.id.mighty_guard_app_pin_number_et, "field 'mighty_guard_app_pin_number_et'", EditText.class);
    target.t9_key_0 = Utils.findRequiredViewAsType(source, R.id.t9_key_0, "field 't9_key_0'", TextView.class);
    target.t9_key_1 = Utils.findRequiredViewAsType(source, R.id.t9_key_1, "field 't9_key_1'", TextView.class);
    target.t9_key_2 = Utils.findRequiredViewAsType(source, R.id.t9_key_2, "field 't9_key_2'", TextView.class);
    target.t9_key_3 = Utils.findRequiredViewAsType(source, R.id.t9_key_3, "field 't9_key_3'", TextView.class);
    target.t9_key_4 = Utils.findRequiredViewAsType(source, R.id.t9_key_4, "field 't9_key_4'", TextView.class);
    target.t9_key_5 = Utils.findRequiredViewAsType(source, R.id.t9_key_5, "field 't9_key_5'", TextView.class);
    target.t9_key_6 = Utils.findRequiredViewAsType(source, R.id.t9_key_6, "field 't9_key_6'", TextView.class);
    target.t9_key_7 = Utils.findRequiredViewAsType(source, R.id.t9_key_7, "field 't9_key_7'", TextView.class);
    target.t9_key_8 = Utils.findRequiredViewAsType(source, R.id.t9_key_8, "field 't9_key_8'", TextView.class);
    target.t9_key_9 = Utils.findRequiredViewAsType(source, R.id.t9_key_9, "field 't9_key_9'", TextView.class);
    target.t9_key_clear = Utils.findRequiredViewAsType(source, R.id.t9_key_clear, "field 't9_key_clear'", TextView.class);
  }

  @Override
  public void unbind() {
    MightyGuardAppPINActivity target = this.target;
    // The cleared target marks the binding as already undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv_mighty_guard_app_pin = null;
    target.mighty_guard_app_forgot_pin_tv = null;
    target.mighty_guard_app_pin_not_match_tv = null;
    target.mighty_guard_app_pin_number_et = null;
    target.t9_key_0 = null;
    target.t9_key_1 = null;
    target.t9_key_2 = null;
    target.t9_key_3 = null;
    target.t9_key_4 = null;
    target.t9_key_5 = null;
    target.t9_key_6 = null;
    target.t9_key_7 = null;
    target.t9_key_8 = null;
    target.t9_key_9 = null;
    target.t9_key_clear = null;

    // Detaching the listener stops a late tap from calling into the finished activity.
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
  }
}
