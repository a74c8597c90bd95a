/*
 * Connects a ChangeVerifyPINActivity's views to its fields and its three clickable views to its
 * handler methods, and undoes all of it in unbind. The one-argument constructor takes the window's
 * decor view and passes it to the two-argument one. That constructor looks up each view by
 * resource id and stores it in the activity. It also keeps the three clickable views in its own
 * fields so their listeners can be removed later. unbind works only once: it clears target first,
 * then nulls every bound field and detaches the listeners.
 */
package com.dorverex.mightyguard.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class ChangeVerifyPINActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ChangeVerifyPINActivity target;

  /**
   * Kept only so unbind can remove the back image's click listener.
   */
  private View view7f0900d4;

  private View view7f090112;

  private View view7f090101;

  public ChangeVerifyPINActivity_ViewBinding(ChangeVerifyPINActivity target) {
    // Searches the whole window hierarchy, so this form only finds the views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeVerifyPINActivity_ViewBinding(final ChangeVerifyPINActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when source has no view with this id. The description string is what
    // names the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.back_iv_change_verify_pin, "field 'back_iv_change_verify_pin' and method 'onBackImagePress'");
    target.back_iv_change_verify_pin = Utils.castView(view, R.id.back_iv_change_verify_pin, "field 'back_iv_change_verify_pin'", ImageView.class);
    view7f0900d4 = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a quick double tap calls onBackImagePress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackImagePress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext_change_verify_pin, "field 'btnNext_change_verify_pin' and method 'onNextButtonPress'");
    target.btnNext_change_verify_pin = Utils.castView(view, R.id.btnNext_change_verify_pin, "field 'btnNext_change_verify_pin'", Button.class);
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack_change_verify_pin, "field 'btnBack_change_verify_pin' and method 'onBackButtonPress'");
    target.btnBack_change_verify_pin = Utils.castView(view, R.id.btnBack_change_verify_pin, "field 'btnBack_change_verify_pin'", Button.class);
    view7f090101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonPress();
      }
    });
    // The rest of the views only fill fields and get no listeners, so unbind has nothing to detach
    // for them.
    target.change_verify_pin_number_et = Utils.findRequiredViewAsType(source, R.id.change_verify_pin_number_et, "field 'change_verify_pin_number_et'", EditText.class);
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
    ChangeVerifyPINActivity target = this.target;
    // target is nulled right after this check, so any later call trips it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv_change_verify_pin = null;
    target.btnNext_change_verify_pin = null;
    target.btnBack_change_verify_pin = null;
    target.change_verify_pin_number_et = null;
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

    // Removing each listener drops the anonymous class's hold on the activity, so the view no
    // longer references it after unbind.
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
    view7f090101.setOnClickListener(null);
    view7f090101 = null;
  }
}
