/*
 * Requests that a forgotten PIN be sent, using the contact value in the saved login model and the
 * stored device server id. A submit click goes through pinSecurityNext, which checks the value and
 * the connection, shows progress and calls callForgotPIN. callForgotPIN picks a type code and
 * waits for postForgotPINMethod's result. The outcome is shown in an alert; the two-argument
 * callAlertBox's alert opens MainActivity when confirmed. Back navigation returns to the screen
 * named in the fromActCome extra.
 */
package com.dorverex.mightyguard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.fcm.ResponseBaseModelClass;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.remote.MasterApiCalls;
import com.dorverex.mightyguard.utility.AlertBoxDialog;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.SharedData;

public class ForgotPINCodeActivity extends AppCompatActivity implements AlertBoxDialog.DialogInterface {

    Context context;

    LoginModelClass loginModel;

    /**
     * Parsed from the stored "deviceServerID" string. It stays 0 when nothing is stored.
     */
    int deviceID;

    SharedData sharedData;
    private MixPanelHelper mixPanelHelper;

    /**
     * Read from the "fromActCome" extra. callBackAct compares it, ignoring case, against two
     * screen names.
     */
    String comesFrom;

    @BindView(R.id.forgotPINEmailMobileEt)
    EditText forgotPINEmailMobileEt;

    @BindView(R.id.back_iv_forgot_pin_iv)
    ImageView back_iv_forgot_pin_iv;

    @BindView(R.id.btnForgotPINEmailSubmit)
    Button btnForgotPINEmailSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pincode);

        ButterKnife.bind(this);

        context = this;

        sharedData = new SharedData(context);

        mixPanelHelper = new MixPanelHelper(context);

        Gson gson = new Gson();

        String loginModelString = sharedData.getStringData("loginModel");
        loginModel = gson.fromJson(loginModelString, LoginModelClass.class);
        String deviceServerID = sharedData.getStringData("deviceServerID");
        if (deviceServerID != null)
            deviceID = Integer.parseInt(deviceServerID);

        try {
            comesFrom = getIntent().getStringExtra("fromActCome");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.back_iv_forgot_pin_iv)
    public void onBackForgotPinClick() {
        callBackAct();
    }

    private void callBackAct() {
        // Only these two names are handled. For any other value, neither branch runs and this
        // method leaves the activity open.
        if (comesFrom.equalsIgnoreCase("MightyGuardAppPINActivity")) {
            startActivity(new Intent(ForgotPINCodeActivity.this, MightyGuardAppPINActivity.class));
            // Passing 0 for both animations removes the transition, so the switch looks instant.
            overridePendingTransition(0, 0);
            finish();
        } else if (comesFrom.equalsIgnoreCase("MainActivity")) {
            Intent intent = new Intent(ForgotPINCodeActivity.this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @OnClick(R.id.btnForgotPINEmailSubmit)
    public void onContinuePinClick() {
        pinSecurityNext();
    }

    @Override
    public void onBackPressed() {
        callBackAct();
        // super still runs after callBackAct, so the default back handling finishes the activity
        // even when no branch matched.
        super.onBackPressed();
    }

    public void pinSecurityNext() {
        try {
            // The value comes from the saved login model, not from the on-screen field.
            // TextUtils.isEmpty is true for both null and "", and either one gives the "Input"
            // alert with no request.
            String emailOrMobile = loginModel.getUser();

            if (TextUtils.isEmpty(emailOrMobile)) {
                callAlertBox("Input", "Please enter your email to continue.");
            } else {
                if (Constant.isConnectingToInternet(context)) {
                    Constant.startProgress(context, "Please Wait!");
                    callForgotPIN(emailOrMobile);
                } else {
                    callAlertBox("Error", "An error has occurred. Please ensure that you are connected to the internet");
                    // Progress is stopped on the no-connection path too.
                    Constant.stopProgress(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Constant.stopProgress(context);
        }
    }

    private void callForgotPIN(String emailOrMobile) {
        try {
            String type;

            if (emailOrMobile.contains("@")) {
                type = "2";
            } else {
                type = "1";
            }
            // The request waits off the main thread, and its answer is shown on it.
            new Thread(() -> {
                ResponseBaseModelClass<Boolean> baseModelClass = postForgotPINMethod(deviceID, type);
                runOnUiThread(() -> {
                    // Only a response whose result is true counts as success.
                    if (baseModelClass != null && Boolean.TRUE.equals(baseModelClass.getData())) {
                        Constant.stopProgress(context);
                        callAlertBox("MightyGuard", "PIN sent successfully.");
                    } else {
                        Constant.stopProgress(context);
                        // This alert is built without a DialogInterface, so confirming it does
                        // not run the MainActivity navigation that the two-argument form does.
                        callAlertBox();
                    }
                });
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callAlertBox() {
        AlertBoxDialog alertBoxDialog = new AlertBoxDialog(context, "Error", "Couldn't send request. Please try again later");
        alertBoxDialog.setCancelable(true);
        alertBoxDialog.show();
    }

    /**
     * Runs forgotPINPost on AsyncTask's background thread, and get() waits for the result, so the
     * caller receives the response directly. Any exception from running or waiting returns null,
     * which callForgotPIN treats as failure.
     */
    private ResponseBaseModelClass<Boolean> postForgotPINMethod(int deviceID, String type) {
        final MasterApiCalls apiCallMethod = new MasterApiCalls();
        ResponseBaseModelClass<Boolean> baseModelClass;
        try {
            AsyncTask<Void, Void, ResponseBaseModelClass<Boolean>> asyncTask = new AsyncTask<Void, Void, ResponseBaseModelClass<Boolean>>() {
                @Override
                protected ResponseBaseModelClass<Boolean> doInBackground(Void... params) {
                    return apiCallMethod.forgotPINPost(deviceID, type);
                }
            };
            baseModelClass = asyncTask.execute().get();
        } catch (Exception e) {
            baseModelClass = null;
            e.printStackTrace();
        }
        return baseModelClass;
    }

    public String getInputText() {
        return forgotPINEmailMobileEt.getText().toString();
    }


    private void callAlertBox(String header, String message) {
        // Confirming any alert built here opens MainActivity and finishes this screen. That covers
        // the "Input" and "Error" alerts as well as the success one.
        AlertBoxDialog alertBoxDialog = new AlertBoxDialog(context, header, message, new AlertBoxDialog.DialogInterface() {
            @Override
            public void onConfirmOK() {
                Intent intent = new Intent(ForgotPINCodeActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }

            @Override
            public void onConfirmCancel() {

            }
        });
        alertBoxDialog.setCancelable(true);
        alertBoxDialog.show();
    }

    /**
     * These activity-level callbacks are empty. The alerts above use their own anonymous listener
     * instead.
     */
    @Override
    public void onConfirmOK() {

    }

    @Override
    public void onConfirmCancel() {

    }
}
