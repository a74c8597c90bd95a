/*
 * Runs one onboarding step where the user turns App Lock on or off and sees which recommended apps
 * are installed. On creation it finds installed launcher apps whose package is in a fixed set,
 * sorts them by label and lists them, then restores the on or off look from the stored
 * "appLockActivateStatus" flag. Tapping the circle either turns the lock off or walks a chain of
 * checks before activating: overlay permission, usage access, auto-start and fingerprint, each
 * offered in a permission dialog. Turning on saves the recommended packages as locked and makes
 * sure the lock service and alarm run, while turning off removes those packages again. Next and
 * Back open the neighbouring onboarding screens and finish this one.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.an.biometric.BiometricCallback;
import com.an.biometric.BiometricManager;
import com.an.biometric.BiometricUtils;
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
import com.dorverex.mightyguard.utility.CustomizedAlertDialog;
import com.dorverex.mightyguard.utility.ServiceManager;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.view.adapter.OnBoardAppListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Activity that also receives, through onConfirmOK, the answer to the alert shown when Next is
 * pressed while App Lock is off.
 */
public class OnBoardAppLockActivity extends AppCompatActivity implements CustomizedAlertDialog.CustomizedDialogInterface {
    @BindView(R.id.btnNext_app_lock_onBoard)
    Button btnNext_app_lock_onBoard;
    @BindView(R.id.btnBack_app_lock_onBoard)
    Button btnBack_app_lock_onBoard;
    @BindView(R.id.back_iv_app_lock_onBoard)
    ImageView back_iv_app_lock_onBoard;
    @BindView(R.id.progress_bar_app_lock_onBoard)
    ProgressBar progress_bar_app_lock_onBoard;
    @BindView(R.id.app_lock_onBoard_status_tv)
    TextView app_lock_onBoard_status_tv;
    @BindView(R.id.app_lock_double_onBoard_cir_white)
    ImageView app_lock_double_onBoard_cir_white;
    @BindView(R.id.pulse)
    ImageView pulse;
    @BindView(R.id.app_lock_onBoard_details_tv)
    TextView app_lock_onBoard_details_tv;

    /**
     * Lists the recommended apps, and is hidden in favour of the text below when none are
     * installed.
     */
    @BindView(R.id.onBoard_recommended_app_rv)
    RecyclerView onBoard_recommended_app_rv;
    @BindView(R.id.onBoard_recommended_no_app_found)
    TextView onBoard_recommended_no_app_found;

    Context context;
    SharedData sharedData;
    LoginModelClass loginModelClass;
    private MixPanelHelper mixPanelHelper;
    private AppDatabase appDatabase;

