/*
 * Connects ChangeNewPINActivity to its layout. The constructor finds each required view by id
 * under a root view, casts it and stores it in the activity's matching field. For the back image,
 * Back button and Next button it also installs a DebouncingOnClickListener that calls the matching
 * @OnClick method. Those three views are kept here as well, so unbind can remove their listeners.
 * unbind clears every field and listener and may succeed only once per instance.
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

public class ChangeNewPINActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which nulls it first so that a second unbind call fails.
   */
  private ChangeNewPINActivity target;

  /**
   * Keeps the back image view so its listener can be detached in unbind; the next two fields do
   * the same for the Next and Back buttons.
   */
  private View view7f0900d3;

  private View view7f090111;

  private View view7f090100;

  /**
   * Without an explicit root, lookups search the activity window's decor view, so setContentView
   * must already have run.
   */
  public ChangeNewPINActivity_ViewBinding(ChangeNewPINActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeNewPINActivity_ViewBinding(final ChangeNewPINActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using this description in its message to name
    // the field and method involved.
    view = Utils.findRequiredView(source, R.id.back_iv_change_new_pin, "field 'back_iv_change_new_pin' and method 'onBackImagePress'");
    // The cast fails with an error if the view found is not an ImageView.
    target.back_iv_change_new_pin = Utils.castView(view, R.id.back_iv_change_new_pin, "field 'back_iv_change_new_pin'", ImageView.class);
    view7f0900d3 = view;
    // The listener only forwards the click to the activity method; the debouncing listener itself
    // is ButterKnife's.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackImagePress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext_change_new_pin, "field 'btnNext_change_new_pin' and method 'onNextButtonPress'");
    target.btnNext_change_new_pin = Utils.castView(view, R.id.btnNext_change_new_pin, "field 'btnNext_change_new_pin'", Button.class);
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack_change_new_pin, "field 'btnBack_change_new_pin' and method 'onBackButtonPress'");
    target.btnBack_change_new_pin = Utils.castView(view, R.id.btnBack_change_new_pin, "field 'btnBack_change_new_pin'", Button.class);
    view7f090100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonPress();
      }
    });
    // The text field and keypad keys get a lookup-and-cast only; their click handling is set up by
    // the activity's own initViews.
    target.change_new_pin_number_et = Utils.findRequiredViewAsType(source, R.id.change_new_pin_number_et, "field 'change_new_pin_number_et'", EditText.class);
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
    ChangeNewPINActivity target = this.target;
    // Reading target into a local before nulling the field lets the clearing below proceed while a
    // repeated call meets null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv_change_new_pin = null;
    target.btnNext_change_new_pin = null;
    target.btnBack_change_new_pin = null;
    target.change_new_pin_number_et = null;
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

    // Detaching the listeners drops their references to the activity.
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
  }
}
