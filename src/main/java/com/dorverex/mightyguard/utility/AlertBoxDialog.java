/*
 * Shows a custom alert dialog whose buttons behave according to its title text, matched without
 * regard to case. onCreate fills the title and message and shows the cancel button only for the
 * "Disconnect VPN?", "Uninstall?" and "Allow to Access All The Time" titles. The OK handler then
 * decides by title whether to dismiss, notify the DialogInterface listener, or both. ButterKnife
 * attaches the views and click handlers in onCreate, so the handlers only work after the dialog
 * has been created.
 */
package com.dorverex.mightyguard.utility;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorverex.mightyguard.R;

public class AlertBoxDialog extends Dialog {
    @BindView(R.id.btn_cancel_alert_dialog)
    Button btn_cancel_alert_dialog;
    @BindView(R.id.btn_ok_alert_dialog)
    Button btn_ok_alert_dialog;
    @BindView(R.id.alert_dialog_title)
    TextView alert_dialog_title;
    @BindView(R.id.alert_dialog_message)
    TextView alert_dialog_message;
    /**
     * Only the first two constructors set this listener; the others leave it null.
     */
    public DialogInterface dialogInterface;
    Context context;
    // A dialog built without a title shows an empty one, with the cancel button hidden.
    private String titleMsg = "";
    private String descMsg;


    public AlertBoxDialog(Context context,  DialogInterface dialogInterface) {
        super(context);
        this.dialogInterface = dialogInterface;
    }

    public AlertBoxDialog(Context context, String titleMsg, String descMsg,  DialogInterface dialogInterface) {
        super(context);
        this.dialogInterface = dialogInterface;
        this.titleMsg = titleMsg;
        this.descMsg = descMsg;
        this.context = context;
    }

    public AlertBoxDialog(Context context, String titleMsg, String descMsg) {
        super(context);
        this.titleMsg = titleMsg;
        this.descMsg = descMsg;
        this.context = context;
    }


    protected AlertBoxDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, which is why this comes before
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_box_dialog);
        // Binding looks views up in the dialog's decor view, so it must follow setContentView.
        ButterKnife.bind(this);

        if (titleMsg.equalsIgnoreCase("Disconnect VPN?") || titleMsg.equalsIgnoreCase("Uninstall?") ||
                titleMsg.equalsIgnoreCase("Allow to Access All The Time")) {
            btn_cancel_alert_dialog.setVisibility(View.VISIBLE);
        } else {
            btn_cancel_alert_dialog.setVisibility(View.INVISIBLE);
        }

        alert_dialog_title.setText(titleMsg);
        alert_dialog_message.setText(descMsg);

        if(titleMsg.equalsIgnoreCase("Reset Password")){
            btn_cancel_alert_dialog.setVisibility(View.INVISIBLE);
            alert_dialog_title.setText(titleMsg);
            alert_dialog_message.setText(descMsg);
        }


    }

    /**
     * Dismisses only for the three titles that show the button; the listener's cancel callback is
     * not invoked here.
     */
    @OnClick(R.id.btn_cancel_alert_dialog)
    public void onCancelClick() {
            if (titleMsg.equalsIgnoreCase("Disconnect VPN?") ||
                    titleMsg.equalsIgnoreCase("Uninstall?") ||
                    titleMsg.equalsIgnoreCase("Allow to Access All The Time")) {
                this.dismiss();
            }
        }

    @OnClick(R.id.btn_ok_alert_dialog)
    public void onActiveClick() {
        // These titles call the listener when there is one; the title-and-message constructor
        // leaves it null, and OK then only dismisses.
        if (titleMsg.equalsIgnoreCase("Disconnect VPN?") ||
                titleMsg.equalsIgnoreCase("Uninstall?") ||
                titleMsg.equalsIgnoreCase("Allow to Access All The Time") ||
                titleMsg.equalsIgnoreCase("MightyGuard"))
        {
            this.dismiss();
            if (dialogInterface != null) {
                dialogInterface.onConfirmOK();
            }
        }
        else if (titleMsg.equalsIgnoreCase("Reset Password") ||
                titleMsg.equalsIgnoreCase("Error"))
        {
            if(dialogInterface!=null){
                dialogInterface.onConfirmOK();
            }else{
                this.dismiss();
            }
        }
        else {
            // Every other title, including the empty default, only dismisses.
            this.dismiss();
        }
    }

    public interface DialogInterface {
        public void onConfirmOK();

        public void onConfirmCancel();

    }

}
