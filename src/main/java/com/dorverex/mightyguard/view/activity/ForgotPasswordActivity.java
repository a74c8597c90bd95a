/*
 * Screen where a user asks for a password reset by entering an email address or a 10-character
 * phone number. Submitting checks the input and connectivity, starts a progress indicator, and
 * sends a resetPassword request through NetworkClient asynchronously; the callback stops the
 * progress and reports the outcome in an AlertBoxDialog. The activity is that dialog's listener,
 * so confirming any alert, success or error, opens LoginActivity and finishes this screen, as the
 * back arrow does. Views must be bound in onCreate before the Enter-key listener is attached to
 * forgotEmail.
 */
package com.dorverex.mightyguard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.api.NetworkClient;
import com.dorverex.mightyguard.model.ResetPasswordRequest;
import com.dorverex.mightyguard.model.ResetPasswordResponse;
import com.dorverex.mightyguard.model.login.ResetResponseClass;
import com.dorverex.mightyguard.remote.MasterApp;
import com.dorverex.mightyguard.utility.AlertBoxDialog;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.DataInfo;
import com.dorverex.mightyguard.utility.SharedData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements AlertBoxDialog.DialogInterface so every alert opened through callAlertBox reports its
 * confirm or cancel back to this activity.
 */
public class ForgotPasswordActivity extends AppCompatActivity implements AlertBoxDialog.DialogInterface {

