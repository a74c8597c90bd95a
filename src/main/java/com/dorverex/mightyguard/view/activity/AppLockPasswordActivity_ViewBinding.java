/*
 * Looks up the PIN screen's four views in the given root view by id and casts them into the
 * activity's fields. It also hooks the back icon to finishActivity through a debouncing click
 * listener. unbind clears those fields and the listener, and a second call throws
 * IllegalStateException.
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

public class AppLockPasswordActivity_ViewBinding implements Unbinder {
  private AppLockPasswordActivity target;

  /**
   * Keeps the back icon so that unbind can remove its click listener.
   */
  private View view7f0900c6;

  /**
   * Uses the window's decor view as the root when no other view is given.
   */
  public AppLockPasswordActivity_ViewBinding(AppLockPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppLockPasswordActivity_ViewBinding(final AppLockPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_image_password_activate_iv, "field 'back_image_password_activate_iv' and method 'finishActivity'");
    target.back_image_password_activate_iv = Utils.castView(view, R.id.back_image_password_activate_iv, "field 'back_image_password_activate_iv'", ImageView.class);
    view7f0900c6 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so finishActivity runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    target.fingerprint_activate_iv = Utils.findRequiredViewAsType(source, R.id.fingerprint_activate_iv, "field 'fingerprint_activate_iv'", ImageView.class);
    target.pin_password_verify_number_et = Utils.findRequiredViewAsType(source, R.id.pin_password_verify_number_et, "field 'pin_password_verify_number_et'", EditText.class);
    target.pin_password_not_match_tv = Utils.findRequiredViewAsType(source, R.id.pin_password_not_match_tv, "field 'pin_password_not_match_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AppLockPasswordActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_image_password_activate_iv = null;
    target.fingerprint_activate_iv = null;
    target.pin_password_verify_number_et = null;
    target.pin_password_not_match_tv = null;

    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
  }
}