    /**
     * Installed apps whose package is in recommendAppArrayList, sorted by label. Filled once in
     * onCreate and read by every lock and unlock step, which skip the database when it is empty.
     */
    private ArrayList<InstalledApp> recommendedApps;
    /**
     * Pulse animation on the circle view. It is created before initUI because both UI states start
     * or cancel it.
     */
    private ObjectAnimator scaleDown = null;
    /**
     * Request codes for the usage access and overlay settings screens, passed to
     * startActivityForResult in usageDialogScreen.
     */
    private Integer RESULT_ACTION_USAGE_ACCESS_SETTINGS = 1;
    private Integer RESULT_ACTION_DRAW_OVERLAY = 2;
    /**
     * The permission dialog currently shown, kept so a new one can close the old one first and so
     * its buttons can dismiss it.
     */
    Dialog usageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_board_app_lock);
        ButterKnife.bind(this);
        context = this;
        sharedData = new SharedData(context);
        mixPanelHelper = new MixPanelHelper(context);
        appDatabase = AppDatabase.getInstance(context);
        Gson gson = new Gson();
        // Login data stored as JSON under "loginModel" is parsed here into a model object.
        loginModelClass = gson.fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);

        recommendedApps = new ArrayList<>();

        // Order matters: the animator must exist before initUI starts or cancels it, and the app
        // list must be filled before initUI, since turning the lock on or off only touches the
        // database when recommendedApps is not empty.
        setupPulsatingAnimation();
        fetchAllAppDetails();
        initUI();

    }

    private void initUI() {
        try {
            // Set to true every time this screen opens.
            sharedData.setBooleanData("show_new_app_lock", true);
            // Restores the screen from the stored flag; when it is already true, appLockActiveUI
            // locks the recommended apps again and makes sure the service is running.
            if (sharedData.getBooleanData("appLockActivateStatus")) {
                appLockActiveUI();
            } else {
                appLockInActiveUI();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }


    private void setupPulsatingAnimation() {
        // Each property gets only an end value, so the animator runs from the view's current scale
        // (1.0 at first) up to 1.2 and, with reverse repeat, back again, 700 ms each way, until
        // cancelled.
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(pulse,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        scaleDown.setDuration(700);

        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDown.setInterpolator(new FastOutSlowInInterpolator());
    }

    /**
     * Shows the on state and stores the flag, locks every recommended app, then starts LockService
     * only when it is not already running and starts the alarm manager on each call.
     */
    private void appLockActiveUI() {
        app_lock_onBoard_status_tv.setText("App Lock is Active");
        progress_bar_app_lock_onBoard.setProgress(50);
        app_lock_onBoard_details_tv.setVisibility(View.INVISIBLE);
        app_lock_onBoard_status_tv.setTypeface(app_lock_onBoard_status_tv.getTypeface(), Typeface.BOLD);
        app_lock_onBoard_status_tv.setTextColor(getResources().getColor(R.color.login_button_color));
        app_lock_double_onBoard_cir_white.setImageResource(R.drawable.all_app_lock_on);
        // Stops the pulse; cancel leaves the view at whatever scale it had reached.
        scaleDown.cancel();

        sharedData.setBooleanData("appLockActivateStatus", true);
        // saveRecommendedApps waits for the database write to finish before returning.
        if (!recommendedApps.isEmpty()) saveRecommendedApps();
        if(!ServiceManager.getInstance().init(this).isServiceRunning(LockService.class)){
            ServiceManager.getInstance().init(this).startService(LockService.class);
        }
        ServiceManager.getInstance().init(this).startAlarmManager();
    }

    /**
     * Shows the off state with the pulse running, stores false and removes the recommended
     * packages from the locked apps.
     */
    private void appLockInActiveUI() {
        app_lock_onBoard_status_tv.setText("Tap to Activate App Lock");
        progress_bar_app_lock_onBoard.setProgress(40);
        app_lock_onBoard_details_tv.setVisibility(View.VISIBLE);
        app_lock_onBoard_status_tv.setTypeface(Typeface.create(app_lock_onBoard_status_tv.getTypeface(), Typeface.NORMAL));
        app_lock_onBoard_status_tv.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
        app_lock_double_onBoard_cir_white.setImageResource(R.drawable.all_app_lock_off);
        scaleDown.start();


        sharedData.setBooleanData("appLockActivateStatus", false);
        if (!recommendedApps.isEmpty()) unlockedRecommendedApps();
    }


    /**
     * The circle works as a toggle: when on, it turns off straight away, while turning on must
     * first pass validateAppLockPermission.
     */
    @OnClick(R.id.app_lock_double_onBoard_cir)
    public void activateAppLockClick() {
        if (sharedData.getBooleanData("appLockActivateStatus")) {
            appLockInActiveUI();
        } else {
            validateAppLockPermission();
        }
    }

    /**
     * Each call handles only the first unmet step and returns, so the user taps again, or a
     * permission result re-runs it, to move on. Example: overlay allowed but usage access still
     * needed gives dialog type 2 and nothing more. The auto-start step is skipped once
     * "has_asked_auto_start" is stored, and App Lock turns on here directly only when every
     * earlier check passes and "use_fingerprint" reads false.
     */
    private void validateAppLockPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                usageDialogScreen("Allow Display over other apps permission to display MightyGuard locked screen over other apps.", 1);
            } else if (Constant.shouldAskForUsageAccessPermission(context)) {
                usageDialogScreen("Allow to access Usage Access permission to track when locked apps are opened.", 2);
            } else if (AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(context) && !sharedData.getBooleanData("has_asked_auto_start")) {
                usageDialogScreen("It is recommended to enable Auto-Start for MightyGuard. Steps may vary for different devices", 3);
            } else if (sharedData.getBooleanDataWithTrue("use_fingerprint")) {
                showFingerprintDialog();
            } else {
                appLockActiveUI();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An internal error or a failed match only shows a toast and leaves App Lock off; help and
     * error callbacks do nothing, and success stores a flag before activating.
     */
    private void showBiometricDialog() {
        // Where no fingerprint can be used, App Lock is activated without it, as on cancel.
        BiometricCallback biometricCallback = new BiometricCallback() {
            @Override
            public void onSdkVersionNotSupported() {
                appLockActiveUI();
            }

            @Override
            public void onBiometricAuthenticationNotSupported() {
                appLockActiveUI();
            }

            @Override
            public void onBiometricAuthenticationNotAvailable() {
                appLockActiveUI();
            }

            @Override
            public void onBiometricAuthenticationPermissionNotGranted() {
                appLockActiveUI();
            }

            @Override
            public void onBiometricAuthenticationInternalError(String error) {
                Toast.makeText(context, "Fingerprint Failed",
                        Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onAuthenticationFailed() {
                Toast.makeText(context, "Fingerprint Failed",
                        Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onAuthenticationCancelled() {
                appLockActiveUI();
            }

            @Override
            public void onAuthenticationSuccessful() {
                // A successful scan stores "is_fingerprint_disabled" as true; usageDialogScreen
                // reads this key when deciding whether to offer the fingerprint dialog.
                sharedData.setBooleanData("is_fingerprint_disabled", true);
                appLockActiveUI();
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {

            }
        };

        try {
            // Builds the system prompt with its texts; any exception while building or starting it
            // is swallowed, leaving App Lock off.
            BiometricManager.BiometricBuilder mBiometricBuilder = new BiometricManager.BiometricBuilder(context)
                    .setTitle("MightyGuard")
                    .setSubtitle("Enable unlocking locked apps with your fingerprint")
                    .setDescription(
                            "Place your finger on the finger print sensor to verify your identity"
                    )
                    .setNegativeButtonText("Cancel");
            BiometricManager mBiometricManager = mBiometricBuilder.build();
            mBiometricManager.authenticate(biometricCallback);
        } catch (Exception e) {

        }


    }

    /**
     * OK moves on to the biometric prompt. Cancel stores "use_fingerprint" as false, so later
     * validations skip this step, and activates App Lock.
     */
    private void showFingerprintDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_permission_layout);
        TextView permission_msg = dialog.findViewById(R.id.permission_msg);
        Button dialogButtonOK = dialog.findViewById(R.id.dialogButtonOK);
        Button dialogButtonCancel = dialog.findViewById(R.id.dialogButtonCancel);
        permission_msg.setText("Allow to unlock apps using fingerprint");
        dialogButtonOK.setOnClickListener(view -> {
            dialog.dismiss();
            showBiometricDialog();
        });
        dialogButtonCancel.setOnClickListener(view -> {
            dialog.dismiss();
            sharedData.setBooleanData("use_fingerprint", false);
            appLockActiveUI();
        });
        dialog.show();
    }

    /**
     * buttonStatus picks what OK does: 1 opens the overlay permission screen, 2 the usage access
     * screen, and 3 asks for auto-start and then continues to fingerprint or activation. Cancel
     * only closes the dialog and leaves App Lock off.
     */
    private void usageDialogScreen(String usageMsg, int buttonStatus) {
        try {

            try {
                // Closes any dialog still showing, so only one permission dialog is on screen at a
                // time.
                if (usageDialog != null) {
                    if (usageDialog.isShowing()) {
                        usageDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            usageDialog = new Dialog(context);
            usageDialog.setContentView(R.layout.custom_permission_layout);
            TextView usage_dialog_msg = usageDialog.findViewById(R.id.permission_msg);
            Button dialogButtonOK = usageDialog.findViewById(R.id.dialogButtonOK);
            Button dialogButtonCancel = usageDialog.findViewById(R.id.dialogButtonCancel);
            usage_dialog_msg.setText(usageMsg);
            dialogButtonOK.setOnClickListener(view -> {

                try {
                    if (buttonStatus == 1) {
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName())), RESULT_ACTION_DRAW_OVERLAY);
                    } else if (buttonStatus == 2) {
                        // Before the usage access settings open, the lock is put in its off state
                        // and a custom toast is shown; below Lollipop, OK only closes the dialog.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            appLockInActiveUI();
                            showUsageAccessToast();
                            startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), RESULT_ACTION_USAGE_ACCESS_SETTINGS);
                        }
                    } else if (buttonStatus == 3) {
                        // When the helper cannot open an auto-start screen, a long toast asks the
                        // user to do it by hand, and the flow still goes on.
                        if(!AutoStartPermissionHelper.getInstance().getAutoStartPermission(OnBoardAppLockActivity.this)){
                            Toast.makeText(context, "Manually enable auto start for a better experience",
                                    Toast.LENGTH_LONG).show();
                        }

                        // With a fingerprint available, the fingerprint dialog is offered when
                        // "is_fingerprint_disabled" reads true; otherwise App Lock turns on right
                        // away.
                        if (BiometricUtils.isFingerprintAvailable(context)) {
                            if (sharedData.getBooleanDataWithTrue("is_fingerprint_disabled")) {
                                showFingerprintDialog();
                            } else {
                                appLockActiveUI();
                            }
                        } else {
                            appLockActiveUI();
                        }
                        // Stored after the step, so validateAppLockPermission does not show the
                        // auto-start dialog again.
                        sharedData.setBooleanData("has_asked_auto_start", true);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog is closed after the action, even when the action threw.
                usageDialog.dismiss();
            });
            dialogButtonCancel.setOnClickListener(view -> usageDialog.dismiss());
            usageDialog.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void callCustomAlert() {
        // Alert type 3 with an empty message; its OK comes back through onConfirmOK with the same
        // value 3.
        CustomizedAlertDialog customizedAlertDialog = new CustomizedAlertDialog(context, 3, "", this);
        customizedAlertDialog.setCancelable(true);
        customizedAlertDialog.show();
    }

    private void showUsageAccessToast() {

        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent, so the layout's own root becomes the toast view, placed 40
        // pixels up from the bottom edge.
        View layout = inflater.inflate(R.layout.toast, null);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM, 0, 40);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Moving on with App Lock off needs a confirmation first; with it on, the next screen opens
     * directly.
     */
    @OnClick(R.id.btnNext_app_lock_onBoard)
    public void onNextOnBoard() {
        if (!sharedData.getBooleanData("appLockActivateStatus")) {
            callCustomAlert();
        } else callNextActivity();
    }

    @Override
    public void onConfirmOK(int intVal) {
        // Only the value used by callCustomAlert moves to the next screen; any other value is
        // ignored.
        if (intVal == 3) {
            try {
                callNextActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Opens the call block step with no transition animation and finishes this one, so it leaves
     * the back stack.
     */
    public void callNextActivity() {
        startActivity(new Intent(this, OnBoardCallBlockActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.btnBack_app_lock_onBoard)
    public void onButtonCancel() {
        backToIntruderOnBoard();
    }

    @OnClick(R.id.back_iv_app_lock_onBoard)
    public void onBackOnBoard() {
        backToIntruderOnBoard();
    }

    @Override
    public void onBackPressed() {
        // Opens the intruder step and finishes this screen before the default back handling runs.
        backToIntruderOnBoard();
        super.onBackPressed();
    }

    /**
     * Goes back to the intruder onboarding step without animation and finishes this screen.
     */
    public void backToIntruderOnBoard() {
        startActivity(new Intent(this, OnBoardIntruderActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }
    // ******************************** Recommended Recyclerview ****************************

    private void setToRecommendedAdapter() {
        try {
            // The empty text and the list are shown in turn, never both; the adapter is set even
            // for an empty list.
            onBoard_recommended_no_app_found.setVisibility(recommendedApps.isEmpty() ? View.VISIBLE : View.GONE);
            onBoard_recommended_app_rv.setVisibility(recommendedApps.isEmpty() ? View.GONE : View.VISIBLE);
            OnBoardAppListAdapter onBoardAppListAdapter = new OnBoardAppListAdapter(recommendedApps, this);
            onBoard_recommended_app_rv.setAdapter(onBoardAppListAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchAllAppDetails() {
        try {
            recommendedApps.clear();
            // Matches every activity that appears in the launcher.
            Intent startupIntent = new Intent(Intent.ACTION_MAIN, null);
            startupIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            PackageManager pm = context.getPackageManager();

            final HashSet<String> set = recommendAppArrayList();

            // Only installed launcher apps are kept, so a listed package that is not installed is
            // left out; a package with more than one launcher activity gets one entry for each.
            List<ResolveInfo> launchablesApp = pm.queryIntentActivities(startupIntent, PackageManager.GET_META_DATA);
            for(ResolveInfo resolveInfo : launchablesApp){
                if(set.contains(resolveInfo.activityInfo.packageName)){
                    InstalledApp app = new InstalledApp();
                    app.setName(resolveInfo.loadLabel(context.getPackageManager()).toString());
                    app.setPackageName(resolveInfo.activityInfo.packageName);
                    app.setIcon(resolveInfo.loadIcon(context.getPackageManager()));
                    recommendedApps.add(app);
                }

            }
            // String.compareTo is case-sensitive, so uppercase labels sort first: "Zed" comes
            // before "alpha".
            Collections.sort(recommendedApps, (app, t1) -> app.getName().compareTo(t1.getName()));

            // With no recommended app found, the "no app found" text stands in for the list.
            setToRecommendedAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a LockedApp holding only the package name for each recommended app and passes the
     * list to the DAO's lockApps on a background thread.
     */
    private void saveRecommendedApps() {
        try {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    List<LockedApp> unProtectedApps = new ArrayList<>();
                    for (InstalledApp recommendedApp : recommendedApps) {
                        LockedApp unprotectedApp = new LockedApp();
                        unprotectedApp.setPackageName(recommendedApp.getPackageName());
                        unProtectedApps.add(unprotectedApp);
                    }

                    return appDatabase.lockedAppsDao().lockApps(unProtectedApps);
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // Shows the empty text when there was no app to save; otherwise hides it.
                    if (recommendedApps.isEmpty()) {
                        onBoard_recommended_no_app_found.setVisibility(View.VISIBLE);
                        onBoard_recommended_app_rv.setVisibility(View.GONE);
                    } else {
                        onBoard_recommended_no_app_found.setVisibility(View.GONE);
                    }
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the same package list as saveRecommendedApps and passes it to unlockApps, so the
     * recommended packages are no longer locked; get() waits for the write in the same way.
     */
    private void unlockedRecommendedApps() {
        try {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    List<LockedApp> unProtectedApps = new ArrayList<>();
                    for (InstalledApp recommendedApp : recommendedApps) {
                        LockedApp unprotectedApp = new LockedApp();
                        unprotectedApp.setPackageName(recommendedApp.getPackageName());
                        unProtectedApps.add(unprotectedApp);
                    }

                    return appDatabase.lockedAppsDao().unlockApps(unProtectedApps);
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed package names that the launcher query is filtered against; a HashSet gives
     * constant-time lookups for each launcher entry.
     */
    private HashSet<String> recommendAppArrayList() {
        HashSet<String> arrayList = new HashSet<>();
        arrayList.add("com.facebook.katana");
        arrayList.add("com.facebook.lite");
        arrayList.add("com.instagram.android");
        arrayList.add("com.facebook.orca");
        arrayList.add("com.android.settings");
        arrayList.add("com.google.android.apps.photos");
        arrayList.add("com.google.android.apps.photosgo");
        arrayList.add("com.whatsapp");
        arrayList.add("com.google.android.gm");
        arrayList.add("com.mmadapps.dorverex");
        arrayList.add("com.modicareapp.bandhan");
        return arrayList;
    }

    /**
     * Any permission result, whatever its request code or outcome, re-runs the check chain so the
     * next unmet step is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        validateAppLockPermission();
    }
}
