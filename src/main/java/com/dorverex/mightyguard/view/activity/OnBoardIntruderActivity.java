/*
 * Runs an onboarding screen where the user switches on an intruder alert, and on a first visit
 * fills the local app-lock table with the apps that have a launcher entry. onCreate reads the
 * saved login model and device id from SharedData, gets the device policy service, builds the
 * pulse animation, draws the on or off state from the stored INTRUDER_ACTIVATE_STATUS flag, and
 * then seeds the database if it holds no rows for this device and user. Tapping the pulse either
 * clears the flag, or checks that GPS is on and then walks validatePermission through camera,
 * storage, location, background location, device admin and overlay access one step at a time. Each
 * permission result calls validatePermission again until every check passes and the flag is saved
 * as true. onResume repeats the checks without asking for anything, and falls back to the off
 * state when a grant has gone.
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
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.google.gson.Gson;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.database.AppDatabase;
import com.dorverex.mightyguard.database.dbmodel.AppLockListDBModel;
import com.dorverex.mightyguard.helper.AdminReceiver;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.helper.PolicyManager;
import com.dorverex.mightyguard.helper.StartLocationAlert;
import com.dorverex.mightyguard.model.AppDetails;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.utility.AlertBoxDialog;
import com.dorverex.mightyguard.utility.CustomizedAlertDialog;
import com.dorverex.mightyguard.utility.SharedData;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Implements the customized dialog callback so that confirming the skip warning, which is raised
 * with dialog id 3, reaches onConfirmOK and moves on to the next screen.
 */
public class OnBoardIntruderActivity extends AppCompatActivity implements CustomizedAlertDialog.CustomizedDialogInterface {

    @BindView(R.id.btnBack_intruder_onBoard)
    Button btnBack_intruder_onBoard;
    @BindView(R.id.intruder_double_circle_whiteOnBoard)
    ImageView intruder_double_circle_whiteOnBoard;
    @BindView(R.id.progress_bar_intruder_onBoard)
    ProgressBar progress_bar_intruder_onBoard;
    @BindView(R.id.back_iv_intruder_onBoard)
    ImageView back_iv_intruder_onBoard;
    @BindView(R.id.btnNext_intruder_onBoard)
    Button btnNext_intruder_onBoard;
    @BindView(R.id.intruder_onBoard_status_tv)
    TextView intruder_onBoard_status_tv;
    @BindView(R.id.intruder_onBoard_details_tv)
    TextView intruder_onBoard_details_tv;
    @BindView(R.id.pulse)
    ImageView pulse;

