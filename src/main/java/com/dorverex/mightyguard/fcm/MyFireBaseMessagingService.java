/*
 * Handles push messages and token changes. onNewToken stores the new token and clears the uploaded
 * flag, so that a later registration sends it again, and passes the token to the analytics helper.
 * onMessageReceived reads the message data entry; when isLogoutPress is set, it forwards the entry
 * to NotificationIntentService as a foreground service, and otherwise it only logs it. If reading
 * or forwarding throws, the push is treated as a Mixpanel one: createMixpanelNotification records
 * an analytics event and posts a notification that opens a screen chosen from the saved login
 * state. Each callback creates sharedData before use, and the fallback relies on that field having
 * been set.
 */
package com.dorverex.mightyguard.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.mixpanel.android.mpmetrics.MixpanelFCMMessagingService;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.service.NotificationIntentService;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.view.activity.LoginActivity;
import com.dorverex.mightyguard.view.activity.MightyGuardAppPINActivity;
import com.dorverex.mightyguard.view.activity.WelcomeMightyGuardActivity;

import org.json.JSONObject;

public class MyFireBaseMessagingService extends MixpanelFCMMessagingService {
    private static final String TAG = "FCMService";
    SharedData sharedData;

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        try {
            sharedData = new SharedData(this);
            // The value stored under both fcmToken and mixpanelToken is fetched again from
            // FirebaseInstanceId; the analytics helper receives the parameter s.
            String FCM_TOKEN = FirebaseInstanceId.getInstance().getToken();
            Log.d(TAG, "NewTokenFromFCM received");
            sharedData.setStringData("fcmToken",FCM_TOKEN);
            // Clearing ISFCM_Uploaded marks the new token as not yet registered;
            // DeviceRegisterIntentService sets it back to true after a successful upload.
            sharedData.setBooleanData(Constant.ISFCM_Uploaded,false);

            MixPanelHelper mixPanelHelper = new MixPanelHelper(this);
            mixPanelHelper.setPushToken(s);
            sharedData.setStringData("mixpanelToken",FCM_TOKEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        try {
            sharedData = new SharedData(this);

            // When the data has no message key, get returns null and toString throws, which sends
            // control to the catch below that shows the push as a Mixpanel notification.
            String ReceivedMsg = message.getData().get("message").toString();
            Log.d(TAG, "ReceivedMsg::::" +ReceivedMsg);

            // Messages are forwarded only while isLogoutPress is true; otherwise they are only
            // logged and then dropped.
            if (sharedData.getBooleanData("isLogoutPress")) {
                Intent intent = new Intent(this, NotificationIntentService.class);
                // The raw message text goes under FIRE_BASE_NOTIFY unchanged, so parsing it is
                // left to NotificationIntentService.
                intent.putExtra(Constant.FIRE_BASE_NOTIFY, ReceivedMsg);
                // The target service is started in the foreground, so on Android O and later it
                // must call startForeground quickly. A refused start is logged; it is no Mixpanel
                // push.
                try {
                    ContextCompat.startForegroundService(this, intent);
                } catch (Exception e) {
                    Log.e(TAG, "Command not started: " + e.getMessage());
                }
            } else {
                Log.d(TAG, "NotActive:::: " +ReceivedMsg);
            }
        } catch (Exception e) {
            // Any failure above ends up here, and the message is turned into an intent so its mp_
            // extras can be read.
            createMixpanelNotification(getApplicationContext(), message.toIntent());
            e.printStackTrace();
        }
    }

    /**
     * Uses the sharedData field, so it must run after onMessageReceived has assigned that field.
     * The title, message and tap action of the notification come from the mp_title, mp_message and
     * mp_ontap extras of the intent.
     */
    public void createMixpanelNotification(Context context, Intent intent) {
        MixPanelHelper mixPanelHelper = new MixPanelHelper(context);
        try {
            // The analytics event is best effort: a failure is ignored and the notification is
            // still built.
            JSONObject  jsonObject = new JSONObject();
            jsonObject.put("Title",intent.getStringExtra("mp_title"));
            jsonObject.put("Message",intent.getStringExtra("mp_message"));
            mixPanelHelper.sendAnalytics("Push Notification Received",jsonObject);
        } catch (Exception e) {

        }
        try
        {
            Intent launchIntent;
            Gson gson = new Gson();
            String loginModelString = sharedData.getStringData("loginModel");
            LoginModelClass loginModel = gson.fromJson(loginModelString, LoginModelClass.class);
            // With no saved login, the user is sent to LoginActivity.
            if(loginModel == null){
                launchIntent = new Intent(context, LoginActivity.class);
            } else {
                // User-scoped keys give each account its own PIN and onboarding state. A user with
                // no saved app lock PIN, or with onBoardingStatus 1, opens
                // WelcomeMightyGuardActivity; only a user with a PIN and any other status opens
                // MightyGuardAppPINActivity.
                if(TextUtils.isEmpty(sharedData.getStringData("appLockPin_" + loginModel.getUser()))){
                    launchIntent = new Intent(context, WelcomeMightyGuardActivity.class);
                } else if(sharedData.getIntData("onBoardingStatus_" + loginModel.getUser()) == 1){
                    launchIntent = new Intent(context, WelcomeMightyGuardActivity.class);
                }
                else{
                    launchIntent = new Intent(context, MightyGuardAppPINActivity.class);
                }
            }
            // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK
            // replaces any existing task, so the chosen screen opens alone.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            try {
                // mp_ontap is expected to be JSON with type and uri fields. A browser type passes
                // the uri as url and a deeplink type passes it as uri, each with the title and
                // message. A missing or malformed value, or any other type, leaves the intent
                // without these extras.
                JSONObject onTap = new JSONObject(intent.getExtras().getString("mp_ontap"));
                if(onTap.getString("type").equalsIgnoreCase("browser"))
                {
                    launchIntent.putExtra("url",onTap.getString("uri"));
                    launchIntent.putExtra("title",intent.getStringExtra("mp_title"));
                    launchIntent.putExtra("message",intent.getStringExtra("mp_message"));
                }
                else if(onTap.getString("type").equalsIgnoreCase("deeplink"))
                {
                    launchIntent.putExtra("uri",onTap.getString("uri"));
                    launchIntent.putExtra("title",intent.getStringExtra("mp_title"));
                    launchIntent.putExtra("message",intent.getStringExtra("mp_message"));
                }
            } catch (Exception ignored) {
            }

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per target activity
            // and replaces its extras, so an older notification opens with the extras of the
            // newest push to the same screen.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The builder starts on the notification channel, and on Android O and later it is
            // moved to the mg channel below.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "notification");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int notificationIconGray = R.drawable.mighty_guard_new_logo;
                notificationBuilder.setSmallIcon(notificationIconGray);
            } else {
                int notificationIcon = R.drawable.mighty_guard_new_logo;
                notificationBuilder.setSmallIcon(notificationIcon);
            }
            notificationBuilder.setContentTitle(intent.getStringExtra("mp_title"))
                    .setContentText(intent.getStringExtra("mp_message"))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            NotificationManager notificationManager =
                    (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // On Android O and later a notification appears only on an existing channel, so mg is
            // created before notify. Creating it again on later pushes keeps the importance,
            // lights and vibration it was first given.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel("mg", "user_notification", importance);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationBuilder.setChannelId("mg");
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The fixed id 0 means each new Mixpanel push replaces the one before it instead of
            // stacking.
            notificationManager.notify(0, notificationBuilder.build());
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
