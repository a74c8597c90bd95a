/*
 * Runs the onboarding step where the user switches the anti-theft feature on or off, keeping the
 * choice in SharedData under "antiTheftActivateStatus". onCreate binds the views, reads the stored
 * login model, lets the package use lock-task mode when it is device owner, builds the pulse
 * animation and draws the stored state. Activating needs internet and GPS, then validatePermission
 * walks a fixed chain of camera, storage, foreground location, background location and
 * device-admin checks, acting on the first one that is missing. onRequestPermissionsResult calls
 * validatePermission again after grants, so the chain moves forward one step at a time until every
 * check passes and the flag becomes true. Back clears the user's stored PIN and returns to
 * WelcomeMightyGuardActivity, while Next goes on to OnBoardIntruderActivity, first asking for
 * confirmation when the feature is off.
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.util.ArrayUtils;
import com.google.gson.Gson;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.helper.AdminReceiver;
import com.dorverex.mightyguard.helper.PolicyManager;
import com.dorverex.mightyguard.helper.StartLocationAlert;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.utility.AlertBoxDialog;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.CustomizedAlertDialog;
import com.dorverex.mightyguard.utility.SharedData;

/**
 * Implements CustomizedDialogInterface so that the alert opened by callCustomAlert reports the
 * user's confirmation back through onConfirmOK(int).
 */
public class OnBoardAntiTheftActivity extends AppCompatActivity implements CustomizedAlertDialog.CustomizedDialogInterface {

    @BindView(R.id.btnBack_anti_theft_onBoard)
    Button btnBack_anti_theft_onBoard;

    @BindView(R.id.btnNext_anti_theft_onBoard)
    Button btnNext_anti_theft_onBoard;

    @BindView(R.id.back_iv_anti_theftOnBoard)
    ImageView back_iv_anti_theftOnBoard;

    @BindView(R.id.anti_theft_double_circle_whiteOnBoard)
    ImageView anti_theft_double_circle_whiteOnBoard;

    @BindView(R.id.pulse)
    ImageView pulse;

    @BindView(R.id.anti_theft_onBoard_status_tv)
    TextView anti_theft_onBoard_status_tv;

    @BindView(R.id.anti_theft_onBoard_details)
    TextView anti_theft_onBoard_details;

    @BindView(R.id.progress_bar_anti_theft_onBoard)
    ProgressBar progress_bar_anti_theft_onBoard;

    //objects
    private ObjectAnimator scaleDown = null;
    Context context;
    /**
     * Set in setupDeviceAdmin during onCreate and read later by validatePermission's device-admin
     * check, so it has to exist before any activation attempt.
     */
    private DevicePolicyManager mDpm;
    /**
     * Built again on each validatePermission call; the OK handler in administratorDialog reads its
     * admin component when it opens the system screen.
     */
    PolicyManager mDeviceAdminSample;
    /**
     * Holds the device-admin prompt; any earlier prompt is dismissed before a new one replaces it,
     * so at most one is showing.
     */
    Dialog adminDialog;

    SharedData sharedData;
    LoginModelClass loginModel;

