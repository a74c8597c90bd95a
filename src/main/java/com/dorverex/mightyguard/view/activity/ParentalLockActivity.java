/*
 * Shows a screen where the user turns parental control on or off by tapping a circle image and,
 * when opened from the main screen, adds URLs to a block list. The "fromActivity" intent extra
 * picks one of three layouts (privacy onboarding, VPN onboarding or main), where back navigation
 * leads, and whether the app PIN timeout applies. The on/off state lives in SharedData under
 * "parentalControlActivateStatus". Turning it on needs the overlay permission (API 23+) and then
 * the accessibility service, checked in that order. Each change to that stored state ends in
 * userAuthenticate, which refreshes the auth token if needed and starts
 * CallAntiTheftEnableIntentService with the token and device ID.
 */
package com.dorverex.mightyguard.view.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.fcm.ResponseBaseModelClass;
import com.dorverex.mightyguard.helper.ApiCallHelperClass;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.model.apimodels.DeviceAuthenticateResponseModel;
import com.dorverex.mightyguard.model.apimodels.RefreshTokenModel;
import com.dorverex.mightyguard.remote.MasterApp;
import com.dorverex.mightyguard.service.CallAntiTheftEnableIntentService;
import com.dorverex.mightyguard.utility.AlertBoxDialog;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.CustomizedAlertDialog;
import com.dorverex.mightyguard.utility.SharedData;
import com.wireguard.android.Application;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentalLockActivity extends AppCompatActivity implements CustomizedAlertDialog.CustomizedDialogInterface {

    @BindView(R.id.parental_control_activate_circle_iv)
    ImageView parental_control_activate_circle_iv;
    @BindView(R.id.block_list_view)
    LinearLayout block_list_view;
    @BindView(R.id.pulse)
    ImageView pulse;
    @BindView(R.id.parental_control_status_tv)
    TextView parental_control_status_tv;
    @BindView(R.id.feature_needs_permission_parental_tv)
    TextView feature_needs_permission_parental_tv;
    @BindView(R.id.progress_bar_parental_control)
    ProgressBar progress_bar_parental_control;
    @BindView(R.id.parental_control_skip_layout)
    RelativeLayout parental_control_skip_layout;
    @BindView(R.id.navigation_buttons)
    RelativeLayout button_layout_parental_control_onBoard;
    @BindView(R.id.btnNext_parental_control_onBoard)
    Button btnNext_parental_control_onBoard;
    @BindView(R.id.btnBack_parental_control_onBoard)
    Button btnBack_parental_control_onBoard;
    @BindView(R.id.edtBlockUrl)
    EditText edtBlockUrl;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.back_image_parental_lock_iv)
    ImageView back_image_parental_lock_iv;
    @BindView(R.id.shadow)
    RelativeLayout shadow;

    /**
     * Holds the permission dialog currently on screen, so that showing a new one can dismiss the
     * old one first.
     */
    Dialog usageDialog;
    Context context;
    /**
     * Pulse animator built in setupPulsatingAnimation. The inactive UI starts it and the active UI
     * cancels it, so both UI methods need it to exist before initUI runs.
     */
    private ObjectAnimator scaleDown = null;
    SharedData sharedData;
    private String fromActivity;
    /**
     * Server-side device ID parsed from "deviceServerID". It stays 0 when nothing is stored and is
     * passed to the service unchanged.
     */
    int deviceID;
    private MixPanelHelper mixPanelHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_parental_lock);
        ButterKnife.bind(this);

        context = this;
        sharedData = new SharedData(context);

        mixPanelHelper = new MixPanelHelper(context);

        // The first-open date is written only once, while the stored value is still empty. The
        // last-open date below is updated on every create.
        if (TextUtils.isEmpty(sharedData.getStringDataWithEmptyDefault("first_parental_control_open_date"))) {
            sharedData.setStringData("first_parental_control_open_date",mixPanelHelper.getCurrentDate());
            mixPanelHelper.setUserProperty("First Open Parental Control",mixPanelHelper.getCurrentDate());
        }
        mixPanelHelper.setUserProperty("Last Open Parental Control",mixPanelHelper.getCurrentDate());

        fromActivity = getIntent().getStringExtra("fromActivity");

        // fromActivity comes from an intent extra and may be null, which matches no source.
        try {
            if ("main".equalsIgnoreCase(fromActivity)){
                // Clearing the last-pause time means onResume skips the PIN check on a fresh entry
                // from the main screen, because that check runs only when the value is non-zero.
                Application.Companion.setMLastPause(0);
                mixPanelHelper.sendIncrement("# Parental Control Visits");
            }
            String deviceServerId = sharedData.getStringData("deviceServerID");
            if (deviceServerId != null) {
                // A non-numeric stored ID throws NumberFormatException. The catch below then also
                // skips the animation setup and initUI.
                deviceID = Integer.parseInt(deviceServerId);
            }
            // Must run before initUI, because the active and inactive UI methods both call
            // scaleDown.
            setupPulsatingAnimation();
            initUI();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initUI(){
        // Both onboarding sources show the progress bar, skip link, nav buttons and shadow, and
        // hide URL entry. Only the privacy source also hides the block list here.
        if ("onBoardPrivacy".equalsIgnoreCase(fromActivity)){
            progress_bar_parental_control.setVisibility(View.VISIBLE);
            parental_control_skip_layout.setVisibility(View.VISIBLE);
            button_layout_parental_control_onBoard.setVisibility(View.VISIBLE);
            shadow.setVisibility(View.VISIBLE);
            edtBlockUrl.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);
            block_list_view.setVisibility(View.GONE);
        }else if ("onBoardVPN".equalsIgnoreCase(fromActivity)){
            progress_bar_parental_control.setVisibility(View.VISIBLE);
            parental_control_skip_layout.setVisibility(View.VISIBLE);
            button_layout_parental_control_onBoard.setVisibility(View.VISIBLE);
            edtBlockUrl.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);
            shadow.setVisibility(View.VISIBLE);
        }else if ("main".equalsIgnoreCase(fromActivity)) {
            progress_bar_parental_control.setVisibility(View.GONE);
            feature_needs_permission_parental_tv.setVisibility(View.INVISIBLE);
            parental_control_skip_layout.setVisibility(View.GONE);
            button_layout_parental_control_onBoard.setVisibility(View.INVISIBLE);
            // The cast assumes the parent is a RelativeLayout. A ClassCastException here is caught
            // in onCreate.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button_layout_parental_control_onBoard.getLayoutParams();
            params.height = 0;
            params.setMargins(0,0,0,0);
            button_layout_parental_control_onBoard.setLayoutParams(params);
            RelativeLayout.LayoutParams shadowParam = (RelativeLayout.LayoutParams) shadow.getLayoutParams();
            shadowParam.height = 0;
            shadowParam.setMargins(0,0,0,0);
            shadow.setLayoutParams(shadowParam);
            shadow.setVisibility(View.INVISIBLE);

        }
        //set parentalControlActiveStatus
        if (sharedData.getBooleanData("parentalControlActivateStatus")){
            // A stored "on" state is trusted only while accessibility is still enabled.
            // checkAccessPermission switches back to off otherwise. The overlay permission is
            // checked later, in onResume.
            parentalControlActiveUI();
            checkAccessPermission();
        }else {
            parentalControlNotActiveUI();
        }
    }
    /**
     * Scales the pulse image to 1.2x over 700 ms, then reverses. With infinite repeats one full
     * pulse takes 1400 ms.
     */
    private void setupPulsatingAnimation() {
        PropertyValuesHolder pvhScaleXUp = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
        PropertyValuesHolder pvhScaleYUp = PropertyValuesHolder.ofFloat("scaleY", 1.2f);
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(pulse, pvhScaleXUp, pvhScaleYUp);
        scaleDown.setDuration(700);

        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);

        scaleDown.setInterpolator(new FastOutSlowInInterpolator());
    }

    /**
     * Turning off happens at once, with no permission check. Turning on goes through
     * validateParentalControlPermission, which may only show a dialog.
     */
    @OnClick(R.id.parental_control_activate_circle_iv)
    public void onParentalControlActivate(){
        try {
            if (sharedData.getBooleanData("parentalControlActivateStatus")){
                parentalControlNotActiveUI();
                // The flag is written before userAuthenticate runs, so the service is started
                // after the new state is stored.
                sharedData.setBooleanData("parentalControlActivateStatus",false);

                userAuthenticate();
            }else {
                validateParentalControlPermission();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * When a permission is missing, only a dialog is shown and the state does not change. The user
     * has to tap again after granting it. Type 1 means overlay and type 2 means accessibility,
     * matching usageDialogScreen.
     */
    private void validateParentalControlPermission(){
        try {
            // canDrawOverlays exists only from API 23, so on older versions this check is skipped
            // and only accessibility is checked.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                usageDialogScreen("Allow Display over other apps permission to help detect and block unsafe content for children.",1);
            }else if (!Constant.isAccessibilitySettingsOn(getApplicationContext())){
                usageDialogScreen("Allow to access Accessibility permission to detect and block unsafe content for children.",2);
            }else {
                parentalControlActiveUI();
                sharedData.setBooleanData("parentalControlActivateStatus",true);

                userAuthenticate();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on resume while the state is on. If either permission has been revoked in Settings,
     * parental control is switched off.
     */
    private void checkParentalControlPermission(){
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                disableParentalControl();
            }else if (!Constant.isAccessibilitySettingsOn(getApplicationContext())){
                disableParentalControl();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void disableParentalControl(){
        // Goes through the click handler, which takes the off branch only because the stored
        // status is still true at this point. With a false status it would start validation
        // instead.
        parental_control_activate_circle_iv.performClick();
    }

    /**
     * A fresh token is fetched only when the stored one has expired. Otherwise the stored token
     * goes straight to the service. If the refresh request fails, the stored token goes to it.
     */
    private void userAuthenticate() {

        boolean tokenExpired = new ApiCallHelperClass().checkExpiryDate();
        if (tokenExpired) {
            try {
                MasterApp masterApp = new MasterApp();

                RefreshTokenModel mRefreshTokenModel = new RefreshTokenModel();
                // Both the current token and the refresh token are sent in the refresh request.
                mRefreshTokenModel.setToken(sharedData.getStringData("deviceAuthToken"));
                mRefreshTokenModel.setRefreshToken(sharedData.getStringData("deviceAuthRefreshToken"));

                Call<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> call = masterApp.createRestAdaptorApiCalls().userRefreshToken(mRefreshTokenModel);
                call.enqueue(new Callback<ResponseBaseModelClass<DeviceAuthenticateResponseModel>>() {
                    @Override
                    public void onResponse(Call<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> call, Response<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> response) {

                        try {
                            ResponseBaseModelClass<DeviceAuthenticateResponseModel> responseModel = response.body();

                            // The new token, refresh token and expiry are stored before the
                            // service call, which then reads the fresh token back from SharedData.
                            sharedData.setStringData("deviceAuthToken", responseModel.getData().getToken());
                            sharedData.setStringData("deviceAuthRefreshToken", responseModel.getData().getRefreshToken());
                            sharedData.setStringData("deviceAuthTokenExpiry", responseModel.getData().getExpiryDate());
                            callAntiTheftService(sharedData.getStringData("deviceAuthToken"));

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> call, Throwable t) {
                        // The stored token counts as stale 10 hours before it expires, so it is
                        // still tried.
                        callAntiTheftService(sharedData.getStringData("deviceAuthToken"));
                    }
                });


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            callAntiTheftService(sharedData.getStringData("deviceAuthToken"));
        }
    }

    /**
     * The token goes in the "authorization" extra and the device ID in "deviceID".
     */
    private void callAntiTheftService(String deviceAuthToken) {
        try {
            Log.d("ATListActivity", "ATIntentService:  " + deviceID);
            Intent intent = new Intent(this, CallAntiTheftEnableIntentService.class);
                intent.putExtra("authorization", deviceAuthToken);
                intent.putExtra("deviceID", deviceID);

            // From API 26 the started service must call startForeground soon after starting. Below
            // API 26 ContextCompat falls back to a plain startService.
            ContextCompat.startForegroundService(this, intent);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Type 1 opens the overlay permission screen and type 2 opens accessibility settings with a
     * hint toast. Any other type just dismisses the dialog on OK.
     */
    private void usageDialogScreen(String msg, final int type) {
        try {
            try {
                // Only one permission dialog is kept open at a time.
                if (usageDialog!=null && usageDialog.isShowing())
                    usageDialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
            usageDialog = new Dialog(this);
            usageDialog.setContentView(R.layout.custom_permission_layout);
            TextView permissionMessage = (TextView)usageDialog.findViewById(R.id.permission_msg);
            Button button_ok = (Button)usageDialog.findViewById(R.id.dialogButtonOK);
            Button button_cancel = (Button)usageDialog.findViewById(R.id.dialogButtonCancel);
            permissionMessage.setText(msg);
            button_ok.setOnClickListener(new View.OnClickListener() {@Override
                public void onClick(View v) {
                        if(type == 1) {
                            try{
                                // The "package:" URI opens the overlay settings for this app
                                // rather than the full app list.
                                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                        Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }catch(Exception exp){
                                exp.printStackTrace();
                            }
                    } else if(type == 2){
                            try{
                                Toast.makeText(context, "Find and Tap on MightyGuard under Installed services/Download services section", Toast.LENGTH_LONG).show();
                                 Intent settingsIntent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
                                 // NEW_TASK starts the settings screen in its own task.
                                 settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                 startActivity(settingsIntent);
                            }catch(Exception exp) {
                                 try {
                                     exp.printStackTrace();
                                 }catch (Exception ex){
                                     ex.printStackTrace();
                                     finish();
                                 }
                            }
                    }
                    // The dialog is dismissed after either branch, even if starting settings
                    // threw.
                    usageDialog.dismiss();}});
            button_cancel.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View v) {usageDialog.dismiss();}});
            usageDialog.show();
        }catch (Resources.NotFoundException ex){
            ex.printStackTrace();
        }
    }

    /**
     * The onboarding progress bar shows 80 when on and 70 when off. The block list is shown only
     * when the screen was opened from the main screen.
     */
    private void parentalControlActiveUI(){
        parental_control_status_tv.setTypeface(parental_control_status_tv.getTypeface(), Typeface.BOLD);
        parental_control_status_tv.setTextColor(getResources().getColor(R.color.login_button_color));
        parental_control_activate_circle_iv.setImageResource(R.drawable.all_parental_control_on);
        parental_control_status_tv.setText("Parental Control is Active");
        progress_bar_parental_control.setProgress(80);
        feature_needs_permission_parental_tv.setVisibility(View.INVISIBLE);
        scaleDown.cancel();
        if ("main".equalsIgnoreCase(fromActivity)) {
            block_list_view.setVisibility(View.VISIBLE);
        }
    }

    private void parentalControlNotActiveUI(){
        // Typeface.create with NORMAL drops the bold style that the active UI applied. Passing the
        // current typeface alone would keep it.
        parental_control_status_tv.setTypeface(Typeface.create(parental_control_status_tv.getTypeface(), Typeface.NORMAL));
        parental_control_status_tv.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
        parental_control_activate_circle_iv.setImageResource(R.drawable.all_parental_control_off);
        parental_control_status_tv.setText("Tap to Activate Parental Control");
        progress_bar_parental_control.setProgress(70);
        // The "needs permission" hint appears only during onboarding.
        if (!"main".equalsIgnoreCase(fromActivity)){
            feature_needs_permission_parental_tv.setVisibility(View.VISIBLE);
        }else {
            feature_needs_permission_parental_tv.setVisibility(View.INVISIBLE);
        }
        scaleDown.start();
        // The block list is hidden whenever the feature is off, whatever the source screen.
        block_list_view.setVisibility(View.GONE);
    }

    @OnClick(R.id.back_image_parental_lock_iv)
    public void onParentalBackClick(){
        callBackPressed();
    }

    @OnClick(R.id.btnBack_parental_control_onBoard)
    public void onButtonParentalBackClick(){
        callBackPressed();
    }

    /**
     * Next is allowed while the feature is off, but only after the user confirms alert 3.
     * onConfirmOK then moves on.
     */
    @OnClick(R.id.btnNext_parental_control_onBoard)
    public void onButtonParentalNextClick(){
        if (!sharedData.getBooleanData("parentalControlActivateStatus")){
            callCustomAlert(3,"");
        }else {
            callNextOnBoardScreen();
        }
    }

    @OnClick(R.id.btnAdd)
    public void onBlockURLAddClicked(){
        blockURLPressed();
    }

    private void blockURLPressed(){
        hideKeyboard();

        // Input is trimmed and lower-cased before matching. For example, " Example.COM " becomes
        // "example.com", which Patterns.WEB_URL accepts because a scheme is optional.
        String urlValue = edtBlockUrl.getText().toString().trim().toLowerCase();

        if (!TextUtils.isEmpty(urlValue) && Patterns.WEB_URL.matcher(urlValue).matches()){
            ApiCallHelperClass apiCallHelperClass = new ApiCallHelperClass();
            apiCallHelperClass.insertBlockedUrl(urlValue);

            Toast.makeText(context,urlValue + " added to your block list successfully",Toast.LENGTH_SHORT).show();
            // The field is cleared only on success, so invalid input stays in place for editing.
            edtBlockUrl.setText("");
        }else {
            callAlertBox("Please enter valid url to continue.");
        }
    }

    private void callAlertBox(String mMessage) {
        AlertBoxDialog alert = new AlertBoxDialog(context, "Error", mMessage);
        alert.setCancelable(true);
        alert.show();
    }

    private void hideKeyboard(){
        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus can return null, in which case the exception is caught. The soft
            // input mode has already been set by then.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void callCustomAlert(int actionId, String backTrace){
        // Passes this activity as the callback, so onConfirmOK receives the same actionId.
        CustomizedAlertDialog exit = new CustomizedAlertDialog(context,actionId,backTrace,this);
        exit.setCancelable(true);
        exit.show();
    }

    private void callNextOnBoardScreen(){
        startActivity(new Intent(this , OnBoardVPNActivity.class));
        overridePendingTransition( 0, 0);
        finish();
    }

    @Override
    public void onConfirmOK(int actionId) {
        // Only action 3 (continue onboarding without activating) is handled. Other IDs do nothing.
        if (actionId == 3) {
            try {
                callNextOnBoardScreen();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // callBackPressed navigates for the three known sources. super then applies the default
        // back handling, which is the only effect for a null or unknown source.
        callBackPressed();
        super.onBackPressed();

    }

    public void callBackPressed(){
        // Main goes back to MainActivity. Both onboarding sources return to
        // OnBoardPrivacyAdvisoryActivity. Any other source does nothing here.
        if ("main".equalsIgnoreCase(fromActivity)) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(0, 0);
            finish();
        } else if ("onBoardPrivacy".equalsIgnoreCase(fromActivity) || "onBoardVPN".equalsIgnoreCase(fromActivity)) {
            startActivity(new Intent(this, OnBoardPrivacyAdvisoryActivity.class));
            overridePendingTransition( 0, 0);
            finish();
        }
    }

    private void checkAccessPermission() {
        // Only accessibility is checked. When it is off, the stored state is set to off and the
        // service is started with that change.
        if (!Constant.isAccessibilitySettingsOn(getApplicationContext())) {
            parentalControlNotActiveUI();
            sharedData.setBooleanData("parentalControlActivateStatus",false);
            userAuthenticate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The PIN timeout and the permission recheck apply only when the screen was opened from
        // the main screen.
        if ("main".equalsIgnoreCase(fromActivity)) {
            try {
                long mLastPause = Application.Companion.getMLastPause();
            if (mLastPause != 0){
                // Example: left at t=0 and resumed at t=20 000 ms gives 20 000 > 15 000, so the
                // PIN screen opens with "fromResume" set to "1". Resuming at t=10 000 falls to the
                // else branch.
                if (System.currentTimeMillis()-(mLastPause) > (((15 * 1000)))) {
                    startActivity(new Intent(ParentalLockActivity.this, MightyGuardAppPINActivity.class).putExtra("fromResume", "1"));
                    Log.d("Main","ParentalLockActivityTimeSec::::"+(System.currentTimeMillis()-(mLastPause) > (((3 * 1000)))));
                } else {
                    // a short absence ends here, so the next leave is timed afresh
                    Application.Companion.setMLastPause(0);
                }
            }

                // Permissions are checked again on each resume, since the user may have revoked
                // them in Settings while away.
                if (sharedData != null && sharedData.getBooleanData("parentalControlActivateStatus")) {
                    checkParentalControlPermission();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onUserLeaveHint() {

        if ("main".equalsIgnoreCase(fromActivity)) {
            try {
                long mLastPause = Application.Companion.getMLastPause();
                // A new timestamp is stored only when none is set or the current one is under 15 s
                // old. An older one is kept, so a PIN prompt that is already due is not postponed.
                // Example: paused at 0 and leaving again at 20 000 keeps 0.
                if (mLastPause == 0 || (System.currentTimeMillis() - mLastPause) < (((15 * 1000)))) {
                    Application.Companion.setMLastPause(System.currentTimeMillis());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onUserLeaveHint();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Validation runs again after any permission result, whatever the request code or grant
        // results.
        validateParentalControlPermission();
    }
}
