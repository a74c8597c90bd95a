/*
 * The home dashboard: it reads per-user feature flags from SharedData, draws one card per security
 * feature, and sends taps on cards, drawer items and push-notification deep links to the matching
 * feature screen, finishing itself each time. onCreate restores the saved login model and starts
 * background work: included-app sync, launcher-app scan, device re-registration, push-token setup,
 * the screen on/off service and parental URL seeding. onResume checks the permissions of every
 * active feature again; a disable helper clears the lost feature's flag and calls checkUI, so the
 * cards always follow SharedData. Logout clears local flags at once and, after the server
 * confirms, wipes data, the database and the VPN tunnel, then opens LoginActivity as a new task.
 */
package com.dorverex.mightyguard.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.api.NetworkClient;
import com.dorverex.mightyguard.database.AppDatabase;
import com.dorverex.mightyguard.database.dbmodel.AppLockListDBModel;
import com.dorverex.mightyguard.database.dbmodel.ParentalUrlBlockDBModel;
import com.dorverex.mightyguard.fcm.DeviceRegisterIntentService;
import com.dorverex.mightyguard.fcm.ResponseBaseModelClass;
import com.dorverex.mightyguard.helper.AdminReceiver;
import com.dorverex.mightyguard.helper.ApiCallHelperClass;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.helper.PolicyManager;
import com.dorverex.mightyguard.model.AppDetails;
import com.dorverex.mightyguard.model.GetExcludeAppResponse;
import com.dorverex.mightyguard.model.UpdateUserRequest;
import com.dorverex.mightyguard.model.UpdateUserResponse;
import com.dorverex.mightyguard.model.apimodels.DeviceAuthenticateResponseModel;
import com.dorverex.mightyguard.model.apimodels.RefreshTokenModel;
import com.dorverex.mightyguard.model.license.GetLicenseResponse;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.model.logout.LogoutRequest;
import com.dorverex.mightyguard.model.logout.LogoutResponse;
import com.dorverex.mightyguard.remote.MasterApp;
import com.dorverex.mightyguard.service.CallAntiTheftEnableIntentService;
import com.dorverex.mightyguard.service.LockService;
import com.dorverex.mightyguard.service.ScreenOnOffService;
import com.dorverex.mightyguard.utility.AlertBoxDialog;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.CustomizedAlertDialog;
import com.dorverex.mightyguard.utility.DataInfo;
import com.dorverex.mightyguard.utility.EdittextAlertDialog;
import com.dorverex.mightyguard.utility.JsonUtil;
import com.dorverex.mightyguard.utility.ServiceManager;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.utility.Util;
import com.dorverex.mightyguard.view.WebViewDialog;
import com.dorverex.mightyguard.viewmodel.MainActivityViewModel;
import com.dorverex.mightyguard.work.ExcludeAppAPIScheduler;
import com.wireguard.android.Application;
import com.wireguard.android.backend.Backend;
import com.wireguard.android.di.InjectorProviderKt;
import com.wireguard.android.model.Tunnel;
import com.wireguard.android.model.TunnelManager;
import com.wireguard.android.util.KotlinCompanions;

import eu.dkaratzas.android.inapp.update.Constants;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;
import eu.dkaratzas.android.inapp.update.InAppUpdateStatus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java9.util.concurrent.CompletableFuture;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements dialog, web-view, in-app-update and email-prompt callbacks so that those components
 * can report back to this activity.
 */