    /**
     * Request code for asking only for background location; a denial under this code shows the
     * settings explanation dialog.
     */
    private final int BACKGROUND_LOCATION_ONLY_PERMISSION_CODE = 11;
    /**
     * Request code for the three-entry location request used on API 29. The codes 8, 9 and 10 for
     * camera, storage and foreground location are passed inline and are handled by the default
     * branch of onRequestPermissionsResult.
     */
    private final int BACKGROUND_LOCATION_PERMISSION_CODE = 12;
    /**
     * Built by setupPulsatingAnimation before initUI runs, because intruderActive and
     * intruderNotActive call cancel and start on it.
     */
    private ObjectAnimator scaleDown = null;
    /**
     * Created in validatePermission, and in validateIntruderAlert if still null. The admin
     * dialog's OK button reads its admin component.
     */
    PolicyManager mDeviceAdminSample;
    /**
     * Set in setupDeviceAdmin. The device admin checks in both validation methods read it.
     */
    private DevicePolicyManager mDpm;
    SharedData sharedData;
    private AppDatabase appDatabase;
    LoginModelClass loginModelClass;
    LocationManager locationManager;
    /**
     * Refreshed by CheckGpsStatus just before onActivateIntruder reads it.
     */
    boolean GpsStatus;
    private MixPanelHelper mixPanelHelper;
    /**
     * Together with the logged-in user, scopes every app-lock row that is read or written here.
     */
    String androidId;
    Context context;
    /**
     * Kept in fields so a new dialog can dismiss a copy that is still showing and never stack on
     * top of it.
     */
    Dialog adminDialog, usageDialog;
    List<AppLockListDBModel> listAppLockListDBModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_board_intruder);
        ButterKnife.bind(this);

        context = this;
        sharedData = new SharedData(context);
        mixPanelHelper = new MixPanelHelper(context);

        // The whole setup shares one try, so an exception at any step skips the steps after it.
        // The order matters: mDpm must exist before any validation, and scaleDown must exist
        // before initUI starts or cancels it.
        try {
            appDatabase =AppDatabase.getInstance(context);
            // The login model is stored as JSON and turned back into an object here; its user
            // value is later used as both the email and the name on database rows.
            loginModelClass = new Gson().fromJson(sharedData.getStringData(sharedData.LOGIN_MODEL), LoginModelClass.class);
            androidId = sharedData.getStringData(sharedData.ANDROID_ID);

            setupDeviceAdmin();

            setupPulsatingAnimation();

            initUI();

            callAllAppList();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds the app list only when the database returns no rows for this device and user, so later
     * visits do not insert the same apps again.
     */
    private void callAllAppList() {
        try {

            getImageInfo();


            listAppLockListDBModel = getAllAppsListFromDB(androidId,loginModelClass.getUser());
            // Rows already exist, so nothing is fetched or inserted.
            if(listAppLockListDBModel.size()>0){

            }else {
                fetchAllAppDetails();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds one AppDetails per activity that answers a MAIN plus LAUNCHER intent, which are the
     * apps with a home-screen icon. A package with two launcher activities is therefore listed
     * twice.
     */
    private void fetchAllAppDetails() {
        try {
            ArrayList<AppDetails> listAppStore = new ArrayList<>();
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            final List pkgAppsList = context.getPackageManager()
                    .queryIntentActivities(mainIntent, PackageManager.GET_META_DATA);
            for (Object object : pkgAppsList) {
                ResolveInfo info = (ResolveInfo) object;
                listAppStore.add(fetchDetail(info.activityInfo.packageName));
            }
            List<AppDetails> listAppStore1 = new ArrayList<>();
            if (listAppStore.size() > 0) {
                for (AppDetails sortListAppStore : listAppStore) {
                    // Drops two fixed package names from the list, matched without regard to case.
                    // Both names sit under this app's own namespace.
                    if (!sortListAppStore.getPackageName().equalsIgnoreCase("com.dorverex.mightyguard")
                            && !sortListAppStore.getPackageName().equalsIgnoreCase("com.dorverex.mightyguard.parentalcontrol")
                    ) {
                        listAppStore1.add(sortListAppStore);
                    }
                }
                String listAppStore2 = new Gson().toJson(listAppStore1);

                // Only reached when the query found at least one launcher activity; an empty
                // result stores nothing.
                appsStoreToLocalDB(listAppStore1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the label, source path and requested permissions of one package. If the package is
     * not found, the exception is printed and an AppDetails holding only its defaults is returned,
     * without a name or package.
     */
    private AppDetails fetchDetail(String packageName) {
        PackageManager packageManager = context.getPackageManager();
        AppDetails appDetails = new AppDetails();
        try {
            PackageInfo pInfo = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_META_DATA | PackageManager.GET_PERMISSIONS);
            appDetails.name = pInfo.applicationInfo.loadLabel(packageManager).toString();
            appDetails.packageName = packageName;
            appDetails.publicSrcDir = pInfo.applicationInfo.publicSourceDir;
            if (pInfo.requestedPermissions != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // requestedPermissions and requestedPermissionsFlags are parallel arrays, so
                    // index i in both refers to the same permission. Example: if the flag at index
                    // 2 has the REQUESTED_PERMISSION_GRANTED bit set, the name at index 2 goes
                    // into the granted list.
                    for (int i = 0; i < pInfo.requestedPermissions.length; i++) {
                        if ((pInfo.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                            appDetails.grantedPermissionList.add(pInfo.requestedPermissions[i]);
                        } else {
                            appDetails.deniedPermissionList.add(pInfo.requestedPermissions[i]);
                        }
                    }
                } else {
                    // Below Lollipop the flags are not consulted, and every requested permission
                    // is recorded as granted.
                    appDetails.grantedPermissionList = new ArrayList<>(Arrays.asList(pInfo.requestedPermissions));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appDetails;
    }

    /**
     * Turns each app into an AppLockListDBModel row tied to this device id and user, and inserts
     * each row on its own. Because the inserts are asynchronous, they may still be running after
     * this method returns.
     */
    private void appsStoreToLocalDB(List<AppDetails> listApps) {
        try {
            if (listApps.size() > 0) {
                List<String> recommendAppArayLust = recommendAppArrayList();
                for (AppDetails appDetails : listApps) {
                    AppLockListDBModel dbModel = new AppLockListDBModel();
                    dbModel.setAndroidId(androidId);
                    dbModel.setAppLockUserEmail(loginModelClass.getUser());
                    dbModel.setAppLockUserName(loginModelClass.getUser());
                    dbModel.setAppName(appDetails.getName());
                    dbModel.setPackageName(appDetails.getPackageName());

                    // Example: a package that appears in the recommended list is stored with
                    // isRecommendedApp 1, and any other package with 0. The match is exact and
                    // case-sensitive.
                    if (recommendAppArayLust.contains(appDetails.getPackageName())) {
                        dbModel.setIsRecommendedApp(1);
                    } else {
                        dbModel.setIsRecommendedApp(0);
                    }

                    dbModel.setIsActive(appDetails.isActive());
                    dbModel.setAppAddedTemp(0);
                    insertAllAppToDB(dbModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a fixed list of package names that are marked as recommended for locking. The list
     * is built anew on each call, and the trailing comments name the app that each entry belongs
     * to.
     */
    private List<String> recommendAppArrayList() {
        List<String> recommendedApp = new ArrayList<>();
        recommendedApp.add("com.facebook.katana"); //facebook
        recommendedApp.add("com.facebook.lite"); //facebook
        recommendedApp.add("com.instagram.android"); //instagram
        recommendedApp.add("com.facebook.orca"); //facebook messenger
        recommendedApp.add("com.android.settings"); //setting
        recommendedApp.add("com.google.android.apps.photos"); //gallery
        recommendedApp.add("com.google.android.apps.photosgo"); //gallery go
        recommendedApp.add("com.whatsapp");  //whatsapp
        recommendedApp.add("com.google.android.gm");   //gmail
        recommendedApp.add("com.mmadapps.dorverex"); // dorverex
        recommendedApp.add("com.modicareapp.bandhan");// dorverex bandhan
        return recommendedApp;
    }

    /**
     * insertAppData emits one Long, which is logged as a success when it is positive. The work
     * runs on the io scheduler, and the result is handled on the computation scheduler. An error
     * is only logged, so one failed row does not stop the others.
     */
    public void insertAllAppToDB(AppLockListDBModel appLockListDBModel) {
         appDatabase.appLockListDao()
                .insertAppData(appLockListDBModel)
                 .subscribeOn(Schedulers.io())
                 .observeOn(Schedulers.computation())
                 .subscribe(InsertedLong -> {
                              if (InsertedLong > 0) {
                                  Log.v("SSSInsert","AppListInsertedSuccessfully");
                              }
                          }, throwable -> {
                              Log.v("SSS Insert","AppListUrl");
                          }
                );
    }

    /**
     * Runs the DAO query on an AsyncTask worker, and get() blocks the caller until the list comes
     * back, so the method returns its result synchronously.
     */
    private List<AppLockListDBModel> getAllAppsListFromDB(String androidId ,String userEmail) {
        List<AppLockListDBModel> appLockLists = new ArrayList<>();
        try {
            AsyncTask<Void, Void, List<AppLockListDBModel>> adopt = new AsyncTask<Void, Void, List<AppLockListDBModel>>() {
                @Override
                protected List<AppLockListDBModel> doInBackground(Void... voids) {
                    return appDatabase.appLockListDao().getAppLockList(androidId,userEmail);
                }
            }.execute();
            appLockLists = adopt.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appLockLists;
    }

    /**
     * Walks all installed applications and adds each one to a local vector. The package names of
     * non-system apps are also appended to a builder. FLAG_SYSTEM is bit 0, so comparing the
     * masked value with 1 tests exactly that bit. Both collections are locals.
     */
    private void getImageInfo() {
        final PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

        Vector realAppVector = new Vector();
        StringBuilder sb= new StringBuilder();

        for (ApplicationInfo packageInfo : packages)
        {
            if ( ( packageInfo.flags & ApplicationInfo.FLAG_SYSTEM ) == 1)
            {
                realAppVector.add(packageInfo);
            }
            else
            {
                realAppVector.add(packageInfo);
                sb.append(packageInfo.packageName + " , ");
                sb.toString();
            }

        }
    }

    /**
     * Draws the on or off state from the stored flag only; no permissions are checked here.
     */
    private void initUI() {
         if (sharedData.getBooleanData(sharedData.INTRUDER_ACTIVATE_STATUS)) {
            intruderActive();
        } else {
            intruderNotActive();
        }
    }

    /**
     * Scales the pulse image from its current size up to 1.2 times and back down, taking 700 ms
     * each way and repeating without end. The animation is not started here: intruderNotActive
     * starts it and intruderActive cancels it, so the pulse moves only while the alert is off.
     */
    private void setupPulsatingAnimation() {
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(pulse,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        scaleDown.setDuration(700);
        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDown.setInterpolator(new FastOutSlowInInterpolator());
    }

    /**
     * Switches the alert off without any checks. Switching it on needs GPS first: when GPS is off,
     * only the enable-location request is shown and no permission is asked for.
     */
    @OnClick(R.id.pulse)
    public void onActivateIntruder() {
        if (sharedData.getBooleanData(sharedData.INTRUDER_ACTIVATE_STATUS)) {
            intruderNotActive();
            sharedData.setBooleanData(sharedData.INTRUDER_ACTIVATE_STATUS,false);
        } else {
            CheckGpsStatus();
            if (GpsStatus) {
                validatePermission();
            } else {
                keepOnCallLocation();
            }
        }

    }

    public void CheckGpsStatus() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
    private void keepOnCallLocation() {
        StartLocationAlert startLocationAlert = new StartLocationAlert(OnBoardIntruderActivity.this);
        startLocationAlert.callGpsRequest();
    }

    /**
     * Checks the requirements in a fixed order and acts only on the first one that is missing.
     * Each runtime request comes back through onRequestPermissionsResult, which calls this method
     * again. Example on API 30 with camera and storage granted: coarse and fine location are asked
     * with code 10; once both are granted, the next call finds background location missing and
     * shows the explanation dialog.
     */
    private void validatePermission() {
        try {
            mDeviceAdminSample = new PolicyManager(getApplicationContext());
            int cameraPermission = ContextCompat.checkSelfPermission(OnBoardIntruderActivity.this, Manifest.permission.CAMERA);
            int locationPermission = ContextCompat.checkSelfPermission(OnBoardIntruderActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
            int writeExternalPermission = ContextCompat.checkSelfPermission(OnBoardIntruderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            boolean isBackgroundPermissionGranted = false;
            // Background location exists as a separate permission from API 29. On older versions
            // the flag stays false, but the branch that reads it is also limited to API 29 and up.
            if (Build.VERSION.SDK_INT >= 29) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    isBackgroundPermissionGranted = true;
                }
            }

            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                // Asks for storage together with the camera, so one prompt can cover the first two
                // steps.
                ActivityCompat.requestPermissions(OnBoardIntruderActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8);

            }
            else if (writeExternalPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(OnBoardIntruderActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
            } else if (locationPermission != PackageManager.PERMISSION_GRANTED) {

                String[] locationPermissionArray;
                // From API 30, background location cannot be asked for together with foreground
                // location, so it is left out here and asked for later on its own. On API 29 all
                // three go in one request.
                if (Build.VERSION.SDK_INT > 29) {
                    locationPermissionArray = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};
                } else if (Build.VERSION.SDK_INT == 29) {
                    locationPermissionArray = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                } else {
                    locationPermissionArray = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                }


                // Background location is part of the request, so explain it before asking
                if (locationPermissionArray.length == 3) {
                    final String[] finalLocationPermissionArray = locationPermissionArray;
                    AlertBoxDialog alertBoxDialog = new AlertBoxDialog(context,
                            "Allow to Access All The Time",
                            this.getString(R.string.always_allow_permission_message_intruder_alert)
                            , new AlertBoxDialog.DialogInterface() {
                        @Override
                        public void onConfirmOK() {
                            ActivityCompat.requestPermissions(OnBoardIntruderActivity.this, finalLocationPermissionArray, BACKGROUND_LOCATION_PERMISSION_CODE);
                        }

                        @Override
                        public void onConfirmCancel() {

                        }
                    });

                    alertBoxDialog.setCancelable(true);
                    alertBoxDialog.show();
                }else {
                    ActivityCompat.requestPermissions(OnBoardIntruderActivity.this, locationPermissionArray, 10);
                }

            } else if (Build.VERSION.SDK_INT >= 29 && !isBackgroundPermissionGranted) {
                if (!isBackgroundPermissionGranted) {
                    AlertBoxDialog alertBoxDialog = new AlertBoxDialog(context,
                            "Allow to Access All The Time",
                            this.getString(R.string.always_allow_permission_message_intruder_alert)
                            , new AlertBoxDialog.DialogInterface() {
                        @Override
                        public void onConfirmOK() {
                            ActivityCompat.requestPermissions(OnBoardIntruderActivity.this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, BACKGROUND_LOCATION_ONLY_PERMISSION_CODE);
                        }

                        @Override
                        public void onConfirmCancel() {

                        }
                    });
                    alertBoxDialog.setCancelable(true);
                    alertBoxDialog.show();
                }
            } else if (!mDpm.isAdminActive(mDeviceAdminSample.getAdminComponent())) {
                administratorDialog();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                usageDialogScreen();
            } else {
                // Every requirement has passed, so any admin dialog still open is closed, the on
                // state is drawn and the flag is saved as true.
                try {
                    if (adminDialog != null && adminDialog.isShowing()) {
                        adminDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                intruderActive();
                sharedData.setBooleanData(sharedData.INTRUDER_ACTIVATE_STATUS,true);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any overlay dialog that is still showing with a new one. OK opens the system
     * overlay settings page for this package. Coming back from that page does not pass through
     * onRequestPermissionsResult.
     */
    private void usageDialogScreen() {
        try {
            try {
                if (usageDialog != null && usageDialog.isShowing()) {
                    usageDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            usageDialog = new Dialog(this);
            usageDialog.setContentView(R.layout.custom_permission_layout);

            TextView permissionMsg = usageDialog.findViewById(R.id.permission_msg);
            Button btnDialogOk = usageDialog.findViewById(R.id.dialogButtonOK);
            Button btnDialogCancel = usageDialog.findViewById(R.id.dialogButtonCancel);
            permissionMsg.setText("Allow Display over other apps permission to take photo of the intruder.");


            btnDialogOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    usageDialog.dismiss();

                }
            });

            btnDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    usageDialog.dismiss();
                }
            });

            usageDialog.show();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the flag as false itself, so every caller, including the resume check, also clears the
     * stored state. It shows 30 progress, the details text and the off icon, and starts the pulse.
     */
    private void intruderNotActive() {
        sharedData.setBooleanData(sharedData.INTRUDER_ACTIVATE_STATUS,false);
        intruder_onBoard_status_tv.setText("Tap to Activate Intruder Alert");
        progress_bar_intruder_onBoard.setProgress(30);
        intruder_onBoard_details_tv.setVisibility(View.VISIBLE);
        intruder_onBoard_status_tv.setTypeface(Typeface.create(intruder_onBoard_status_tv.getTypeface(), Typeface.NORMAL));
        intruder_onBoard_status_tv.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
        intruder_double_circle_whiteOnBoard.setImageResource(R.drawable.all_intruder_off);
        scaleDown.start();
    }

    /**
     * Shows 40 progress, bold status text and the on icon, and stops the pulse. The flag is not
     * written here; validatePermission saves it after calling this method.
     */
    private void intruderActive() {
        intruder_onBoard_status_tv.setText("Intruder Alert is Active");
        progress_bar_intruder_onBoard.setProgress(40);
        intruder_onBoard_details_tv.setVisibility(View.INVISIBLE);
        intruder_onBoard_status_tv.setTypeface(intruder_onBoard_status_tv.getTypeface(), Typeface.BOLD);
        intruder_onBoard_status_tv.setTextColor(getResources().getColor(R.color.login_button_color));
        intruder_double_circle_whiteOnBoard.setImageResource(R.drawable.all_intruder_on);
        scaleDown.cancel();
    }

    /**
     * Gets the device policy service into mDpm. When this app is the device owner, its own package
     * is allowed into lock task mode. setLockTaskPackages needs device owner rights, and the
     * isDeviceOwnerApp test ensures it is only called with them.
     */
    private void setupDeviceAdmin() {
        try {
            ComponentName adminReceiver = new ComponentName(OnBoardIntruderActivity.this, AdminReceiver.class);
            mDpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            boolean admin = mDpm.isAdminActive(adminReceiver);

            if (mDpm.isDeviceOwnerApp(getPackageName()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDpm.setLockTaskPackages(adminReceiver, new String[]{getPackageName()});
            }
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Shows a permission dialog. Its OK button opens the system screen for adding a device admin,
     * passing PolicyManager's component and an explanation string. The dialog closes whether the
     * launch succeeds or fails.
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
            adminDialog = new Dialog(OnBoardIntruderActivity.this);
            adminDialog.setContentView(R.layout.custom_permission_layout);

            TextView permissionMsg = adminDialog.findViewById(R.id.permission_msg);
            Button btnDialogOk = adminDialog.findViewById(R.id.dialogButtonOK);
            Button btnDialogCancel = adminDialog.findViewById(R.id.dialogButtonCancel);
            permissionMsg.setText("Please Activate the Device Administrator permission.");


            btnDialogOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mDeviceAdminSample.getAdminComponent());
                        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, OnBoardIntruderActivity.this.getString(R.string.device_admin_app_header_tv));
                        startActivityForResult(intent, 11);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adminDialog.dismiss();

                }
            });

            btnDialogCancel.setOnClickListener(new View.OnClickListener() {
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
     * Moving on while the alert is off first shows a confirmation dialog with id 3 and an empty
     * message. Moving on while it is on goes straight to the next screen.
     */
    @OnClick(R.id.btnNext_intruder_onBoard)
    public void onNextOnBoard() {

        if(!sharedData.getBooleanData(sharedData.INTRUDER_ACTIVATE_STATUS)){
            callCustomAlert(3,"");
        }else {
            nextScreen();
        }

    }


    private void callCustomAlert(int cancel, String s) {
        CustomizedAlertDialog customizedAlertDialog = new CustomizedAlertDialog(context, cancel, s, this);
        customizedAlertDialog.setCancelable(true);
        customizedAlertDialog.show();
    }

    /**
     * Opens the app-lock onboarding screen with no transition and finishes this one, so it does
     * not stay on the back stack.
     */
    public void nextScreen() {
        Intent next = new Intent(OnBoardIntruderActivity.this, OnBoardAppLockActivity.class);
        startActivity(next);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onConfirmOK(int callDialog) {
        // Only dialog id 3 is handled; any other id is ignored.
        switch (callDialog) {
            case 3:
                try{

                    nextScreen();
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            // A refusal of the background-only request leads to the dialog that points the user to
            // where the permission can still be granted.
            case BACKGROUND_LOCATION_ONLY_PERMISSION_CODE: {
                if (ArrayUtils.contains(grantResults, PackageManager.PERMISSION_DENIED)) {
                    showAllowLocationPermissionDialog();
                }
                break;
            }

            case BACKGROUND_LOCATION_PERMISSION_CODE: {
                try {
                    // The array has three entries only on API 29 (coarse, background, fine), so
                    // index 1 is the background result. If the request was cancelled and
                    // grantResults is empty, the index throws and the catch re-runs
                    // validatePermission instead of crashing.
                    if (ArrayUtils.contains(grantResults, PackageManager.PERMISSION_DENIED) && grantResults[1]==PackageManager.PERMISSION_DENIED) {
                        showAllowLocationPermissionDialog();
                    }else {
                        validatePermission();
                    }
                }catch (Exception e){
                    validatePermission();
                }
                break;
            }

            // The camera (8), storage (9) and foreground location (10) grants all loop back into
            // validatePermission, which asks for the next missing item. A denial ends the chain.
            default:
                if (!ArrayUtils.contains(grantResults, PackageManager.PERMISSION_DENIED)) {
                    validatePermission();
                }
                break;
        }
    }

    /**
     * Explains why location is needed all the time. On OK, API 29 asks for background location
     * again in place. Other versions open this app's details page in system settings, since from
     * API 30 the runtime prompt does not offer the all-the-time choice.
     */
    private void showAllowLocationPermissionDialog() {
        AlertBoxDialog alertBoxDialog = new AlertBoxDialog(context,
                "Allow to Access All The Time",
                this.getString(R.string.location_settings_intruder_alert)
                , new AlertBoxDialog.DialogInterface() {
            @Override
            public void onConfirmOK() {
                if (Build.VERSION.SDK_INT == 29) {
                    ActivityCompat.requestPermissions(OnBoardIntruderActivity.this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, BACKGROUND_LOCATION_ONLY_PERMISSION_CODE);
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
        alertBoxDialog.setCancelable(true);
        alertBoxDialog.show();
    }


    /**
     * The back button and the back arrow image both lead to the same route.
     */
    @OnClick(R.id.btnBack_intruder_onBoard)
    public void onButtonBackOnBoard() {
        backToOnBoardAntiTheft();
    }

    @OnClick(R.id.back_iv_intruder_onBoard)
    public void onBackOnBoard() {
        backToOnBoardAntiTheft();
    }

    /**
     * Opens the anti-theft onboarding screen and finishes this one before the default back
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        backToOnBoardAntiTheft();
        super.onBackPressed();

    }

    /**
     * Opens the previous onboarding step with no transition and finishes this screen.
     */
    public void backToOnBoardAntiTheft() {
        Intent back = new Intent(OnBoardIntruderActivity.this, OnBoardAntiTheftActivity.class);
        startActivity(back);
        overridePendingTransition(0, 0);
        finish();
    }


    /**
     * Repeats the checks of validatePermission in the same order, but never asks for anything. Any
     * missing item calls intruderNotActive, which also clears the stored flag. When everything is
     * still granted, nothing changes. The PolicyManager is created here if needed, because a
     * resume can come before any tap has created it.
     */
    private void validateIntruderAlert() {
        try {
            if (mDeviceAdminSample == null) {
                mDeviceAdminSample = new PolicyManager(getApplicationContext());
            }
            int cameraPermission = ContextCompat.checkSelfPermission(OnBoardIntruderActivity.this, Manifest.permission.CAMERA);
            int locationPermission = ContextCompat.checkSelfPermission(OnBoardIntruderActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
            int writeExternalPermission = ContextCompat.checkSelfPermission(OnBoardIntruderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            boolean isBackgroundPermissionGranted = false;
            if (Build.VERSION.SDK_INT >= 29) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    isBackgroundPermissionGranted = true;
                }
            }

            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                intruderNotActive();
            } else if (writeExternalPermission != PackageManager.PERMISSION_GRANTED) {
                intruderNotActive();

            } else if (locationPermission != PackageManager.PERMISSION_GRANTED) {
                intruderNotActive();
            } else if (Build.VERSION.SDK_INT >= 29 && !isBackgroundPermissionGranted) {
                if (!isBackgroundPermissionGranted) {
                    intruderNotActive();

                }
            } else if (!mDpm.isAdminActive(mDeviceAdminSample.getAdminComponent())) {
                intruderNotActive();

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                intruderNotActive();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after onCreate and on each return, for example from a settings page. It checks again
     * only while the flag is on, so a grant removed outside the app turns the alert off.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (sharedData != null) {
            if(sharedData.getBooleanData(sharedData.INTRUDER_ACTIVATE_STATUS)){
                validateIntruderAlert();
            }}
    }
}
