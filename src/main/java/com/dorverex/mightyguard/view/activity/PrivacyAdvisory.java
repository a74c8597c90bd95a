/*
 * Shows a toggle for a privacy advisory screen and, in the background, lists launcher apps grouped
 * by the sensitive permissions they have been granted. onCreate restores the toggle from
 * SharedData, logs visit properties and starts a worker thread. That thread reads each package's
 * granted and denied permissions with fetchDetail, groups them with prepareAppPermissionsList, and
 * posts the result to setToAdapter on the UI thread. Tapping a category sends its apps as JSON to
 * PrivacyAdvisoryAppsList. onResume and onUserLeaveHint share a pause timestamp on
 * Application.Companion that sends the user to the PIN screen after an absence longer than 15
 * seconds.
 */
package com.dorverex.mightyguard.view.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.model.AppDetails;
import com.dorverex.mightyguard.model.PrivacyAppListModelClass;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.view.adapter.PrivacyAppPermissionListAdapter;
import com.wireguard.android.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Acts as the adapter's selection callback, so a tapped category row arrives back here through
 * onSelectedApp with its row position.
 */
public class PrivacyAdvisory extends AppCompatActivity implements PrivacyAppPermissionListAdapter.viewPrivacyAppList {

    @BindView(R.id.back_iv_privacy_advisory)
    ImageView back_iv_privacy_advisory;
    @BindView(R.id.privacy_app_permissions_list_rv)
    RecyclerView privacy_app_permissions_list_rv;
    @BindView(R.id.no_privacy_list_app_found)
    TextView no_privacy_list_app_found;
    @BindView(R.id.privacy_view_list_fab)
    FloatingActionButton privacy_view_list_fab;
    @BindView(R.id.app_permission_list_tv)
    TextView app_permission_list_tv;
    @BindView(R.id.circle_privacy_activate_iv)
    ImageView circle_privacy_activate_iv;
    @BindView(R.id.pulse)
    ImageView pulse;
    @BindView(R.id.privacy_active_status_tv)
    TextView privacy_active_status_tv;
    @BindView(R.id.this_feature_privacy_adv)
    TextView this_feature_privacy_adv;
    @BindView(R.id.list_privacy_layout)
    LinearLayout list_privacy_layout;
    @BindView(R.id.no_recentScanLayout)
    RelativeLayout no_recentScanLayout;
    Context context;
    PrivacyAppPermissionListAdapter privacyAppPermissionAdapter;
    /**
     * Holds the exact list given to the adapter, so the position passed to onSelectedApp indexes
     * the same categories the user sees.
     */
    List<PrivacyAppListModelClass> appPrivacyArrayList;
    SharedData sharedData;
    /**
     * Filled on the worker thread started in onCreate and read there before the result is posted
     * to the UI thread.
     */
    private List<AppDetails> allAppDetailList;
    /**
     * Created by setupPulsatingAnimation; privacyActiveUI and privacyInActiveUI call cancel and
     * start on it, so it is null until that setup has run.
     */
    private ObjectAnimator scaleDown = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_advisory);
        // Binds the annotated view fields; every later UI call in onCreate depends on them being
        // set.
        ButterKnife.bind(this);
        context = this;
        sharedData = new SharedData(context);
        // Must run before the toggle branch below, because both privacyActiveUI and
        // privacyInActiveUI use scaleDown.
        setupPulsatingAnimation();

        MixPanelHelper mixPanelHelper = new MixPanelHelper(this);
        mixPanelHelper.sendIncrement("# Privacy Advisory Visits");
        // The first-open date is stored only when the key is still empty, so "First Open" is
        // recorded once per install, while "Last Open" below is overwritten on every visit.
        if (TextUtils.isEmpty(sharedData.getStringDataWithEmptyDefault("first_privacy_control_open_date"))) {
            sharedData.setStringData("first_privacy_control_open_date", mixPanelHelper.getCurrentDate());
            mixPanelHelper.setUserProperty("First Open Privacy Advisory", mixPanelHelper.getCurrentDate());
        }
        mixPanelHelper.setUserProperty("Last Open Privacy Advisory", mixPanelHelper.getCurrentDate());

        // Restores the saved toggle state so the screen matches the last choice made in
        // onActivatePrivacy.
        if (sharedData.getBooleanData("privacyActivateStatus")) {
            privacyActiveUI();
        } else {
            privacyInActiveUI();
        }

        try {
            // Clears the shared pause stamp, so entering this screen is not treated in onResume as
            // a return after a long absence.
            Application.Companion.setMLastPause(0);

            // The progress dialog is dismissed in setToAdapter; if no launcher apps are found,
            // setToAdapter is not called and the dialog stays up. The packages are read off the
            // main thread.
            Constant.startProgress(context, "Please Wait!");
            new Thread(this::fetchAllAppDetails).start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Grows the pulse image on both axes to 1.2 over 700 ms, then reverses; an infinite repeat
     * count makes it pulse until cancel is called.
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

    //Fetching Apps
    private void fetchAllAppDetails() {
        // Runs on a worker thread, so views are not touched here; the finished list is handed to
        // the UI thread through runOnUiThread.
        try {
            allAppDetailList = new ArrayList<>();
            Intent main = new Intent(Intent.ACTION_MAIN, null);
            main.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities(main, PackageManager.GET_META_DATA);
            // an app with several launcher entries is listed once
            HashSet<String> packages = new HashSet<>();
            for (ResolveInfo resolveInfo : pkgAppsList) {
                // HashSet.add returns false for a package already seen, so an app with two
                // launcher activities is processed once.
                if (!packages.add(resolveInfo.activityInfo.packageName)) continue;
                AppDetails allAppDetails1 = fetchDetail(resolveInfo.activityInfo.packageName);
                allAppDetailList.add(allAppDetails1);
            }
            if (allAppDetailList.size() > 0) {
                // The grouping runs inside the posted lambda, on the UI thread, just before the
                // adapter is set.
                runOnUiThread(() -> setToAdapter(prepareAppPermissionsList(allAppDetailList)));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds one AppDetails from the package's label, source path and requested permissions,
     * splitting those permissions into granted and denied lists.
     */
    private AppDetails fetchDetail(String packageName) {
        PackageManager pm = context.getPackageManager();
        AppDetails allAppDetails = new AppDetails();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA);

            allAppDetails.name = packageInfo.applicationInfo.loadLabel(pm).toString();
            allAppDetails.packageName = packageName;
            allAppDetails.publicSrcDir = packageInfo.applicationInfo.publicSourceDir;
            // requestedPermissions is null for a package that requests no permissions, and then
            // both lists are left as they are.
            if (packageInfo.requestedPermissions != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    for (int i = 0; i < packageInfo.requestedPermissions.length; i++) {
                        // requestedPermissionsFlags runs parallel to requestedPermissions, so
                        // index i gives the grant bit for permission i; for example, a CAMERA
                        // entry whose flag has REQUESTED_PERMISSION_GRANTED set goes to the
                        // granted list.
                        if ((packageInfo.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                            allAppDetails.grantedPermissionList.add(packageInfo.requestedPermissions[i]);
                        } else {
                            allAppDetails.deniedPermissionList.add(packageInfo.requestedPermissions[i]);
                        }
                    }
                } else {
                    // Below Lollipop no per-permission grant flags are read, so every requested
                    // permission is counted as granted.
                    allAppDetails.grantedPermissionList = new ArrayList<>(Arrays.asList(packageInfo.requestedPermissions));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return allAppDetails;
    }

    /**
     * Builds seven categories in a fixed order (Camera, Microphone, Storage, Contacts, Phone,
     * Location, Body Sensors), matching only granted permissions; one app can appear in several
     * categories.
     */
    private List<PrivacyAppListModelClass> prepareAppPermissionsList(List<AppDetails> allAppDetailsList) {
        List<PrivacyAppListModelClass> addPrivacyAppList = new ArrayList<>();
        if (allAppDetailsList.size() > 0) {
            List<AppDetails> appAccessDetails = new ArrayList<>();

            PrivacyAppListModelClass privacyAppListModelClass = new PrivacyAppListModelClass();
            privacyAppListModelClass.setPrivacyAppCategoryName("Camera");
            for (AppDetails appDetails : allAppDetailsList) {
                if (appDetails.getGrantedPermissionList().contains("android.permission.CAMERA")) {
                    appAccessDetails.add(appDetails);
                }
                // The same list object is set on every pass, so the category ends up holding all
                // matches whether or not the last app matched.
                privacyAppListModelClass.setAppDetailsList(appAccessDetails);
            }
            addPrivacyAppList.add(privacyAppListModelClass);

            List<AppDetails> appAccessDetails1 = new ArrayList<>();
            PrivacyAppListModelClass privacyAppListModelClass1 = new PrivacyAppListModelClass();
            privacyAppListModelClass1.setPrivacyAppCategoryName("Microphone");

            for (AppDetails appDetails : allAppDetailsList) {
                if (appDetails.getGrantedPermissionList().contains("android.permission.RECORD_AUDIO")) {
                    appAccessDetails1.add(appDetails);
                }
                privacyAppListModelClass1.setAppDetailsList(appAccessDetails1);
            }
            addPrivacyAppList.add(privacyAppListModelClass1);

            List<AppDetails> appAccessDetails2 = new ArrayList<>();
            PrivacyAppListModelClass privacyAppListModelClass2 = new PrivacyAppListModelClass();
            privacyAppListModelClass2.setPrivacyAppCategoryName("Storage");

            for (AppDetails appDetails : allAppDetailsList) {
                // Either storage permission is enough, so an app granted only
                // READ_EXTERNAL_STORAGE is still listed under Storage.
                if ((appDetails.getGrantedPermissionList().contains("android.permission.WRITE_EXTERNAL_STORAGE")) || appDetails.getGrantedPermissionList().contains("android.permission.READ_EXTERNAL_STORAGE")) {
                    appAccessDetails2.add(appDetails);
                }
                privacyAppListModelClass2.setAppDetailsList(appAccessDetails2);
            }

            addPrivacyAppList.add(privacyAppListModelClass2);

            List<AppDetails> appAccessDetails3 = new ArrayList<>();
            PrivacyAppListModelClass privacyAppListModelClass3 = new PrivacyAppListModelClass();
            privacyAppListModelClass3.setPrivacyAppCategoryName("Contacts");

            for (AppDetails appDetails : allAppDetailsList) {
                if (appDetails.getGrantedPermissionList().contains("android.permission.READ_CONTACTS")) {
                    appAccessDetails3.add(appDetails);
                }
                privacyAppListModelClass3.setAppDetailsList(appAccessDetails3);
            }
            addPrivacyAppList.add(privacyAppListModelClass3);

            List<AppDetails> appAccessDetails4 = new ArrayList<>();
            PrivacyAppListModelClass privacyAppListModelClass4 = new PrivacyAppListModelClass();
            privacyAppListModelClass4.setPrivacyAppCategoryName("Phone");

            for (AppDetails appDetails : allAppDetailsList) {
                if (appDetails.getGrantedPermissionList().contains("android.permission.READ_PHONE_STATE")) {
                    appAccessDetails4.add(appDetails);
                }
                privacyAppListModelClass4.setAppDetailsList(appAccessDetails4);
            }
            addPrivacyAppList.add(privacyAppListModelClass4);

            List<AppDetails> appAccessDetails5 = new ArrayList<>();
            PrivacyAppListModelClass privacyAppListModelClass5 = new PrivacyAppListModelClass();
            privacyAppListModelClass5.setPrivacyAppCategoryName("Location");

            for (AppDetails appDetails : allAppDetailsList) {
                // Any one of the three location permissions places the app here; an app with both
                // coarse and fine location is still added only once.
                if ((appDetails.getGrantedPermissionList().contains("android.permission.ACCESS_COARSE_LOCATION")) || (appDetails.getGrantedPermissionList().contains("android.permission.ACCESS_FINE_LOCATION"))
                        || (appDetails.getGrantedPermissionList().contains("android.permission.ACCESS_BACKGROUND_LOCATION"))) {
                    appAccessDetails5.add(appDetails);
                }
                privacyAppListModelClass5.setAppDetailsList(appAccessDetails5);
            }
            // Categories with no matching apps are still added, so the adapter always receives all
            // seven entries when any app was found.
            addPrivacyAppList.add(privacyAppListModelClass5);

            List<AppDetails> appAccessDetails6 = new ArrayList<>();
            PrivacyAppListModelClass privacyAppListModelClass6 = new PrivacyAppListModelClass();
            privacyAppListModelClass6.setPrivacyAppCategoryName("Body Sensors");

            for (AppDetails appDetails : allAppDetailsList) {
                if (appDetails.getGrantedPermissionList().contains("android.permission.BODY_SENSORS")) {
                    appAccessDetails6.add(appDetails);
                }
                privacyAppListModelClass6.setAppDetailsList(appAccessDetails6);
            }
            addPrivacyAppList.add(privacyAppListModelClass6);
        }
        // Returns an empty list only when no app details were passed in.
        return addPrivacyAppList;
    }

    /**
     * Dismisses the progress dialog started in onCreate, then shows either the category list or
     * the empty-state text.
     */
    private void setToAdapter(List<PrivacyAppListModelClass> prepareAppPermissionsList) {
        try {
            Constant.stopProgress(context);
            if (prepareAppPermissionsList.size() > 0) {
                this.appPrivacyArrayList = prepareAppPermissionsList;
                no_privacy_list_app_found.setVisibility(View.GONE);
                privacy_app_permissions_list_rv.setVisibility(View.VISIBLE);

                // Passes this activity as the selection listener, so row taps come back to
                // onSelectedApp.
                privacyAppPermissionAdapter = new PrivacyAppPermissionListAdapter(PrivacyAdvisory.this, appPrivacyArrayList, PrivacyAdvisory.this);
                privacy_app_permissions_list_rv.setAdapter(privacyAppPermissionAdapter);

            } else {
                no_privacy_list_app_found.setVisibility(View.VISIBLE);
                privacy_app_permissions_list_rv.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSelectedApp(int position, List<AppDetails> appPermissionsAdvisory) {
        try {
            Gson gson = new Gson();
            String appPermissionAdvisory = gson.toJson(appPermissionsAdvisory);
            Intent intent = new Intent(PrivacyAdvisory.this, PrivacyAdvisoryAppsList.class);
            intent.putExtra("appPermission", appPermissionAdvisory);
            // The position is used to read appPrivacyArrayList, which setToAdapter set to the list
            // shown, so the header name matches the tapped row.
            intent.putExtra("appCategory", appPrivacyArrayList.get(position).getPrivacyAppCategoryName());
            startActivity(intent);
            overridePendingTransition(0, 0);
            // This activity is finished here, which is why the detail screen starts a fresh
            // PrivacyAdvisory when the user goes back.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.back_iv_privacy_advisory)
    public void onBackPrivacyClick() {
        callMainActivity();
    }

    @OnClick(R.id.circle_privacy_activate_iv)
    public void onActivatePrivacy() {
        if (sharedData.getBooleanData("privacyActivateStatus")) {
            privacyInActiveUI();
            sharedData.setBooleanData("privacyActivateStatus", false);
        } else {
            validatePermission();
        }
    }

    /**
     * Shows the active state: bold status text, the "on" image and the app list, with the pulse
     * stopped.
     */
    private void privacyActiveUI() {
        privacy_active_status_tv.setText("Privacy Advisory is Active");
        this_feature_privacy_adv.setVisibility(View.INVISIBLE);
        privacy_active_status_tv.setTypeface(privacy_active_status_tv.getTypeface(), Typeface.BOLD);
        privacy_active_status_tv.setTextColor(getResources().getColor(R.color.login_button_color));
        circle_privacy_activate_iv.setImageResource(R.drawable.all_privacy_advisory_on);
        list_privacy_layout.setVisibility(View.VISIBLE);
        no_recentScanLayout.setVisibility(View.GONE);
        scaleDown.cancel();
    }

    /**
     * Shows the inactive state: normal-weight prompt text, the "off" image and the empty-scan
     * layout, with the pulse running.
     */
    private void privacyInActiveUI() {
        privacy_active_status_tv.setText(getResources().getString(R.string.tap_to_scan_tv_privacy_ad));
        this_feature_privacy_adv.setVisibility(View.INVISIBLE);
        privacy_active_status_tv.setTypeface(Typeface.create(privacy_active_status_tv.getTypeface(), Typeface.NORMAL));
        privacy_active_status_tv.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
        circle_privacy_activate_iv.setImageResource(R.drawable.all_privacy_advisory_off);
        list_privacy_layout.setVisibility(View.GONE);
        no_recentScanLayout.setVisibility(View.VISIBLE);
        scaleDown.start();
    }

    /**
     * Switches to the active UI and saves the flag as true; nothing in this method requests a
     * system permission.
     */
    private void validatePermission() {
        privacyActiveUI();
        sharedData.setBooleanData("privacyActivateStatus", true);
    }

    /**
     * Opens MainActivity and finishes this one, with the transition animation turned off.
     */
    private void callMainActivity() {
        Intent intentMain = new Intent(PrivacyAdvisory.this, MainActivity.class);
        startActivity(intentMain);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onBackPressed() {
        callMainActivity();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            long mLastPause = Application.Companion.getMLastPause();
            if (mLastPause != 0) {
                // For example, if the user left at a stamp of 100000 and returns at 120000, the
                // gap is 20000 ms, which exceeds 15000 and leads to the PIN screen; at 110000 the
                // gap is 10000 ms and the stamp is reset.
                long mLastTimeSec = System.currentTimeMillis() - mLastPause;
                if (mLastTimeSec > 15000) {
                    startActivity(new Intent(PrivacyAdvisory.this, MightyGuardAppPINActivity.class).putExtra("fromResume", "1"));
                    Log.d("Main", "PrivacyAdvisoryTimeSec::::" + (mLastTimeSec > 3000));
                } else {
                    // a short absence ends here, so the next leave is timed afresh
                    Application.Companion.setMLastPause(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        try {
            long mLastPause = Application.Companion.getMLastPause();
            // A new stamp is written only when none is set or the current one is under 15 s old;
            // an older stamp is kept, so the lock still triggers on the next resume.
            if (mLastPause == 0 || System.currentTimeMillis() - mLastPause < 15000) {
                Application.Companion.setMLastPause(System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onUserLeaveHint();
    }
}
