/*
 * Lists the device's launcher apps in two tabs, a fixed recommended set and all others, and lets
 * the user lock or unlock each one. onCreate loads the locked package names from the database,
 * then fetchAllAppDetails queries launcher activities, sorts both lists by label and hands them to
 * the two adapters. The adapters report toggles back through onSelectedApp and onRecommend, which
 * update the shared lockedApps set and persist the change before returning. onUserLeaveHint and
 * onResume share a pause timestamp on the Application companion to send the user to the PIN screen
 * after more than 15 seconds away.
 */
package com.dorverex.mightyguard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.database.AppDatabase;
import com.dorverex.mightyguard.database.dbmodel.LockedApp;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.model.InstalledApp;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.view.adapter.AppListAdapter;
import com.dorverex.mightyguard.view.adapter.RecommendedAppListAdapter;
import com.wireguard.android.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class AppLockActivity extends AppCompatActivity implements AppListAdapter.AppSelectedListener, RecommendedAppListAdapter.RecommendListener {

    @BindView(R.id.back_image_app_lock_iv)
    ImageView back_image_app_lock_iv;
    @BindView(R.id.app_list_recyclerView)
    RecyclerView app_list_recyclerView;
    @BindView(R.id.no_app_found)
    TextView no_app_found;
    @BindView(R.id.recommended_app_list_tv)
    TextView recommended_app_list_tv;
    @BindView(R.id.recommendAllTitle)
    TextView recommendAllTitle;
    @BindView(R.id.search_view)
    SearchView search_view;
    @BindView(R.id.all_app_list_tv)
    TextView all_app_list_tv;
    @BindView(R.id.all_app_list_layout)
    LinearLayout all_app_list_layout;
    @BindView(R.id.recommended_app_list_layout)
    LinearLayout recommended_app_list_layout;
    @BindView(R.id.recommended_app_list_recyclerView)
    RecyclerView recommended_app_list_recyclerView;
    @BindView(R.id.recommended_no_app_found)
    TextView recommended_no_app_found;
    @BindView(R.id.content_apps_thirdLayout)
    LinearLayout content_apps_thirdLayout;
    @BindView(R.id.recommendSelectAllSwitch)
    SwitchCompat recommendSelectAllSwitch;

    List<InstalledApp> installedApps;
    List<InstalledApp> recommendedInstalledApps;
    AppListAdapter appListAdapter;
    RecommendedAppListAdapter recommendedAppListAdapter;
    Context context;
    SharedData sharedData;
    private AppDatabase appDatabase;
    /**
     * Package names currently locked, loaded from the database and passed as this same set to both
     * adapters, so every add or remove made here is what the adapters read.
     */
    private HashSet<String> lockedApps;
    /**
     * Count of installed recommended apps that are locked, compared with the recommended list size
     * to set the select-all switch; built during the scan and kept by onRecommend.
     */
    private Integer numberOfLockedRecommendedApps = 0;
    private MixPanelHelper mixPanelHelper;
    /**
     * Set by the switch's touch listener and cleared by onSelectAllApp, so setChecked calls from
     * code, which also fire the checked-change callback, do not lock or unlock every recommended
     * app.
     */
    boolean isRecommendAllTouched = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock);
        ButterKnife.bind(this);
        context = this;
        sharedData = new SharedData(context);
        appDatabase = AppDatabase.getInstance(context);
        mixPanelHelper = new MixPanelHelper(context);
        Constant.startProgress(context, "Please Wait!");
        lockedApps = new HashSet<>();
        installedApps = new ArrayList<>();
        recommendedInstalledApps = new ArrayList<>();
        sharedData.setBooleanData("isRecommendAllPressed", false);
        // Zero means no pause is recorded, so onResume will not send the user to the PIN screen
        // until onUserLeaveHint records a new time.
        Application.Companion.setMLastPause(0);
        // Only switch changes made by the user's touch apply to all recommended apps
        recommendSelectAllSwitch.setOnTouchListener(((v, motionEvent) -> {
            isRecommendAllTouched = true;
            // Returning false leaves the touch unconsumed, so the switch still toggles and fires
            // onSelectAllApp.
            return false;
        }));

        //Search View
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // The adapter stays null when the scan found no non-recommended app, and queries
                // are then ignored.
                if (appListAdapter != null)
                    appListAdapter.getFilter().filter(newText.trim());
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (appListAdapter != null)
                    appListAdapter.getFilter().filter(newText.trim());
                return false;
            }
        });
        fetchAllAppDetails();

    }

    @OnClick(R.id.back_image_app_lock_iv)
    public void appLockBackPress() {
        startActivity(new Intent(AppLockActivity.this, AppLockActivateActivity.class));
        overridePendingTransition(0,0);
        finish();
    }


    /**
     * Builds the recommended list or shows its empty message, then syncs the select-all switch and
     * closes the progress dialog.
     */
    private void setToRecommendedAdapter() {
        try {

            if (recommendedInstalledApps.size() > 0) {
                recommended_no_app_found.setVisibility(View.GONE);
                recommended_app_list_recyclerView.setVisibility(View.VISIBLE);
                recommendedAppListAdapter = new RecommendedAppListAdapter(recommendedInstalledApps, lockedApps, this, this);
                recommended_app_list_recyclerView.setAdapter(recommendedAppListAdapter);
                // The setChecked this causes reaches onSelectAllApp but is ignored there, because
                // no touch preceded it.
                setLockedAllRecommendedApps();
            } else {
                recommended_no_app_found.setVisibility(View.VISIBLE);
                recommended_app_list_recyclerView.setVisibility(View.GONE);
            }
            Constant.stopProgress(context);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Must load lockedApps first so the locked count of recommended apps is right. Example: with
     * three recommended apps installed and two of them in the database,
     * numberOfLockedRecommendedApps ends at 2, and since 2 < 3 the switch starts off.
     */
    private void fetchAllAppDetails() {
        try {

            getAllAppsListFromDB();
            installedApps.clear();
            recommendedInstalledApps.clear();

            HashSet<String> recommendedApps = recommendAppArrayList();

            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            // Only activities with a launcher entry are returned, so apps without one never appear
            // in either list.
            List<ResolveInfo> allApps = context.getPackageManager().queryIntentActivities(mainIntent, PackageManager.GET_META_DATA);

            for (ResolveInfo ri : allApps) {

                String appPackageName = ri.activityInfo.packageName;

                // The app's own package is left out so it cannot be locked from this screen.
                if(!appPackageName.equalsIgnoreCase("com.dorverex.mightyguard")) {
                    InstalledApp installedApp = new InstalledApp();
                    installedApp.name = ri.loadLabel(context.getPackageManager()).toString();
                    installedApp.packageName = appPackageName;
                    installedApp.icon = ri.loadIcon(context.getPackageManager());

                    if (recommendedApps.contains(appPackageName)) {
                        recommendedInstalledApps.add(installedApp);
                        if (lockedApps.contains(appPackageName)) {
                            numberOfLockedRecommendedApps++;
                        }
                    } else {
                        installedApps.add(installedApp);
                    }
                }
            }

            // String.compareTo is case-sensitive, so a label starting with "Z" sorts before one
            // starting with "a".
            Collections.sort(installedApps, (installedApp1, installedApp2) -> installedApp1.getName().compareTo(installedApp2.getName()));
            Collections.sort(recommendedInstalledApps, (installedApp1, installedApp2) -> installedApp1.getName().compareTo(installedApp2.getName()));

            setToAdapter();

            setToRecommendedAdapter();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the all-apps adapter, or shows the empty message when every listed app was
     * recommended or excluded.
     */
    private void setToAdapter() {
        try {
            Constant.stopProgress(context);
            if (installedApps.size() > 0) {
                no_app_found.setVisibility(View.GONE);
                app_list_recyclerView.setVisibility(View.VISIBLE);
                appListAdapter = new AppListAdapter(installedApps, lockedApps, this, this);
                app_list_recyclerView.setAdapter(appListAdapter);
            } else {
                no_app_found.setVisibility(View.VISIBLE);
                app_list_recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSelectedApp(InstalledApp installedApp, boolean isSelected) {
        try {
            if (isSelected) {
                lockedApps.add(installedApp.getPackageName());
                lockApp(toLockedApp(installedApp));
            } else {
                lockedApps.remove(installedApp.getPackageName());
                unlockApp(toLockedApp(installedApp));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finishActivity();
        super.onBackPressed();
    }

    /**
     * Returns to AppLockActivateActivity with no transition animation and removes this screen.
     */
    private void finishActivity() {
        startActivity(new Intent(AppLockActivity.this, AppLockActivateActivity.class));
        overridePendingTransition(0,0);
        finish();
    }

    @OnClick(R.id.recommended_app_list_tv)
    public void recommendedAppClick() {
        recommendedClickEvent();
    }

    @OnClick(R.id.all_app_list_tv)
    public void allAppListClick() {
        appListClickEvent();
    }


    /**
     * Shows the recommended tab: hides the all-apps list and the search box, shows the select-all
     * title and switch, and swaps the tab backgrounds.
     */
    private void recommendedClickEvent() {
        all_app_list_layout.setVisibility(View.GONE);
        recommended_app_list_layout.setVisibility(View.VISIBLE);
        all_app_list_tv.setBackgroundResource(R.drawable.text_round_corner_grey_view);
        recommended_app_list_tv.setBackgroundResource(R.drawable.text_round_corner_view);
        recommendAllTitle.setVisibility(View.VISIBLE);
        recommendSelectAllSwitch.setVisibility(View.VISIBLE);
        search_view.setVisibility(View.GONE);
    }


    /**
     * Reverse of recommendedClickEvent; search is visible only here because it filters only the
     * all-apps adapter.
     */
    private void appListClickEvent() {
        all_app_list_layout.setVisibility(View.VISIBLE);
        recommended_app_list_layout.setVisibility(View.GONE);
        recommended_app_list_tv.setBackgroundResource(R.drawable.text_round_corner_grey_view);
        all_app_list_tv.setBackgroundResource(R.drawable.text_round_corner_view);
        recommendAllTitle.setVisibility(View.GONE);
        recommendSelectAllSwitch.setVisibility(View.GONE);
        search_view.setVisibility(View.VISIBLE);
    }

    private Boolean hasLockedAllRecommendedApps() {
        // With 3 recommended apps and 3 locked this returns true and the switch shows on; with 2
        // locked it returns false.
        return numberOfLockedRecommendedApps >= recommendedInstalledApps.size();
    }

    private void setLockedAllRecommendedApps() {
        recommendSelectAllSwitch.setChecked(hasLockedAllRecommendedApps());
    }


    /**
     * Fixed package names that go in the recommended tab when installed; a package that is not
     * installed is never matched.
     */
    private HashSet<String> recommendAppArrayList() {
        HashSet<String> recommendedAppList = new HashSet<>();
        recommendedAppList.add("com.facebook.katana");
        recommendedAppList.add("com.facebook.lite");
        recommendedAppList.add("com.instagram.android");
        recommendedAppList.add("com.facebook.orca");
        recommendedAppList.add("com.android.settings");
        recommendedAppList.add("com.google.android.apps.photos");
        recommendedAppList.add("com.google.android.apps.photosgo");
        recommendedAppList.add("com.whatsapp");
        recommendedAppList.add("com.google.android.gm");
        recommendedAppList.add("com.modicareapp.bandhan");
        return recommendedAppList;
    }

    /**
     * Runs the DAO unlock on an AsyncTask background thread, and get() makes the caller wait for
     * it, so the change is done when this returns; failures are printed and swallowed.
     */
    private void unlockApp(LockedApp lockedApps) {
        try {
            new AsyncTask<Void, Void, Void>() {
                protected Void doInBackground(Void... voids) {
                    return appDatabase.lockedAppsDao().unlockApp(lockedApps);
                }
            }.execute().get();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as unlockApp, using the DAO lock call.
     */
    private void lockApp(LockedApp lockedApps) {
        try {
            new AsyncTask<Void, Void, Void>() {
                protected Void doInBackground(Void... voids) {
                    return appDatabase.lockedAppsDao().lockApp(lockedApps);
                }
            }.execute().get();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the package name is set, and it is all the DAO lock and unlock calls here receive.
     */
    private LockedApp toLockedApp(InstalledApp installedApp) {
        LockedApp lockedApp = new LockedApp();
        lockedApp.setPackageName(installedApp.getPackageName());
        return lockedApp;
    }


    @Override
    public void onRecommend(InstalledApp installedApp, boolean isRecommend) {
        try {
            if (isRecommend) {
                lockedApps.add(installedApp.getPackageName());
                numberOfLockedRecommendedApps++;
                lockApp(toLockedApp(installedApp));
            } else {
                lockedApps.remove(installedApp.getPackageName());
                numberOfLockedRecommendedApps--;
                unlockApp(toLockedApp(installedApp));
            }
            setLockedAllRecommendedApps();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces lockedApps with a new set built from the DAO list, which also drops duplicate
     * names; if the load throws, the cleared set stays in place and nothing shows as locked.
     */
    private void getAllAppsListFromDB() {
        try {
            lockedApps.clear();

            lockedApps = new AsyncTask<Void, Void, HashSet<String>>() {
                protected HashSet<String> doInBackground(Void... voids) {
                    return new HashSet<>(appDatabase.lockedAppsDao().getLockedApps());
                }
            }.execute().get();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnCheckedChanged(value = {R.id.recommendSelectAllSwitch})
    public void onSelectAllApp(CompoundButton button, boolean isRecommendSelected) {
        try {
            if (isRecommendAllTouched) {
                isRecommendAllTouched = false;

                if (isRecommendSelected) {
                    for (InstalledApp installedApp : recommendedInstalledApps) {
                        lockedApps.add(installedApp.getPackageName());
                        lockApp(toLockedApp(installedApp));
                    }
                    numberOfLockedRecommendedApps = recommendedInstalledApps.size();
                } else {
                    for (InstalledApp installedApp : recommendedInstalledApps) {
                        lockedApps.remove(installedApp.getPackageName());
                        unlockApp(toLockedApp(installedApp));
                    }
                    numberOfLockedRecommendedApps = 0;
                }
                recommendedAppListAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            long mLastStopTime = Application.Companion.getMLastPause();
            if (mLastStopTime != 0){
                long timeDiff = System.currentTimeMillis()-mLastStopTime;
                if(timeDiff>15000) {

                    startActivity(new Intent(AppLockActivity.this, com.dorverex.mightyguard.view.activity.MightyGuardAppPINActivity.class).putExtra("fromResume", "1"));

                    Log.d("Applock", "TimeSec::::" + (timeDiff > 3000));

                } else {
                    // a short absence ends here, so the next leave is timed afresh
                    Application.Companion.setMLastPause(0);
                }
            }

        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onUserLeaveHint()
    {
        try {
            long mLastStopTime = Application.Companion.getMLastPause();
            if (mLastStopTime == 0 || (System.currentTimeMillis() - mLastStopTime) < 15000) {
                Application.Companion.setMLastPause(System.currentTimeMillis());
            }

        }catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onUserLeaveHint();
    }

}