    /**
     * These two codes send results to their own branches in onRequestPermissionsResult, while
     * requests made with codes 8, 9 and 10 fall through to the default branch.
     */
    private final int BACKGROUND_LOCATION_ONLY_PERMISSION_CODE = 11;
    private final int BACKGROUND_LOCATION_PERMISSION_CODE = 12;
    LocationManager locationManager;
    /**
     * Refreshed by CheckGpsStatus just before onActivateAntiTheft reads it, so it never carries an
     * older reading into that decision.
     */
    boolean GpsStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_board_anti_theft);

        ButterKnife.bind(this);
        context = this;

        sharedData = new SharedData(context);
        Gson gson = new Gson();
        loginModel = gson.fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);

        // The order matters: initUI starts or cancels scaleDown, so setupPulsatingAnimation must
        // run first or scaleDown would still be null.
        setupDeviceAdmin();
        setupPulsatingAnimation();
        initUI();
    }

    private void initUI()
    {
        // The same key is written by onActivateAntiTheft when switching off and by
        // validatePermission when every check passes.
        if( sharedData.getBooleanData("antiTheftActivateStatus") )
        {
            antiTheftActive();

        }else{

            antiTheftNotActive();
        }
    }

    private void setupPulsatingAnimation() {
        // Scales the pulse image from its current size to 1.2x over 700 ms, then back in reverse,
        // repeating without end; only antiTheftNotActive starts it.
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(
                pulse,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        scaleDown.setDuration(700);

        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDown.setInterpolator(new FastOutSlowInInterpolator());
    }

    private void setupDeviceAdmin() {
        try {
            ComponentName mDeviceAdmin = new ComponentName(this, AdminReceiver.class);
            mDpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            mDpm.isAdminActive(mDeviceAdmin);
            // Only a device-owner app may set lock-task packages; the SecurityException catch lets
            // the screen open even if the policy calls are refused.
            if (mDpm.isDeviceOwnerApp(getPackageName())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mDpm.setLockTaskPackages(mDeviceAdmin, new String[]{getPackageName()});
                }
            }
        } catch (SecurityException se) {
            se.printStackTrace();
        }
    }


    @OnClick(R.id.anti_theft_double_circle_whiteOnBoard)
    public void onActivateAntiTheft() {
        if (Constant.isConnectingToInternet(context)) {
            // Turning the feature off changes only the UI and the stored flag here; granted
            // permissions and device-admin status are left as they are.
            if( sharedData.getBooleanData("antiTheftActivateStatus")) {
                //Deactivate anti-theft
                antiTheftNotActive();
                sharedData.setBooleanData("antiTheftActivateStatus", false);
            }
            else {
                //Check GPS and permissions before activating
                CheckGpsStatus();
                // With GPS off, this call only asks the user to turn it on and does not go
                // further, so activation needs another tap once GPS is enabled.
                if (GpsStatus) {
                    validatePermission();
                } else {
                    keepOnCallLocation();
                }
            }
        } else {
            callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
        }
    }

    private void keepOnCallLocation(){
        StartLocationAlert lc = new StartLocationAlert(this);
        lc.callGpsRequest();
    }

    public void CheckGpsStatus() {
        locationManager = (LocationManager) context .getSystemService(Context.LOCATION_SERVICE);
        GpsStatus = locationManager .isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void callAlertBox(String message) {
        AlertBoxDialog alert = new AlertBoxDialog(context, "Error", message);
        alert.setCancelable(true);
        alert.show();
    }


    /**
     * Each call acts on the first unmet requirement and then returns. For example, with camera
     * granted and storage denied it requests storage with code 9; a grant brings
     * onRequestPermissionsResult back here, and the next call moves on to location.
     */
    private void validatePermission() {
        try {
            mDeviceAdminSample = new PolicyManager(getApplicationContext());

            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int writeFilePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Holds the ACCESS_COARSE_LOCATION result; fine location is only requested together
            // with it further down.
            int fineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            boolean hasLocationPermission = false;

            // Background location exists only from API 29; below that the flag stays false, but
            // the background branch also requires API 29, so older devices skip it.
            if (Build.VERSION.SDK_INT >= 29) {
                hasLocationPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
            }

            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                // Requesting storage together with the camera lets one prompt settle both before
                // the storage check runs on the next pass.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        8);
            } else if (writeFilePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        9);
            } else if (fineLocationPermission != PackageManager.PERMISSION_GRANTED) {

                String[] permissions = null;
                //If Android level is greater than 29 (Android 11 and above)
                if (Build.VERSION.SDK_INT > 29) {
                    // On levels above 29 only foreground location is requested here; the
                    // background branch further down asks for it on a later pass.
                    permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                }
                //If Android level is equal to 29(Android 10)
                else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                } else {
                    permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                }

                // Only the API 29 array has three entries, so only there does an explanation
                // dialog come before the combined request with code 12.
                if (permissions.length == 3) {
                    final String[] permissions0 = permissions;
                    AlertBoxDialog msgBox = new AlertBoxDialog(context, "Allow to Access All The Time", getString(R.string.always_allow_permission_message_anti_theft), new AlertBoxDialog.DialogInterface() {
                        @Override
                        public void onConfirmOK() {
                            ActivityCompat.requestPermissions(OnBoardAntiTheftActivity.this, permissions0, BACKGROUND_LOCATION_PERMISSION_CODE);
                        }

                        @Override
                        public void onConfirmCancel() {

                        }
                    });
                    msgBox.setCancelable(true);
                    msgBox.show();
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 10);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !hasLocationPermission) {
                if(!hasLocationPermission){
                    AlertBoxDialog msgBox = new AlertBoxDialog(context,"Allow to Access All The Time",getString(R.string.always_allow_permission_message_anti_theft), new AlertBoxDialog.DialogInterface() {
                        @Override
                        public void onConfirmOK() {
                            ActivityCompat.requestPermissions(OnBoardAntiTheftActivity.this,new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},BACKGROUND_LOCATION_ONLY_PERMISSION_CODE);
                        }
                        @Override
                        public void onConfirmCancel() {
                        }
                    });
                    msgBox.setCancelable(true);
                    msgBox.show();
                }
            }
            else if (!mDpm.isAdminActive(mDeviceAdminSample.getAdminComponent())) {
                administratorDialog();
            }
            else {
                // Every check has passed, so any leftover admin prompt is closed before the
                // feature is marked active.
                try {
                    if (adminDialog != null && adminDialog.isShowing())
                        adminDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //Anti-Theft ON
                antiTheftActive();
                //Saving anti Theft Activate Status
                sharedData.setBooleanData("antiTheftActivateStatus", true);

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the off state with progress 20 and restarts the pulse; callers are responsible for
     * writing the stored flag.
     */
    private void antiTheftNotActive() {

        anti_theft_onBoard_status_tv.setText("Tap to activate Anti-Theft");
        progress_bar_anti_theft_onBoard.setProgress(20);

        anti_theft_onBoard_details.setVisibility(View.VISIBLE);
        anti_theft_onBoard_details.setText("This feature needs permissions to start");
        // Resets the bold style that antiTheftActive applies, so toggling back shows normal text
        // again.
        anti_theft_onBoard_status_tv.setTypeface(Typeface.create(anti_theft_onBoard_status_tv.getTypeface(), Typeface.NORMAL));

        anti_theft_onBoard_status_tv.setTextColor(getResources().getColor(R.color.edit_text_hint_color));

        anti_theft_double_circle_whiteOnBoard.setImageResource(R.drawable.all_anti_theft_off);

        scaleDown.start();

    }

    /**
     * Shows the on state with progress 30, hides the details text and stops the pulse.
     */
    private void antiTheftActive() {
        anti_theft_onBoard_status_tv.setText("Anti-Theft is Active");
        progress_bar_anti_theft_onBoard.setProgress(30);

        anti_theft_onBoard_details.setVisibility(View.INVISIBLE);

        anti_theft_onBoard_status_tv.setTypeface(anti_theft_onBoard_status_tv.getTypeface(), Typeface.BOLD);
        anti_theft_onBoard_status_tv.setTextColor(getResources().getColor(R.color.login_button_color));
        anti_theft_double_circle_whiteOnBoard.setImageResource(R.drawable.all_anti_theft_on);

        scaleDown.cancel();

    }


    //Device administrator permission dialog
    private void administratorDialog() {
        try {

            try {
                if (null != adminDialog && adminDialog.isShowing())
                    adminDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The custom layout must contain permission_msg, dialogButtonOK and
            // dialogButtonCancel, because the lookups below use them without null checks.
            adminDialog = new Dialog(OnBoardAntiTheftActivity.this);
            adminDialog.setContentView(R.layout.custom_permission_layout);

            TextView tv = (TextView) adminDialog.findViewById(R.id.permission_msg);
            final Button btnOk = (Button) adminDialog.findViewById(R.id.dialogButtonOK);
            final Button btnCancel = (Button) adminDialog.findViewById(R.id.dialogButtonCancel);
            tv.setText("Please Activate the Device Administrator permission.");

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens the system screen that asks the user to grant device admin to the
                        // PolicyManager component, using the string resource as the explanation
                        // shown there.
                        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mDeviceAdminSample.getAdminComponent());
                        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.device_admin_app_header_tv));
                        startActivityForResult(intent, 11);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even if starting the intent threw, so the prompt never stays open after
                    // OK.
                    adminDialog.dismiss();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adminDialog.dismiss();
                }
            });

            adminDialog.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.back_iv_anti_theftOnBoard)
    public void onBackOnBoard()
    {
        backToVerifyPin();
    }

    @OnClick(R.id.btnBack_anti_theft_onBoard)
    public void onButtonBackOnBoard() {
        backToVerifyPin();
    }


    @Override
    public void onBackPressed() {
        // Leaves through backToVerifyPin before the default back handling runs.
        backToVerifyPin();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // the endless pulse ends with the screen
        if (scaleDown != null) scaleDown.cancel();
        super.onDestroy();
    }

    public void backToVerifyPin() {
        // Stores an empty PIN for this user, so going back drops the PIN set earlier, then
        // switches screens with no transition animation.
        sharedData.setStringData("appLockPin_" +loginModel.getUser() , "");
        startActivity(new Intent(OnBoardAntiTheftActivity.this,
                WelcomeMightyGuardActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 11 reacts to any denial, code 12 looks at the background entry, and every other
        // code continues the chain only when nothing was denied.
        switch (requestCode) {
            case BACKGROUND_LOCATION_ONLY_PERMISSION_CODE:
                if (ArrayUtils.contains(grantResults, PackageManager.PERMISSION_DENIED)) {
                    showAllowLocationPermissionDialog();
                }
                break;
            default:
                if (requestCode == BACKGROUND_LOCATION_PERMISSION_CODE) {
                    try {
                        // grantResults[1] is the background location result in the three-entry API
                        // 29 request. If a shorter or empty result array makes this index throw,
                        // the catch block just validates again.
                        if (ArrayUtils.contains(grantResults, PackageManager.PERMISSION_DENIED) && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                            showAllowLocationPermissionDialog();
                        } else {
                            validatePermission();
                        }
                    } catch (Exception e) {
                        validatePermission();
                    }
                } else if (!ArrayUtils.contains(grantResults, PackageManager.PERMISSION_DENIED)) {
                    // a denial ends the chain instead of asking again at once
                    validatePermission();
                }
                break;
        }
    }

    /**
     * On API 29 the background request is simply made again; on other levels the app's system
     * settings page opens, where the user changes location access by hand.
     */
    private void showAllowLocationPermissionDialog() {
        AlertBoxDialog msgBox = new AlertBoxDialog(context, "Allow to Access All The Time", getString(R.string.location_settings_anti_theft), new AlertBoxDialog.DialogInterface() {
            @Override
            public void onConfirmOK() {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    ActivityCompat.requestPermissions(OnBoardAntiTheftActivity.this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, BACKGROUND_LOCATION_ONLY_PERMISSION_CODE);
                } else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }

            @Override
            public void onConfirmCancel() {

            }
        });
        msgBox.setCancelable(true);
        msgBox.show();
    }

    @OnClick(R.id.btnNext_anti_theft_onBoard)
    public void onNextOnBoard()
    {
        // When anti-theft is off, alert 3 asks for confirmation first; confirming it through
        // onConfirmOK still moves on.
        if( ! sharedData.getBooleanData("antiTheftActivateStatus") )
        {
            callCustomAlert( 3 , "");
        }else
        {
            gotoOnBoardIntruder();
        }
    }


    private void callCustomAlert(int alertId , String message) {
        CustomizedAlertDialog alert = new CustomizedAlertDialog(context, alertId, message ,this);
        alert.setCancelable(true);
        alert.show();
    }


    @Override
    public void onConfirmOK(int alertId) {
        // Only alert 3 leads anywhere; other ids are ignored.
        if(alertId == 3)
        {
            try{
                gotoOnBoardIntruder();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void gotoOnBoardIntruder()
    {
        startActivity(new Intent(OnBoardAntiTheftActivity.this, OnBoardIntruderActivity.class));
        overridePendingTransition(0, 0);
        // Finishing means back from the intruder screen does not return here.
        finish();
    }
}
