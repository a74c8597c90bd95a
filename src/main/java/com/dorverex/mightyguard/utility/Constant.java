package com.dorverex.mightyguard.utility;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.model.DeviceInfoModel;
import com.dorverex.mightyguard.model.vpnConnection.VPNConnectResponse;
import com.dorverex.mightyguard.parentalcontrol.TextInterceptorService;
import com.dorverex.mightyguard.view.activity.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * App-wide settings, keys and small helpers. The server addresses are settings (Java system
 * properties, read once), whose defaults point at the stand-in server on this machine.
 */
public class Constant {
    /** Base of the device/anti-theft API and of the legacy form logout (host only, no path). */
    public static String server_url = System.getProperty("mightyguard.server_url", "http://127.0.0.1:8080");
    /** Base of the device token, device authenticate and blocked-URL calls. */
    public static String apiUrl = System.getProperty("mightyguard.api_url", server_url);
    /** Base of the JSON-RPC API (Apis). */
    public static String rpcUrl = System.getProperty("mightyguard.rpc_url", server_url);
    public static String breachedUrl = System.getProperty("mightyguard.breach_url", server_url);
    public static String publicIpUrl = System.getProperty("mightyguard.public_ip_url", server_url + "/ip/");
    public static String connectivityCheckUrl = System.getProperty("mightyguard.connectivity_url", server_url + "/connectivity/");

    public static String ISFCM_Uploaded = "isFCMUploaded";
    public static String FIRE_BASE_NOTIFY = "fireBaseNotify";
    /** The device on which the VPN is not supported below API 23; no device is named here. */
    public static String blockedVPNDeviceName = "";
    public static String blockedVPNModelName = "";

    /** A cached VPN config is reused for as long as the key pair it was made for (10 minutes). */
    private static final long SERVER_CONFIG_TTL_MS = 10 * 60 * 1000L;
    private static final String SERVER_CONFIG_PREFS = "ServerConfig";
    private static final String SERVER_CONFIG_KEY = "serverConfigMap";
    private static final String LOCAL_CHANNEL_ID = "mg";

    private static ProgressDialog progressDialog;

    public static void startProgress(Context context, String message) {
        stopProgress(context);
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            progressDialog = null;
        }
    }

    public static void stopProgress(Context context) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressDialog = null;
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The session has expired (401/404): tells the user, then ends the session as the splash screen
     * does, and opens the login screen.
     */
    public static void show401Alert(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        stopProgress(activity);
        AlertBoxDialog alertBoxDialog = new AlertBoxDialog(activity, "Error", activity.getString(R.string.session_expired),
                new AlertBoxDialog.DialogInterface() {
                    @Override
                    public void onConfirmOK() {
                        DataInfo.getInstance(activity).resetData();
                        SharedData sharedData = new SharedData(activity);
                        sharedData.setStringData(sharedData.LOGIN_MODEL, null);
                        sharedData.setBooleanData("isLogoutPress", false);
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }

                    @Override
                    public void onConfirmCancel() {
                    }
                });
        alertBoxDialog.setCancelable(false);
        alertBoxDialog.show();
    }

    /** The IMEIs are empty where the app may not read them. */
    @SuppressWarnings("MissingPermission")
    public static DeviceInfoModel getDeviceInfo(Context context) {
        DeviceInfoModel model = new DeviceInfoModel();
        model.setModel(Build.MODEL);
        model.setImeI1("");
        model.setImeI2("");
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                model.setImeI1(TextUtils.isEmpty(tm.getImei(0)) ? "" : tm.getImei(0));
                model.setImeI2(TextUtils.isEmpty(tm.getImei(1)) ? "" : tm.getImei(1));
            }
        } catch (Exception e) {
            // no READ_PHONE_STATE, or a device without these slots
        }
        return model;
    }

    /** "dd-MMM-yyyy HH:mm", the form the token expiry and the intruder list use. */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.getDefault()).format(new Date());
    }

    public static String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (result.length() > 0) {
                result.append('&');
            }
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }

    /** Region code to the JSON of the VPN config the server gave for it; a mutable HashMap. */
    public static Map<String, String> getServerConfigFromPreference(Context context) {
        String json = context.getSharedPreferences(SERVER_CONFIG_PREFS, Context.MODE_PRIVATE).getString(SERVER_CONFIG_KEY, null);
        HashMap<String, String> map = json == null ? null : new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
        return map == null ? new HashMap<>() : map;
    }

    public static void saveServerConfigToPreference(Map<String, String> map, Context context) {
        context.getSharedPreferences(SERVER_CONFIG_PREFS, Context.MODE_PRIVATE).edit()
                .putString(SERVER_CONFIG_KEY, new Gson().toJson(map)).apply();
    }

    /** True when the stored config is unreadable or older than its time to live. */
    public static boolean isLastConnectAPITimeExceedForRegion(String json) {
        VPNConnectResponse.Result result = JsonUtil.toModel(json, VPNConnectResponse.Result.class);
        return result == null || System.currentTimeMillis() - result.getTimeStamp() > SERVER_CONFIG_TTL_MS;
    }

    public static void showLocalNotification(String title, String message, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(LOCAL_CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify((int) (System.currentTimeMillis() % Integer.MAX_VALUE), new NotificationCompat.Builder(context, LOCAL_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .build());
    }

    @SuppressWarnings("deprecation")
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void clearNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /** True while the app lacks usage access, which the app lock needs to see the foreground app. */
    public static boolean shouldAskForUsageAccessPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps == null || appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                != AppOpsManager.MODE_ALLOWED;
    }

    /** True when the parental-control accessibility service is switched on. */
    public static boolean isAccessibilitySettingsOn(Context context) {
        String service = context.getPackageName() + "/" + TextInterceptorService.class.getCanonicalName();
        int enabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled != 1 || services == null) {
            return false;
        }
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(services);
        while (splitter.hasNext()) {
            if (splitter.next().equalsIgnoreCase(service)) {
                return true;
            }
        }
        return false;
    }
}
