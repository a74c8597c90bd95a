/*
 * Reports the device's stored anti-theft and parental-control switches to the server. On API 26
 * and later, onCreate enters the foreground with a silent notification. For each queued intent,
 * onHandleIntent runs on the IntentService worker thread. It reads the "authorization" and
 * "deviceID" extras, prefixes the token with "Bearer ", and passes it to postToServer.
 * postToServer builds an EnableAntiTheftFeatureModel from five SharedData booleans and calls
 * MasterApiCalls.enableAntiTheftFeatures. The call returns its response directly. Every failure is
 * only printed, and nothing is retried.
 */
package com.dorverex.mightyguard.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dorverex.mightyguard.fcm.ResponseBaseModelClass;
import com.dorverex.mightyguard.model.apimodels.EnableAntiTheftFeatureModel;
import com.dorverex.mightyguard.remote.MasterApiCalls;
import com.dorverex.mightyguard.utility.SharedData;
import com.wireguard.android.Application;

public class CallAntiTheftEnableIntentService extends IntentService {
    Context context;
    /**
     * Assigned in onHandleIntent before postToServer runs; postToServer reads it, so that order
     * must be kept.
     */
    SharedData sharedData;
    String authorization, comesFrom;
    int deviceID;
    boolean status;


    public CallAntiTheftEnableIntentService() {
        // The name passed to IntentService names its worker thread.
        super("CallFcmService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {

            // Channels and this startForeground form need API 26; older devices run the work as a
            // plain background service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                String NOTIFICATION_CHANNEL_ID = "MG_AT";
                String channelName = "MGAntiTheft";
                NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                                                                   channelName, NotificationManager.IMPORTANCE_NONE);

                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(chan);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,
                                                                                                NOTIFICATION_CHANNEL_ID);
                Notification notification = notificationBuilder.setContentTitle("")
                        .setContentText("")
                        .build();

                // The notification id here is 3, unlike the other services in this package. No
                // stopForeground follows, so the foreground state lasts until the IntentService
                // stops itself after its queue drains.
                startForeground(3, notification);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {

            // The context comes from the application singleton, not from this service.
            context = Application.Companion.getINSTANCE();
            sharedData = new SharedData(context);
            authorization = intent.getStringExtra("authorization");
            // A missing "deviceID" extra yields 0.
            deviceID = intent.getIntExtra("deviceID", 0);
            // Plain string concatenation, so a missing "authorization" extra produces "Bearer
            // null".
            authorization = "Bearer " + authorization;
            postToServer(authorization, deviceID);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postToServer(String authorization, int deviceID) {
        try {

            MasterApiCalls masterApiCalls = new MasterApiCalls();

            EnableAntiTheftFeatureModel antiTheftFeatureModel = new EnableAntiTheftFeatureModel();
            // Each flag comes from a separate SharedData key, so the request reflects whatever the
            // settings hold when the intent is handled.
            antiTheftFeatureModel.setEnableLocation(sharedData.getBooleanData(sharedData.ANTI_THEFT_LOCATION_STATUS));
            antiTheftFeatureModel.setEnableLock(sharedData.getBooleanData(
                                                                  sharedData.ANTI_THEFT_LOCK_DEVICE_STATUS));
            antiTheftFeatureModel.setEnableSiren(sharedData.getBooleanData(
                                                                  sharedData.ANTI_THEFT_PLAY_TONE_STATUS));
            antiTheftFeatureModel.setEnableSnapshot(sharedData.getBooleanData(
                                                                      sharedData.ANTI_THEFT_SNAP_SHOT_STATUS));
            antiTheftFeatureModel.setEnableParentalControl(sharedData.getBooleanData(
                                                                   sharedData.PARENTAL_CONTROL_ACTIVATE_STATUS));

            // The response comes back as the return value, so the request finishes before
            // onHandleIntent returns and the next queued intent starts.
            ResponseBaseModelClass<Boolean> responseBaseModelClass = masterApiCalls.enableAntiTheftFeatures(
                    authorization, deviceID, antiTheftFeatureModel);

            try {
                // Only reads the code. A null response throws here and is caught by this inner
                // catch.
                responseBaseModelClass.getResponseCode();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
