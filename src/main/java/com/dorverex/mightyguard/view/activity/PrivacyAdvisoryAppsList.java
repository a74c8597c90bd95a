/*
 * Lists the apps of one permission category chosen on PrivacyAdvisory. onCreate resets the shared
 * pause stamp, loads every installed application's info, then reads the category name and a Gson
 * JSON list of AppDetails from the intent extras, which PrivacyAdvisory sends under "appCategory"
 * and "appPermission". Both lists go to PrivacyAppsListAdapter. Leaving always starts a new
 * PrivacyAdvisory, because that screen finished itself on selection. The onResume and
 * onUserLeaveHint pair uses the same 15-second PIN lock rule as PrivacyAdvisory.
 */
package com.dorverex.mightyguard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.model.AppDetails;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.view.adapter.PrivacyAppsListAdapter;
import com.wireguard.android.Application;

import java.util.List;
import java.util.Vector;

public class PrivacyAdvisoryAppsList extends AppCompatActivity {

    @BindView(R.id.back_iv_privacy_app_advisory)
    ImageView back_iv_privacy_app_advisory;
    @BindView(R.id.privacy_app_header_name_tv)
    TextView privacy_app_header_name_tv;
    @BindView(R.id.privacy_app_desc_tv)
    TextView privacy_app_desc_tv;
    @BindView(R.id.no_privacy_app_found)
    TextView no_privacy_app_found;
    @BindView(R.id.privacy_advisory_apps_list_rv)
    RecyclerView privacy_advisory_apps_list_rv;
    Context context;
    PrivacyAppsListAdapter privacyAppsListAdapter;
    SharedData sharedData;
    /**
     * Info for every installed application, filled by getImageInfo before the adapter is built, so
     * it must be loaded before setToAdapter runs.
     */
    private List<ApplicationInfo> mPackagesInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_advisory_apps_list);
        ButterKnife.bind(this);
        context = this;
        sharedData = new SharedData(context);
        new MixPanelHelper(context);
        try {
            // Clears the pause stamp so that arriving from PrivacyAdvisory is not treated as a
            // return after an absence.
            Application.Companion.setMLastPause(0);
            // Runs before the adapter is created, because setToAdapter passes mPackagesInfo to it.
            getImageInfo();

            Gson gson = new Gson();
            Intent intent = getIntent();
            String appCategory = intent.getStringExtra("appCategory");
            privacy_app_header_name_tv.setText(appCategory);
            privacy_app_desc_tv.setText("Following apps have access to " + appCategory + "\n" + "on your device");
            String appPermissions = intent.getStringExtra("appPermission");
            // The anonymous TypeToken subclass keeps the generic type List<AppDetails>, so Gson
            // builds AppDetails objects rather than generic maps.
            java.lang.reflect.Type type = new TypeToken<List<AppDetails>>() {
            }.getType();
            List<AppDetails> appAccessCategory = gson.fromJson(appPermissions, type);
            // The adapter is set only for a non-empty list.
            if (appAccessCategory.size() > 0) {
                setToAdapter(appAccessCategory);
            }
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dismisses any progress dialog through Constant, then shows either the app list or the
     * empty-state text.
     */
    private void setToAdapter(List<AppDetails> appAccessCategory) {
        try {
            Constant.stopProgress(context);
            if (appAccessCategory.size() > 0) {
                no_privacy_app_found.setVisibility(View.GONE);
                privacy_advisory_apps_list_rv.setVisibility(View.VISIBLE);

                // The adapter gets the category's apps together with the full
                // installed-application list.
                privacyAppsListAdapter = new PrivacyAppsListAdapter(PrivacyAdvisoryAppsList.this, appAccessCategory, mPackagesInfo);
                privacy_advisory_apps_list_rv.setAdapter(privacyAppsListAdapter);

            } else {
                no_privacy_app_found.setVisibility(View.VISIBLE);
                privacy_advisory_apps_list_rv.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Collects the ApplicationInfo of every installed package; both branches of the system-flag
     * check add the entry, so system and user apps are both kept.
     */
    private void getImageInfo() {
        Vector<ApplicationInfo> InstalledPackage = new Vector<ApplicationInfo>();
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> mPackages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        StringBuilder strBld = new StringBuilder();
        for (ApplicationInfo packageInfo : mPackages) {
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                InstalledPackage.add(packageInfo);
            } else {
                InstalledPackage.add(packageInfo);
                strBld.append(packageInfo.packageName + " , ");
                strBld.toString();
            }
        }
        mPackagesInfo = InstalledPackage;
    }

    @Override
    public void onBackPressed() {
        finishActivity();
        super.onBackPressed();
    }

    @OnClick(R.id.back_iv_privacy_app_advisory)
    public void privacyAppBackArrow() {
        finishActivity();
    }

    /**
     * Starts a new PrivacyAdvisory, without a transition animation, before finishing, since the
     * earlier instance finished itself when the user opened this screen.
     */
    private void finishActivity() {
        Intent intentMain = new Intent(PrivacyAdvisoryAppsList.this, PrivacyAdvisory.class);
        startActivity(intentMain);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onResume() {
        // Same rule as PrivacyAdvisory: more than 15000 ms since the stamp opens the PIN screen
        // with fromResume set to "1"; anything shorter clears the stamp.
        super.onResume();
        try {
            long mLastPause = Application.Companion.getMLastPause();
            if (mLastPause != 0) {
                long mLastTimeSec = System.currentTimeMillis() - mLastPause;
                if (mLastTimeSec > 15000) {
                    startActivity(new Intent(PrivacyAdvisoryAppsList.this, MightyGuardAppPINActivity.class).putExtra("fromResume", "1"));
                    Log.d("Main", "PrivacyAdvisoryAppsListTimeSec::::" + (mLastTimeSec > 15000));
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
            if (mLastPause == 0 || System.currentTimeMillis() - mLastPause < 15000) {
                Application.Companion.setMLastPause(System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onUserLeaveHint();
    }
}
