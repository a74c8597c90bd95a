/*
 * Connects an EdittextAlertDialog's annotated fields to views in its window and routes clicks on
 * its two buttons to onNoEmailClick and onConfirmClick. ButterKnife.bind in the dialog builds this
 * binding through the one-argument constructor, which searches the window's decor view, so the
 * content view must already be set. unbind undoes all of the wiring and may run only once.
 */
package com.dorverex.mightyguard.utility;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class EdittextAlertDialog_ViewBinding implements Unbinder {
  private EdittextAlertDialog target;

  private View btnNoEmailView;
  private View btnConfirmView;

  public EdittextAlertDialog_ViewBinding(EdittextAlertDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public EdittextAlertDialog_ViewBinding(final EdittextAlertDialog target, View source) {
    this.target = target;

    View view;
    // This throws if the layout lacks the id; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_no_email_alert_dialog, "field 'btn_no_email_alert_dialog' and method 'onNoEmailClick'");
    target.btn_no_email_alert_dialog = Utils.castView(view, R.id.btn_no_email_alert_dialog, "field 'btn_no_email_alert_dialog'", Button.class);
    // The view is kept so unbind can detach its listener later.
    btnNoEmailView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has
    // processed the first one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_alert_dialog, "field 'btn_confirm_alert_dialog' and method 'onConfirmClick'");
    target.btn_confirm_alert_dialog = Utils.castView(view, R.id.btn_confirm_alert_dialog, "field 'btn_confirm_alert_dialog'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    target.custom_image_alert = Utils.findRequiredViewAsType(source, R.id.custom_image_alert, "field 'custom_image_alert'", ImageView.class);
    target.desc_custom_dialog = Utils.findRequiredViewAsType(source, R.id.desc_custom_dialog, "field 'desc_custom_dialog'", TextView.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
  }

  @Override
  public void unbind() {
    EdittextAlertDialog target = this.target;
    // A second call fails instead of passing silently; nulling target first marks this binding as
    // spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_no_email_alert_dialog = null;
    target.btn_confirm_alert_dialog = null;
    target.custom_image_alert = null;
    target.desc_custom_dialog = null;
    target.edtEmail = null;

    // Detaching the listeners drops the anonymous classes' references to the dialog.
    btnNoEmailView.setOnClickListener(null);
    btnNoEmailView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
