/*
 * Runs the anti-theft screen, where one tap arms or disarms the feature and switches turn its
 * location, lock, ring-tone and snapshot parts on or off, each state kept in SharedData under a
 * boolean key. Arming works through a chain of checks: camera, storage, location, background
 * location from API 29, then device admin. onRequestPermissionsResult re-enters validatePermission
 * after each grant until everything is held. Every change is pushed by userAuthenticate, which
 * refreshes the auth token when needed and then starts CallAntiTheftEnableIntentService with the
 * token and device id. onResume repeats the checks and disarms the screen if anything has been
 * revoked.
 */
package com.dorverex.mightyguard.view.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.gms.common.util.ArrayUtils;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.fcm.ResponseBaseModelClass;
import com.dorverex.mightyguard.helper.AdminReceiver;
import com.dorverex.mightyguard.helper.ApiCallHelperClass;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.helper.PolicyManager;
import com.dorverex.mightyguard.helper.StartLocationAlert;
import com.dorverex.mightyguard.model.apimodels.DeviceAuthenticateResponseModel;
import com.dorverex.mightyguard.model.apimodels.RefreshTokenModel;
import com.dorverex.mightyguard.remote.MasterApp;
import com.dorverex.mightyguard.service.CallAntiTheftEnableIntentService;
import com.dorverex.mightyguard.utility.AlertBoxDialog;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.SharedData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivateAntiTheftActivity extends AppCompatActivity {

    @BindView(R.id.view_all_anti_theft_tv)
    TextView view_all_anti_theft_tv;

    @BindView(R.id.anti_theft_active_status_tv)
    TextView anti_theft_active_status_tv;

    @BindView(R.id.anti_theft_visit_dorverex_tv)
    TextView anti_theft_visit_dorverex_tv;

    @BindView(R.id.circle_white_anti_theft_activate)
    ImageView circle_white_anti_theft_activate;

    @BindView(R.id.pulse)
    ImageView pulse;

    @BindView(R.id.activate_anti_theft_location_switch)
    SwitchCompat activate_anti_theft_location_switch;

    @BindView(R.id.activate_anti_theft_lock_device_switch)
    SwitchCompat activate_anti_theft_lock_device_switch;

    @BindView(R.id.activate_anti_theft_play_ring_switch)
    SwitchCompat activate_anti_theft_play_ring_switch;

    @BindView(R.id.activate_anti_theft_snapshot_switch)
    SwitchCompat activate_anti_theft_snapshot_switch;

    @BindView(R.id.back_image_anti_theft_iv)
    ImageView back_image_anti_theft_iv;

    /**
     * Set to this in onCreate and used for SharedData, the analytics helper, connectivity checks
     * and dialogs.
     */
    Context context;
    SharedData sharedData;

    /**
     * Assigned in setupDeviceAdmin, which onCreate calls; validatePermission and
     * validateAntiTheftPermission read it, so they rely on onCreate having run first.
     */
    private DevicePolicyManager mDpm;
    /**
     * Created on demand in validatePermission or validateAntiTheftPermission; it supplies the
     * admin component that isAdminActive and the add-admin intent use.
     */
    PolicyManager mDeviceAdminSample;
    boolean GpsStatus;
    /**
     * Parsed from the stored "deviceServerID" and sent as an extra to the service; it stays 0 when
     * that value is null.
     */
    int deviceID;
    /**
     * Holds the current admin prompt so it can be dismissed before a new one is built, or once
     * arming completes.
     */
    Dialog adminDialog;
    LocationManager locationManager;

    /**
     * Built in setupPulsatingAnimation, started when the feature is off and cancelled when it is
     * on.
     */
    private ObjectAnimator scaleDown = null;

    /**
     * Touch listeners set these flags just before a switch's checked change fires, and each
     * handler clears its own flag. This lets a handler tell a finger toggle apart from the
     * setChecked calls in checkHomeUI, disableFunction and validatePermission, which must not
     * reach the server.
     */
    boolean isLocationTouched = false;
    boolean isLockDeviceTouched = false;
    boolean isPlayToneTouched = false;
    boolean isSnapShotTouched = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anti_theft);
        // Binding must come before any use of the bound views, and it also wires the OnClick and
        // OnCheckedChanged handlers below.
        ButterKnife.bind(this);
        context = this;
        sharedData = new SharedData(context);
        // Must run before initUI, because antiTheftNotActive calls start on the animator built
        // here.
        setupPulsatingAnimation();

        MixPanelHelper mixPanelHelper = new MixPanelHelper(context);//MixPanel Tracking
        mixPanelHelper.sendIncrement("# Anti Theft Visits");

        // The first-open date is written only while the stored value is empty, so later visits
        // update just the last-open property.
        if(TextUtils.isEmpty(sharedData.getStringDataWithEmptyDefault("first_anti_theft_open_date"))){
            sharedData.setStringData("first_anti_theft_open_date", mixPanelHelper.getCurrentDate());
            mixPanelHelper.setUserProperty("First Open Anti Theft", mixPanelHelper.getCurrentDate());
        }
        mixPanelHelper.setUserProperty("Last Open Anti Theft", mixPanelHelper.getCurrentDate());

        // These steps share one try. If the stored id is not numeric, parseInt throws and initUI
        // and checkHomeUI are skipped, so the switches keep their layout defaults.
        try {
            setupDeviceAdmin();
            String sdid = sharedData.getStringData("deviceServerID");
            if(sdid!=null)
                deviceID = Integer.parseInt(sdid);
            initUI();
            // Runs after initUI. When armed, it restores each saved feature state. When not armed,
            // disableFunction has already stored false for all of them. The touch flags are false
            // here, so the checked-change handlers ignore these calls.
            checkHomeUI();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each listener returns false so the touch still reaches the switch and toggles it. This
        // listener sets no flag.
        activate_anti_theft_location_switch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        activate_anti_theft_lock_device_switch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Set before the checked change so that onLockDeviceSwitch treats the change as
                // the user's.
                isLockDeviceTouched = true;
                return false;
            }
        });

        activate_anti_theft_play_ring_switch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isPlayToneTouched = true;
                return false;
            }
        });

        activate_anti_theft_snapshot_switch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isSnapShotTouched = true;
                return false;
            }
        });

    }

    private void setupPulsatingAnimation() {
        // The pulse view scales to 1.2 in both axes over 700 ms. In REVERSE mode it then shrinks
        // back over another 700 ms, so one full pulse takes 1400 ms and repeats until cancelled.
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(pulse,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        scaleDown.setDuration(700);

        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDown.setInterpolator(new FastOutSlowInInterpolator());
    }

    /**
     * The stored arm flag alone picks the state. A fresh install reads it as false, assuming
     * getBooleanData defaults to false, and shows the off state.
     */
    private void initUI() {
        if(sharedData.getBooleanData("antiTheftActivateStatus")){
            antiTheftActive();
            enableFunction();
        }else{
            antiTheftNotActive();
            disableFunction();
        }
    }

    private void enableFunction() {
        // The location switch stays disabled even when armed, so location is only switched on by
        // arming.
        activate_anti_theft_location_switch.setEnabled(false);
        activate_anti_theft_lock_device_switch.setEnabled(true);
        activate_anti_theft_play_ring_switch.setEnabled(true);
        activate_anti_theft_snapshot_switch.setEnabled(true);
    }

    /**
     * Turns the switches off and stores false for every status, so a later checkHomeUI or re-arm
     * starts from all off. It also clears antiTheftSnapShotActive, which the switches do not show.
     */
    private void disableFunction(){
        activate_anti_theft_location_switch.setEnabled(false);
        activate_anti_theft_lock_device_switch.setEnabled(false);
        activate_anti_theft_play_ring_switch.setEnabled(false);
        activate_anti_theft_snapshot_switch.setEnabled(false);

        // The touch flags are false on these paths, so these setChecked calls do not trigger a
        // server push.
        activate_anti_theft_location_switch.setChecked(false);
        activate_anti_theft_lock_device_switch.setChecked(false);
        activate_anti_theft_play_ring_switch.setChecked(false);
        activate_anti_theft_snapshot_switch.setChecked(false);

        sharedData.setBooleanData("antiTheftLocationStatus", false);
        sharedData.setBooleanData("antiTheftLockDeviceStatus", false);
        sharedData.setBooleanData("antiTheftPlayToneStatus", false);
        sharedData.setBooleanData("antiTheftSnapShotStatus", false);
        sharedData.setBooleanData("antiTheftSnapShotActive", false);
    }

    private void checkHomeUI() {
        activate_anti_theft_location_switch.setChecked(sharedData.getBooleanData("antiTheftLocationStatus"));
        activate_anti_theft_lock_device_switch.setChecked(sharedData.getBooleanData("antiTheftLockDeviceStatus"));
        activate_anti_theft_play_ring_switch.setChecked(sharedData.getBooleanData("antiTheftPlayToneStatus"));
        activate_anti_theft_snapshot_switch.setChecked(sharedData.getBooleanData("antiTheftSnapShotStatus"));
    }

    private void setupDeviceAdmin() {
        try {
            ComponentName mAdminReceiver = new ComponentName(this, AdminReceiver.class);
            mDpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            // The result of this call is not used; only the device-owner check below affects
            // behaviour.
            mDpm.isAdminActive(mAdminReceiver);
            boolean owner = mDpm.isDeviceOwnerApp(getPackageName());
            // Lock-task packages can only be set by the device owner, and the call needs API 21 or
            // later.
            if (owner && Build.VERSION.SDK_INT >= 21) {
                mDpm.setLockTaskPackages(mAdminReceiver, new String[]{getPackageName()});
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

    }

    /**
     * Disarming happens at once: the flag is cleared, the UI is reset and the all-off state is
     * pushed. Arming goes through validatePermission, which pushes only when the whole chain is
     * satisfied.
     */
    @OnClick(R.id.anti_theft_active_status_layout_rl)
    public void onActivateAntiTheft() {
        if (Constant.isConnectingToInternet(context)) {

            if(sharedData.getBooleanData("antiTheftActivateStatus")){
                sharedData.setBooleanData("antiTheftActivateStatus", false);
                antiTheftNotActive();
                disableFunction();
                // Pushes the all-false statuses that disableFunction has just stored.
                callFeatures();
            }else{
                validatePermission();
            }

        } else {
            // When offline, neither the stored flag nor the UI changes.
            callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
        }
    }

    private void callFeatures(){

        userAuthenticate();
    }

    /**
     * Stores in GpsStatus whether the GPS provider is currently enabled.
     */
    public void CheckGpsStatus() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Hands the GPS enable request to StartLocationAlert, built on this activity.
     */
    private void keepOnCallLocation() {
        StartLocationAlert startLocationAlert;
        startLocationAlert = new StartLocationAlert(this);
        startLocationAlert.callGpsRequest();
    }

    @OnCheckedChanged(R.id.activate_anti_theft_location_switch)
    public void onLocationSwitch(CompoundButton buttonView, boolean isChecked) {
        // The flag is cleared first, so a later checked change without a new touch is ignored.
        if(isLocationTouched){
            isLocationTouched = false;
            // When offline, the stored status stays as it was, although the switch keeps its new
            // position.
            if(Constant.isConnectingToInternet(context)){
                if(isChecked){
                    sharedData.setBooleanData("antiTheftLocationStatus", true);
                }else{
                    sharedData.setBooleanData("antiTheftLocationStatus", false);
                }
                // Runs after the new status is stored, so the service is started with that state
                // in place.
                userAuthenticate();
            }else{
                callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
            }
        }
    }

    @OnCheckedChanged(R.id.activate_anti_theft_lock_device_switch)
    public void onLockDeviceSwitch(CompoundButton buttonView, boolean isChecked) {
        if(isLockDeviceTouched) {
            isLockDeviceTouched = false;
            if(Constant.isConnectingToInternet(context)){
                if(isChecked){
                    sharedData.setBooleanData("antiTheftLockDeviceStatus", true);
                }else{
                    sharedData.setBooleanData("antiTheftLockDeviceStatus", false);
                }
                // The push is asynchronous when the token needs a refresh; the stored status is
                // already written either way.
                userAuthenticate();
            }else{
                callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
            }
        }
    }

    @OnCheckedChanged(R.id.activate_anti_theft_play_ring_switch)
    public void onPlayToneSwitch(CompoundButton buttonView, boolean isChecked) {
        // The try keeps any exception from the handler or the push from escaping the
        // checked-change callback.
        try{
            if(isPlayToneTouched) {
                isPlayToneTouched = false;
                if(Constant.isConnectingToInternet(context)){
                    if(isChecked){
                        sharedData.setBooleanData("antiTheftPlayToneStatus", true);
                    }else{
                        sharedData.setBooleanData("antiTheftPlayToneStatus", false);
                    }
                    userAuthenticate();
                }else{
                    callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @OnCheckedChanged(R.id.activate_anti_theft_snapshot_switch)
    public void onSnapShotSwitch(CompoundButton buttonView, boolean isChecked) {
        try{
            if(isSnapShotTouched) {
                isSnapShotTouched = false;
                if(Constant.isConnectingToInternet(context)){
                    if(isChecked){
                        sharedData.setBooleanData("antiTheftSnapShotStatus", true);
                    }else{
                        sharedData.setBooleanData("antiTheftSnapShotStatus", false);
                    }
                    userAuthenticate();
                }else{
                    callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The service needs a valid bearer token. If checkExpiryDate() reports expiry, the token is
     * refreshed first, and the service starts after the refresh succeeds, or with the stored token
     * when the request fails. A missing body means the service is never started and the locally
     * saved switch states are not sent.
     */
    private void userAuthenticate() {
        ApiCallHelperClass apiCallHelperClass = new ApiCallHelperClass();
        // The result decides whether a refresh request is made before the service is started.
        boolean checkTokenExpired = apiCallHelperClass.checkExpiryDate();
        if (checkTokenExpired) {
            try {
                MasterApp masterApp = new MasterApp();
                Call<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> responseCall = null;
                RefreshTokenModel refreshTokenModel = new RefreshTokenModel();
                refreshTokenModel.setToken(sharedData.getStringData("deviceAuthToken"));
                refreshTokenModel.setRefreshToken(sharedData.getStringData("deviceAuthRefreshToken"));

                // enqueue is asynchronous, so the service starts from a callback after this method
                // has returned.
                responseCall = masterApp.createRestAdaptorApiCalls().userRefreshToken(refreshTokenModel);
                responseCall.enqueue(new Callback<ResponseBaseModelClass<DeviceAuthenticateResponseModel>>() {
                    @Override
                    public void onResponse(Call<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> call, Response<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> response) {
                        try {
                            ResponseBaseModelClass<DeviceAuthenticateResponseModel> responseBaseModelClass = response.body();
                            // Storing the new token pair and expiry lets the next checkExpiryDate
                            // call see the fresh expiry.
                            sharedData.setStringData("deviceAuthToken", responseBaseModelClass.getData().getToken());
                            sharedData.setStringData("deviceAuthRefreshToken", responseBaseModelClass.getData().getRefreshToken());
                            sharedData.setStringData("deviceAuthTokenExpiry", responseBaseModelClass.getData().getExpiryDate());
                            // Reads back the token that was just stored, so the service gets the
                            // refreshed value.
                            callAntiTheftService(sharedData.getStringData("deviceAuthToken"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> call, Throwable t) {
                        // The stored token counts as stale 10 hours before it expires, so it is
                        // still tried.
                        callAntiTheftService(sharedData.getStringData("deviceAuthToken"));
                    }

                });
            } catch (Exception e) {
                // Covers failures while building the request, such as the adaptor throwing; the
                // service is not started then.
                e.printStackTrace();
            }
        } else {
            callAntiTheftService(sharedData.getStringData("deviceAuthToken"));
        }
    }

    /**
     * Shows a cancelable dialog titled "Error" with the given message; the screen state is not
     * changed.
     */
    private void callAlertBox(String body) {
        AlertBoxDialog alertBoxDialog = new AlertBoxDialog(context, "Error", body);
        alertBoxDialog.setCancelable(true);
        alertBoxDialog.show();
    }

    private void callAntiTheftService(String bearerToken) {
        try {
            Log.d("ATListActivity", "ATIntentService:  "+deviceID);
            // The bearer token and device id travel as intent extras under the keys
            // "authorization" and "deviceID".
            Intent callAntiTheftEnableIntentService = new Intent(ActivateAntiTheftActivity.this, CallAntiTheftEnableIntentService.class);
            callAntiTheftEnableIntentService.putExtra("authorization", bearerToken);
            callAntiTheftEnableIntentService.putExtra("deviceID", deviceID);
            // ContextCompat uses startForegroundService on API 26 and above and plain startService
            // on older versions.
            ContextCompat.startForegroundService(this, callAntiTheftEnableIntentService);
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call handles only the first missing item in the order camera, storage, coarse location,
     * background location, device admin, then arms. A grant reported to onRequestPermissionsResult
     * calls this again, which moves the chain on one step.
     */
    private void validatePermission() {
        try {
            mDeviceAdminSample = new PolicyManager(getApplicationContext());
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int writeExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int accessCoarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

            boolean backgroundLocation = false;
            // Background location is a separate permission only from API 29, so on older versions
            // it stays false and the later branch is skipped by its own version check.
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
                backgroundLocation = (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED);
            }

            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                // Camera and storage are requested together under code 8. If only camera is
                // granted, the result holds a denial and the default branch stops the chain.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8);
            } else if (writeExternal != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
            } else if (accessCoarseLocation != PackageManager.PERMISSION_GRANTED) {
                String permissions[];
                // Above API 29 only coarse and fine location are asked here, and background
                // location is requested later on its own. On API 29 all three are asked in one
                // request.
                if(Build.VERSION.SDK_INT>Build.VERSION_CODES.Q)
                    permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                else if(Build.VERSION.SDK_INT==Build.VERSION_CODES.Q)
                    permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,  Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                else
                    permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,  Manifest.permission.ACCESS_FINE_LOCATION};

                // Request permissions
                if(permissions.length == 3) {
                    // A three-entry array occurs only on API 29, and the request is preceded by a
                    // dialog explaining the "all the time" choice.
                    AlertBoxDialog alertBoxDialog = new AlertBoxDialog(context, "Allow to Access All The Time", getString(R.string.always_allow_permission_message_anti_theft), new AlertBoxDialog.DialogInterface() {
                        @Override
                        public void onConfirmOK() {
                            // The result arrives under code 12 and is handled in the
                            // BACKGROUND_LOCATION_PERMISSION_CODE case.
                            ActivityCompat.requestPermissions(ActivateAntiTheftActivity.this, permissions, BACKGROUND_LOCATION_PERMISSION_CODE);
                        }

                        @Override
                        public void onConfirmCancel() {

                        }
                    });
                    alertBoxDialog.setCancelable(true);
                    alertBoxDialog.show();
                }
                else
                    ActivityCompat.requestPermissions(this, permissions, 10);
            }  else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q && !backgroundLocation) {
                if(!backgroundLocation) {
                    // Reached on API 29 and above when location is held but background location is
                    // not. After the explanation, only background location is requested, under
                    // code 11. A grant there does not re-enter validatePermission, so the next tap
                    // continues the chain.
                    AlertBoxDialog alertBoxDialog = new AlertBoxDialog(context, "Allow to Access All The Time", getString(R.string.always_allow_permission_message_anti_theft), new AlertBoxDialog.DialogInterface() {
                        @Override
                        public void onConfirmOK() {
                            ActivityCompat.requestPermissions(ActivateAntiTheftActivity.this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, BACKGROUND_LOCATION_ONLY_PERMISSION_CODE);
                        }

                        @Override
                        public void onConfirmCancel() {

                        }
                    });
                    alertBoxDialog.setCancelable(true);
                    alertBoxDialog.show();
                }

            } else if (!mDpm.isAdminActive(mDeviceAdminSample.getAdminComponent())) {
                // All permissions are held but the admin component is inactive, so the user is
                // asked to enable device admin.
                administratorDialog();
            } else {
                // Everything is held: any admin prompt still showing is closed before the screen
                // is armed.
                try {
                    if (adminDialog != null && adminDialog.isShowing()) {
                        adminDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Arming stores the flag and turns every feature on, both on screen and in
                // storage. The touch flags are false, so the handlers ignore these setChecked
                // calls, and callFeatures then pushes the full state once.
                sharedData.setBooleanData("antiTheftActivateStatus", true);
                antiTheftActive();
                enableFunction();
                activate_anti_theft_location_switch.setChecked(true);
                activate_anti_theft_lock_device_switch.setChecked(true);
                activate_anti_theft_play_ring_switch.setChecked(true);
                activate_anti_theft_snapshot_switch.setChecked(true);
                sharedData.setBooleanData("antiTheftLocationStatus", true);
                sharedData.setBooleanData("antiTheftLockDeviceStatus", true);
                sharedData.setBooleanData("antiTheftPlayToneStatus", true);
                sharedData.setBooleanData("antiTheftSnapShotStatus", true);
                sharedData.setBooleanData("antiTheftSnapShotActive", true);
                callFeatures();
            }
        }catch (Resources.NotFoundException e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces any visible admin prompt with a new dialog built from custom_permission_layout.
     */
    private void administratorDialog() {

         try {
             try {
                 if (adminDialog != null && adminDialog.isShowing()) {
                     adminDialog.dismiss();
                 }
             } catch (Exception e) {
                 e.printStackTrace();
             }
             adminDialog = new Dialog(this);
             adminDialog.setContentView(R.layout.custom_permission_layout);
             TextView permission_msg = (TextView) adminDialog.findViewById(R.id.permission_msg);
             Button dialogButtonOK = (Button) adminDialog.findViewById(R.id.dialogButtonOK);
             Button dialogButtonCancel = (Button) adminDialog.findViewById(R.id.dialogButtonCancel);
             permission_msg.setText("Please Activate the Device Administrator permission.");
             // OK opens the system add-admin screen with this app's component and an explanation,
             // under request code 1. The dialog closes even if starting that screen threw.
             dialogButtonOK.setOnClickListener(v -> {
                 Intent intent = null;
                 try {
                     intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                     intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mDeviceAdminSample.getAdminComponent());
                     intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.device_admin_app_header_tv));
                     startActivityForResult(intent, 1);
                 } catch (Exception e) {
                     e.printStackTrace();
                 }

                 adminDialog.dismiss();
             });
             dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Cancel only closes the prompt, so the screen stays unarmed until the next
                     // tap.
                     adminDialog.dismiss();
                 }
             });

             adminDialog.show();
         }catch (Resources.NotFoundException e){
             e.printStackTrace();
         }
    }

    @OnClick(R.id.back_image_anti_theft_iv)
    public void onAntiTheftBackClick() {
        callMainFromAntiTheftActive();
    }

    /**
     * Stores the false flag itself, so every path into the off state persists it. It also restarts
     * the pulse animation.
     */
    private void antiTheftNotActive() {
        sharedData.setBooleanData("antiTheftActivateStatus", false);
        anti_theft_active_status_tv.setText("Tap to activate Anti-Theft");
        anti_theft_visit_dorverex_tv.setText("This feature needs permissions to start");
        anti_theft_active_status_tv.setTypeface(Typeface.create(anti_theft_active_status_tv.getTypeface(), Typeface.NORMAL));
        anti_theft_active_status_tv.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
        circle_white_anti_theft_activate.setImageResource(R.drawable.all_anti_theft_off);
        scaleDown.start();
    }

    private void antiTheftActive() {
        anti_theft_active_status_tv.setText("Anti-Theft is Active");
        anti_theft_visit_dorverex_tv.setClickable(true);
        // The movement method must be set for the link in the HTML text below to respond to taps.
        anti_theft_visit_dorverex_tv.setMovementMethod(LinkMovementMethod.getInstance());
        String text = "Login to <a href='https://antitheft.vendorsite.example'> antitheft.vendorsite.example </a> to locate your device";
        anti_theft_visit_dorverex_tv.setText(Html.fromHtml(text));
        anti_theft_active_status_tv.setTypeface(anti_theft_active_status_tv.getTypeface(), Typeface.BOLD);
        anti_theft_active_status_tv.setTextColor(getResources().getColor(R.color.login_button_color));
        circle_white_anti_theft_activate.setImageResource(R.drawable.all_anti_theft_on);
        // cancel stops the pulse at whatever scale it has reached.
        scaleDown.cancel();
    }

    @OnClick(R.id.view_all_anti_theft_tv)
    public void onViewAll() {
        callAntiTheftListActivity();
    }

    /**
     * The main screen is started and this activity finished before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        callMainFromAntiTheftActive();
        super.onBackPressed();
    }

    /**
     * Opens MainActivity with no transition animation and finishes this screen, so back from the
     * main screen does not return here.
     */
    public void callMainFromAntiTheftActive() {
        Intent intent = new Intent(ActivateAntiTheftActivity.this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            // The check runs only while armed; an unarmed screen has nothing to revoke.
            if(sharedData!=null && sharedData.getBooleanData("antiTheftActivateStatus"))
                validateAntiTheftPermission();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs the same checks in the same order as validatePermission, but never requests anything.
     */
    private void validateAntiTheftPermission() {
        if (mDeviceAdminSample == null) {
            mDeviceAdminSample = new PolicyManager(getApplicationContext());
        }
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writeExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int accessCoarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        boolean backgroundLocation = false;
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
            backgroundLocation = (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED);
        }

        // Any missing permission or inactive admin disarms the screen locally through
        // antiTheftNotActive and disableFunction; nothing is pushed to the server from here.
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            antiTheftNotActive();
            disableFunction();
        } else if (writeExternal != PackageManager.PERMISSION_GRANTED) {
            antiTheftNotActive();
            disableFunction();
        } else if (accessCoarseLocation != PackageManager.PERMISSION_GRANTED) {
            antiTheftNotActive();
            disableFunction();
        } else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q && !backgroundLocation) {
            antiTheftNotActive();
            disableFunction();
        } else if (!mDpm.isAdminActive(mDeviceAdminSample.getAdminComponent())) {
            antiTheftNotActive();
            disableFunction();
        }
    }

    private void callAntiTheftListActivity(){
    }

    /**
     * Permission request codes 8, 9 and 10 are passed as literals elsewhere in this class. Any
     * result that is neither 11 nor 12 reaches the default branch, which runs validatePermission()
     * again when nothing was denied, so each grant moves the chain on and a denial ends it.
     */
    private final int BACKGROUND_LOCATION_ONLY_PERMISSION_CODE = 11;
    private final int BACKGROUND_LOCATION_PERMISSION_CODE = 12;

    /**
     * Requests 8, 9 and 10 land in the default branch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case BACKGROUND_LOCATION_ONLY_PERMISSION_CODE:
                // On a denial, the user is shown how to grant background location; on a grant, the
                // chain waits for the next tap.
                if(ArrayUtils.contains(grantResults,PackageManager.PERMISSION_DENIED))
                    showAllowLocationPermissionDialog();
                break;
            case BACKGROUND_LOCATION_PERMISSION_CODE:
                try {
                    // The three-entry array built on API 29 is coarse, background, fine, so index 1
                    // is background location there. With a shorter array, the exception is
                    // caught and validatePermission() runs again.
                    if(ArrayUtils.contains(grantResults,PackageManager.PERMISSION_DENIED) && grantResults[1] == PackageManager.PERMISSION_DENIED)
                        showAllowLocationPermissionDialog();
                    else
                        validatePermission();
                }catch (Exception e){
                    validatePermission();
                }
                break;
            default:
                // For example, if code 8 returns camera and storage both granted, the grant
                // results hold no denial, so validatePermission runs again and moves on to
                // location.
                if (!ArrayUtils.contains(grantResults, PackageManager.PERMISSION_DENIED))
                    validatePermission();
        }
    }

    /**
     * On API 29, OK asks for background location again under code 11. On other versions it opens
     * this app's system details screen, where the user can grant it. Cancel does nothing.
     */
    private void showAllowLocationPermissionDialog(){
        AlertBoxDialog alertBoxDialog = new AlertBoxDialog(context, "Allow to Access All The Time", getString(R.string.location_settings_anti_theft), new AlertBoxDialog.DialogInterface() {
            @Override
            public void onConfirmOK() {
                        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.Q)
                            ActivityCompat.requestPermissions(ActivateAntiTheftActivity.this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, BACKGROUND_LOCATION_ONLY_PERMISSION_CODE);
                        else{
                            final Intent i = new Intent();
                            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package URI points the settings screen at this app rather than
                            // at the general app list.
                            i.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                            startActivity(i);
                        }
            }

            @Override
            public void onConfirmCancel() {
            }
        });
        alertBoxDialog.setCancelable(true);
        alertBoxDialog.show();
    }
}