public class MainActivity extends AppCompatActivity implements AlertBoxDialog.DialogInterface, WebViewDialog.ClosedDialogInterface, InAppUpdateManager.InAppUpdateHandler, EdittextAlertDialog.EdittextAlertDialogInterface {
    @BindView(R.id.menu_select_hamburger_iv)
    ImageView menu_select_hamburger_iv;
    @BindView(R.id.frame_layout)
    FrameLayout mFrame;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @BindView(R.id.secure_vpn_tv)
    TextView secure_vpn_tv;
    @BindView(R.id.security_features_home_tv)
    TextView security_features_home_tv;
    @BindView(R.id.data_breach_tv)
    TextView data_breach_tv;
    @BindView(R.id.intruder_lock_tv)
    TextView intruder_lock_tv;
    @BindView(R.id.app_lock_tv)
    TextView app_lock_tv;
    @BindView(R.id.anti_theft_tv)
    TextView anti_theft_tv;
    @BindView(R.id.parental_lock_tv)
    TextView parental_lock_tv;
    @BindView(R.id.privacy_advisory_tv)
    TextView privacy_advisory_tv;
    @BindView(R.id.call_block_tv)
    TextView call_block_tv;
    @BindView(R.id.anti_theft_menu)
    TextView anti_theft_menu;
    @BindView(R.id.app_lock_menu)
    TextView app_lock_menu_tv;
    @BindView(R.id.call_lock_menu)
    TextView call_lock_menu_tv;
    @BindView(R.id.privacy_advisor_menu)
    TextView privacy_advisor_menu_tv;
    @BindView(R.id.geo_fence_menu)
    TextView geo_fence_menu_tv;
    @BindView(R.id.parental_lock_menu)
    TextView parental_lock_menu_tv;
    @BindView(R.id.have_breached_menu)
    TextView have_breached_menu;
    @BindView(R.id.intruder_menu)
    TextView intruder_menu;
    @BindView(R.id.exclude_app)
    TextView exclude_app_tv;
    @BindView(R.id.custom_settings)
    TextView custom_settings;
    @BindView(R.id.uninstall_tv)
    TextView uninstall_tv;
    @BindView(R.id.vpn_icon)
    ImageView vpn_icon;
    @BindView(R.id.breach_icon)
    ImageView breach_icon;
    @BindView(R.id.intruder_icon)
    ImageView intruder_icon;
    @BindView(R.id.parental_control_icon)
    ImageView parental_control_icon;
    @BindView(R.id.app_lock_icon)
    ImageView app_lock_icon;
    @BindView(R.id.anti_theft_icon)
    ImageView anti_theft_icon;
    @BindView(R.id.privacy_icon)
    ImageView privacy_icon;
    @BindView(R.id.call_blocker_icon)
    ImageView call_blocker_icon;
    @BindView(R.id.connect_vpn_home_cardView)
    CardView connect_vpn_home_cardView;
    @BindView(R.id.have_been_breached_cardView)
    CardView have_been_breached_cardView;
    @BindView(R.id.intruder_cardView)
    CardView intruder_cardView;
    @BindView(R.id.parental_lock_cardView)
    CardView parental_lock_cardView;
    @BindView(R.id.app_lock_cardView)
    CardView app_lock_cardView;
    @BindView(R.id.anti_theft_cardView)
    CardView anti_theft_cardView;
    @BindView(R.id.privacy_advisor_cardView)
    CardView privacy_advisor_cardView;
    @BindView(R.id.call_blocker_cardView)
    CardView call_blocker_cardView;
    @BindView(R.id.change_pin_menu)
    TextView change_pin_menu;
    @BindView(R.id.forgot_pin_menu)
    TextView forgot_pin_menu;
    @BindView(R.id.finger_tip_menu)
    TextView finger_tip_menu;
    @BindView(R.id.version_code_tv)
    TextView version_code_tv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.need_help_tv)
    TextView need_help_tv;
    @BindView(R.id.connect_vpn_menu)
    TextView connect_vpn_menu;
    @BindView(R.id.logout_menu_tv)
    TextView logout_menu_tv;
    @BindView(R.id.my_account)
    TextView my_account;
    @BindView(R.id.about_tv)
    TextView about_tv;
    @BindView(R.id.close_image_home_menu)
    ImageView close_image_home_menu;
    @BindView(R.id.tvLicenseCountLabel)
    TextView tvLicenseCountLabel;
    /**
     * Filled by the injector call in onCreate; only disconnectVPNIfConnected reads it, to ask
     * whether the last-used tunnel is up.
     */
    @Inject
    Backend backend;
    @Inject
    TunnelManager tunnelManager;
    /**
     * Parsed in onCreate from the "loginModel" JSON in SharedData; its getUser() value is the
     * suffix of every per-user key (isFirstAppMainScreen_, isFirstMainScreen_,
     * parentalCalledFirst_, isExcludeAlreadyCalled_, appLockPin_). It must be set before checkUI
     * or any per-user step runs.
     */
    LoginModelClass loginModel;
    /**
     * Rebuilt by blockRecommendedAllApps only when the database query returns rows; it then holds
     * the recommended apps to be locked.
     */
    ArrayList<AppDetails> recommendedDBAppsList;
    /**
     * Device identifier from Settings.Secure.ANDROID_ID, written in onCreate; it keys both the
     * app-lock query and the parental URL rows together with the user.
     */
    private static String androidId = "";
    AppDatabase appDatabase;
    SharedData sharedData;
    DataInfo data;
    Context context;
    private MixPanelHelper mixPanelHelper;
    private InAppUpdateManager inAppUpdateManager;
    private Boolean licenseDialogIsShowing = false;
    /**
     * Request code handed to InAppUpdateManager; onActivityResult matches it to spot a cancelled
     * update prompt.
     */
    private Integer requestUpdate = 246;
    MainActivityViewModel mainActivityViewModel;
    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // @BindView id in the current view tree.
        setContentView(R.layout.activity_main);
        // Injection fills backend and tunnelManager; it must run before logout can reach
        // disconnectVPNIfConnected.
        InjectorProviderKt.getInjector(this).inject(this);
        ButterKnife.bind(this);
        context = this;
        sharedData = new SharedData(context);
        appDatabase = AppDatabase.getInstance(context);
        mixPanelHelper = new MixPanelHelper(context);
        data = DataInfo.getInstance(this);
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        // The view model gets both a context and this lifecycle owner; callParentalUrlList later
        // observes its LiveData against this activity.
        mainActivityViewModel.initContext(context,this);
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Gson gson = new Gson();
        // Gson returns null when the stored JSON is null, so loginModel can be null when nobody is
        // logged in; the per-user steps below then throw inside their try blocks.
        loginModel = gson.fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);
        tvLicenseCountLabel.setText("Total Licenses: " + sharedData.getIntData("licenseCount"));

        // The flag is set before the dialog is shown, so the congratulations dialog appears once
        // per login; logoutUser sets "shown_congrats" back to false so the next login shows it
        // again.
        if (!sharedData.getBooleanData("shown_congrats")) {
            sharedData.setBooleanData("shown_congrats", true);
            callCustomAlert();
        }
        // Merges the server's allowed-app list, stored by fetchIncludeApps, into the user's app
        // preference map. Only packages missing from the map are added, as true, so earlier user
        // choices are kept. Example: map {a=false}, server list [a, b] gives {a=false, b=true}.
        if(data.isIncludeAppsListUpdated()) {
            GetExcludeAppResponse.Result result = (GetExcludeAppResponse.Result) JsonUtil.toModel(data.getAppList(), GetExcludeAppResponse.Result.class);
            if(result !=null &&result.getData()!=null) {
                HashMap<String, Boolean> appList = (HashMap<String, Boolean>) Util.getUserAppsPreference(MainActivity.this);
                for(int  i = 0; i< result.getData().size();i++){
                    if (!appList.containsKey(result.getData().get(i).getPackageName())) {
                        System.out.println("data.isIncludeAppsListUpdated()- " + result.getData().get(i).getPackageName());
                        appList.put(result.getData().get(i).getPackageName(), true);
                        // The whole map is saved again after each added package, not once after
                        // the loop.
                        Util.saveUserAppsPreference(appList, MainActivity.this);
                    }
                }
            }
            data.setIncludeAppsListUpdated(false);
            data.save();
        }
        String appVersion = "v 2.8.5";
        version_code_tv.setText(appVersion);
        // The greeting uses the first-name part of the stored full name, or the last word when the
        // name is a single word.
        String uName = data.getName();
        if (TextUtils.isEmpty(uName)) {
            name_tv.setVisibility(View.GONE);
        }else{
            // The last space-separated word becomes lName, and fName is everything before it,
            // trailing space included. Example: "john ronald smith" gives lName "smith", fName
            // "john ronald ", greeting "Hello, John ronald ". "anna" gives an empty fName, so the
            // else-if branch shows "Hello, Anna".
            String lName=uName.split(" ")[uName.split(" ").length-1];
            String fName=uName.substring(0,uName.length()-lName.length());
            if (TextUtils.isEmpty(fName) && !TextUtils.isEmpty(lName)) {
                String userName = "Hello, " + lName.substring(0, 1).toUpperCase() + lName.substring(1);
                name_tv.setText(userName);
            }else{
                String userName = "Hello, " + fName.substring(0, 1).toUpperCase() + fName.substring(1);
                name_tv.setText(userName);
            }
        }
        // Adds the underline flag and keeps the paint flags the view already has.
        need_help_tv.setPaintFlags(need_help_tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Clears the shared pause timestamp that onUserLeaveHint keeps, so time spent on earlier
        // screens does not count here.
        Application.Companion.setMLastPause(0);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
            actionBar.setTitle("");
        }
        // A transparent scrim plus shifting the content frame by the drawer's visible width makes
        // the drawer push the dashboard aside instead of covering it. Example: a 300px drawer at
        // slideOffset 0.5 moves mFrame 150px to the right.
        mDrawer.setScrimColor(Color.TRANSPARENT);
        ActionBarDrawerToggle toggle =
                new ActionBarDrawerToggle(this, mDrawer, R.string.openDrawer, R.string.closeDrawer) {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                        super.onDrawerSlide(drawerView, slideOffset);
                        float slideX = drawerView.getWidth() * slideOffset;
                        mFrame.setTranslationX(slideX);
                    }
                };
        mDrawer.addDrawerListener(toggle);
        // The three calls below start asynchronous work; none of them blocks onCreate, and their
        // results arrive later through callbacks or SharedData.
        checkForUpdates();
        fetchIncludeApps();
        // This launcher scan reads the included-apps set when it runs, which can be before
        // fetchIncludeApps' response has filled that set.
        new FetchInstalledAndSystemApps().execute();
        try {
            // The flag equals 1 until fetchAppList gets a 200 response, so a registered device
            // sends the security-PIN update on every online launch until then; a device with no
            // server ID yet is registered below instead.
            if(sharedData.getIntData("isExcludeAlreadyCalled_"+ loginModel.getUser())==1 && Constant.isConnectingToInternet(this)
                    && !TextUtils.isEmpty(sharedData.getStringData("deviceServerID"))){
                new ApiCallHelperClass().updateSecurityPIN(0);
                Log.d("SBUPDATE", " onCreate after updateSecurityPIN");
                // update the sharedpreference as well
                sharedData.setStringData("appUpdated171", "1");
            }

            // register the device while the update flag is not set yet, as on its first start
            if(TextUtils.isEmpty(sharedData.getStringData("appUpdated171"))) {
                String fcmToken = sharedData.getStringData("fcmToken");
                Log.d("SBUPDATE"," onCreate inside APP_UPDATED_171==0");
                Intent intent = new Intent(MainActivity.this, DeviceRegisterIntentService.class);
                intent.putExtra("fcmToken", fcmToken);
                intent.putExtra("updateTime", "updateApp");
                // Started as a foreground service, so it can run while the app is in the
                // background on newer API levels.
                ContextCompat.startForegroundService(MainActivity.this, intent);
            }
            // The push token is fetched only when none is stored; logout clears "mixpanelToken",
            // so a token is fetched and sent to mixPanelHelper again after the next login.
            String refKey = sharedData.getStringData("mixpanelToken");
            if (refKey == null || TextUtils.isEmpty(refKey)) {
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnSuccessListener( MainActivity.this, instanceIdResult -> {
                            String newToken = instanceIdResult.getToken();
                            mixPanelHelper.setPushToken(newToken);
                            sharedData.setStringData("mixpanelToken", newToken);
                        });
            }
            // These steps share one try block, so an exception in an earlier step (for example a
            // null loginModel) skips callParentalUrlList and checkUI.
            ScreenOnOffServiceStart();
            callParentalUrlList();
            checkUI();
            Constant.stopProgress(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Routes a tapped push notification. Without extras getExtras() returns null, the first
        // use throws, and the outer catch skips all routing. An analytics event with link, title
        // and message is sent first, in its own try, so a failure there does not stop routing.
        try {
            Bundle valueSet = getIntent().getExtras();
            String url = valueSet.getString("uri");
            try {
                JSONObject properties = new JSONObject();
                properties.put("Link", url);
                properties.put("Title", valueSet.getString("title"));
                properties.put("Message", valueSet.getString("message"));
                mixPanelHelper.sendAnalytics("Push Notification Tapped", properties);
            } catch (Exception e) {
            }

            // The link is matched case-insensitively against a fixed set of deep links, one per
            // screen; an unknown link matches nothing and the dashboard stays open.
            if (url.equalsIgnoreCase("https://api.vendor.example/api/wg/mixpanel/connectsecurevpn")) {
                callVPNActivityFromDeepLink();
            } else if (url.equalsIgnoreCase("https://api.vendor.example/api/wg/mixpanel/openapplock")) {
                startAppLockActivity();
            } else if (url.equalsIgnoreCase("https://api.vendor.example/api/wg/mixpanel/openintruderalert")) {
                callIntruderScreen();
            } else if (url.equalsIgnoreCase("https://api.vendor.example/api/wg/mixpanel/openantitheft")) {
                callAntiTheft();
            } else if (url.equalsIgnoreCase("https://api.vendor.example/api/wg/mixpanel/openprivacyadvisory")) {
                callPrivacyAdvisorActivity();
            } else if (url.equalsIgnoreCase("https://api.vendor.example/api/wg/mixpanel/opencallblocker")) {
                callBlockerScreen();
            } else if (url.equalsIgnoreCase("https://api.vendor.example/api/wg/mixpanel/opendatabreach")) {
                callBreachedActivity();
            } else if (url.equalsIgnoreCase("https://api.vendor.example/api/wg/mixpanel/openparentalcontrol")) {
                callParentalLockScreen();
            } else if (url.equalsIgnoreCase("https://api.vendor.example/api/wg/mixpanel/opensidemenu")) {
                // This link opens the drawer in place; unlike the other links it does not leave
                // the dashboard.
                onMenuClick();
            } else if (url.equalsIgnoreCase("https://api.vendor.example/api/wg/mixpanel/openfaq")) {
                try {
                    WebViewDialog.display(this.getSupportFragmentManager(), "FAQs", "https://android.product.example/androidfaq/", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_POWER) || (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) || (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            Toast.makeText(context, "Dis Key Pressed", Toast.LENGTH_SHORT).show();
            // A camera capture starts only while "antiTheftSnapShotActive" is set; callFeatures
            // and resetSharedData both set it to false.
            // One capture a press: key-down only, not key-up as well.
            if (event.getAction() == KeyEvent.ACTION_DOWN && sharedData.getBooleanData("antiTheftSnapShotActive")) {
                Log.d("AdminRec", "PhoneLost::: Calling CaptureImage() from dispatchKeyEvent");
                captureImageAntiTheft(context);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Starts the lock-screen camera activity marked as coming from "FCM"; FLAG_ACTIVITY_NEW_TASK
     * lets the given context start it even when that context is not an activity.
     */
    private void captureImageAntiTheft(Context context) {
        try {
            Log.d("AdminRec2", "onAntiTheftCaptureImage");
            Intent intent = new Intent(context, ShowCameraOnLockedScreenActivity.class);
            intent.putExtra("comesFrom", "FCM");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the eight feature cards from their SharedData flags: an active card has a white
     * background, primary-colour text and a fully opaque icon, and an inactive one the card
     * colour, inactive text and 0.6 alpha. It also counts the active features for the summary
     * line. Several branches have side effects, and disable helpers called from here set their
     * flag to false and call checkUI again. That second pass takes the inactive branch, so the
     * recursion stops after one round.
     */
    private void checkUI() {
        int count = 0;
        if (sharedData.getBooleanData("vpnActivateStatus")) {
            count++;
            connect_vpn_home_cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
            secure_vpn_tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            vpn_icon.setAlpha((float) 1.0);
        } else {
            connect_vpn_home_cardView.setCardBackgroundColor(getResources().getColor(R.color.color_card));
            secure_vpn_tv.setTextColor(getResources().getColor(R.color.home_inactive));
            vpn_icon.setAlpha((float) 0.6);
        }

        if (sharedData.getBooleanData("dataBreachActivateStatus")) {
            count++;
            have_been_breached_cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
            data_breach_tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            breach_icon.setAlpha((float) 1.0);
        } else {
            have_been_breached_cardView.setCardBackgroundColor(getResources().getColor(R.color.color_card));
            data_breach_tv.setTextColor(getResources().getColor(R.color.home_inactive));
            breach_icon.setAlpha((float) 0.6);
        }

        if (sharedData.getBooleanData("intruderActivateStatus")) {
            count++;
            intruder_cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
            intruder_lock_tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            intruder_icon.setAlpha((float) 1.0);
        } else {
            intruder_cardView.setCardBackgroundColor(getResources().getColor(R.color.color_card));
            intruder_lock_tv.setTextColor(getResources().getColor(R.color.home_inactive));
            intruder_icon.setAlpha((float) 0.6);
        }

        if (sharedData.getBooleanData("appLockActivateStatus")) {
            count++;
            app_lock_cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
            app_lock_tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

            try {
                // A value of 1 marks the first dashboard visit after app lock was turned on;
                // recommended apps are locked once and the flag is set to 0 right away.
                if (sharedData.getIntData("isFirstAppMainScreen_" + loginModel.getUser()) == 1) {
                    blockRecommendedAllApps();
                }
                sharedData.setIntData("isFirstAppMainScreen_" + loginModel.getUser(), 0);
                // Runs on every render while app lock is active; if a permission is missing,
                // disableAppLock stops the lock service and draws the card again as inactive.
                validateAppLockPermission();
            } catch (Exception e) {
                e.printStackTrace();
            }
            app_lock_icon.setAlpha((float) 1.0);
        } else {
            // The first-visit flag is also cleared while app lock is off, so recommended apps are
            // locked only when app lock is already active on the render that first sees the flag.
            sharedData.setIntData("isFirstAppMainScreen_" + loginModel.getUser(), 0);
            app_lock_cardView.setCardBackgroundColor(getResources().getColor(R.color.color_card));
            app_lock_tv.setTextColor(getResources().getColor(R.color.home_inactive));
            app_lock_icon.setAlpha((float) 0.6);
        }

        if (sharedData.getBooleanData("privacyActivateStatus")) {
            count++;
            privacy_advisor_cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
            privacy_advisory_tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            privacy_icon.setAlpha((float) 1.0);
        } else {
            privacy_advisor_cardView.setCardBackgroundColor(getResources().getColor(R.color.color_card));
            privacy_advisory_tv.setTextColor(getResources().getColor(R.color.home_inactive));
            privacy_icon.setAlpha((float) 0.6);
        }

        if (sharedData.getBooleanData("antiTheftActivateStatus")) {
            count++;
            anti_theft_cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
            anti_theft_tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            try {
                // First visit with anti-theft active turns on the sub-features and registers the
                // device; callFeatures sets this flag to 0.
                if (sharedData.getIntData("isFirstMainScreen_" + loginModel.getUser()) == 1) {
                    callFeatures();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            anti_theft_icon.setAlpha((float) 1.0);
        } else {
            // Clearing the flag while anti-theft is off means callFeatures runs only if anti-theft
            // is already active on the first render.
            sharedData.setIntData("isFirstMainScreen_" + loginModel.getUser(), 0);
            anti_theft_cardView.setCardBackgroundColor(getResources().getColor(R.color.color_card));
            anti_theft_tv.setTextColor(getResources().getColor(R.color.home_inactive));
            anti_theft_icon.setAlpha((float) 0.6);
        }

        if (sharedData.getBooleanData("parentalControlActivateStatus")) {
            count++;
            parental_lock_cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
            parental_lock_tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

            // Enabling parental control registers the device through the anti-theft call once,
            // then sets the per-user flag to 0 so it is not repeated.
            if (sharedData.getIntData("parentalCalledFirst_" + loginModel.getUser()) == 1) {
                userAuthenticateAntiTheft();
                sharedData.setIntData("parentalCalledFirst_" + loginModel.getUser(), 0);
            }
            validateParentalControlPermission();
            parental_control_icon.setAlpha((float) 1.0);
        } else {
            parental_lock_cardView.setCardBackgroundColor(getResources().getColor(R.color.color_card));
            parental_lock_tv.setTextColor(getResources().getColor(R.color.home_inactive));
            parental_control_icon.setAlpha((float) 0.6);
        }

        if (sharedData.getBooleanData("callBlockActivateStatus")) {
            count++;
            call_blocker_cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
            call_block_tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            call_blocker_icon.setAlpha((float) 1.0);
        } else {
            call_blocker_cardView.setCardBackgroundColor(getResources().getColor(R.color.color_card));
            call_block_tv.setTextColor(getResources().getColor(R.color.home_inactive));
            call_blocker_icon.setAlpha((float) 0.6);
        }
        // Picks singular or plural wording: a count of 1 gives "1 Feature is Active", while 0 or 3
        // give "0 Features are Active" and "3 Features are Active".
        if (count == 1) {
            security_features_home_tv.setText(count + " Feature is Active");
        } else {
            security_features_home_tv.setText(count + " Features are Active");
        }
    }

    /**
     * Turns on all four anti-theft sub-features (location, lock, tone, snapshot), keeps snapshot
     * capture off until it is triggered, registers the device, and sets the first-visit flag to 0.
     */
    private void callFeatures() {
        sharedData.setBooleanData("antiTheftLocationStatus", true);
        sharedData.setBooleanData("antiTheftLockDeviceStatus", true);
        sharedData.setBooleanData("antiTheftPlayToneStatus", true);
        sharedData.setBooleanData("antiTheftSnapShotStatus", true);
        sharedData.setBooleanData("antiTheftSnapShotActive", false);
        userAuthenticateAntiTheft();
        sharedData.setIntData("isFirstMainScreen_" + loginModel.getUser(), 0);
    }

    /**
     * Gets a device token before the anti-theft service starts. When checkExpiryDate returns true,
     * the stored token and refresh token are exchanged, the new token, refresh token and expiry
     * are saved, and the service starts with the new token. Otherwise the stored token is used
     * directly. onFailure is empty, so a failed refresh never starts the service.
     */
    private void userAuthenticateAntiTheft() {
        if (new ApiCallHelperClass().checkExpiryDate()) {
            try {
                MasterApp mApplication = new MasterApp();
                RefreshTokenModel model = new RefreshTokenModel();
                model.setToken(sharedData.getStringData("deviceAuthToken"));
                model.setRefreshToken(sharedData.getStringData("deviceAuthRefreshToken"));
                mApplication.createRestAdaptorApiCalls().userRefreshToken(model).enqueue(new Callback<ResponseBaseModelClass<DeviceAuthenticateResponseModel>>() {
                    @Override
                    public void onResponse(Call<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> call, Response<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> response) {
                        try {
                            ResponseBaseModelClass<DeviceAuthenticateResponseModel> rbmc = response.body();
                            // A null body or null data throws here and is caught, so the saved
                            // tokens stay unchanged and the service is not started.
                            sharedData.setStringData("deviceAuthToken", rbmc.getData().getToken());
                            sharedData.setStringData("deviceAuthRefreshToken", rbmc.getData().getRefreshToken());
                            sharedData.setStringData("deviceAuthTokenExpiry", rbmc.getData().getExpiryDate());
                            callAntiTheftService(sharedData.getStringData("deviceAuthToken"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> call, Throwable t) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else { // token still valid, call the anti-theft service directly
            callAntiTheftService(sharedData.getStringData("deviceAuthToken"));
        }
    }

    /**
     * Sends the token and numeric server device id to CallAntiTheftEnableIntentService. A missing
     * or non-numeric "deviceServerID" makes parseInt throw, and the catch skips the service start.
     */
    private void callAntiTheftService(String authorization) {
            try {
                int deviceID = Integer.parseInt(sharedData.getStringData("deviceServerID"));
                Log.d("ATListActivity", "ATIntentService:  " + deviceID);
                Intent intent = new Intent(MainActivity.this, CallAntiTheftEnableIntentService.class);
                intent.putExtra("authorization", authorization);
                intent.putExtra("deviceID", deviceID);
                // Below API 26 a plain startService is allowed; from 26 on, a background start
                // must be a foreground start, and the service has to call startForeground soon
                // after.
                if (Build.VERSION.SDK_INT < 26) {
                    Log.d("SBG", "SBA  startForegroundService1");
                    startService(intent);
                    Log.d("SBG", "SBA  startForegroundService2");
                } else {
                    Log.d("SBG", "SBA  startForegroundService3");
                    ContextCompat.startForegroundService(MainActivity.this, intent);
                    Log.d("SBG", "SBA  startForegroundService4");
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the app-lock rows for this device and user whose recommended flag equals 1, marks
     * each active, writes each one back as locked, and then turns on task restriction. Nothing is
     * written when no recommended app is found.
     */
    private void blockRecommendedAllApps() {
        try {
            List<AppLockListDBModel> data = getAllAppsListFromDB(androidId, loginModel.getUser());
            if (data.size() > 0) {
                recommendedDBAppsList = new ArrayList<>();
                for (AppLockListDBModel appLockDbModel : data) {
                    if (appLockDbModel.getIsRecommendedApp() == 1) {
                        AppDetails details = new AppDetails();
                        details.setName(appLockDbModel.getAppName());
                        details.setPackageName(appLockDbModel.getPackageName());
                        details.setActive(true);
                        recommendedDBAppsList.add(details);
                    }
                }
            }
            if (recommendedDBAppsList.size() > 0) {
                for (AppDetails details : recommendedDBAppsList) {
                    updateRecommendAppStatus(details.isActive(), details);
                }
                enableTaskLock();
            }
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

    /**
     * Runs the DAO update on an AsyncTask and waits for its result with get(), so the caller
     * receives the affected row count. The flag maps to the lock value, for example true writes
     * (package, true, 1). The count stays 0 if the task throws.
     */
    private void updateRecommendAppStatus(final boolean b, AppDetails appPackageName) {
        Log.d("AppLock", "UpdatePackage" + appPackageName.getPackageName());
        int id = 0;
        try {
            final AppDetails packageName = appPackageName;
            id = new AsyncTask<Void, Void, Integer>() {
                @Override
                protected Integer doInBackground(Void... voids) {
                    return appDatabase.appLockListDao().updateAppByPackage(packageName.getPackageName(), b, b ? 1 : 0);
                }
            }.execute().get();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (id > 0) {
            Log.d("AppLock", "UpdateId" + id);
        }
    }

    /**
     * Same wait-for-result pattern as updateRecommendAppStatus; on any exception the empty list
     * made at the start is returned.
     */
    private List<AppLockListDBModel> getAllAppsListFromDB(String androidId, String user) {
        List<AppLockListDBModel> data = new ArrayList<>();
        try {
            final String androidUserId = androidId;
            final String userEmail = user;
            data = new AsyncTask<Void, Void, List<AppLockListDBModel>>() {
                @Override
                protected List<AppLockListDBModel> doInBackground(Void... voids) {
                    return appDatabase.appLockListDao().getAppLockList(androidUserId, userEmail);
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Starts the screen on/off service only when it is not already running, so repeated onCreate
     * calls do not start it twice; from API 26 on, it is started as a foreground service.
     */
    private void ScreenOnOffServiceStart() {
        try {
            if (!Constant.isMyServiceRunning(context, ScreenOnOffService.class)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(MainActivity.this, ScreenOnOffService.class));
                } else {
                    startService(new Intent(MainActivity.this, ScreenOnOffService.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline this does nothing; online it shows a progress dialog that fetchAppList closes in
     * both of its callbacks.
     */
    private void callExcludeAppsList() {
        try {
            if (Constant.isConnectingToInternet(context)) {
                Constant.startProgress(context, "Please Wait!");
                fetchAppList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs only when both the excluded and included sets are empty, as on first start or after
     * logout resets both. On 200 the raw result is saved in DataInfo with the updated flag set, so
     * the next onCreate merges it into the app preferences. Every package that is not excluded is
     * also added to the included set.
     */
    public void fetchIncludeApps(){
        if(sharedData.getSetData("excluded_apps").isEmpty() ) {
            if(sharedData.getSetData("included_apps").isEmpty()) {
                try {
                    final NetworkClient networkClient = new NetworkClient(DataInfo.getInstance(getApplicationContext()), false);
                    networkClient.createService().getAllowedApps().enqueue(new Callback<GetExcludeAppResponse>() {
                        @Override
                        public void onResponse(Call<GetExcludeAppResponse> call, Response<GetExcludeAppResponse> response) {
                            if (200 == response.code()) {
                                DataInfo data = DataInfo.getInstance(context);
                                data.setAppList(JsonUtil.toJson(response.body().getResult()));
                                data.setIncludeAppsListUpdated(true);
                                data.save();
                                SharedData sharedData = new SharedData(context);
                                Set<String> includeApps = sharedData.getSetData("included_apps");
                                Set<String> excludeApps=sharedData.getSetData("excluded_apps");
                                for (GetExcludeAppResponse.Detail detail : response.body().getResult().getData()) {
                                    // Packages the user already excluded are never moved into the
                                    // included set.
                                    if(!excludeApps.contains(detail.getPackageName())){
                                        includeApps.add(detail.getPackageName());
                                    }
                                }
                                sharedData.setSetData("included_apps",includeApps);
                            } else if (404 == response.code()) {
                                Constant.show401Alert(MainActivity.this);
                            }
                        }
                        @Override
                        public void onFailure(Call<GetExcludeAppResponse> call, Throwable t) {
                            Log.v("devtest", t.getLocalizedMessage());
                        }
                    });
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }
    }
    /**
     * A 200 response sets the per-user "isExcludeAlreadyCalled_" flag to 0, which stops onCreate's
     * repeated PIN update; the response body is not read here.
     */
    public void fetchAppList() {

        final NetworkClient networkClient = new NetworkClient(DataInfo.getInstance(this), false);
        networkClient.createService().getExcludeApps().enqueue(new Callback<GetExcludeAppResponse>() {
            @Override
            public void onResponse(Call<GetExcludeAppResponse> call, Response<GetExcludeAppResponse> response) {
                // The progress dialog is closed before the status is checked, so every response
                // code ends the wait.
                Constant.stopProgress(context);
                if (200 == response.code()) {

                    //update already called the API
                    try {
                        sharedData.setIntData("isExcludeAlreadyCalled_" + loginModel.getUser(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (401 == response.code()) {
                    Constant.show401Alert(MainActivity.this);
                }
            }
            @Override
            public void onFailure(Call<GetExcludeAppResponse> call, Throwable t) {
                Constant.stopProgress(context);
            }
        });

    }

    /**
     * Runs off the main thread to find launcher apps that are not in the included set and adds to
     * DataInfo's selected apps those the user has not set to allowed.
     */
    class FetchInstalledAndSystemApps extends AsyncTask<Void,Void,Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            fetchPackageList();
            return null;
        }

        /**
         * Example: included {a}, launcher packages a, b, c, preferences {b=true, c=false}; the
         * candidates are b and c, b is left out because its preference is true, and c is added. A
         * package with no preference entry is added too. Any exception ends the scan silently.
         */
        private void fetchPackageList() {
            try {
                final Intent intent = new Intent(Intent.ACTION_MAIN, null);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_META_DATA);
                final List<String> list = new ArrayList<>();
                SharedData sharedData = MainActivity.this.sharedData;
                Set<String> includeApps =sharedData.getSetData("included_apps");
                for (ResolveInfo info : resInfos) {
                    String pckName = info.activityInfo.packageName;
                    // Two fixed packages are always left out of the scan.
                    if(pckName.equals("com.bulletproof") || pckName.equalsIgnoreCase("com.dorverex.mightyguard"))
                    {
                        continue;
                    }
                    if(!includeApps.contains(pckName)) {
                        list.add(info.activityInfo.packageName);
                    }
                }

                HashMap<String, Boolean> appList = (HashMap<String, Boolean>) Util.getUserAppsPreference(MainActivity.this.context);
                for(int i=0; i<list.size();i++){
                    if (appList.containsKey(list.get(i))) {
                        Boolean value = appList.get(list.get(i));
                        if (!value) {
                            DataInfo.getInstance(MainActivity.this.context).getSelectedApps().add(list.get(i));
                        }
                    } else {
                        DataInfo.getInstance(MainActivity.this.context).getSelectedApps().add(list.get(i));
                    }
                }
            }catch (Exception e){

            }
        }
    }

    @OnClick(R.id.custom_settings)
    public void onCustomSettingsClick() {
        mDrawer.closeDrawer(Gravity.LEFT);
        Constant.startProgress(context, "Please Wait!");
    }

    @OnClick(R.id.forgot_pin_menu)
    public void onForgotPinMenuClick() {
        if (Constant.isConnectingToInternet(context)) {
            startActivity(new Intent(MainActivity.this, ForgotPINCodeActivity.class).
                    putExtra("fromActCome", "MainActivity"));
            overridePendingTransition(0, 0);
            finish();
        } else {
            callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
        }

    }

    @OnClick(R.id.change_pin_menu)
    public void onChangePinMenuClick() {
        if (Constant.isConnectingToInternet(context)) {
            startActivity(new Intent(MainActivity.this, ChangeCurrentPINActivity.class));
            overridePendingTransition(0, 0);
            finish();
        } else {
            callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
        }

    }

    @OnClick(R.id.need_help_tv)
    public void onNeedHelpClicked() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(MainActivity.this, R.style.CustomAlertDialogStyle);
        builder.setTitle("Need Help?");
        builder.setPositiveButton("SUBMIT REQUEST", (dialog, which) -> {
            startActivity(new Intent(MainActivity.this, UserSupport.class));
            overridePendingTransition(0, 0);
            finish();
        });
        builder.setNegativeButton("FAQs", (dialog, which) -> {
            try {
                WebViewDialog.display(this.getSupportFragmentManager(), "FAQs", "https://android.product.example/androidfaq/", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        builder.setNeutralButton("CANCEL", (dialog, which) -> dialog.cancel());
        builder.show();
    }

    @OnClick(R.id.menu_select_hamburger_iv)
    public void onMenuClick() {
        mDrawer.openDrawer(Gravity.LEFT);
    }

    @OnClick(R.id.close_image_home_menu)
    public void onCloseImageClick() {
        mDrawer.closeDrawer(Gravity.LEFT);
    }

    @OnClick(R.id.privacy_advisor_menu)
    public void onPrivacyAdvisoryMenuClick() {
        mDrawer.closeDrawer(Gravity.LEFT);
        callPrivacyAdvisorActivity();
    }

    @OnClick(R.id.my_account)
    public void onMyAccountClick() {
        startActivity(new Intent(MainActivity.this, Profile.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.privacy_advisor_cardView)
    public void onPrivacyAdvisoryCardClick() {
        callPrivacyAdvisorActivity();
    }

    /**
     * Like the other call...Activity helpers, it opens the feature screen without a transition
     * animation and finishes the dashboard, so the dashboard is not left below it in the back
     * stack.
     */
    private void callPrivacyAdvisorActivity() {
        startActivity(new Intent(MainActivity.this, PrivacyAdvisory.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.parental_lock_cardView)
    public void onParentalLockClick() {
        callParentalLockScreen();
    }

    @OnClick(R.id.parental_lock_menu)
    public void onParentalMenuClick() {
        mDrawer.closeDrawer(Gravity.LEFT);
        callParentalLockScreen();
    }

    private void callParentalLockScreen() {
        // The "fromActivity" extra tells the parental screen that it was opened from the
        // dashboard.
        startActivity(new Intent(MainActivity.this, ParentalLockActivity.class).putExtra("fromActivity", "main"));
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.have_breached_menu)
    public void onBreachedMenuClick() {
        mDrawer.closeDrawer(Gravity.LEFT);
        callBreachedActivity();
    }

    @OnClick(R.id.have_been_breached_cardView)
    public void onBreachedCardClick() {
        callBreachedActivity();
    }

    public void callBreachedActivity() {
        startActivity(new Intent(MainActivity.this, BreachedActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.intruder_cardView)
    public void onIntruderClick() {
        callIntruderScreen();
    }

    @OnClick(R.id.intruder_menu)
    public void onIntruderMenuClick() {
        mDrawer.closeDrawer(Gravity.LEFT);
        callIntruderScreen();
    }

    @OnClick(R.id.about_tv)
    public void onNeedHelpClick() {
        mDrawer.closeDrawer(Gravity.LEFT);
        deviceDetailsAlert();
    }

    /**
     * Dialog type 4 of CustomizedAlertDialog, titled "Customer Care", is used for the About entry.
     */
    private void deviceDetailsAlert() {
        CustomizedAlertDialog alertDialog = new CustomizedAlertDialog(context, 4, "Customer Care", null);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    public void callIntruderScreen() {
        startActivity(new Intent(MainActivity.this, IntruderActivateActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.connect_vpn_home_cardView)
    public void onConnectVPNClick() {
        callVPNActivity();
    }

    @OnClick(R.id.connect_vpn_menu)
    public void onConnectVPNMenuClick() {
        mDrawer.closeDrawer(Gravity.LEFT);
        callVPNActivity();
    }

    /**
     * On a device whose manufacturer and model both match the blocked VPN device in Constant, and
     * whose API level is below 23, a not-supported dialog is shown and the dashboard stays open.
     * Every other device, including the blocked model on API 23 or later, goes to the VPN screen.
     */
    private void callVPNActivity() {

        if (Constant.blockedVPNDeviceName.equalsIgnoreCase(Build.MANUFACTURER)
                && Constant.blockedVPNModelName.equalsIgnoreCase(Build.MODEL)) {
            if (Build.VERSION.SDK_INT < 23) {
                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage(getString(R.string.call_block_not_supported))
                        .setPositiveButton(android.R.string.ok, null).create().show();
            } else {
                startActivity(new Intent(MainActivity.this, VPNConnectActivity.class));
                overridePendingTransition(0, 0);
                finish();
            }
        } else {
            startActivity(new Intent(MainActivity.this, VPNConnectActivity.class));
            overridePendingTransition(0, 0);
            finish();
        }

    }

    /**
     * Same device check as callVPNActivity, but adds "connect_vpn" = true so the VPN screen can
     * start connecting when it opens from a notification link.
     */
    private void callVPNActivityFromDeepLink() {

        if (Constant.blockedVPNDeviceName.equalsIgnoreCase(Build.MANUFACTURER)
                && Constant.blockedVPNModelName.equalsIgnoreCase(Build.MODEL)) {
            if (Build.VERSION.SDK_INT < 23) {
                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage(getString(R.string.call_block_not_supported))
                        .setPositiveButton(android.R.string.ok, null).create().show();
            } else {
                Intent vpnIntent = new Intent(MainActivity.this, VPNConnectActivity.class);
                vpnIntent.putExtra("connect_vpn", true);
                startActivity(vpnIntent);
                overridePendingTransition(0, 0);
                finish();
            }
        } else {
            Intent vpnIntent = new Intent(MainActivity.this, VPNConnectActivity.class);
            vpnIntent.putExtra("connect_vpn", true);
            startActivity(vpnIntent);
            overridePendingTransition(0, 0);
            finish();
        }

    }

    @OnClick(R.id.call_blocker_cardView)
    public void onCallBlockClick() {
        callBlockerScreen();
    }

    @OnClick(R.id.call_lock_menu)
    public void onCallBlockMenuClick() {
        mDrawer.closeDrawer(Gravity.LEFT);
        callBlockerScreen();
    }

    private void callBlockerScreen() {
        startActivity(new Intent(MainActivity.this, CallBlockerActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.app_lock_menu)
    public void onAppLockMenuTextClick() {
        mDrawer.closeDrawer(Gravity.LEFT);
        startAppLockActivity();
    }

    @OnClick(R.id.app_lock_cardView)
    public void onAppLockClick() {
        startAppLockActivity();
    }

    private void startAppLockActivity() {
        startActivity(new Intent(MainActivity.this, AppLockActivateActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onUserLeaveHint() {

        try {
            long mLastPause = Application.Companion.getMLastPause();
            if (mLastPause == 0 || System.currentTimeMillis() - mLastPause < (long) (15 * 1000)) {
                Application.Companion.setMLastPause(System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onUserLeaveHint();
    }

    @OnClick(R.id.anti_theft_menu)
    public void onAntiTheftMenuClick() {
        mDrawer.closeDrawer(Gravity.LEFT);
        callAntiTheft();
    }

    @OnClick(R.id.anti_theft_cardView)
    public void onAntiTheftClick() {
        callAntiTheft();
    }

    private void callAntiTheft() {
        startActivity(new Intent(MainActivity.this, ActivateAntiTheftActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.finger_tip_menu)
    public void onFingerTipMenuClick() {
        callWorkingProcess();
    }

    /**
     * Placeholder action for the fingerprint menu: it closes the drawer and shows a toast.
     */
    public void callWorkingProcess() {
        mDrawer.closeDrawer(Gravity.LEFT);
        Toast.makeText(MainActivity.this, "Working in Progress", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("onResume called");
        try {
            Application.Companion.getMLastPause();
            // Finishes an uninstall started from the drawer: onUninstallMenuClick sets this flag
            // before opening the PIN screen, so on return the flag is cleared first, device admin
            // is removed, and logout runs in uninstall mode.
            if (sharedData.getBooleanData("initiated_uninstall")) {
                sharedData.setBooleanData("initiated_uninstall", false);
                ComponentName mAdminName = new ComponentName(context, AdminReceiver.class);
                DevicePolicyManager mDPM = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
                mDPM.removeActiveAdmin(mAdminName);
                logoutUser(true);
            }
            // Permissions can be revoked in system settings while the app is away, so each active
            // feature is checked again on every resume, and a missing permission turns it off.
            if (sharedData != null && sharedData.getBooleanData("appLockActivateStatus")) {
                validateAppLockPermission();
            }
            if (sharedData != null && sharedData.getBooleanData("parentalControlActivateStatus")) {
                validateParentalControlPermission();
            }
            if (sharedData != null && sharedData.getBooleanData("antiTheftActivateStatus")) {
                validateAntiTheftPermission();
            }
            if (sharedData != null && sharedData.getBooleanData("intruderActivateStatus")) {
                validateIntruderAlert();
            }
            // After an auto-login the email prompt opens when no email is stored or the stored
            // email differs from the username; the flag is then cleared so the prompt appears
            // once.
            if (sharedData != null && sharedData.getBooleanData("fromAutoLogin")) {
                DataInfo mData = DataInfo.getInstance(this);
                if (TextUtils.isEmpty(mData.getEmail()) || !isEmailAndUserNameSame(mData)) {
                    showEmailDialog();
                }
                sharedData.setBooleanData("fromAutoLogin", false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showEmailDialog() {
        new EdittextAlertDialog(MainActivity.this, MainActivity.this).show();
    }

    /**
     * IMMEDIATE mode with resumeUpdates lets a stalled update continue; results come back through
     * onActivityResult with requestUpdate, and a cancelled prompt triggers another check there.
     */
    private void checkForUpdates() {
        inAppUpdateManager = InAppUpdateManager
                .Builder(this, requestUpdate)
                .resumeUpdates(true) // Resume the update if it was stalled
                .mode(Constants.UpdateMode.IMMEDIATE)
                .snackBarMessage("An update has just been downloaded.")
                .snackBarAction("RESTART")
                .handler(this);
        inAppUpdateManager.checkForAppUpdate();
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @OnClick(R.id.uninstall_tv)
    public void onUninstallMenuClick() {
        mDrawer.closeDrawer(Gravity.LEFT);
        AlertBoxDialog alertDialog = new AlertBoxDialog(context, "Uninstall?", "Are you sure you want to uninstall MightyGuard?", new AlertBoxDialog.DialogInterface() {
            @Override
            public void onConfirmOK() {
                sharedData.setBooleanData("initiated_uninstall", true);
                startActivity(new Intent(MainActivity.this, MightyGuardAppPINActivity.class).putExtra("fromResume", "1"));
            }

            @Override
            public void onConfirmCancel() {
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    @OnClick(R.id.logout_menu_tv)
    public void onLogoutMenuClick() {
        mDrawer.closeDrawer(Gravity.LEFT);
        logoutUser(false);
    }

    /**
     * Online, this sends the device logout and the server logout, then at once resets feature,
     * restriction, token, app-set and first-open-date keys, before the server has answered; the
     * rest of the cleanup waits for logoutFromServer's 200. Offline, nothing is reset and an error
     * box is shown. Notifications are cleared in both cases.
     */
    private void logoutUser(boolean uninstall) {
        if (Constant.isConnectingToInternet(context)) {
            Constant.startProgress(context, "Please Wait!");
            new ApiCallHelperClass().userAuthenticate(null, "logoutFromDevice");
            logoutFromServer(uninstall);
            sharedData.setBooleanData("isRemoveAdmin", true);
            sharedData.setBooleanData("appLockActivateStatus", false);
            sharedData.setBooleanData("is_fingerprint_disabled", false);
            sharedData.setBooleanData("isRestrict", false);
            sharedData.setStringData("allAppsList", null);
            sharedData.setBooleanData(Constant.ISFCM_Uploaded, false);
            sharedData.setBooleanData("shown_congrats", false);

            sharedData.setBooleanData("is_session_locked", true);
            sharedData.setStringData("mixpanelToken", "");
            // Resets the unlock attempt counter to 3 for the next session.
            sharedData.setIntData("unlock_attempts", 3);
            // Emptying both app sets lets fetchIncludeApps fetch the allowed-app list again after
            // the next login.
            sharedData.setSetData("excluded_apps",new HashSet<String>());
            sharedData.setSetData("included_apps",new HashSet<String>());
            sharedData.setStringData("first_vpn_open_date", "");
            sharedData.setStringData("first_app_lock_open_date", "");
            sharedData.setStringData("first_data_breach_open_date", "");
            sharedData.setStringData("first_parental_control_open_date", "");
            sharedData.setStringData("first_anti_theft_open_date", "");
            sharedData.setStringData("first_privacy_control_open_date", "");
            sharedData.setStringData("first_intruder_alert_open_date", "");
            sharedData.setStringData("first_call_blocker_open_date", "");

        } else {
            Constant.stopProgress(context);
            callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
        }
        Constant.clearNotification(getApplicationContext());
    }

    /**
     * On 200 the local state is removed in this order: DataInfo, analytics identity, VPN tunnel,
     * periodic exclude-app work, database, SharedData; then LoginActivity starts with CLEAR_TASK
     * and NEW_TASK, so no earlier screen is left behind. A 401, 404 or 405 shows the session
     * alert; other codes show the server message, and a failed request the connection error.
     */
    private void logoutFromServer(boolean uninstall) {
        try {
            DataInfo mData = DataInfo.getInstance(context);
            final NetworkClient client = new NetworkClient(mData, false);
            LogoutRequest logoutRequest;
            logoutRequest = new LogoutRequest("1231123", new LogoutRequest.Params(), "logout", "2.0");
            client.createService().logout(logoutRequest).enqueue(new Callback<LogoutResponse>() {
                @Override
                public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                    if (200 == response.code()) {
                        LogoutResponse logoutResponse = response.body();
                        try {
                            DataInfo.getInstance(MainActivity.this).resetData();
                            mixPanelHelper.logout();
                            boolean stopVPN = true;

                            // The tunnel stays up only on the blocked VPN device below API 23, the
                            // same case in which the VPN screen is never opened.
                            if (Constant.blockedVPNDeviceName.equalsIgnoreCase(Build.MANUFACTURER)
                                    && Constant.blockedVPNModelName.equalsIgnoreCase(Build.MODEL)) {
                                if (Build.VERSION.SDK_INT < 23) {
                                    stopVPN = false;
                                }
                            }

                            if (stopVPN) {
                                disconnectVPNIfConnected();
                            }
                            ExcludeAppAPIScheduler.cancelExcludeAppPeriodicWork(context);
                            Constant.stopProgress(context);
                            deleteLocalDatabase();
                            resetSharedData();
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            // The uninstall flag is passed on so the login screen can go on with
                            // the uninstall.
                            if (uninstall) {
                                intent.putExtra("uninstall", true);
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            MainActivity.this.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (404 == response.code() || 401 == response.code() || 405 == response.code()) {
                        Constant.show401Alert(MainActivity.this);
                    } else {
                        try {
                            Constant.stopProgress(context);
                            AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
                            dialog.setTitle("Error");
                            dialog.setMessage(response.message());
                            dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<LogoutResponse> call, Throwable t) {
                    Constant.stopProgress(context);
                    callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the last-used tunnel exists and the backend reports it UP. The tunnel is set
     * DOWN first; only if that completes without error is it deleted, and the result of the
     * deletion futures is not used. A throw from setTunnelState shows a toast, and any other
     * exception is dropped.
     */
    void disconnectVPNIfConnected() {
        try {
            if (tunnelManager.getLastUsedTunnel() != null &&
                    backend.getState(tunnelManager.getLastUsedTunnel()).equals(Tunnel.State.UP)) {
                final Tunnel tunnel = tunnelManager.getLastUsedTunnel();
                try {
                    tunnelManager.setTunnelState(tunnel, Tunnel.State.DOWN).whenComplete((state, ex) -> {
                        if (ex == null) {
                            List<Tunnel> tunnelDeletions = new ArrayList<>();
                            tunnelDeletions.add(tunnel);
                            CompletableFuture[] futures = KotlinCompanions.streamForDeletion(tunnelDeletions);
                            CompletableFuture.allOf(futures).thenApply(unused -> futures.length).whenComplete((integer, t) -> {
                            });
                        }
                    });
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * True while the current time is before a fixed promo date; Calendar.set changes only year,
     * month and day and keeps the current time of day.
     */
    public static boolean isPromoAvailable() {
        Calendar today = Calendar.getInstance();
        Calendar promoDate = Calendar.getInstance();
        promoDate.set(2020, 5, 16);
        if (today.before(promoDate)) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * Asks for licences only while the promo is on; a 401 or 404 shows the session alert, and a
     * failure closes any open progress dialog.
     */
    private void getLicense() {
        if (isPromoAvailable()) {
            try {
                DataInfo mData = DataInfo.getInstance(this);
                final NetworkClient client = new NetworkClient(mData, false);
                client.createService().getLicense().enqueue(new Callback<GetLicenseResponse>() {
                    @Override
                    public void onResponse(Call<GetLicenseResponse> call, Response<GetLicenseResponse> response) {
                        try {
                            if (200 == response.code()) {
                                GetLicenseResponse resultList = response.body();
                                GetLicenseResponse.Data res = resultList.getData();
                                callAutoCallMethod(res);
                            } else if (401 == response.code() || 404 == response.code()) {
                                Constant.show401Alert(MainActivity.this);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetLicenseResponse> call, Throwable t) {
                        Constant.stopProgress(context);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks only at "vip" results with a positive total. The licence hash is assigned only when it
     * already equals the stored one, so it does not change, while the expiry date is overwritten
     * for every used licence, leaving the expiry of the last one visited.
     */
    private void callAutoCallMethod(GetLicenseResponse.Data res) {
        for (GetLicenseResponse.Result result : res.getResults()) {
            if (result.getLicenseType().equals("vip")) {
                if (result.getTotalCount() > 0) {
                    for (GetLicenseResponse.UsedLicense licen : result.getUsedLicenses()) {
                        if (licen.getLicenseHash().equals(loginModel.getLicense_hash())) {
                            loginModel.setLicense_hash(licen.getLicenseHash());
                        }
                        loginModel.setExpiry_date(licen.getExpiryDate());
                    }
                }
            }
        }
    }

    /**
     * Dialog type 6 of CustomizedAlertDialog shows the given promo text.
     */
    private void callPromoAlert(String message) {
        CustomizedAlertDialog alertDialog = new CustomizedAlertDialog(context, 6, message, null);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    @Override
    public void onConfirmCancel() {

    }

    @Override
    public void onConfirm(String email) {
        if (!TextUtils.isEmpty(email)) {
            updateUser(email);
        }
    }

    /**
     * Sends the new email with updateUser. The email is stored in DataInfo only on 200 with a
     * non-null body; 401 and network failure show a retry message, and 404 shows the session
     * alert. The progress dialog is closed on every path.
     */
    private void updateUser(String email) {
        try {
            Constant.startProgress(this, "Please Wait!");
            final DataInfo mData = DataInfo.getInstance(this);
            UpdateUserRequest updateUserRequest = new UpdateUserRequest("1231123",
                    new UpdateUserRequest.Params(email), "updateUser", "2.0");

            final String authEmail = email;

            final NetworkClient client = new NetworkClient(mData, false);
            client.createService().updateUser(updateUserRequest).enqueue(new Callback<UpdateUserResponse>() {
                @Override
                public void onResponse(Call<UpdateUserResponse> call, Response<UpdateUserResponse> response) {
                    Constant.stopProgress(MainActivity.this);
                    if (401 == response.code()) {
                        callAlertBox("Email address couldn't be updated. Please try later.");
                    } else if (200 == response.code()) {
                        if (response.body() != null) {
                            mData.setEmail(authEmail);
                            Toast.makeText(context, "Details updated successfully.", Toast.LENGTH_SHORT).show();
                        }
                    } else if (404 == response.code()) {
                        Constant.show401Alert(MainActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<UpdateUserResponse> call, Throwable t) {
                    callAlertBox("Email address couldn't be updated. Please try later.");
                    Constant.stopProgress(MainActivity.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Constant.stopProgress(context);
            callAlertBox(e.getMessage());
        }
    }

    private boolean isEmailAndUserNameSame(DataInfo mData) {
        if (!TextUtils.isEmpty(mData.getUsername()) && !TextUtils.isEmpty(mData.getEmail())) {
            if (mData.getUsername().trim().equals(mData.getEmail().trim())) {
                return true;
            }
        }
        return false;
    }


    /**
     * destroyInstance runs on a background thread and logout does not wait for it; the login
     * screen may open before it finishes.
     */
    private void deleteLocalDatabase() {
        try {
            new AsyncTask<Void, Void, Integer>() {
                @Override
                protected Integer doInBackground(Void... voids) {
                    appDatabase.destroyInstance();
                    Log.v("Deleted", "AppDatabase:::");
                    return 1;
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loginModel field still holds the parsed model after the stored JSON is set to null, so
     * the per-user PIN key can still be built and cleared. All feature and anti-theft flags are
     * turned off, and the pause timestamp is set back to 0.
     */
    public void resetSharedData() {
        sharedData.setBooleanData("isLogoutPress", false);
        sharedData.setBooleanData("isRemoveAdmin", true);
        sharedData.setStringData("loginModel", null);
        sharedData.setStringData("appLockPin_" + loginModel.getUser(), "");
        sharedData.setBooleanData("isRestrict", false);
        sharedData.setStringData("allAppsList", null);
        sharedData.setStringData("tempAppsList", null);
        sharedData.setStringData("recommendAppsList", null);
        sharedData.setStringData("recommendTempAppsList", null);
        sharedData.setBooleanData("appLockActivateStatus", false);
        sharedData.setBooleanData("parentalControlActivateStatus", false);
        sharedData.setBooleanData("antiTheftActivateStatus", false);
        sharedData.setBooleanData("intruderActivateStatus", false);
        sharedData.setBooleanData("privacyActivateStatus", false);
        sharedData.setBooleanData("vpnActivateStatus", false);
        sharedData.setBooleanData("callBlockActivateStatus", false);
        sharedData.setBooleanData("has_special_permissions", false);
        sharedData.setBooleanData("special_permissions", false);
        sharedData.setStringData("mixpanelToken", "");
        sharedData.setBooleanData("antiTheftLocationStatus", false);
        sharedData.setBooleanData("antiTheftLockDeviceStatus", false);
        sharedData.setBooleanData("antiTheftPlayToneStatus", false);
        sharedData.setBooleanData("antiTheftSnapShotStatus", false);
        sharedData.setBooleanData("antiTheftSnapShotActive", false);
        sharedData.setBooleanData("locationAlarmRunning", false);
        Application.Companion.setMLastPause(0);
    }


    /**
     * Seeds parental blocking once per device and user: when no blocked-URL row exists, a single
     * row holding the local default URL list is inserted, marked blocked and not from the server.
     * Username and email are both set from getUser(). Offline, nothing happens.
     */
    private void callParentalUrlList() {
        if (Constant.isConnectingToInternet(this)) {
            try {
                List<String> allDeviceList = new ArrayList<>();
                List<String> newUrlList = new ArrayList<>();
                List<ParentalUrlBlockDBModel> blockUrlList = mainActivityViewModel.getBlockedUrlList(androidId, loginModel.getUser());
                if (blockUrlList.size() == 0) {
                    List<String> list = mainActivityViewModel.getLocalUrlList();
                    ParentalUrlBlockDBModel parentalUrlBlockDBModel = new ParentalUrlBlockDBModel();
                    parentalUrlBlockDBModel.setAndroidId(androidId);
                    parentalUrlBlockDBModel.setUserName(loginModel.getUser());
                    parentalUrlBlockDBModel.setUserEmail(loginModel.getUser());
                    parentalUrlBlockDBModel.setUserId(androidId);
                    parentalUrlBlockDBModel.setIsBlocked(1);
                    parentalUrlBlockDBModel.setIsServerUrl(0);
                    parentalUrlBlockDBModel.setWebsiteUrl(list);
                    MainActivity activity = this;
                    // The insert result arrives as LiveData observed with this activity's
                    // lifecycle, so the callback stops when the activity is destroyed.
                    mainActivityViewModel.insertParentalBlockedUrl(parentalUrlBlockDBModel).observe(this,integer-> activity.insertUrlResponse(integer));
                } else {
                    Log.d("List", "Url::: " + blockUrlList.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void insertUrlResponse(Integer result) {
        if (result > 0) {
            Log.d("List", "UrlInsertSuccess::: " + result);
        }
    }

    /**
     * Fetches a settings document with a plain GET and 5-second connect and read timeouts, then
     * shows or hides the Custom Settings menu item according to its "link" field.
     */
    public class GetDeviceSpecialPermissionsTask extends AsyncTask<String, Void, String> {

        static final String REQUEST_METHOD = "GET";
        static final int READ_TIMEOUT = 5000;
        static final int CONNECTION_TIMEOUT = 5000;

        @Override
        protected String doInBackground(String... params) {
            String stringUrl = params[0];
            String result;
            String inputLine;
            try {
                URL myUrl = new URL(stringUrl);
                HttpURLConnection connection = (HttpURLConnection)
                        myUrl.openConnection();
                connection.setRequestMethod(REQUEST_METHOD);
                connection.setReadTimeout(READ_TIMEOUT);
                connection.setConnectTimeout(CONNECTION_TIMEOUT);
                connection.connect();
                InputStreamReader streamReader = new
                        InputStreamReader(connection.getInputStream());
                BufferedReader reader = new BufferedReader(streamReader);
                StringBuilder stringBuilder = new StringBuilder();
                // readLine drops line breaks, so the body is joined into one string; JSON still
                // parses because the breaks are only whitespace.
                while ((inputLine = reader.readLine()) != null) {
                    stringBuilder.append(inputLine);
                }
                reader.close();
                streamReader.close();
                result = stringBuilder.toString();
            } catch (IOException e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Closes the progress opened by onCustomSettingsClick; that item can only be tapped
            // while it is visible.
            if (custom_settings.getVisibility() == View.VISIBLE) {
                Constant.stopProgress(context);
            }
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("link")) {
                        String link = jsonObject.getString("link");
                        // A valid web URL is opened in a WebViewDialog that reports back through
                        // onDialogClosed, and the menu item is shown; an invalid link still sets
                        // "special_permissions" but hides the item. No "link" key hides the item
                        // and leaves the flag as it was.
                        if (Patterns.WEB_URL.matcher(link).matches()) {
                            sharedData.setBooleanData("special_permissions", true);
                            WebViewDialog.display(getSupportFragmentManager(), "Custom Settings", link, MainActivity.this);
                            custom_settings.setVisibility(View.VISIBLE);
                        } else {
                            sharedData.setBooleanData("special_permissions", true);
                            custom_settings.setVisibility(View.GONE);
                        }
                    } else {
                        custom_settings.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDialogClosed() {

    }

    /**
     * App lock needs overlay permission and usage access on API 23 and later, but only usage
     * access below 23 because overlays are granted at install there. Any missing permission turns
     * the feature off.
     */
    private void validateAppLockPermission() {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(context)) {
                    disableAppLock();
                } else if (Constant.shouldAskForUsageAccessPermission(context)) {
                    disableAppLock();
                }
            } else if (Constant.shouldAskForUsageAccessPermission(context)) {
                disableAppLock();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Anti-theft needs camera, storage, coarse location, background location from API 29 on, and
     * active device admin. The first missing item turns the feature off and draws the cards again.
     */
    private void validateAntiTheftPermission() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int externalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int accessCoareLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        PolicyManager policyManager = new PolicyManager(getApplicationContext());
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        //Version Q
        boolean isAccessBackgroundLocationGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                isAccessBackgroundLocationGranted = false;
            }
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            disableAntiTheft();
        } else if (externalStorage != PackageManager.PERMISSION_GRANTED) {
            disableAntiTheft();
        } else if (accessCoareLocation != PackageManager.PERMISSION_GRANTED) {
            disableAntiTheft();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isAccessBackgroundLocationGranted) {
            disableAntiTheft();
        } else if (!devicePolicyManager.isAdminActive(policyManager.getAdminComponent())) {
            disableAntiTheft();
        }
    }

    /**
     * Intruder alert needs the same permissions as anti-theft, plus overlay permission from API
     * 23; the first missing one turns it off.
     */
    private void validateIntruderAlert() {
        try {
            PolicyManager policyManager = new PolicyManager(getApplicationContext());
            DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int accessCoareLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            int externalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            //Version Q
            boolean isAccessBackgroundLocationGranted = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    isAccessBackgroundLocationGranted = false;
                }
            }
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                disableIntruderAlert();
            } else if (externalStorage != PackageManager.PERMISSION_GRANTED) {
                disableIntruderAlert();
            } else if (accessCoareLocation != PackageManager.PERMISSION_GRANTED) {
                disableIntruderAlert();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isAccessBackgroundLocationGranted) {
                if (!isAccessBackgroundLocationGranted) {
                    disableIntruderAlert();
                }
            } else if (!devicePolicyManager.isAdminActive(policyManager.getAdminComponent())) {
                disableIntruderAlert();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                disableIntruderAlert();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disableAntiTheft() {
        sharedData.setBooleanData("antiTheftActivateStatus", false);
        checkUI();
    }

    /**
     * Besides clearing the flag, this stops LockService and its alarm so locking really ends
     * before the card is drawn as inactive.
     */
    private void disableAppLock() {
        sharedData.setBooleanData("appLockActivateStatus", false);
        ServiceManager.getInstance().init(this).stopService(LockService.class);
        ServiceManager.getInstance().init(this).stopAlarmManager();
        checkUI();
    }

    private void disableIntruderAlert() {
        sharedData.setBooleanData("intruderActivateStatus", false);
        checkUI();
    }

    /**
     * Parental control needs overlay permission from API 23 and the accessibility service at any
     * level.
     */
    private void validateParentalControlPermission() {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(context)) {
                    disableParentalControl();
                } else if (!Constant.isAccessibilitySettingsOn(getApplicationContext())) {
                    disableParentalControl();
                }
            } else if (!Constant.isAccessibilitySettingsOn(getApplicationContext())) {
                disableParentalControl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disableParentalControl() {
        sharedData.setBooleanData("parentalControlActivateStatus", false);
        checkUI();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    private void callAlertBox(String message) {
        AlertBoxDialog alertDialog = new AlertBoxDialog(context, "Error", message);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Dialog type 1 of CustomizedAlertDialog, shown once per login by onCreate.
     */
    private void callCustomAlert() {
        CustomizedAlertDialog alertDialog = new CustomizedAlertDialog(this, 1, "Congratulations!", null);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the user cancels the immediate update prompt, the check runs again, so the prompt
        // comes back.
        if (requestCode == requestUpdate) {
            if (resultCode == RESULT_CANCELED) {
                inAppUpdateManager.checkForAppUpdate();
            }
        } else if (requestCode == 111&&resultCode == RESULT_OK) {
            logoutUser(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onInAppUpdateError(int code, Throwable error) {
    }

    @Override
    public void onInAppUpdateStatus(InAppUpdateStatus status) {
    }

    /**
     * Activity-level AlertBoxDialog callback; the uninstall confirmation uses its own anonymous
     * listener, so nothing happens here.
     */
    @Override
    public void onConfirmOK() {

    }

}
