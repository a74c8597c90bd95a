/*
 * Connects AlertBoxDialog's annotated fields and click methods to its views. The constructor looks
 * up the two buttons and two text views under a root view, stores them on the dialog and routes
 * each button's clicks to onCancelClick or onActiveClick. unbind clears those fields and listeners
 * and may be called only once.
 */
package com.dorverex.mightyguard.utility;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class AlertBoxDialog_ViewBinding implements Unbinder {
  private AlertBoxDialog target;

  private View view7f090120;

  private View view7f090125;

  public AlertBoxDialog_ViewBinding(AlertBoxDialog target) {
    // Uses the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AlertBoxDialog_ViewBinding(final AlertBoxDialog target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup throw with this description rather than return null.
    view = Utils.findRequiredView(source, R.id.btn_cancel_alert_dialog, "field 'btn_cancel_alert_dialog' and method 'onCancelClick'");
    target.btn_cancel_alert_dialog = Utils.castView(view, R.id.btn_cancel_alert_dialog, "field 'btn_cancel_alert_dialog'", Button.class);
    view7f090120 = view;
    // Rapid repeated clicks are debounced, so a double tap runs onCancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok_alert_dialog, "field 'btn_ok_alert_dialog' and method 'onActiveClick'");
    target.btn_ok_alert_dialog = Utils.castView(view, R.id.btn_ok_alert_dialog, "field 'btn_ok_alert_dialog'", Button.class);
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActiveClick();
      }
    });
    target.alert_dialog_title = Utils.findRequiredViewAsType(source, R.id.alert_dialog_title, "field 'alert_dialog_title'", TextView.class);
    target.alert_dialog_message = Utils.findRequiredViewAsType(source, R.id.alert_dialog_message, "field 'alert_dialog_message'", TextView.class);
  }

  @Override
  public void unbind() {
    AlertBoxDialog target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_cancel_alert_dialog = null;
    target.btn_ok_alert_dialog = null;
    target.alert_dialog_title = null;
    target.alert_dialog_message = null;

    // The button views are kept only so their listeners can be removed, which stops them holding
    // callbacks into the dialog.
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
  }
}
