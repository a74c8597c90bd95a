/*
 * Shows an email entry screen that hands a well-formed address to BreachedReportActivity, and
 * records a visit count and first and last open dates through MixPanelHelper each time it is
 * created. onCreate pre-fills the field from DataInfo and ties the check button's visibility to
 * whether the field holds text. The click handler checks connectivity and then the address format
 * before moving on. A process-wide pause timestamp in Application.Companion is shared with
 * BreachedReportActivity: onUserLeaveHint stamps it, and onResume opens MightyGuardAppPINActivity
 * once more than 15 seconds have passed, or clears it otherwise.
 */
package com.dorverex.mightyguard.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.utility.AlertBoxDialog;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.DataInfo;
import com.dorverex.mightyguard.utility.SharedData;
import com.wireguard.android.Application;

/**
 * Both AlertBoxDialog.DialogInterface callbacks below are empty, so closing an error dialog simply
 * leaves the user on this screen.
 */
public class BreachedActivity extends AppCompatActivity implements AlertBoxDialog.DialogInterface {
    @BindView(R.id.btn_breached_check_bt)
    Button btn_breached_check_bt;
    @BindView(R.id.back_image_breachedIv)
    ImageView back_image_breachedIv;
    @BindView(R.id.breached_email_tv)
    EditText breached_email_tv;

    /**
     * Parsed in onCreate from the JSON string stored under "loginModel" in SharedData.
     */
    private LoginModelClass loginModel;
    SharedData sharedData;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breached);
        ButterKnife.bind(this);

        context = this;
        sharedData = new SharedData(this);

        MixPanelHelper mixPanelHelper = new MixPanelHelper(this.context);
        mixPanelHelper.sendIncrement("# Data Breach Visits");
        // The first-open date is written only while the stored value is empty, so later visits
        // leave it and the "First Open Data Breach" property alone, while the last-open property
        // is set on every create.
        if (TextUtils.isEmpty(sharedData.getStringDataWithEmptyDefault("first_data_breach_open_date"))) {
            sharedData.setStringData("first_data_breach_open_date", mixPanelHelper.getCurrentDate());
            mixPanelHelper.setUserProperty("First Open Data Breach", mixPanelHelper.getCurrentDate());
        }
        mixPanelHelper.setUserProperty("Last Open Data Breach", mixPanelHelper.getCurrentDate());

        sharedData = new SharedData(context);
        Gson gson = new Gson();
        loginModel = gson.fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);
        // Clearing the shared timestamp on create means the onResume that follows finds no
        // recorded absence and does not ask for the PIN.
        com.wireguard.android.Application.Companion.setMLastPause(0);

        DataInfo dataInfo = DataInfo.getInstance(this);
        // This setText runs before the watcher is attached, so the button's starting visibility
        // comes from the layout, not from this pre-filled text.
        if (!TextUtils.isEmpty(dataInfo.getEmail()))
            breached_email_tv.setText(dataInfo.getEmail());

        breached_email_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // INVISIBLE rather than GONE keeps the button's space reserved, so the layout does
                // not shift as the field empties and fills.
                if (charSequence.length() == 0) {
                    btn_breached_check_bt.setVisibility(View.INVISIBLE);
                } else {
                    btn_breached_check_bt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    @OnClick(R.id.btn_breached_check_bt)
    public void onBreachedCheckClick() {
        // Connectivity is checked first, so an offline user sees the internet error even when the
        // address is malformed.
        if (Constant.isConnectingToInternet(context)) {
            if (isValidEmail(breached_email_tv.getText().toString()) && !TextUtils.isEmpty(breached_email_tv.getText().toString())) {
                // The typed text travels as the "email" extra that BreachedReportActivity reads.
                // finish() removes this screen, which is why the report screen's back action
                // starts a new BreachedActivity.
                startActivity(new Intent(this, BreachedReportActivity.class).putExtra("email", breached_email_tv.getText().toString()));
                overridePendingTransition(0, 0);
                finish();
            } else {
                callAlertBox("Please enter a valid email ID");
            }
        } else {
            callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
        }
    }

    /**
     * Every error dialog from this screen has the title "Error", and because it is cancelable,
     * back or an outside tap dismisses it.
     */
    private void callAlertBox(String msg) {
        AlertBoxDialog alertBoxDialog = new AlertBoxDialog(context, "Error", msg);
        alertBoxDialog.setCancelable(true);
        alertBoxDialog.show();
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @OnClick(R.id.back_image_breachedIv)
    public void onBreachedBackClick() {
        callMainFromBreached();
    }

    /**
     * Back, like the header back image, goes through callMainFromBreached to open MainActivity
     * with no animation.
     */
    @Override
    public void onBackPressed() {
        callMainFromBreached();
        super.onBackPressed();
    }


    public void callMainFromBreached() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onConfirmOK() {

    }

    @Override
    public void onConfirmCancel() {

    }

    @SuppressLint("LogNotTimber")
    @Override
    protected void onResume() {
        super.onResume();
        try {
            long mLastPause = Application.Companion.getMLastPause();
            // A zero value means no absence is recorded. Example: leaving at 100000 ms and
            // returning at 116000 ms gives 16000 > 15000, so the PIN screen opens. Returning at
            // 110000 ms gives 10000, which takes the else branch.
            if (mLastPause != 0 && (long) ((System.currentTimeMillis()) - mLastPause) > 15000L) {
                // The PIN screen is started on top of this one without finishing it, and the
                // stored timestamp is left as it is in this branch.
                Intent intent = new Intent(BreachedActivity.this, MightyGuardAppPINActivity.class).putExtra("fromResume", "1");
                startActivity(intent);
                Log.d("Breach", "BreachedActivityTimeSec::::" + ((System.currentTimeMillis() - mLastPause) > 3000L));
            } else {
                // a short absence ends here, so the next leave is timed afresh
                Application.Companion.setMLastPause(0);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so resuming carries on without the PIN
            // check.
            e.printStackTrace();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        try {
            long mLastPause = Application.Companion.getMLastPause();
            // The stamp is refreshed only when none exists or the existing one is under 15 s old.
            // An older stamp is kept, so leaving again does not wipe a PIN demand that is already
            // due. Example: a stamp at 0 ms and a leave at 20000 ms keeps the 0 ms stamp.
            if (mLastPause == 0 || (long) ((System.currentTimeMillis()) - mLastPause) < 15000L) {
                Application.Companion.setMLastPause(System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onUserLeaveHint();
    }
}
