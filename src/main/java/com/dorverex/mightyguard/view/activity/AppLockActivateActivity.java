/*
 * Shows whether App Lock is on, lists the launcher apps whose packages are stored as locked in the
 * local database, and switches the lock service and its alarm on or off. Turning the lock on goes
 * through validateAppLockPermission, which checks in order: drawing over other apps, usage access,
 * auto-start and an optional fingerprint step, and only then calls appLockActiveUI. Settings
 * screens report back through onActivityResult, which either reports a denial or runs the check
 * again. The SharedData flag "appLockActivateStatus" is the shared state that picks the UI, allows
 * the settings menu and makes onResume check permissions again. A last-pause timestamp in
 * Application.Companion is set in onUserLeaveHint and read in onResume, which sends the user to
 * the PIN screen after more than 15 seconds away.
 */
package com.dorverex.mightyguard.view.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.an.biometric.BiometricCallback;
import com.an.biometric.BiometricManager;
import com.an.biometric.BiometricUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.judemanutd.autostarter.AutoStartPermissionHelper;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.database.AppDatabase;
import com.dorverex.mightyguard.database.dbmodel.LockedApp;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.model.InstalledApp;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.service.LockService;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.ServiceManager;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.view.adapter.LockedAppsAdapter;
import com.wireguard.android.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

/**
 * Also acts as the adapter's RecommendListener, so unchecking an app in the list calls onRecommend
 * here.
 */
public class AppLockActivateActivity extends AppCompatActivity implements LockedAppsAdapter.RecommendListener {


    /**
     * Package names read from the locked-apps table; getLockedApps replaces the whole set,
     * onRecommend removes entries from it, and its size drives the count text.
     */
    private HashSet<String> lockedApps;
    /**
     * Rows built only for launcher activities whose package is in lockedApps, sorted by label; the
     * adapter gets this same list object, so removals show after notifyDataSetChanged.
     */
    private ArrayList<InstalledApp> installedApps;
    private AppDatabase appDatabase;
    private LockedAppsAdapter lockedAppsAdapter;
    SharedData sharedData;
    /**
     * Created in onCreate before appLockActiveUI or appLockInActiveUI runs, because those call
     * cancel() or start() on it.
     */
    private ObjectAnimator scaleDown = null;

    @BindView(R.id.recommended_app_list_recyclerView)
    RecyclerView recommended_app_list_recyclerView;
    @BindView(R.id.recommended_lock_apps_count)
    TextView recommended_lock_apps_count;
    @BindView(R.id.recommended_no_app_found)
    TextView recommended_no_app_found;
    @BindView(R.id.app_lock_active_status_tv)
    TextView app_lock_active_status_tv;
    @BindView(R.id.app_lock_activate_dcw_iv)
    ImageView app_lock_activate_dcw_iv;
    @BindView(R.id.pulse)
    ImageView pulse;
    @BindView(R.id.app_lock_add_fab)
    FloatingActionButton app_lock_add_fab;
    @BindView(R.id.app_lock_settings)
    TextView app_lock_settings;
    @BindView(R.id.this_feature_app_tv)
    TextView this_feature_app_tv;
    @BindView(R.id.back_iv_app_lock_activate_iv)
    ImageView back_iv_app_lock_activate_iv;

    /**
     * Request codes passed to startActivityForResult; onActivityResult tells the two settings
     * screens apart by them.
     */
    private Integer RESULT_ACTION_USAGE_ACCESS_SETTINGS = 1, RESULT_ACTION_DRAW_OVERLAY = 2;
    /**
     * Holds the one permission dialog on screen; usageDialogScreen dismisses the previous one
     * before replacing it.
     */
    Dialog usageDialog;
    LoginModelClass loginModelClass;

