/*
 * Lists every launchable installed app, sorted by label, and hands the adapter the stored sets of
 * included and excluded package names. It also sends the user to the PIN screen after a long
 * absence. onCreate binds the views, reads the saved login model and the stored app list, resets
 * the shared last-pause time and builds the list. onUserLeaveHint records when the user left, and
 * onResume compares that time with now. Both use Application.Companion's mLastPause, which other
 * screens share.
 */
package com.dorverex.mightyguard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.model.GetExcludeAppResponse;
import com.dorverex.mightyguard.model.InstalledApp;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.DataInfo;
import com.dorverex.mightyguard.utility.JsonUtil;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.view.adapter.ExcludeAppListAdapter;
import com.wireguard.android.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class ExcludeAppsActivity extends AppCompatActivity {

    Context context;

    @BindView(R.id.img_close_exclude_iv)
    ImageView img_close_exclude_iv;

    @BindView(R.id.exclude_apps_list_rv)
    RecyclerView exclude_apps_list_rv;

    private ArrayList<InstalledApp> installedApps;

    LoginModelClass loginModel;

    SharedData sharedData;

    /**
     * Filled in onCreate from the app list that DataInfo stores. It stays null when that list
     * parses to null.
     */
    private List<GetExcludeAppResponse.Detail> whiteOrBlackListedApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclude_apps);

        ButterKnife.bind(this);

        context = this;

        sharedData = new SharedData(context);

        new MixPanelHelper(context);

        installedApps = new ArrayList<InstalledApp>();

        Gson gson = new Gson();

        String loginModelString = sharedData.getStringData("loginModel");
        loginModel = gson.fromJson(loginModelString, LoginModelClass.class);

        // Resetting the shared pause time to 0 makes the onResume check that follows creation skip
        // the PIN screen.
        Application.Companion.setMLastPause(0L);

        GetExcludeAppResponse.Result result = (GetExcludeAppResponse.Result) JsonUtil.toModel(DataInfo.getInstance(this).getAppList(), GetExcludeAppResponse.Result.class);
        if (result != null) {
            whiteOrBlackListedApps = result.getData();
        }

        populateList();
    }

    /**
     * The ViewBinding class calls this on a debounced click of the close image.
     */
    @OnClick(R.id.img_close_exclude_iv)
    public void closeImageClick() {
        closeScreen();
    }

    @Override
    public void onBackPressed() {
        closeScreen();
        super.onBackPressed();
    }

    public void closeScreen() {
        finish();
    }

    /**
     * Queries the package manager for activities that handle ACTION_MAIN in CATEGORY_LAUNCHER. An
     * app with several such activities gets one entry per activity.
     */
    private void populateList() {
        try {

            // Cleared first so a repeat call does not duplicate entries.
            installedApps.clear();

            final Intent main = new Intent(Intent.ACTION_MAIN, null);
            main.addCategory(Intent.CATEGORY_LAUNCHER);

            final List<ResolveInfo> pkgAppsList = context.getPackageManager()
                    .queryIntentActivities(main,
                            PackageManager.GET_META_DATA);

            for (ResolveInfo info : pkgAppsList) {
                InstalledApp app = new InstalledApp();

                app.setName(info.loadLabel(context.getPackageManager()).toString());
                app.setPackageName(info.activityInfo.packageName);
                app.setIcon(info.loadIcon(context.getPackageManager()));
                installedApps.add(app);
            }

            // String.compareTo is case-sensitive, so "Bravo" sorts before "alpha" because
            // uppercase letters have lower code points.
            Collections.sort(installedApps, (o1, o2) -> (o1.getName().compareTo(o2.getName())));

            Set<String> includedApps = sharedData.getSetData("included_apps");
            Set<String> excludedApps = sharedData.getSetData("excluded_apps");
            ExcludeAppListAdapter excludeAppListAdapter = new ExcludeAppListAdapter(context, installedApps, includedApps, excludedApps);
            exclude_apps_list_rv.setAdapter(excludeAppListAdapter);
            // Runs only after the adapter is set. An exception earlier in the method skips it,
            // leaves the list without an adapter and is only printed.
            Constant.stopProgress(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A value of 0 means no departure was recorded, so the check is skipped. Example: left
            // at 100000 ms and resumed at 116000 ms gives a diff of 16000, which is over 15000, so
            // the PIN screen opens with fromResume set to "1".
            long lastPauseTime = Application.Companion.getMLastPause();
            if (lastPauseTime != 0L) {
                long timeDiff = System.currentTimeMillis() - lastPauseTime;
                if (timeDiff > 15000L) {
                    startActivity(new Intent(ExcludeAppsActivity.this, MightyGuardAppPINActivity.class).putExtra("fromResume","1"));
                    Timber.d("ChangeVerifyPINActivityTimeSec::::%s", timeDiff > 3000L);
                } else {
                    // a short absence ends here, so the next leave is timed afresh
                    Application.Companion.setMLastPause(0);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        try {
            long lastPauseTime = Application.Companion.getMLastPause();
            long timeDiff = System.currentTimeMillis() - lastPauseTime;
            // A new time is stored only when none is set or the stored one is under 15 s old. An
            // older time is kept so that onResume still sees the long absence. Example: a value of
            // 0 is replaced, but a time 20 s old stays.
            if (lastPauseTime == 0L || timeDiff < 15000L) {
                Application.Companion.setMLastPause(System.currentTimeMillis());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onUserLeaveHint();
    }
}
