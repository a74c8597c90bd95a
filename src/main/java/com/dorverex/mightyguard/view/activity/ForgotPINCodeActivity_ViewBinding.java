/*
 * Binds ForgotPINCodeActivity's text field, back image and submit button to its fields. Debounced
 * clicks on the image go to onBackForgotPinClick, and clicks on the button go to
 * onContinuePinClick. The one-argument constructor searches the window's decor view. unbind nulls
 * the three fields, removes both listeners and throws if it is called a second time.
 */
package com.dorverex.mightyguard.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class ForgotPINCodeActivity_ViewBinding implements Unbinder {
  private ForgotPINCodeActivity target;

  /**
   * The back image, kept so unbind can remove its listener.
   */
  private View view7f0900d5;

  /**
   * The submit button, kept for the same reason.
   */
  private View view7f09010b;

  public ForgotPINCodeActivity_ViewBinding(ForgotPINCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPINCodeActivity_ViewBinding(final ForgotPINCodeActivity target, View source) {
    this.target = target;

    View view;
    // Only fills the field; the text field gets no listener, so unbind just nulls it.
    target.forgotPINEmailMobileEt = Utils.findRequiredViewAsType(source, R.id.forgotPINEmailMobileEt, "field 'forgotPINEmailMobileEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_iv_forgot_pin_iv, "field 'back_iv_forgot_pin_iv' and method 'onBackForgotPinClick'");
    target.back_iv_forgot_pin_iv = Utils.castView(view, R.id.back_iv_forgot_pin_iv, "field 'back_iv_forgot_pin_iv'", ImageView.class);
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackForgotPinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnForgotPINEmailSubmit, "field 'btnForgotPINEmailSubmit' and method 'onContinuePinClick'");
    target.btnForgotPINEmailSubmit = Utils.castView(view, R.id.btnForgotPINEmailSubmit, "field 'btnForgotPINEmailSubmit'", Button.class);
    view7f09010b = view;
    // Debouncing keeps a quick double tap from calling onContinuePinClick twice, which would start
    // two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinuePinClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPINCodeActivity target = this.target;
    // target was set to null by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgotPINEmailMobileEt = null;
    target.back_iv_forgot_pin_iv = null;
    target.btnForgotPINEmailSubmit = null;

    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
  }
}