    private MixPanelHelper mixPanelHelper;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_activate);
        // Must follow setContentView so the @BindView fields are filled before any UI method uses
        // them.
        ButterKnife.bind(this);
        context = AppLockActivateActivity.this;
        sharedData = new SharedData(context);
        appDatabase = AppDatabase.getInstance(context);
        // Has to run before the active or inactive UI call below, since both of those touch
        // scaleDown.
        setupPulsatingAnimation();
        mixPanelHelper = new MixPanelHelper(context);
        Gson gson = new Gson();
        loginModelClass = gson.fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);
        sharedData.setBooleanData("isRecommendAllPressed", false);
        lockedApps = new HashSet<>();
        installedApps = new ArrayList<>();


        try {
            // Both branches write the same flag back and also start or stop LockService and the
            // alarm, so each opening of this screen brings the service in line with the saved
            // state.
            if (sharedData.getBooleanData("appLockActivateStatus")) {
                appLockActiveUI();
            } else {
                appLockInActiveUI();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        try {
            //Reset the last paused timestamp
            Application.Companion.setMLastPause(0);
            callAllAppList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty stored value means the first-open date was never recorded, so this runs once
        // per install of the preference.
        if (TextUtils.isEmpty(sharedData.getStringDataWithEmptyDefault("first_app_lock_open_date"))) {
            sharedData.setStringData("first_app_lock_open_date", mixPanelHelper.getCurrentDate());
            mixPanelHelper.setUserProperty("First Open App Lock", mixPanelHelper.getCurrentDate());
        }

        mixPanelHelper.setUserProperty("Last Open App Lock", mixPanelHelper.getCurrentDate());

        // The visit is counted only while "is_app_lock_activating" is false;
        // validateAppLockPermission sets it true, and only its direct-enable branch and
        // checkAppLockPermission set it back to false.
        if(!sharedData.getBooleanData("is_app_lock_activating")){
            mixPanelHelper.sendIncrement("# App Lock Visits");
        }

    }

    private void setupPulsatingAnimation() {
        // Scales the pulse view to 1.2x on both axes over 700 ms and then reverses, repeating
        // without end; it runs only while App Lock is inactive.
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(pulse,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        scaleDown.setDuration(700);

        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDown.setInterpolator(new FastOutSlowInInterpolator());
    }

    /**
     * Loads locked packages synchronously, then either shows the empty message or resolves the
     * packages to launcher entries; the count text is refreshed in both cases.
     */
    private void callAllAppList() {
        try {
            getLockedApps();

            // With no stored packages no adapter is created on this path, so lockedAppsAdapter
            // stays null.
            if (lockedApps.isEmpty()) {
                recommended_no_app_found.setVisibility(View.VISIBLE);
                recommended_app_list_recyclerView.setVisibility(View.GONE);
            } else {
                recommended_no_app_found.setVisibility(View.GONE);
                fetchAllAppDetails();
            }
            checkActiveCount();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getLockedApps() {
        try {
            lockedApps.clear();
            // execute().get() blocks the calling thread until the DAO query returns, and the
            // result replaces the set object; if the query throws, lockedApps stays as the set
            // just cleared above. Duplicate package names collapse in the HashSet.
            lockedApps = new AsyncTask<Void, Void, HashSet<String>>() {
                @Override
                protected HashSet<String> doInBackground(Void... voids) {
                    return new HashSet<>(appDatabase.lockedAppsDao().getLockedApps());
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts stored packages, including any not listed because they have no launcher activity. For
     * example, 3 stored with the lock active shows "3 apps are locked", 1 shows " 1 app is
     * locked", and the lock off always shows 0.
     */
    private void checkActiveCount() {
        try {
            if (sharedData.getBooleanData("appLockActivateStatus")) {
                int size = lockedApps.size();
                if (size == 1) {
                    recommended_lock_apps_count.setText(" 1 app is locked");
                } else {
                    recommended_lock_apps_count.setText(size + " apps are locked");
                }
            } else {
                recommended_lock_apps_count.setText("0 apps are locked");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list is only revealed when the lock is active; when inactive the adapter is still
     * attached but the list stays hidden.
     */
    private void setToRecommendedAdapter() {
        try {
            if (sharedData.getBooleanData("appLockActivateStatus")) {
                recommended_no_app_found.setVisibility(View.GONE);
                recommended_app_list_recyclerView.setVisibility(View.VISIBLE);
            }
            // Gets the live lists plus this activity as both context and RecommendListener.
            lockedAppsAdapter = new LockedAppsAdapter(installedApps, lockedApps, AppLockActivateActivity.this, AppLockActivateActivity.this);
            recommended_app_list_recyclerView.setAdapter(lockedAppsAdapter);

            recordLockedAppsEvent();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current locked-package count; any JSON error is swallowed so that analytics never
     * interrupts the screen.
     */
    private void recordLockedAppsEvent() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("# Locked Apps", lockedApps.size());
            mixPanelHelper.sendAnalytics("App Lock", jsonObject);
        } catch (Exception e) {
        }
    }

    private void fetchAllAppDetails() {
        try {
            installedApps.clear();
            // MAIN plus LAUNCHER matches the activities that have a home-screen entry; a package
            // with two such activities yields two rows.
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_META_DATA);
            for (ResolveInfo resolveInfo : resolveInfoList) {
                final String packageName = resolveInfo.activityInfo.packageName;
                if (lockedApps.contains(packageName)) {
                    //Only launcher apps that are locked
                    InstalledApp installedApp = new InstalledApp();
                    installedApp.setName(resolveInfo.loadLabel(context.getPackageManager()).toString());
                    installedApp.setPackageName(resolveInfo.activityInfo.packageName);
                    installedApp.setIcon(resolveInfo.loadIcon(context.getPackageManager()));
                    installedApps.add(installedApp);
                }
            }
            // String.compareTo is case-sensitive, so labels starting in uppercase sort before
            // lowercase ones.
            Collections.sort(installedApps, (o1, o2) -> o1.getName().compareTo(o2.getName()));
            setToRecommendedAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Persists the active state, styles the status, stops the pulse, refreshes the count, starts
     * LockService only if it is not already running and always starts the alarm.
     */
    private void appLockActiveUI() {
        sharedData.setBooleanData("appLockActivateStatus", true);
        app_lock_active_status_tv.setTypeface(app_lock_active_status_tv.getTypeface(), Typeface.BOLD);
        app_lock_active_status_tv.setTextColor(getResources().getColor(R.color.login_button_color));
        app_lock_activate_dcw_iv.setImageResource(R.drawable.all_app_lock_on);
        app_lock_active_status_tv.setText("App Lock is Active");
        app_lock_add_fab.setVisibility(View.VISIBLE);
        this_feature_app_tv.setVisibility(View.INVISIBLE);
        recommended_app_list_recyclerView.setVisibility(View.VISIBLE);
        scaleDown.cancel();
        checkActiveCount();
        sharedData.setBooleanData("appLockActivateStatus", true);
        sharedData.setStringData("current_foreground_app", "");

        //Start the service if not running already
        if (!ServiceManager.getInstance().init(AppLockActivateActivity.this).isServiceRunning(LockService.class)) {
            ServiceManager.getInstance().init(AppLockActivateActivity.this).startService(LockService.class);
        }
        //Start alarm manager
        ServiceManager.getInstance().init(AppLockActivateActivity.this).startAlarmManager();
    }

    /**
     * Mirror of appLockActiveUI: persists inactive, starts the pulse and stops the service and
     * alarm without checking whether they run.
     */
    private void appLockInActiveUI() {
        sharedData.setBooleanData("appLockActivateStatus", false);
        app_lock_active_status_tv.setTypeface(Typeface.create(app_lock_active_status_tv.getTypeface(), Typeface.NORMAL));
        app_lock_active_status_tv.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
        app_lock_activate_dcw_iv.setImageResource(R.drawable.all_app_lock_off);
        app_lock_active_status_tv.setText("Tap to activate App Lock");
        app_lock_add_fab.setVisibility(View.INVISIBLE);
        this_feature_app_tv.setVisibility(View.VISIBLE);
        recommended_app_list_recyclerView.setVisibility(View.GONE);
        scaleDown.start();
        checkActiveCount();

        sharedData.setBooleanData("appLockActivateStatus", false);

        //Stop service and alarm manager
        ServiceManager.getInstance().init(AppLockActivateActivity.this).stopService(LockService.class);
        ServiceManager.getInstance().init(AppLockActivateActivity.this).stopAlarmManager();
    }

    private void showAppLockPopupSettings() {
        PopupMenu popup = new PopupMenu(AppLockActivateActivity.this, app_lock_settings);
        // Each tap flips the check mark and returns false; the action view and the expand listener
        // are set again on every tap.
        popup.setOnMenuItemClickListener(item -> {
            item.setChecked(!item.isChecked());
            if (item.getItemId() == R.id.lock_recent_apps) {
                // Toggles from the stored value, which reads as true when unset, rather than from
                // the check mark; so the first tap stores false.
                sharedData.setBooleanData("is_session_locked", !sharedData.getBooleanDataWithTrue("is_session_locked"));
            }
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            item.setActionView(new View(context));
            item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return false;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    return false;
                }
            });
            return false;
        });
        popup.inflate(R.menu.app_lock);
        MenuItem item = popup.getMenu().findItem(R.id.lock_recent_apps);
        // Initial check state uses the same true default as the toggle above.
        item.setChecked(sharedData.getBooleanDataWithTrue("is_session_locked"));
        popup.show();
    }

    /**
     * Same menu as showAppLockPopupSettings plus a fingerprint item; both items also clear
     * "current_foreground_app" when changed.
     */
    private void showAppLockWithFingerprintPopupSettings() {
        PopupMenu popup = new PopupMenu(AppLockActivateActivity.this, app_lock_settings);
        popup.setOnMenuItemClickListener(item -> {
            item.setChecked(!item.isChecked());
            if (item.getItemId() == R.id.lock_recent_apps) {
                sharedData.setBooleanData("is_session_locked", !sharedData.getBooleanDataWithTrue("is_session_locked"));
                sharedData.setStringData("current_foreground_app", "");
            } else if (item.getItemId() == R.id.enable_fingerprint) {
                // Stores the item's new check state directly, unlike the session item, which
                // inverts the stored value.
                sharedData.setBooleanData("is_fingerprint_disabled", item.isChecked());
                sharedData.setStringData("current_foreground_app", "");
            }
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            item.setActionView(new View(context));
            item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return false;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    return false;
                }
            });
            return false;
        });
        popup.inflate(R.menu.app_lock_with_fingerprint);
        MenuItem item = popup.getMenu().findItem(R.id.lock_recent_apps);
        MenuItem fpItem = popup.getMenu().findItem(R.id.enable_fingerprint);
        item.setChecked(sharedData.getBooleanDataWithTrue("is_session_locked"));
        // This flag reads as false when unset, unlike "is_session_locked".
        fpItem.setChecked(sharedData.getBooleanData("is_fingerprint_disabled"));
        popup.show();
    }

    @OnClick(R.id.app_lock_activate_dcw_iv)
    public void activateAppLockClick() {
        // When the lock is active it is turned off at once; when it is off the permission chain
        // runs, and that chain may finish later in a dialog or settings callback.
        if (sharedData.getBooleanData("appLockActivateStatus")) {
            appLockInActiveUI();
            mixPanelHelper.sendIncrement("# App Lock Disable");
        } else {
            validateAppLockPermission();
        }
    }

    @OnClick(R.id.app_lock_settings)
    public void settingsClick() {
        if (sharedData.getBooleanData("appLockActivateStatus")) {
            // The fingerprint variant of the menu is used only when BiometricUtils reports a
            // fingerprint is available.
            if (BiometricUtils.isFingerprintAvailable(context)) {
                showAppLockWithFingerprintPopupSettings();
            } else {
                showAppLockPopupSettings();
            }
        } else {
            Toast.makeText(AppLockActivateActivity.this, "Enable App Lock", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.app_lock_add_fab)
    public void addAppFabButton() {
        try {
            // Replaces this screen with AppLockActivity, with no transition animation.
            startActivity(new Intent(AppLockActivateActivity.this, AppLockActivity.class));
            overridePendingTransition(0, 0);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops at the first missing step and shows its dialog; for example, with the overlay granted
     * but usage access missing, the type 2 dialog opens and nothing is activated yet.
     */
    private void validateAppLockPermission() {
        try {
            sharedData.setBooleanData("is_app_lock_activating", true);

            // canDrawOverlays exists from API 23, so below that the overlay step is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                usageDialogScreen("Allow Display over other apps permission to display MightyGuard locked screen over other apps.", 1);
            } else if (Constant.shouldAskForUsageAccessPermission(context)) {
                usageDialogScreen("Allow to access Usage Access permission to track when locked apps are opened.", 2);
            } else if (AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(context) && !sharedData.getBooleanData("has_asked_auto_start")) {
                usageDialogScreen("It is recommended to enable Auto-Start for MightyGuard. Steps may vary for different devices", 3);
            } else if (BiometricUtils.isFingerprintAvailable(context) && sharedData.getBooleanDataWithTrue("use_fingerprint")) {
                showFingerprintDialog();
            } else {
                mixPanelHelper.sendIncrement("# App Lock Enable");
                appLockActiveUI();
                checkActiveCount();
                // Among the chain's branches, only this one clears the activating flag.
                sharedData.setBooleanData("is_app_lock_activating", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OK leads to the system biometric prompt; Cancel stores "use_fingerprint" as false so the
     * chain skips this step next time, and still activates the lock.
     */
    private void showFingerprintDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_permission_layout);
        TextView permission_msg = (TextView) dialog.findViewById(R.id.permission_msg);
        Button dialogButtonOK = (Button) dialog.findViewById(R.id.dialogButtonOK);
        Button dialogButtonCancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);
        permission_msg.setText("Allow to unlock apps using fingerprint");
        dialogButtonOK.setOnClickListener(v -> {
            dialog.dismiss();
            showBiometricDialog();
        });

        dialogButtonCancel.setOnClickListener(v -> {
            dialog.dismiss();
            sharedData.setBooleanData("use_fingerprint", false);
            appLockActiveUI();
        });
        dialog.show();
    }

    /**
     * Runs from onResume while the lock is active; if overlay or usage access is gone, it turns
     * the lock off, stops the service and clears the activating flag.
     */
    private void checkAppLockPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                appLockInActiveUI();
                sharedData.setBooleanData("is_app_lock_activating", false);
            } else if (Constant.shouldAskForUsageAccessPermission(context)) {
                appLockInActiveUI();
                sharedData.setBooleanData("is_app_lock_activating", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 opens overlay settings, 2 usage access and 3 auto-start; the click lambda captures
     * type.
     */
    private void usageDialogScreen(String message, final int type) {
        try {
            try {
                // Dismissing first keeps repeated calls from stacking dialogs.
                if (usageDialog != null && usageDialog.isShowing()) {
                    usageDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            usageDialog = new Dialog(this);
            usageDialog.setContentView(R.layout.custom_permission_layout);
            TextView permission_msg = usageDialog.findViewById(R.id.permission_msg);
            Button dialogButtonOK = usageDialog.findViewById(R.id.dialogButtonOK);
            Button dialogButtonCancel = usageDialog.findViewById(R.id.dialogButtonCancel);
            permission_msg.setText(message);
            dialogButtonOK.setOnClickListener(v -> {
                try {
                    if (type == 1) {
                        // The package: URI opens the overlay setting for this app; the result
                        // comes back under RESULT_ACTION_DRAW_OVERLAY and runs
                        // validateAppLockPermission again.
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName())), RESULT_ACTION_DRAW_OVERLAY);
                    } else if (type == 2) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // The lock is turned off before settings open; on return,
                            // onActivityResult only acts when access is still missing.
                            appLockInActiveUI();
                            showUsageAccessToast();
                            startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), RESULT_ACTION_USAGE_ACCESS_SETTINGS);
                        }
                    } else if (type == 3) {
                        if (!AutoStartPermissionHelper.getInstance().getAutoStartPermission(this)) {
                            Toast.makeText(context, "Manually enable auto start for a better experience", Toast.LENGTH_LONG).show();
                        }
                        // After auto-start the chain continues here directly, to the fingerprint
                        // step or to activation, without running validateAppLockPermission again.
                        if (BiometricUtils.isFingerprintAvailable(context) && sharedData.getBooleanDataWithTrue("use_fingerprint")) {
                            showFingerprintDialog();
                        } else {
                            appLockActiveUI();
                        }
                        sharedData.setBooleanData("has_asked_auto_start", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every branch, including when one throws.
                usageDialog.dismiss();
            });
            // Cancel only closes the dialog; the lock state is unchanged and
            // "is_app_lock_activating" stays as it was.
            dialogButtonCancel.setOnClickListener(view -> usageDialog.dismiss());
            usageDialog.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void showBiometricDialog() {
        // Only internal error, failure, cancel and success have effects; the other callbacks do
        // nothing and leave the lock off.
        BiometricCallback biometricCallback = new BiometricCallback() {
            @Override
            public void onSdkVersionNotSupported() {

            }

            @Override
            public void onBiometricAuthenticationNotSupported() {

            }

            @Override
            public void onBiometricAuthenticationNotAvailable() {

            }

            @Override
            public void onBiometricAuthenticationPermissionNotGranted() {

            }

            @Override
            public void onBiometricAuthenticationInternalError(String error) {
                Toast.makeText(context, "Fingerprint Failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAuthenticationFailed() {
                Toast.makeText(context, "Fingerprint Failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAuthenticationCancelled() {
                // Cancelling the prompt still turns on App Lock and marks auto-start as asked.
                appLockActiveUI();
                sharedData.setBooleanData("has_asked_auto_start", true);
                checkActiveCount();
            }

            @Override
            public void onAuthenticationSuccessful() {
                // Success ends the same way as cancel, and also writes the flag that the
                // fingerprint menu item shows as its check state.
                sharedData.setBooleanData("is_fingerprint_disabled", true);
                sharedData.setBooleanData("has_asked_auto_start", true);
                appLockActiveUI();
                checkActiveCount();
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {

            }
        };


        new BiometricManager.BiometricBuilder(context)
                .setTitle("MightyGuard")
                .setSubtitle("Enable unlocking locked apps with your fingerprint")
                .setDescription("Place your finger on the finger print sensor to verify your identity")
                .setNegativeButtonText("Cancel")
                .build()
                .authenticate(biometricCallback);
    }

    private void showUsageAccessToast() {
        View layout = getLayoutInflater().inflate(R.layout.toast, null);

        Toast toast = new Toast(context);
        // Placed at the bottom with a 40-pixel vertical offset.
        toast.setGravity(Gravity.BOTTOM, 0, 40);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onBackPressed() {
        // Opens MainActivity and finishes before super runs, so Back always lands on MainActivity.
        startMainActivity();
        super.onBackPressed();
    }

    @OnClick(R.id.back_iv_app_lock_activate_iv)
    public void appActivateBackArrow() {
        startMainActivity();
    }

    private void startMainActivity() {
        startActivity(new Intent(AppLockActivateActivity.this, MainActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }


    @Override
    protected void onDestroy() {
        Constant.stopProgress(AppLockActivateActivity.this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            long mLastPause = Application.Companion.getMLastPause();

            //Ask for the PIN again after more than 15 seconds in the background
            if (mLastPause != 0 && System.currentTimeMillis() - mLastPause > 15000) {
                startActivity(new Intent(AppLockActivateActivity.this, MightyGuardAppPINActivity.class).putExtra("fromResume", "1"));
                Log.d("Main", "TimeSec::::" + (System.currentTimeMillis() - mLastPause > 3000));
            } else {
                // a short absence ends here, so the next leave is timed afresh
                Application.Companion.setMLastPause(0);
            }

            if(sharedData!=null){
                // Permissions are checked again only while the lock is active, so revoking one in
                // system settings turns the lock off here.
                if (sharedData.getBooleanData("appLockActivateStatus")) {
                    checkAppLockPermission();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        try {
            //Set the last paused timestamp if it has no value or was logged less than 15 seconds ago
            if (Application.Companion.getMLastPause() == 0 || System.currentTimeMillis() - Application.Companion.getMLastPause() < 15000) {
                Application.Companion.setMLastPause(System.currentTimeMillis()); //Time in milliseconds
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onUserLeaveHint();
    }

    @Override
    public void onRecommend(InstalledApp installedApp, boolean recommend) {
        // Only unchecking acts; a true value needs no action here.
        if (!recommend) {
            try {
                // The row is deleted from the database first, then the in-memory set and list are
                // updated, followed by the adapter, the analytics and the count.
                unlockApp(installedApp.packageName);
                lockedApps.remove(installedApp.packageName);
                installedApps.remove(installedApp);
                lockedAppsAdapter.notifyDataSetChanged();
                recordLockedAppsEvent();
                Toast.makeText(AppLockActivateActivity.this, installedApp.getName() + " is no more protected", Toast.LENGTH_SHORT).show();
                checkActiveCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void unlockApp(final String packageName) {
        try {
            // Blocks until the delete finishes; the LockedApp carries only the package name passed
            // to the DAO.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    LockedApp lockedApp = new LockedApp();
                    lockedApp.setPackageName(packageName);
                    return appDatabase.lockedAppsDao().unlockApp(lockedApp);
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableTaskLock() {
        try {
            sharedData.setBooleanData("isRestrict", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If usage access is still needed after returning, a toast is shown and the lock turned
        // off; a granted result needs no action.
        if (requestCode == RESULT_ACTION_USAGE_ACCESS_SETTINGS) {
            if (Constant.shouldAskForUsageAccessPermission(context)) {
                Toast.makeText(AppLockActivateActivity.this, "Permission denied", Toast.LENGTH_SHORT).show();
                appLockInActiveUI();
            }
        } else if (requestCode == RESULT_ACTION_DRAW_OVERLAY) {
            // Runs on every return from overlay settings, granted or not; if the permission is
            // still missing, the overlay dialog shows again.
            validateAppLockPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs the activation chain for any request code, whatever the grant results are.
        validateAppLockPermission();
    }

}
