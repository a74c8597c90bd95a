/*
 * Registers this device and its push token with the server, driven by an incoming intent. On
 * Android O and later, onCreate first puts the service in the foreground. onHandleIntent then
 * loads the saved login from SharedData, reads the token and the update marker from the intent
 * extras, and calls deviceRegisterToServer. That method builds a DeviceRegisterModel from device
 * properties and sends it through MasterApiCalls; on success it saves the server's device id,
 * marks the token as uploaded, and starts a PIN update when the update marker is present.
 * deviceRegisterToServer reads the fields that onHandleIntent sets, so it depends on that call
 * running first.
 */
package com.dorverex.mightyguard.fcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.dorverex.mightyguard.helper.ApiCallHelperClass;
import com.dorverex.mightyguard.model.DeviceInfoModel;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.remote.MasterApiCalls;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.SharedData;
import com.wireguard.android.Application;

public class DeviceRegisterIntentService extends IntentService {
    SharedData sharedData;
    Context context;
    int userId;
    String fcmToken, updateApp, Authorization;
    LoginModelClass loginModel;

    public DeviceRegisterIntentService() {
        // The name passed to super is the name of the worker thread on which IntentService handles
        // intents one at a time.
        super("CallFcmService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Only on Android O and later does the service create a channel with no importance and
            // post a blank notification with id 2 through startForeground, before any intent is
            // handled; older versions skip this.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel chan = new NotificationChannel(
                        "MG_FCM", "MightyGuardFCM", NotificationManager.IMPORTANCE_NONE);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(chan);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "MG_FCM");
                Notification notification = notificationBuilder.setContentTitle("")
                        .setContentText("").build();

                startForeground(2, notification);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        try {
            // A new SharedData is created for each intent. The context comes from the application
            // instance and is used later for the ContentResolver and for the device info.
            sharedData = new SharedData(getApplication());
            context = Application.Companion.getINSTANCE();
            Gson gson = new Gson();
            // The login is restored from the JSON stored under loginModel. If nothing is saved,
            // Gson returns null, and the later getUser call throws inside the try block of
            // deviceRegisterToServer, so nothing is sent.
            loginModel = gson.fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);
            // A null intent throws here, and the catch below absorbs it before any request is
            // made.
            fcmToken = intent.getStringExtra("fcmToken");
            updateApp = intent.getStringExtra("updateTime");
            Log.d("CallFCMService:", "FcmToken received");
            deviceRegisterToServer(fcmToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deviceRegisterToServer(String fcmTokenStr) {
        // A null token skips everything, so the stored auth tokens and the upload flag stay as
        // they were.
        if (fcmTokenStr != null) {
            try {
                // The device auth token, refresh token and expiry are cleared before the request,
                // so they stay empty even if the registration fails afterwards.
                sharedData.setStringData("deviceAuthToken", null);
                sharedData.setStringData("deviceAuthRefreshToken", null);
                sharedData.setStringData("deviceAuthTokenExpiry", null);

                Log.d("SBUPDATE", " deviceRegisterToServer start");
                // ANDROID_ID is read here and sent in the serial number field of the request.
                String deviceUnique = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                DeviceInfoModel deviceInfoModel = Constant.getDeviceInfo(context);
                MasterApiCalls masterApiCalls = new MasterApiCalls();

                DeviceRegisterModel deviceRegisterModel = new DeviceRegisterModel();
                deviceRegisterModel.setUserId(userId);
                deviceRegisterModel.setDeviceName(android.os.Build.DEVICE);
                deviceRegisterModel.setBrand(android.os.Build.BRAND);
                deviceRegisterModel.setModelName(deviceInfoModel.getModel());
                deviceRegisterModel.setSerialNo(deviceUnique);
                deviceRegisterModel.setImeI1(deviceInfoModel.getImeI1());
                deviceRegisterModel.setImeI2(deviceInfoModel.getImeI2());
                deviceRegisterModel.setOsType("Android");
                deviceRegisterModel.setFcmId(fcmTokenStr);

                // The saved user string decides the contact field. A value with an @ is sent as
                // the email; any other value, for example one made only of digits, is sent as a
                // mobile number with a fixed country code.
                if(loginModel.getUser().contains("@")){
                    deviceRegisterModel.setEmail(loginModel.getUser());
                } else {
                    deviceRegisterModel.setMobileNumber(loginModel.getUser());
                    deviceRegisterModel.setCountryCode("91");
                }

                // This call runs on the IntentService worker thread. A null response saves nothing
                // and leaves ISFCM_Uploaded unchanged.
                ResponseBaseModelClass<Integer> deviceServerID = masterApiCalls.deviceRegisterToServer(deviceRegisterModel);

                if (deviceServerID != null) {
                    // getData() returns an Integer that is unboxed to an int, so a response with
                    // null data throws here before anything is stored.
                    int deviceIdServer = deviceServerID.getData();
                    sharedData.setStringData("deviceServerID",
                            String.valueOf(deviceIdServer));
                    // Marks the current token as uploaded; MyFireBaseMessagingService sets this
                    // back to false when a new token arrives.
                    sharedData.setBooleanData(Constant.ISFCM_Uploaded, true);
                    Log.d("CallFcmService:", "Constant.ISFCM_Uploaded::: true");

                    // The PIN update runs, and appUpdated171 is set to 2, only when the intent's
                    // updateTime extra equals updateApp, ignoring case; a missing extra skips
                    // both.
                    if(!TextUtils.isEmpty(updateApp) && updateApp.equalsIgnoreCase("updateApp")){
                        Log.d("SBUPDATE", " deviceRegisterToServer before updateSecurityPIN");
                        ApiCallHelperClass apiCallHelperClass = new ApiCallHelperClass();
                        apiCallHelperClass.updateSecurityPIN(0);

                        sharedData.setStringData("appUpdated171", "2");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
