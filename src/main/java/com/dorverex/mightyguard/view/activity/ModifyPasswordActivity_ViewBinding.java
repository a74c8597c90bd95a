/*
 * Connects ModifyPasswordActivity's three text fields, submit button and back image to views found
 * by id under a source view, which defaults to the window's decor view. Taps on the submit button
 * call backChangePass and taps on the back image call backModifyArrow. unbind nulls the fields,
 * detaches both listeners and throws if called twice.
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

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * Kept only so unbind can detach the listener; the field after it does the same for the back
   * image.
   */
  private View view2131296545;

  private View view2131296450;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not an EditText.
    target.modify_pass_new_et = Utils.findRequiredViewAsType(source, R.id.modify_pass_new_et, "field 'modify_pass_new_et'", EditText.class);
    target.modify_pass_confirm_et = Utils.findRequiredViewAsType(source, R.id.modify_pass_confirm_et, "field 'modify_pass_confirm_et'", EditText.class);
    target.modify_email_mobile_et = Utils.findRequiredViewAsType(source, R.id.modify_email_mobile_et, "field 'modify_email_mobile_et'", EditText.class);
    // One lookup serves both the field and the click handler, so the button found here is the same
    // view whose clicks reach backChangePass.
    view = Utils.findRequiredView(source, R.id.btn_change_password_submit, "field 'btn_change_password_submit' and method 'backChangePass'");
    target.btn_change_password_submit = Utils.castView(view, R.id.btn_change_password_submit, "field 'btn_change_password_submit'", Button.class);
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backChangePass();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_image_iv_modify_pass, "field 'back_image_iv_modify_pass' and method 'backModifyArrow'");
    target.back_image_iv_modify_pass = Utils.castView(view, R.id.back_image_iv_modify_pass, "field 'back_image_iv_modify_pass'", ImageView.class);
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backModifyArrow();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modify_pass_new_et = null;
    target.modify_pass_confirm_et = null;
    target.modify_email_mobile_et = null;
    target.btn_change_password_submit = null;
    target.back_image_iv_modify_pass = null;

    // Listeners are removed after the fields are nulled, through the views this class kept.
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
  }
}
