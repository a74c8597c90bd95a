/*
 * Runs the data breach step of onboarding, storing its flag as true and drawing the enabled state
 * on every start. The round image and the Next button first count the enabled feature flags
 * through checkUI. With none on, an alert shows; otherwise an email prompt opens when the stored
 * email is empty or differs from the username. Confirming the prompt either sends the email
 * through Retrofit or finishes at once. Finishing writes per-user keys from the saved login and
 * opens MainActivity, while every back path returns to OnBoardVPNActivity.
 */
package com.dorverex.mightyguard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.api.NetworkClient;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.model.UpdateUserRequest;
import com.dorverex.mightyguard.model.UpdateUserResponse;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.utility.AlertBoxDialog;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.CustomizedAlertDialog;
import com.dorverex.mightyguard.utility.DataInfo;
import com.dorverex.mightyguard.utility.EdittextAlertDialog;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.view.WebViewDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnBoardDataBreachActivity extends AppCompatActivity implements CustomizedAlertDialog.CustomizedDialogInterface, WebViewDialog.ClosedDialogInterface, EdittextAlertDialog.EdittextAlertDialogInterface {

    Context context;
    @BindView(R.id.btnBack_onBoard_data_breach)
    Button btnBack_onBoard_data_breach;
    @BindView(R.id.btnNext_onBoard_data_breach)
    Button btnNext_onBoard_data_breach;
    @BindView(R.id.back_onBoard_data_breach_iv)
    ImageView back_onBoard_data_breach_iv;
    @BindView(R.id.onBoard_data_breach_circle_imageAnim_iv)
    ImageView onBoard_data_breach_circle_imageAnim_iv;
    @BindView(R.id.onBoard_data_breach_status_tv)
    TextView onBoard_data_breach_status_tv;
    @BindView(R.id.onBoard_data_breach_details_tv)
    TextView onBoard_data_breach_details_tv;
    @BindView(R.id.progress_bar_onBoard_data_breach)
    ProgressBar progress_bar_onBoard_data_breach;
    SharedData sharedData;
    private MixPanelHelper mixPanelHelper;

    /**
     * Parsed from the JSON saved under loginModel; its user value is appended to the keys written
     * when onboarding finishes. If that JSON is absent, Gson returns null and the finish step
     * throws into the catch in callCustomAlert, so MainActivity is not opened.
     */
    LoginModelClass loginModelClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_board_data_breach);
        // Must follow setContentView, because the lookup searches the window's views, and must
        // precede initUI, which writes to them.
        ButterKnife.bind(this);
        context = this;
        sharedData = new SharedData(context);
        mixPanelHelper = new MixPanelHelper(context);
        Gson gson = new Gson();
        loginModelClass = gson.fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);
        sharedData.setBooleanData("dataBreachActivateStatus", true);
        initUI();
    }

    /**
     * Chooses the look from the stored flag; only the enabled branch exists, so a false flag keeps
     * the layout's own defaults.
     */
    private void initUI() {
        if (sharedData.getBooleanData("dataBreachActivateStatus")) {
            dataBreachActiveUI();
        }
    }

    private void dataBreachActiveUI() {
        onBoard_data_breach_status_tv.setText("Data Breach is Enabled");
        progress_bar_onBoard_data_breach.setProgress(100);
        onBoard_data_breach_details_tv.setVisibility(View.INVISIBLE);
        onBoard_data_breach_status_tv.setTypeface(onBoard_data_breach_status_tv.getTypeface(), Typeface.BOLD);
        onBoard_data_breach_status_tv.setTextColor(getResources().getColor(R.color.login_button_color));
        onBoard_data_breach_circle_imageAnim_iv.setImageResource(R.drawable.all_data_breach_on);
    }

    /**
     * Disabled counterpart of dataBreachActiveUI: progress 90, normal-weight text in the hint
     * colour and the off image.
     */
    private void dataBreachInActiveUI() {
        onBoard_data_breach_status_tv.setText("Tap to Enable Data Breach");
        progress_bar_onBoard_data_breach.setProgress(90);
        onBoard_data_breach_details_tv.setVisibility(View.INVISIBLE);
        onBoard_data_breach_status_tv.setTypeface(Typeface.create(onBoard_data_breach_status_tv.getTypeface(), Typeface.NORMAL));
        onBoard_data_breach_status_tv.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
        onBoard_data_breach_circle_imageAnim_iv.setImageResource(R.drawable.all_data_breach_off);
    }

    /**
     * Tap handler for the round image. With no feature flag on, it shows the Oh-ho! alert;
     * otherwise it opens the email prompt when the email is empty or not equal to the username.
     * Either way checkConnectPermission runs afterwards, so the enabled state and flag are set
     * even while a dialog is still open.
     */
    @OnClick(R.id.onBoard_data_breach_circle_imageAnim_iv)
    public void connectOpenVPN() {
        if (checkUI() == 0) {
            callCustomAlert(2, "Oh-ho!");
        } else {
            DataInfo mData = DataInfo.getInstance(this);
            if (TextUtils.isEmpty(mData.getEmail()) || !isEmailAndUserNameSame(mData)) {
                showEmailDialog();
            }

        }
        checkConnectPermission();
    }

    /**
     * Only redraws the enabled state and stores the flag as true; it neither asks for nor checks
     * any permission.
     */
    private void checkConnectPermission() {
        dataBreachActiveUI();
        sharedData.setBooleanData("dataBreachActivateStatus", true);
    }

    /**
     * Uses the same gate as the image tap, but when the email equals the username it finishes
     * onboarding at once through callCustomAlert(1, ...). When the prompt opens instead, onConfirm
     * carries the flow on.
     */
    @OnClick(R.id.btnNext_onBoard_data_breach)
    public void onNextOnBoard() {
        if (checkUI() == 0) {
            callCustomAlert(2, "Oh-ho!");
        } else {
            DataInfo mData = DataInfo.getInstance(this);
            if (TextUtils.isEmpty(mData.getEmail()) || !isEmailAndUserNameSame(mData)) {
                showEmailDialog();
            } else {
                callCustomAlert(1, "Congratulations!");
            }
        }
    }

    /**
     * i picks the branch. A value of 1 finishes onboarding and leaves for MainActivity, ignoring
     * string. Any other value shows a cancelable CustomizedAlertDialog of that type, titled with
     * string. Any exception is printed and the user stays on this screen.
     */
    private void callCustomAlert(int i, String string) {
        try {
            if (i == 1) {
                // Keys end with the login's user value, so a user u1 gets onBoardingStatus_u1 = 0
                // and 1 for the four other keys; each account keeps its own onboarding state.
                sharedData.setIntData("onBoardingStatus_" + loginModelClass.getUser(), 0);
                sharedData.setIntData("isFirstAppMainScreen_" + loginModelClass.getUser(), 1);
                sharedData.setIntData("isFirstMainScreen_" + loginModelClass.getUser(), 1);
                sharedData.setIntData("isExcludeAlreadyCalled_" + loginModelClass.getUser(), 1);
                sharedData.setIntData("parentalCalledFirst_" + loginModelClass.getUser(), 1);
                // Reset to false on leaving; only the link branch of the inner task sets it true.
                sharedData.setBooleanData("special_permissions", false);
                callActivity();
            } else {
                CustomizedAlertDialog alert = new CustomizedAlertDialog(context, i, string, this);
                alert.setCancelable(true);
                alert.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts how many of eight feature flags read true, giving 0 to 8; for example, VPN and data
     * breach on with the rest off gives 2. Callers only compare the result with 0. If a read
     * throws, the count reached so far is returned.
     */
    private int checkUI() {
        int count = 0;
        try {
            if (sharedData.getBooleanData("vpnActivateStatus")) {
                count++;
            }
            if (sharedData.getBooleanData("dataBreachActivateStatus")) {
                count++;
            }
            if (sharedData.getBooleanData("intruderActivateStatus")) {
                count++;
            }
            if (sharedData.getBooleanData("appLockActivateStatus")) {
                count++;
            }
            if (sharedData.getBooleanData("privacyActivateStatus")) {
                count++;
            }
            if (sharedData.getBooleanData("antiTheftActivateStatus")) {
                count++;
            }
            if (sharedData.getBooleanData("parentalControlActivateStatus")) {
                count++;
            }
            if (sharedData.getBooleanData("callBlockActivateStatus")) {
                count++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @OnClick(R.id.btnBack_onBoard_data_breach)
    public void onButtonBack() {
        backPressedOnBoard();
    }

    @OnClick(R.id.back_onBoard_data_breach_iv)
    public void onBackOnBoard() {
        backPressedOnBoard();
    }

    @Override
    public void onBackPressed() {
        backPressedOnBoard();
        super.onBackPressed();
    }

    /**
     * Shared by both back controls and the system back key. It opens OnBoardVPNActivity with both
     * transition animations turned off by (0, 0) and finishes this screen so it is not left on the
     * stack.
     */
    public void backPressedOnBoard() {
        Intent i = new Intent(this, OnBoardVPNActivity.class);
        startActivity(i);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Asynchronous task to check for special permissions access.
     */
    public class GetDeviceSpecialPermissionsTask extends AsyncTask<String, Void, String> {
        /**
         * Timeouts are in milliseconds, so connecting and each read can wait up to 15 seconds
         * before an IOException ends the request.
         */
        static final String REQUEST_METHOD = "GET";
        static final int READ_TIMEOUT = 15000;
        static final int CONNECTION_TIMEOUT = 15000;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Constant.startProgress(context, "Please Wait!");
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] must be the URL. The body is read line by line and joined without
            // separators, so line breaks are dropped. Any IOException, including an error status
            // that makes getInputStream throw, yields null.
            String stringUrl = params[0];
            String result;
            String inputLine;
            try {
                URL myUrl = new URL(stringUrl);
                HttpURLConnection connection = (HttpURLConnection) myUrl.openConnection();
                connection.setRequestMethod(REQUEST_METHOD);
                connection.setReadTimeout(READ_TIMEOUT);
                connection.setConnectTimeout(CONNECTION_TIMEOUT);
                connection.connect();
                InputStreamReader streamReader = new
                        InputStreamReader(connection.getInputStream());
                BufferedReader reader = new BufferedReader(streamReader);
                StringBuilder stringBuilder = new StringBuilder();
                while ((inputLine = reader.readLine()) != null) {
                    stringBuilder.append(inputLine);
                }
                reader.close();
                streamReader.close();
                result = stringBuilder.toString();
            } catch (IOException e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }

        /**
         * Runs on the UI thread after the fetch, and a null result only closes the progress. A
         * JSON body whose link matches Patterns.WEB_URL sets both permission flags and opens
         * WebViewDialog, whose close reaches onDialogClosed and then MainActivity. A missing or
         * non-URL link goes straight to MainActivity, and malformed JSON is printed while the
         * screen stays.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Constant.stopProgress(context);
            if (null != result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("link")) {
                        String strUrl = jsonObject.getString("link");
                        if (Patterns.WEB_URL.matcher(strUrl).matches()) {
                            sharedData.setBooleanData("special_permissions", true);
                            WebViewDialog.display(getSupportFragmentManager(), "Custom Settings", strUrl, OnBoardDataBreachActivity.this);
                            sharedData.setBooleanData("has_special_permissions", true);
                        } else {
                            callActivity();
                        }
                    } else {
                        callActivity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * True only when both values are non-empty and equal after trimming, so username ' x ' and
     * email 'x' count as the same; callers show the email prompt whenever this is false.
     */
    private boolean isEmailAndUserNameSame(DataInfo mData) {
        return !TextUtils.isEmpty(mData.getUsername()) && !TextUtils.isEmpty(mData.getEmail()) && mData.getUsername().trim().equals(mData.getEmail().trim());
    }

    /**
     * Single exit to the main screen: closes any progress first, then opens MainActivity without
     * animation and finishes this one.
     */
    private void callActivity() {
        Constant.stopProgress(context);
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Closes a progress dialog that may still be showing, such as during updateUser, before
        // the activity is destroyed.
        Constant.stopProgress(context);
        super.onDestroy();
    }

    @Override
    public void onDialogClosed() {
        callActivity();
    }

    private void showEmailDialog() {
        EdittextAlertDialog editAlert = new EdittextAlertDialog(context, this);
        editAlert.show();
    }

    /**
     * Result of the email prompt: empty text skips the update and finishes onboarding, while any
     * text is sent to the server first.
     */
    @Override
    public void onConfirm(String s) {
        if (TextUtils.isEmpty(s)) {
            callCustomAlert(1, "Congratulations!");
        } else {
            updateUser(s);
        }
    }


    /**
     * Sends s as the new email with an asynchronous Retrofit call. Status 200 with a body stores
     * it in DataInfo, shows a toast and finishes onboarding; 401 or a failed call shows an error
     * box and keeps the user here. Any other status, or 200 without a body, only closes the
     * progress.
     */
    private void updateUser(final String s) {
        try {
            Constant.startProgress(this, "Please Wait!");
            final DataInfo mData = DataInfo.getInstance(this);
            UpdateUserRequest updateUserRequest = new UpdateUserRequest("1231123", new
                    UpdateUserRequest.Params(s), "updateUser", "2.0");

            Call<UpdateUserResponse> call = new NetworkClient(mData, false).createService().
                    updateUser(updateUserRequest);
            call.enqueue(new Callback<UpdateUserResponse>() {
                @Override
                public void onResponse(Call<UpdateUserResponse> call,
                                       Response<UpdateUserResponse> response) {
                    Constant.stopProgress(OnBoardDataBreachActivity.this);
                    if (401 == response.code()) {
                        callAlertBox("Email address couldn't be updated. Please try later.");
                    } else if (200 == response.code() && response.body() != null) {
                        // Stored locally only after the server accepts it, so a failed update
                        // leaves the old email and the next Next tap prompts again.
                        mData.setEmail(s);
                        Toast.makeText(context, "Details updated successfully.",
                                Toast.LENGTH_SHORT).show();
                        callCustomAlert(1, "Congratulations!");
                    }
                }

                @Override
                public void onFailure(Call<UpdateUserResponse> call, Throwable t) {
                    callAlertBox("Email address couldn't be updated. Please try later.");
                    Constant.stopProgress(OnBoardDataBreachActivity.this);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Constant.stopProgress(context);
            callAlertBox(e.getMessage());
        }
    }

    private void callAlertBox(String message) {
        AlertBoxDialog alert = new AlertBoxDialog(context, "Error", message);
        alert.setCancelable(true);
        alert.show();
    }

    /**
     * Required by the CustomizedAlertDialog interface and left empty, so closing the Oh-ho! alert
     * just leaves the user on this screen.
     */
    @Override
    public void onConfirmOK(int i) {

    }
}
