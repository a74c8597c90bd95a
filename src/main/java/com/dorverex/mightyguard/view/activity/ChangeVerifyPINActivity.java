/*
 * Second step of a PIN change: the user re-enters the PIN received as the "appPassPIN" extra. When
 * both match and the device is online, the PIN is stored under "appLockPin_" plus the logged-in
 * user, updateSecurityPIN(1) is called on ApiCallHelperClass, and MainActivity opens. Input comes
 * only from the keypad handled in onClick. A mismatch clears the field; with no connection an
 * error dialog appears and nothing is saved. Back routes return to ChangeNewPINActivity, and the
 * same 15000 ms mLastPause check as the first step sends the user to MightyGuardAppPINActivity on
 * resume.
 */
package com.dorverex.mightyguard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.helper.ApiCallHelperClass;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.utility.AlertBoxDialog;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.SharedData;
import com.wireguard.android.Application;

public class ChangeVerifyPINActivity extends AppCompatActivity implements View.OnClickListener {

    Context context;
    SharedData sharedData;
    LoginModelClass loginModel;

    @BindView(R.id.back_iv_change_verify_pin)
    ImageView back_iv_change_verify_pin;

    @BindView(R.id.btnNext_change_verify_pin)
    Button btnNext_change_verify_pin;

    @BindView(R.id.btnBack_change_verify_pin)
    Button btnBack_change_verify_pin;

    @BindView(R.id.change_verify_pin_number_et)
    EditText change_verify_pin_number_et;

    @BindView(R.id.t9_key_0)
    TextView t9_key_0;

    @BindView(R.id.t9_key_1)
    TextView t9_key_1;

    @BindView(R.id.t9_key_2)
    TextView t9_key_2;

    @BindView(R.id.t9_key_3)
    TextView t9_key_3;

    @BindView(R.id.t9_key_4)
    TextView t9_key_4;

    @BindView(R.id.t9_key_5)
    TextView t9_key_5;

    @BindView(R.id.t9_key_6)
    TextView t9_key_6;

    @BindView(R.id.t9_key_7)
    TextView t9_key_7;

    @BindView(R.id.t9_key_8)
    TextView t9_key_8;

    @BindView(R.id.t9_key_9)
    TextView t9_key_9;

    @BindView(R.id.t9_key_clear)
    TextView t9_key_clear;

