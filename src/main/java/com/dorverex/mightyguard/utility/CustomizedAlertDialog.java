package com.dorverex.mightyguard.utility;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dorverex.mightyguard.R;

/**
 * The app's message dialog, one kind per alert id: 1 congratulations after onboarding, 2 no
 * feature switched on, 3 confirm skipping a feature, 4 customer care, 6 offer, 8 slow network.
 * Only alert 3 offers Cancel; OK reports the alert id to the listener.
 */
public class CustomizedAlertDialog extends Dialog {
    private final int alertId;
    private final String message;
    private final CustomizedDialogInterface listener;

    public CustomizedAlertDialog(Context context, int alertId, String message, CustomizedDialogInterface listener) {
        super(context);
        this.alertId = alertId;
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customized_alert_dialog);
        TextView title = findViewById(R.id.customized_alert_title);
        TextView text = findViewById(R.id.customized_alert_message);
        Button ok = findViewById(R.id.btn_ok_customized_alert);
        Button cancel = findViewById(R.id.btn_cancel_customized_alert);

        String[] titles = getContext().getResources().getStringArray(R.array.customized_alert_titles);
        String[] texts = getContext().getResources().getStringArray(R.array.customized_alert_messages);
        int index = alertId > 0 && alertId <= titles.length ? alertId - 1 : 0;
        title.setText(titles[index]);
        text.setText(TextUtils.isEmpty(message) ? texts[index] : message);
        cancel.setVisibility(alertId == 3 ? View.VISIBLE : View.GONE);

        ok.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirmOK(alertId);
            }
        });
        cancel.setOnClickListener(v -> dismiss());
    }

    public interface CustomizedDialogInterface {
        void onConfirmOK(int alertId);
    }
}
