/*
 * Gates the launch of a locked app behind a 4-digit PIN or a fingerprint. onCreate reads the
 * target package from the "appName" extra and the logged-in user from JSON kept in SharedData. A
 * text watcher checks each edit against the PIN stored under "appLockPin_" plus the user. On a
 * match it clears the temporary flag on that app's database row and records the package as
 * unlocked in "current_foreground_app", then goToApp launches it. Repeated misses open the camera
 * screen, and the back controls finish this screen and send the user to the home screen.
 */
package com.dorverex.mightyguard.view.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.an.biometric.BiometricCallback;
import com.an.biometric.BiometricManager;
import com.an.biometric.BiometricUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.database.AppDatabase;
import com.dorverex.mightyguard.database.dbmodel.AppLockListDBModel;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.utility.SharedData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class AppLockPasswordActivity extends AppCompatActivity {
    @BindView(R.id.back_image_password_activate_iv)
    ImageView back_image_password_activate_iv;

    @BindView(R.id.fingerprint_activate_iv)
    ImageView fingerprint_activate_iv;

    @BindView(R.id.pin_password_verify_number_et)
    EditText pin_password_verify_number_et;

    @BindView(R.id.pin_password_not_match_tv)
    TextView pin_password_not_match_tv;


    Context context;
    SharedData sharedData;
    String packageName;
    private AppDatabase appDatabase;

    private String androidId;
    LoginModelClass loginModel;
    /**
     * Counts failed PIN and fingerprint attempts together for this activity instance and is never
     * reset. The checks use ==, so with the default of 3 the third miss opens the camera screen
     * and a fourth miss does not.
     */
    int wrongCount=0;
    /**
     * Lets the empty-field message be skipped once, after a wrong PIN has cleared the field, so
     * "Incorrect PIN" stays on screen.
     */
    boolean showEmpty=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_password);
        ButterKnife.bind(this);
        context = this;
        sharedData = new SharedData(context);
        appDatabase = AppDatabase.getInstance(context);
        // The device id stored under "androidId" and the user id together select which locked-app
        // rows are loaded on a correct PIN.
        androidId=sharedData.getStringData("androidId");

        // Any exception here is only printed, which leaves packageName or loginModel unset.
        try {
            packageName = getIntent().getStringExtra("appName");

            Gson gson = new Gson();
            loginModel = gson.fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        pin_password_verify_number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The text is read back from the field through getInputText rather than taken from
                // s, so every branch tests what the field holds right now.
                if (TextUtils.isEmpty(getInputText())) {
                    if (showEmpty)
                        pin_password_not_match_tv.setText("PIN is Empty");
                    else
                        showEmpty=true;

                } else if (getInputText().length() < 4) {
                    pin_password_not_match_tv.setText("Please enter 4 digits");
                } else if (!getInputText().equalsIgnoreCase(sharedData.getStringData("appLockPin_"+loginModel.getUser()))) {
                    showEmpty=false;
                    pin_password_not_match_tv.setText("Incorrect PIN");
                    // Clearing the field runs afterTextChanged again with empty text. Because
                    // showEmpty is now false, that pass only sets the flag back to true.
                    pin_password_verify_number_et.setText("");
                    wrongCount++;
                    // The limit comes from "unlock_attempts" and falls back to 3 when that key is
                    // not set.
                    if(wrongCount==sharedData.getIntDataWithDefault("unlock_attempts",3)){
                        captureImageAntiTheft();
                    }

                } else {
                    try {
                        // Loads this device and user's locked-app rows and takes the first row
                        // whose package matches, ignoring case. Only an active row gets
                        // appAddedTemp set to 0 and saved, and the loop stops at that first match
                        // whether the row is active or not.
                        List<AppLockListDBModel> appLockListDBModels=getAllAppsListFromDB(androidId,loginModel.getUser());

                        for (AppLockListDBModel appLockListDBModel : appLockListDBModels) {
                            if(appLockListDBModel.getPackageName().equalsIgnoreCase(packageName)) {
                                if (appLockListDBModel.getIsActive()) {
                                    appLockListDBModel.setAppAddedTemp(0);
                                    updateAppStatus(appLockListDBModel, appLockListDBModel.getAppAddedTemp());
                                }
                                break;
                            }
                        }
                        // Errors from goToApp are printed here, so a failed launch leaves the
                        // watcher running and does not crash the screen.
                        try {
                            goToApp();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }


                }
            }
        });

        // The fingerprint icon and prompt appear only when the hardware is available and the
        // "is_fingerprint_disabled" flag is true. The prompt opens at once, and tapping the icon
        // opens it again.
        if (BiometricUtils.isFingerprintAvailable(context) &&sharedData.getBooleanData("is_fingerprint_disabled") ) {
            fingerprint_activate_iv.setVisibility(View.VISIBLE);
            showFingerPrintDialog();
            fingerprint_activate_iv.setOnClickListener(view1 -> {
                showFingerPrintDialog();
            });
        }

    }


    /**
     * Runs the DAO update on an AsyncTask, but get() blocks the calling thread until it finishes.
     * On an exception updatedId stays 0, and the result is only logged.
     */
    private void updateAppStatus(AppLockListDBModel appLockListDBModel,int isAppAddedTemp) {
        int updatedId = 0;
        try {
            updatedId = new AsyncTask<Void, Void, Integer>() {
                @Override
                protected Integer doInBackground(Void... voids) {
                    int id = appDatabase.appLockListDao().updateAppByPackage(appLockListDBModel.getPackageName(),appLockListDBModel.getIsActive(),isAppAddedTemp);
                    return id;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (updatedId > 0) {
            Log.d("Logging", "UpdateId" + updatedId);
        }

    }


    /**
     * Uses the same blocking AsyncTask pattern and returns the empty list when the query throws.
     */
    private List<AppLockListDBModel> getAllAppsListFromDB(String aId,String uId) {
        List<AppLockListDBModel> list = new ArrayList<>();
        try {
            list = new AsyncTask<Void, Void, List<AppLockListDBModel>>() {
                @Override
                protected List<AppLockListDBModel> doInBackground(Void... voids) {
                    return appDatabase.appLockListDao().getAppLockList(aId,uId);

                }
            }.execute().get();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    public String getInputText() {
        return pin_password_verify_number_et.getText().toString();
    }
    @Override
    protected void onPause() {
        Log.d("Logging","onPause");
        super.onPause();
    }

    @OnClick(R.id.back_image_password_activate_iv)
    public void finishActivity() {
        killApp();
    }

    @Override
    public void onBackPressed() {
        // killApp finishes this screen and starts the home screen before the default back handling
        // runs.
        killApp();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        Log.d("Logging","onDestroy");
        super.onDestroy();
    }
    /**
     * Finishes this screen first, then tries the process kill, then starts the home screen in a
     * new task so the locked app does not show once this screen is gone.
     */
    private void killApp() {
        finish();
        try {
            killAppByPackage(packageName);
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Walks the installed applications and skips those flagged FLAG_SYSTEM as well as this app's
     * own package. It calls killBackgroundProcesses only for a package whose name equals appName
     * exactly, and any exception is only printed.
     */
    private void killAppByPackage(String appName) {

        try {
            PackageManager pm = getPackageManager();

            // Get a list of all the installed packages
            List<ApplicationInfo> packages = pm.getInstalledApplications(0);

            // Get the ActivityManager instance
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

            // Get the package name of your app
            String myPackageName = getApplicationContext().getPackageName();
            for (ApplicationInfo packageInfo : packages) {
                if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                    continue; // Skip system app
                }

                // Skip your app
                if (packageInfo.packageName.equals(myPackageName)) {
                    continue;
                }

                if (packageInfo.packageName.equals(appName))
                    activityManager.killBackgroundProcesses(packageInfo.packageName);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * With "is_session_locked" true, which is the default, "current_foreground_app" holds a single
     * package and is overwritten. Otherwise it is a comma-separated list that gains the package
     * only if it is missing, for example "a.b" becomes "a.b,c.d" when c.d is unlocked.
     */
    private void goToApp() {
        if (sharedData.getBooleanDataWithTrue("is_session_locked")) {
            if (!sharedData.getStringData("current_foreground_app").equalsIgnoreCase(packageName)) {
                sharedData.setStringData("current_foreground_app", packageName);
            }
        } else {
            // Splitting on commas into a set makes the duplicate check exact and case-sensitive,
            // unlike the equalsIgnoreCase test used in session mode.
            String[] packages=sharedData.getStringData("current_foreground_app").split(",");
            HashSet<String> set=new HashSet<>(Arrays.asList(packages));
            if(!set.contains(packageName)) {
                sharedData.setStringData("current_foreground_app", sharedData.getStringData("current_foreground_app") + "," + packageName);
            }
        }
        finish();

        if (!sharedData.getBooleanDataWithTrue("is_session_locked"))
            Toast.makeText(context, "This app will be unlocked until device goes to sleep", Toast.LENGTH_SHORT).show();



        // The launch intent needs NEW_TASK because this screen has already called finish().
        // overridePendingTransition(0,0) together with NO_ANIMATION hides the switch between the
        // two screens.
        Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        overridePendingTransition(0,0);
        startActivity(LaunchIntent);
    }
    /**
     * Of the callback methods, only internal error, failure and success do anything. Tapping "Use
     * Pin" leaves the PIN field as the way to unlock, and exceptions from building or starting the
     * prompt are ignored.
     */
    private void showFingerPrintDialog(){
        BiometricCallback biometricCallback=new BiometricCallback() {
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

                Toast.makeText(context, "Fingerprint Not Recognized", Toast.LENGTH_SHORT).show();
                wrongCount++;
                // The fingerprint path uses the same "unlock_attempts" limit as the PIN, and
                // because the counter is shared, earlier PIN misses count toward it.
                if(wrongCount==sharedData.getIntDataWithDefault("unlock_attempts",3)){
                    captureImageAntiTheft();
                }
            }

            @Override
            public void onAuthenticationCancelled() {

            }

            @Override
            public void onAuthenticationSuccessful() {

                goToApp();

            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {

            }
        };

        try {
            new BiometricManager.
                    BiometricBuilder(context)
                    .setTitle("MightyGuard")
                    .setSubtitle("")
                    .setDescription("Place your finger on the finger print sensor to unlock app")
                    .setNegativeButtonText("Use Pin")
                    .build()
                    .authenticate(biometricCallback);
        }catch (Exception e){

        }
    }
    /**
     * Opens ShowCameraOnLockedScreenActivity as a new task with "comesFrom" set to "pin". It is
     * called from both the PIN and fingerprint failure paths.
     */
    private void captureImageAntiTheft()
    {



        try{
            Log.d("ApplockPassword","onAntiTheftCaptureImage");
            Intent intent = new Intent(context, ShowCameraOnLockedScreenActivity.class);
            intent.putExtra("comesFrom","pin");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Finishing when the user leaves with the home key means the PIN screen is not left waiting in
     * the background.
     */
    @Override
    protected void onUserLeaveHint() {
        Log.d("Logging","Home button pressed");
        super.onUserLeaveHint();
        finish();
    }
}