    /**
     * Holds the PIN from the first step; it is null if the extra was absent, and
     * equalsIgnoreCase(null) returns false, so no entry can then match.
     */
    String appPIN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_verify_pin);
        ButterKnife.bind(this);

        context = ChangeVerifyPINActivity.this;
        sharedData = new SharedData(context);

        try {
            initViews();
            // Resetting the shared stamp on entry keeps a leave from an earlier screen from
            // locking this one.
            Application.Companion.setMLastPause(0);
            // Read inside the try block, after initViews, so an exception there leaves appPIN
            // null.
            appPIN = getIntent().getStringExtra("appPassPIN");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                change_verify_pin_number_et.setShowSoftInputOnFocus(false);
            } else {
                change_verify_pin_number_et.setTextIsSelectable(false);
            }
            // loginModel supplies the user part of the storage key written when the PINs match.
            loginModel = new Gson().fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @OnClick(R.id.btnNext_change_verify_pin)
    public void onNextButtonPress() {

        // Checks run in order: empty, then shorter than four, then mismatch. Example: the first
        // step gave "1234"; "12" asks for 4 digits and "1243" is rejected.
        if (TextUtils.isEmpty(getInputText())) {
            Toast.makeText(context, "PIN is Empty", Toast.LENGTH_SHORT).show();
        } else{
            if (getInputText().length() < 4) {
                Toast.makeText(context, "Please enter 4 digits", Toast.LENGTH_SHORT).show();
            } else{
                if (!getInputText().equalsIgnoreCase(appPIN)){
                    // The field is emptied on a mismatch, so the user types the whole PIN again.
                    change_verify_pin_number_et.setText("");
                    Toast.makeText(context, "Incorrect PIN", Toast.LENGTH_SHORT).show();
                }else{

                    // The connectivity check comes before any write, so an offline attempt neither
                    // stores the PIN nor calls the server helper.
                    if (Constant.isConnectingToInternet(context)) {
                        if (getInputText().equalsIgnoreCase(appPIN)){
                            // Example: with getUser() returning "u1", the PIN is stored under the
                            // key "appLockPin_u1".
                            sharedData.setStringData("appLockPin_" + loginModel.getUser(), getInputText());
                        }
                        // Runs only after the local save and only while online.
                        new ApiCallHelperClass().updateSecurityPIN(1);
                        startActivity(new Intent(ChangeVerifyPINActivity.this, MainActivity.class));
                        overridePendingTransition(0,0);
                        // Finishing removes this step, so back from MainActivity does not return
                        // to PIN entry.
                        finish();
                        Toast.makeText(context, "PIN Changed Successfully!", Toast.LENGTH_SHORT).show();
                    }else{
                        callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
                    }
                }

            }
        }
    }

    /**
     * The dialog is made cancelable; the typed PIN stays in the field, so Next can be pressed
     * again once a connection is back.
     */
    private void callAlertBox(String msgTxt) {
        final AlertBoxDialog alertBoxDialog = new AlertBoxDialog(context, "Error", msgTxt);
        alertBoxDialog.setCancelable(true);
        alertBoxDialog.show();
    }

    //Change PIN Input EditText
    public String getInputText() {
        return change_verify_pin_number_et.getText().toString();
    }

    @OnClick(R.id.back_iv_change_verify_pin)
    public void onBackImagePress() {
        backToPreviousActivity();
    }

    @OnClick(R.id.btnBack_change_verify_pin)
    public void onBackButtonPress() {
        backToPreviousActivity();
    }

    @Override
    public void onBackPressed() {
        backToPreviousActivity();
        super.onBackPressed();
    }

    public void backToPreviousActivity() {
        // The first step is started without extras, so the new PIN is entered from scratch.
        startActivity(new Intent(ChangeVerifyPINActivity.this, ChangeNewPINActivity.class));
        overridePendingTransition(0,0);
        finish();
    }

    private void initViews() {

        //App PIN
        t9_key_0.setOnClickListener(this);
        t9_key_1.setOnClickListener(this);
        t9_key_2.setOnClickListener(this);
        t9_key_3.setOnClickListener(this);
        t9_key_4.setOnClickListener(this);
        t9_key_5.setOnClickListener(this);
        t9_key_6.setOnClickListener(this);
        t9_key_7.setOnClickListener(this);
        t9_key_8.setOnClickListener(this);
        t9_key_9.setOnClickListener(this);
        t9_key_clear.setOnClickListener(this);

    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {

            //T9 key app PIN

            case R.id.t9_key_0:
                // Each digit key appends one character at the end of the field.
                change_verify_pin_number_et.append("0");
                break;

            case R.id.t9_key_1:
                change_verify_pin_number_et.append("1");
                break;

            case R.id.t9_key_2:
                change_verify_pin_number_et.append("2");
                break;

            case R.id.t9_key_3:
                change_verify_pin_number_et.append("3");
                break;

            case R.id.t9_key_4:
                change_verify_pin_number_et.append("4");
                break;

            case R.id.t9_key_5:
                change_verify_pin_number_et.append("5");
                break;

            case R.id.t9_key_6:
                change_verify_pin_number_et.append("6");
                break;

            case R.id.t9_key_7:
                change_verify_pin_number_et.append("7");
                break;

            case R.id.t9_key_8:
                change_verify_pin_number_et.append("8");
                break;

            case R.id.t9_key_9:
                change_verify_pin_number_et.append("9");
                break;

            case R.id.t9_key_clear:
                String currentText = change_verify_pin_number_et.getText().toString();
                // A clear tap on an empty field is ignored; "1234" becomes "123".
                if (currentText.length() > 0) {
                    String modifiedText = new StringBuilder(currentText).deleteCharAt(currentText.length() - 1).toString();
                    change_verify_pin_number_et.setText(modifiedText);
                    // The caret is moved back to the end because setText replaced the content.
                    change_verify_pin_number_et.setSelection(change_verify_pin_number_et.getText().length());
                }

                break;

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        try {
            long start = Application.Companion.getMLastPause();
            // More than 15000 ms away opens the PIN screen with "fromResume" set to "1"; this
            // activity is not finished, so it stays underneath.
            if (start != 0 && (System.currentTimeMillis() - start) > 15000) {
                startActivity(new Intent(ChangeVerifyPINActivity.this, MightyGuardAppPINActivity.class)
                        .putExtra("fromResume", "1"));
                Log.d("Main", "ChangeVerifyPINActivityTimeSec::::" + ((System.currentTimeMillis() - start) > 3000));
            } else {
                // a short absence ends here, so the next leave is timed afresh
                Application.Companion.setMLastPause(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        try {
            long start = Application.Companion.getMLastPause();
            // A new stamp is written only when none is pending or the pending one is under 15000
            // ms old, so an expired stamp survives until the next resume.
            if (start == 0 || ((System.currentTimeMillis() - start) < 15000)) {
                Application.Companion.setMLastPause(System.currentTimeMillis());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onUserLeaveHint();
    }

}
