/*
 * Connects ForgotPasswordActivity's views and click handlers: the constructor finds each required
 * view by id under the source view, assigns the activity's fields, and attaches click listeners
 * that call emailSubmit and backArrow. The clicked views are kept in fields so unbind can detach
 * their listeners; unbind clears the activity's fields and may run once.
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

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View view7f09010a;

  private View view7f0900c0;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.forgotEmail = Utils.findRequiredViewAsType(source, R.id.forgotEmail, "field 'forgotEmail'", EditText.class);
    // findRequiredView throws if the id is absent; the description names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.btnForgotEmailSubmit, "field 'btnForgotEmailSubmit' and method 'emailSubmit'");
    target.btnForgotEmailSubmit = Utils.castView(view, R.id.btnForgotEmailSubmit, "field 'btnForgotEmailSubmit'", Button.class);
    view7f09010a = view;
    // Debouncing drops rapid repeated clicks, so a double tap does not send two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_image_forgot_iv, "field 'back_image_forgot_iv' and method 'backArrow'");
    target.back_image_forgot_iv = Utils.castView(view, R.id.back_image_forgot_iv, "field 'back_image_forgot_iv'", ImageView.class);
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backArrow();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // target is nulled below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgotEmail = null;
    target.btnForgotEmailSubmit = null;
    target.back_image_forgot_iv = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
