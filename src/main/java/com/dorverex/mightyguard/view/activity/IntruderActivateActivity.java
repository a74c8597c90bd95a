/*
 * Lets the user switch the intruder alert feature on or off and reflects its saved state, kept
 * under "intruderActivateStatus" in SharedData. onCreate binds the views, reads the saved login
 * model, prepares device admin and the pulse animation, then initUI draws the on or off state and
 * counts the stored intruder records. Turning the feature on runs validatePermission, which walks
 * a fixed chain of checks and asks for one missing grant at a time. onRequestPermissionsResult
 * re-enters that chain after each grant. On each resume the grants are checked again and the
 * feature is switched off if any is gone, while onUserLeaveHint and onResume share Application's
 * mLastPause stamp to send the user to a PIN screen after more than 15 seconds away.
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.database.AppDatabase;
import com.dorverex.mightyguard.database.dbmodel.IntruderListDBModel;
import com.dorverex.mightyguard.helper.AdminReceiver;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.helper.PolicyManager;
import com.dorverex.mightyguard.helper.StartLocationAlert;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.utility.AlertBoxDialog;
import com.dorverex.mightyguard.utility.SharedData;
import com.wireguard.android.Application;

import java.util.ArrayList;
import java.util.List;

public class IntruderActivateActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and used for system services, SharedData and dialogs.
     */
    Context context;
    /**
     * Persistent store for the active flag, the "unlock_attempts" count, "androidId" and the
     * "loginModel" JSON read in onCreate.
     */
    SharedData sharedData;

    @BindView(R.id.back_image_intruder_activate_iv)
    ImageView back_image_intruder_activate_iv;

    @BindView(R.id.circle_white_intruder_activate_iv)
    ImageView circle_white_intruder_activate_iv;

    @BindView(R.id.pulse)
    ImageView pulse;

    @BindView(R.id.intruder_activate_status_tv)
    TextView intruder_activate_status_tv;

    @BindView(R.id.this_feature_intruder_alert_tv)
    TextView this_feature_intruder_alert_tv;

    @BindView(R.id.parental_lock_setting)
    TextView parental_lock_setting;

    @BindView(R.id.no_recentScanLayout)
    RelativeLayout no_recentScanLayout;

    @BindView(R.id.no_recent_found_tv)
    TextView no_recent_found_tv;

    /**
     * Parsed from the "loginModel" JSON; its getUser value is the email filter for the intruder
     * record query in initUI.
     */
    LoginModelClass loginModelClass;
    /**
     * Built in setupPulsatingAnimation, which onCreate runs before initUI because intruderActive
     * and intruderNotActive cancel or start this animator.
     */
    private ObjectAnimator scaleDown = null;

    LocationManager locationManager;
    /**
     * Held in fields so a dialog that is still showing can be dismissed before a new one is built,
     * which keeps repeated taps from stacking dialogs.
     */
    Dialog usageDialog,adminDialog;
    /**
     * Refreshed by CheckGpsStatus on every activation tap and read right after it in
     * onActivateIntruder.
     */
    boolean GpsStatus;
    /**
     * Assigned in setupDeviceAdmin; validatePermission and validateIntruderAlert call
     * isAdminActive on it.
     */
    private DevicePolicyManager mDpm;
    /**
     * Re-created on each validatePermission run and lazily in validateIntruderAlert; its admin
     * component is what the admin check tests and what the add-admin screen receives.
     */
    PolicyManager mDeviceAdminSample;
    private AppDatabase appDatabase;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder_activate);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout.
        ButterKnife.bind(this);

        context = IntruderActivateActivity.this;
        sharedData=new SharedData(context);
        appDatabase = AppDatabase.getInstance(context);

        MixPanelHelper mixPanelHelper =new MixPanelHelper(context);
        mixPanelHelper.sendIncrement("# Intruder Alert Visits");

        // The first-open date is written only while the key is still empty, so later visits update
        // only "Last Open Intruder Alert".
        if (TextUtils.isEmpty(sharedData.getStringDataWithEmptyDefault("first_intruder_alert_open_date"))) {
            sharedData.setStringData("first_intruder_alert_open_date", mixPanelHelper.getCurrentDate());
            mixPanelHelper.setUserProperty("First Open Intruder Alert", mixPanelHelper.getCurrentDate());
        }
        mixPanelHelper.setUserProperty("Last Open Intruder Alert", mixPanelHelper.getCurrentDate());
        Gson gson = new Gson();
        loginModelClass = gson.fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);

        // The steps share one try block, so an exception in an earlier step skips the later ones.
        try {
            // Clearing the leave stamp means the onResume that follows creation does not route to
            // the PIN screen.
            Application.Companion.setMLastPause(0);

            setupDeviceAdmin();
            setupPulsatingAnimation();
            initUI();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void initUI() {
        // The saved flag picks the initial look; the off path also writes false again and starts
        // the pulse.
        if(sharedData.getBooleanData("intruderActivateStatus")) {
            intruderActive();
        } else {
            intruderNotActive();
        }

        // The result is kept in a field that onViewData reads later without querying again.
        IntruderListDBModel = getIntruderList(sharedData.getStringData("androidId"), loginModelClass.getUser());
        // The label doubles as the hint for whether tapping the layout will open the list.
        if(IntruderListDBModel.size() > 0) {
            no_recent_found_tv.setText("View Intruder List");
        } else {
            no_recent_found_tv.setText("No attempts to Intruder");
        }
    }

    private void setupPulsatingAnimation() {
        // Scales the pulse image to 1.2 times its size on both axes; with REVERSE and 700 ms per
        // leg one full grow-and-shrink cycle takes 1.4 seconds, repeating until cancelled.
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(pulse, PropertyValuesHolder.ofFloat("scaleX", 1.2f), PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        scaleDown.setDuration(700);

        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDown.setInterpolator(new FastOutSlowInInterpolator());
    }

    /**
     * Off state: persists false, shows the explanatory text, uses the normal weight, the hint
     * color and the off image, and starts the pulse.
     */
    private void intruderNotActive() {
        sharedData.setBooleanData("intruderActivateStatus", false);
        intruder_activate_status_tv.setText("Tap to Activate Intruder Alert");
        this_feature_intruder_alert_tv.setVisibility(View.VISIBLE);
        intruder_activate_status_tv.setTypeface(Typeface.create(intruder_activate_status_tv.getTypeface(), Typeface.NORMAL));
        intruder_activate_status_tv.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
        circle_white_intruder_activate_iv.setImageResource(R.drawable.all_intruder_off);

        scaleDown.start();
    }

    /**
     * On state, shown only in the view; validatePermission persists true after calling this, and
     * on the onCreate path the flag is already true.
     */
    private void intruderActive() {
        intruder_activate_status_tv.setText("Intruder Alert is Active");
        this_feature_intruder_alert_tv.setVisibility(View.INVISIBLE);
        intruder_activate_status_tv.setTypeface(intruder_activate_status_tv.getTypeface(), Typeface.BOLD);
        intruder_activate_status_tv.setTextColor(getResources().getColor(R.color.login_button_color));
        circle_white_intruder_activate_iv.setImageResource(R.drawable.all_intruder_on);

        scaleDown.cancel();
    }

    @Override
    public void onBackPressed() {
        // Goes to MainActivity first; startMainActivity finishes this activity itself.
        startMainActivity();
        super.onBackPressed();
    }

    @OnClick(R.id.back_image_intruder_activate_iv)
    public void onBackClickArrow() {
        startMainActivity();
    }

    /**
     * List index 0 to 4 maps to 1 to 5 attempts, so the stored count minus one preselects the row;
     * with the default 3 the preselected row is index 2, "3 Attempts", and picking "5 Attempts"
     * (index 4) stores 5.
     */
    @OnClick(R.id.parental_lock_setting)
    public void onSettingsClicked() {
        final CharSequence[] unlockAttempts = {"1 Attempt", "2 Attempts", "3 Attempts", "4 Attempts", "5 Attempts"};

        // Creating and Building the Dialog
        new MaterialAlertDialogBuilder(IntruderActivateActivity.this).setTitle("Number of unlock attempts")
                .setSingleChoiceItems(unlockAttempts, sharedData.getIntDataWithDefault("unlock_attempts", 3) - 1, (dialog, item) ->
                    sharedData.setIntData("unlock_attempts", item + 1))
                .setNegativeButton("Ok", null)
                .show();
    }

    @OnClick(R.id.no_recentScanLayout)
    public void onViewData() {
        // Does nothing when initUI found no records, so the layout only opens IntruderMainActivity
        // when there is something to show.
        if(IntruderListDBModel.size() > 0) {
            startActivity(new Intent(this, IntruderMainActivity.class));
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Opens MainActivity with no transition and finishes this screen so it is not left on the back
     * stack.
     */
    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Switching off happens at once with no checks; switching on needs GPS enabled first.
     */
    @OnClick(R.id.circle_white_intruder_activate_iv)
    public void onActivateIntruder() {
        if(sharedData.getBooleanData("intruderActivateStatus")) {
            intruderNotActive();
            sharedData.setBooleanData("intruderActivateStatus", false);
        } else {
            CheckGpsStatus();
            if (GpsStatus) {
                validatePermission();
            } else {
                // This branch only asks for GPS and does not run validatePermission, so activation
                // waits for another tap.
                keepOnCallLocation();
            }
        }
    }

    public void CheckGpsStatus() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; a device with network location alone goes to the GPS
        // prompt.
        GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void keepOnCallLocation() {
        StartLocationAlert startLocationAlert = new StartLocationAlert(IntruderActivateActivity.this);
        startLocationAlert.callGpsRequest();
    }

    /**
     * Each call issues at most one request or dialog, in the order camera, storage, coarse
     * location, background location on API 29 and up, device admin, overlay, and only when all
     * pass is the feature turned on. Request codes 8, 9 and 10 fall to the default case of
     * onRequestPermissionsResult, which calls this method again after a grant.
     */
    private void validatePermission() {
        try {
            mDeviceAdminSample = new PolicyManager(getApplicationContext());
            int CAMERA = ContextCompat.checkSelfPermission(IntruderActivateActivity.this, Manifest.permission.CAMERA);
            int ACCESS_COARSE_LOCATION = ContextCompat.checkSelfPermission(IntruderActivateActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
            int WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(IntruderActivateActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Stays false below API 29, where the branch that reads it is skipped by its own SDK
            // check.
            boolean hasBackgroundLocation = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                hasBackgroundLocation = ActivityCompat.checkSelfPermission(IntruderActivateActivity.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
            }
            String[] permissions;
            if (CAMERA != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 8);
            } else if (WRITE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
            } else if (ACCESS_COARSE_LOCATION != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) { // Above API 29: foreground location only
                    permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) { // API 29: background location requested together
                    permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                } else { // Below API 29: foreground location only
                    permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                }

                // Three entries occur only on API 29, so only there an explanation dialog comes
                // before the combined request with code 12; other levels ask for foreground
                // location straight away with code 10.
                if(permissions.length == 3) {
                    AlertBoxDialog dialog = new AlertBoxDialog(context, "Allow to Access All The Time", getString(R.string.always_allow_permission_message_intruder_alert), new AlertBoxDialog.DialogInterface() {
                        @Override
                        public void onConfirmOK() {
                            ActivityCompat.requestPermissions(IntruderActivateActivity.this, permissions, BACKGROUND_LOCATION_PERMISSION_CODE);
                        }

                        @Override
                        public void onConfirmCancel() {

                        }
                    });
                    // Cancel does nothing, leaving the feature off until the next tap.
                    dialog.setCancelable(true);
                    dialog.show();
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 10);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !hasBackgroundLocation) {
                if (!hasBackgroundLocation) {
                    AlertBoxDialog dialog = new AlertBoxDialog(context, "Allow to Access All The Time", getString(R.string.always_allow_permission_message_intruder_alert), new AlertBoxDialog.DialogInterface() {
                        @Override
                        public void onConfirmOK() {
                            ActivityCompat.requestPermissions(IntruderActivateActivity.this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, BACKGROUND_LOCATION_ONLY_PERMISSION_CODE);
                        }

                        @Override
                        public void onConfirmCancel() {

                        }
                    });
                    dialog.setCancelable(true);
                    dialog.show();
                }
            } else if (!mDpm.isAdminActive(mDeviceAdminSample.getAdminComponent())) {
                administratorDialog();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                usageDialogScreen();
            } else {
                // Every check passed: close any admin dialog still showing, draw the on state,
                // then persist true.
                try {
                    if (adminDialog != null && adminDialog.isShowing()) {
                        adminDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                intruderActive();
                sharedData.setBooleanData("intruderActivateStatus", true);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Explains the overlay permission and opens the system overlay settings page for this package.
     * Returning from that page does not turn the feature on, because onResume only rechecks when
     * the flag is already true, so the user taps again.
     */
    private void usageDialogScreen() {
        try {
            try {
                // Dismiss any earlier instance so only one overlay dialog is on screen.
                if (usageDialog != null && usageDialog.isShowing()) {
                    usageDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            usageDialog = new Dialog(IntruderActivateActivity.this);
            usageDialog.setContentView(R.layout.custom_permission_layout);
            TextView price = usageDialog.findViewById(R.id.permission_msg);
            Button dialogBtn = usageDialog.findViewById(R.id.dialogButtonOK);
            Button cancelBtn = usageDialog.findViewById(R.id.dialogButtonCancel);

            price.setText("Allow Display over other apps permission to take photo of the intruder.");
            dialogBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The dialog closes whether or not the settings page could be opened.
                    usageDialog.dismiss();
                }
            });

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    usageDialog.dismiss();
                }
            });
            usageDialog.show();
        } catch(Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the DevicePolicyManager into mDpm and, only when this app is the device owner,
     * allows lock task mode for its own package; a SecurityException is printed and mDpm keeps its
     * value.
     */
    private void setupDeviceAdmin() {
        try {
            ComponentName mAdminComponent = new ComponentName(this, AdminReceiver.class);
            mDpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            mDpm.isAdminActive(mAdminComponent);

            if (mDpm.isDeviceOwnerApp(getPackageName())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    mDpm.setLockTaskPackages(mAdminComponent, new String[] {getPackageName()});
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Explains device admin and, on OK, launches the system add-admin screen for the PolicyManager
     * component with request code 11; either button closes the dialog.
     */
    private void administratorDialog() {
        try {
            try {
                // Dismiss any earlier instance so only one admin dialog is on screen.
                if (adminDialog != null && adminDialog.isShowing()) {
                    adminDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            adminDialog = new Dialog(IntruderActivateActivity.this);
            adminDialog.setContentView(R.layout.custom_permission_layout);
            TextView price = adminDialog.findViewById(R.id.permission_msg);
            Button dialogBtn = adminDialog.findViewById(R.id.dialogButtonOK);
            Button cancelBtn = adminDialog.findViewById(R.id.dialogButtonCancel);

            price.setText("Please Activate the Device Administrator permission.");
            dialogBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mDeviceAdminSample.getAdminComponent());
                        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.device_admin_app_header_tv));
                        startActivityForResult(intent, 11);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    adminDialog.dismiss();
                }
            });

            cancelBtn.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Loaded once in initUI and read by onViewData.
     */
    List<IntruderListDBModel> IntruderListDBModel;
    /**
     * Runs the DAO query on an AsyncTask worker, but get() makes the calling thread wait for the
     * result. Any exception, whether from the query or from waiting, leaves the empty list, so
     * callers then show "No attempts to Intruder".
     */
    private List<IntruderListDBModel> getIntruderList(final String androidId, final String email) {
        List<IntruderListDBModel> intruderListDBModels = new ArrayList<>();
        try {
            intruderListDBModels = new AsyncTask<Void, Void, List<IntruderListDBModel>>() {
                @Override
                protected List<IntruderListDBModel> doInBackground(Void... voids) {
                    return appDatabase.intruderListDao().getIntruderList(androidId, email);

                }
            }.execute().get();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return intruderListDBModels;
    }

    /**
     * Codes for the two background-location requests; codes 8, 9 and 10 fall to the default case
     * below.
     */
    private final int BACKGROUND_LOCATION_ONLY_PERMISSION_CODE = 11, BACKGROUND_LOCATION_PERMISSION_CODE = 12;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case BACKGROUND_LOCATION_PERMISSION_CODE: {
                try {
                    if (ArrayUtils.contains(grantResults, PackageManager.PERMISSION_DENIED)) {
                        // Index 1 is ACCESS_BACKGROUND_LOCATION in the three-element array sent
                        // with this code (coarse, background, fine); -1 is PERMISSION_DENIED. A
                        // denied background location shows the settings prompt, and any other
                        // denial re-runs the permission chain.
                        if (grantResults[1] == -1) {
                            showAllowLocationPermissionDialog();
                        } else {
                            validatePermission();
                        }
                    } else {
                        // All three location grants given, so the chain moves on to device admin
                        // and overlay.
                        validatePermission();
                    }
                } catch (Exception e) {
                    // Any exception while reading the results, for example fewer than two results,
                    // also re-runs the chain.
                    validatePermission();
                }
            } break;
            // A denial brings up the settings prompt; a grant ends here, so the feature turns on
            // at the next tap.
            case BACKGROUND_LOCATION_ONLY_PERMISSION_CODE: {
                if (ArrayUtils.contains(grantResults, PackageManager.PERMISSION_DENIED)) {
                    showAllowLocationPermissionDialog();
                }
            } break;
            // Covers request codes 8, 9 and 10. Each grant re-runs validatePermission, so the next
            // missing permission is requested one at a time until the feature turns on; a denial
            // ends the chain.
            default: {
                if (!ArrayUtils.contains(grantResults, PackageManager.PERMISSION_DENIED)) {
                    validatePermission();
                }
            } break;
        }
    }

    /**
     * Asks for "all the time" location after a denial: on API 29 it repeats the background runtime
     * request with code 11, on any other level OK opens this app's system details page. Cancel
     * does nothing.
     */
    private void showAllowLocationPermissionDialog() {
        AlertBoxDialog dialog = new AlertBoxDialog(context, "Allow to Access All The Time", getString(R.string.location_settings_intruder_alert), new AlertBoxDialog.DialogInterface() {
            @Override
            public void onConfirmOK() {
                if(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) { // API 29
                    ActivityCompat.requestPermissions(IntruderActivateActivity.this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, BACKGROUND_LOCATION_ONLY_PERMISSION_CODE);
                } else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                    startActivity(intent);
                }
            }

            @Override
            public void onConfirmCancel() {
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Runs the same checks in the same order as validatePermission but requests nothing; the first
     * missing grant calls intruderNotActive, which persists false and restarts the pulse. When
     * every check passes it changes nothing.
     */
    private void validateIntruderAlert() {
        try {
            // onResume can run this before any activation tap in this instance, so the
            // PolicyManager may not exist yet.
            if (mDeviceAdminSample == null) {
                mDeviceAdminSample = new PolicyManager(getApplicationContext());
            }
            int CAMERA = ContextCompat.checkSelfPermission(IntruderActivateActivity.this, Manifest.permission.CAMERA);
            int ACCESS_COARSE_LOCATION = ContextCompat.checkSelfPermission(IntruderActivateActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
            int WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(IntruderActivateActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            boolean hasBackgroundLocation = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                hasBackgroundLocation = ActivityCompat.checkSelfPermission(IntruderActivateActivity.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
            }
            if (CAMERA != PackageManager.PERMISSION_GRANTED) {
                intruderNotActive();
            } else if (WRITE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
                intruderNotActive();
            } else if (ACCESS_COARSE_LOCATION != PackageManager.PERMISSION_GRANTED) {
                intruderNotActive();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !hasBackgroundLocation) {
                if (!hasBackgroundLocation) {
                    intruderNotActive();
                }
            } else if (!mDpm.isAdminActive(mDeviceAdminSample.getAdminComponent())) {
                intruderNotActive();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(context)) {
                    intruderNotActive();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Example: leaving at time T and returning at T+20 s gives 20000 > 15000, so the PIN
        // screen opens and the stamp is kept; returning at T+5 s instead clears the stamp.
        try {
            long mLastPause = Application.Companion.getMLastPause();
            if(mLastPause != 0) {
                if((System.currentTimeMillis() - mLastPause) > 15000L) {
                    startActivity(new Intent(IntruderActivateActivity.this, MightyGuardAppPINActivity.class).putExtra("fromResume", "1"));
                    Log.d("Main", "ChangeVerifyPINActivityTimeSec::::" + ((System.currentTimeMillis() - mLastPause) > 3000L));
                } else {
                    // a short absence ends here, so the next leave is timed afresh
                    Application.Companion.setMLastPause(0);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        // Only an active feature is rechecked, catching grants revoked while the app was away.
        if(sharedData != null) {
            if(sharedData.getBooleanData("intruderActivateStatus")) {
                validateIntruderAlert();
            }
        }
    }

    /**
     * Stamps the time the user leaves through home or recents. The stamp is written when none
     * exists or the old one is under 15 s old, so an expired stamp whose PIN screen is still
     * pending is not reset. Example: a stamp 20 s old is left as is, while one 5 s old is replaced
     * with the current time.
     */
    @Override
    protected void onUserLeaveHint() {
        try {
            long mLastPause = Application.Companion.getMLastPause();
            if(mLastPause == 0 || ((System.currentTimeMillis() - mLastPause) < 15000L)) {
                Application.Companion.setMLastPause(System.currentTimeMillis());
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        super.onUserLeaveHint();
    }
}