    @BindView(R.id.forgotEmail)
    EditText forgotEmail;
    @BindView(R.id.btnForgotEmailSubmit)
    Button btnForgotEmailSubmit;
    @BindView(R.id.back_image_forgot_iv)
    ImageView back_image_forgot_iv;
    Context context;
    SharedData sharedData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Binding must follow setContentView and come before listenForEnter, which reads the bound
        // forgotEmail field.
        ButterKnife.bind(this);
        // Kept as a field because the progress, network and dialog calls, including those made
        // from the network callbacks, all take it.
        context = ForgotPasswordActivity.this;
        sharedData = new SharedData(context);
        hideKeyboard();
        listenForEnter();
    }

    // Will hide the keyboard
    private void hideKeyboard() {
        try {
            // The soft-input mode is set before the direct hide call, so the window still keeps
            // the keyboard hidden when getCurrentFocus returns null and the hide call throws into
            // the catch.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = getCurrentFocus();
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // This method is to register for on enter action
    private void listenForEnter() {
        forgotEmail.setOnEditorActionListener((view, actionId, event) -> {
            // event is null for plain IME actions, so it is read only when present: DONE, or the
            // Enter key going down, hides the keyboard.
            if ((actionId == EditorInfo.IME_ACTION_DONE) ||
                    (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                            && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                hideKeyboard();
                // Returning true consumes the action; other keys return false and keep their
                // normal behaviour.
                return true;
            }
            return false;
        });
    }

    @OnClick(R.id.btnForgotEmailSubmit)
    public void emailSubmit() {
        // The raw, untrimmed text is checked: "user@x" passes by containing "@", "5551234567"
        // passes by having length 10, and "12345" is rejected.
        String strEmail = forgotEmail.getText().toString();
        if (TextUtils.isEmpty(strEmail)) {
            callAlertBox("Error", "Enter a username.");
        } else if (strEmail.contains("@") || strEmail.length() == 10) {
            // Connectivity is checked first so the progress indicator is only shown when a request
            // is actually sent.
            if (Constant.isConnectingToInternet(context)) {
                // The progress started here is stopped in each callback path of callResetPassword.
                Constant.startProgress(context, "Please Wait!");
                callResetPassword(strEmail);
            } else {
                callAlertBox("Error", "An error has occurred. Please ensure that you are connected to the internet");
            }

        } else {
            callAlertBox("Error", "Enter a valid email address or phone number.");
        }
    }

    // Will help you to call reset password api
    private void callResetPasswordAPIemail(String strEmail) {
        try {
            new MasterApp().createRestAdaptor().postResetPassword(strEmail).enqueue(new Callback<ResetResponseClass>() {
                @Override
                public void onResponse(Call<ResetResponseClass> call, Response<ResetResponseClass> response) {
                    try {
                        ResetResponseClass rrc = response.body();
                        if (rrc != null) {
                            Constant.stopProgress(context);
                            // Success here is a body whose message equals "OK" ignoring case; any
                            // other message or a null body shows the not-registered error.
                            if (rrc.getMessage().equalsIgnoreCase("OK")) {
                                Log.d("msg", "Res" + rrc.getMessage());
                                callAlertBox("Reset Password", "Reset password link is sent to your MightyGuard registered email address/phone number.");

                            } else {
                                callAlertBox("Error", "Email address/phone number not registered with MightyGuard. Please try again or contact support.");

                            }
                        } else {
                            Constant.stopProgress(context);
                            callAlertBox("Error", "Email address/phone number not registered with MightyGuard. Please try again or contact support.");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResetResponseClass> call, Throwable t) {
                    Constant.stopProgress(context);
                    callAlertBox("Account not found", "We cannot find an account with that email address.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Will help you to reset password
    private void callResetPassword(String strEmail) {
        try {
            // The input is trimmed before it goes into the request params, so spaces around what
            // the user typed are not sent.
            ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest("1231123", new ResetPasswordRequest.Params(strEmail.trim()), "resetPassword",
                    "2.0");
            DataInfo dataInfo = DataInfo.getInstance(context);
            NetworkClient newClient = new NetworkClient(dataInfo, false);
            Call<ResetPasswordResponse> loginCall = newClient.createService().resetPassword(resetPasswordRequest);
            // The call runs asynchronously; Retrofit on Android delivers onResponse and onFailure
            // on the main thread, so the dialogs can be shown directly.
            loginCall.enqueue(new Callback<ResetPasswordResponse>() {
                @Override
                public void onResponse(Call<ResetPasswordResponse> call, Response<ResetPasswordResponse> response) {
                    try {
                        ResetPasswordResponse resetPasswrodResponse = response.body();
                        // Progress is stopped before the body is inspected and again in finally,
                        // so it closes even when reading the result throws.
                        Constant.stopProgress(context);
                        if (resetPasswrodResponse != null) {
                            // Success is decided by a non-empty link in the result, not by the
                            // HTTP status; a null or empty link is treated as not registered, and
                            // a null result throws into the catch without any alert.
                            if (!TextUtils.isEmpty(response.body().getResult().getLink())) {
                                Log.d("msg", "Res" + resetPasswrodResponse.getResult());
                                callAlertBox("Reset Password", "Reset password link is sent to your MightyGuard registered email address and phone number.");

                            } else {
                                callAlertBox("Error", "Email address or phone number not registered with MightyGuard. Please try again or contact support.");
                            }
                        } else {
                            // Retrofit gives a null body for non-2xx responses, so server errors
                            // show the same not-registered message.
                            callAlertBox("Error", "Email address or phone number not registered with MightyGuard. Please try again or contact support.");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        Constant.stopProgress(context);
                    }
                }

                @Override
                public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
                    // Called for transport or conversion failures, where no response body exists
                    // at all.
                    Constant.stopProgress(context);
                    callAlertBox("Account not found", "We cannot find an account with that email address.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // This method will display alert box
    private void callAlertBox(String title, String msg) {
        // Passing this activity as the listener makes the dialog's confirm route back to
        // onConfirmOK.
        AlertBoxDialog dailog = new AlertBoxDialog(context, title, msg, ForgotPasswordActivity.this);
        dailog.setCancelable(true);
        dailog.show();
    }

    @OnClick(R.id.back_image_forgot_iv)
    public void backArrow() {
        callLoginActivity();
    }

    // Will help you to open the login activity
    private void callLoginActivity() {
        // A fresh LoginActivity is started rather than returning to a previous one.
        Intent intent = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
        startActivity(intent);
        // Zero animations make the switch to login instant.
        overridePendingTransition(0, 0);
        // Finishing removes this screen, so pressing back on the login screen does not return
        // here.
        finish();
    }


    @Override
    public void onConfirmOK() {
        try {
            // Runs after the user confirms any alert from callAlertBox, so every outcome ends on
            // the login screen.
            callLoginActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelling leaves the user on this screen to edit the input and submit again.
     */
    @Override
    public void onConfirmCancel() {
    }
}
