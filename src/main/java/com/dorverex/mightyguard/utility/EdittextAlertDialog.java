/*
 * Shows a dialog that cannot be cancelled and asks for an email address, prefilled from DataInfo
 * when one is stored. The confirm button passes the text to the caller's
 * EdittextAlertDialogInterface only once it matches Android's email pattern. The other button
 * closes the dialog and passes an empty string to the same callback. ButterKnife attaches the
 * views and click handlers in onCreate, so the view fields are null until the dialog is first
 * shown.
 */
package com.dorverex.mightyguard.utility;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorverex.mightyguard.R;

public class EdittextAlertDialog extends Dialog {
    public EdittextAlertDialogInterface dialogInterface;
    Context context;
    @BindView(R.id.btn_no_email_alert_dialog)
    Button btn_no_email_alert_dialog;
    @BindView(R.id.btn_confirm_alert_dialog)
    Button btn_confirm_alert_dialog;
    @BindView(R.id.custom_image_alert)
    ImageView custom_image_alert;
    @BindView(R.id.desc_custom_dialog)
    TextView desc_custom_dialog;
    @BindView(R.id.edtEmail)
    EditText edtEmail;


    /**
     * Later steps need both arguments: context reaches DataInfo and the invalid-email toast, and
     * dialogInterface receives every result.
     */
    public EdittextAlertDialog(Context context, EdittextAlertDialogInterface dialogInterface) {
        super(context);
        this.dialogInterface = dialogInterface;
        this.context = context;
    }


    protected EdittextAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects the request once content
        // has been added. The transparent background leaves only the layout's own drawing visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.edittext_customized_dialog);
        // Back press and outside touches no longer dismiss the dialog, so the user can leave only
        // through one of the two buttons, and each of them calls the callback.
        setCancelable(false);
        // Binding needs the inflated layout, so it comes after setContentView.
        ButterKnife.bind(this);
        DataInfo info = DataInfo.getInstance(context);
        if (!TextUtils.isEmpty(info.getEmail())) {
            edtEmail.setText(info.getEmail());
        }
    }

    @OnClick(R.id.btn_confirm_alert_dialog)
    public void onConfirmClick() {
        if (Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText().toString()).matches()) {
            this.dismiss();
            dialogInterface.onConfirm(edtEmail.getText().toString());
        } else {
            Toast.makeText(context, "Enter a valid email", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_no_email_alert_dialog)
    public void onNoEmailClick() {
        this.dismiss();
        dialogInterface.onConfirm("");
    }

    public interface EdittextAlertDialogInterface {
        void onConfirm(String email);
    }

}
