/*
 * Handles push messages passed in under the Constant.FIRE_BASE_NOTIFY extra. onHandleIntent holds
 * a partial wake lock while HandleNotification splits the '$'-delimited text and dispatches on the
 * type id and the command id. Depending on the command, it posts a notification, sets flags in
 * SharedData for other components to read (locationAlarmRunning, antiTheftSnapShotActive),
 * schedules or cancels the location alarm, opens the siren screen, locks the screen through the
 * device admin, forwards URL changes to ApiCallHelperClass, or wipes the local session on a server
 * logout. On Android O and later, onCreate puts the service in the foreground with an empty
 * notification, and onHandleIntent leaves the foreground before doing any work.
 */
package com.dorverex.mightyguard.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.database.AppDatabase;
import com.dorverex.mightyguard.enums.FCMNotificationType;
import com.dorverex.mightyguard.enums.NotificationEnum;
import com.dorverex.mightyguard.helper.AdminReceiver;
import com.dorverex.mightyguard.helper.ApiCallHelperClass;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.utility.AlarmUtilityManager;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.view.activity.LoginActivity;
import com.dorverex.mightyguard.view.activity.PlayRingToneActivity;
import com.dorverex.mightyguard.view.activity.SplashActivity;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * IntentService runs onHandleIntent on one worker thread, one intent at a time, so each intent in
 * turn reuses the message and wakeLock fields.
 */
public class NotificationIntentService extends IntentService {


    SharedData sharedPref;


    /**
     * sendSimpleNotification uses this for PendingIntent request codes and notification ids, as
     * nextInt(1000) + 1, which gives a value from 1 to 1000.
     */
    Random random = new Random();
    final int min = 100;
    final int max = 1000;




    /**
     * Parsed once in onCreate. resetsharedPref reads its user to build the per-user app-lock PIN
     * key.
     */
    LoginModelClass loginModelClass;


    /**
     * This channel id, name and importance are used for the visible notifications on O and later.
     * They are separate from "my_channel_01", which only carries the foreground placeholder.
     */
    String channelId = "MG-99";
    String channelName = "MightyGuard";
    private DevicePolicyManager mDpm;
    String message;
    int importance = NotificationManager.IMPORTANCE_HIGH;
    PowerManager.WakeLock wakeLock;
    AppDatabase appDatabase;

    public NotificationIntentService() {
        super("NotificationIntentService");
    }


    @Override
    public void onCreate() {
        super.onCreate();


        sharedPref = new SharedData(this);
        appDatabase = AppDatabase.getInstance(this);
        Gson gson = new Gson();

        // The stored JSON is read only when the service is created, so a later change to
        // "loginModel" is not seen until the service is created again.
        loginModelClass = gson.fromJson(sharedPref.getStringData("loginModel"), LoginModelClass.class);

        // A service started through startForegroundService must call startForeground soon after
        // starting. The placeholder with an empty title and empty text meets that requirement on O
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "my_channel_01";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "FireNotifyChannel",
                    NotificationManager.IMPORTANCE_HIGH);

            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle("")
                    .setContentText("").build();

            // Id 50 identifies the placeholder, and stopForeground(true) in onHandleIntent removes
            // it again.
            startForeground(50, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // Leaves the foreground state and removes the placeholder before the message is
            // handled. Before O the service was never in the foreground, and any exception is
            // caught and printed.
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // IntentService can deliver a null intent. When it does, nothing is dispatched and no wake
        // lock is taken.
        if (intent != null) {
            try {
                // If the extra is missing, message is null and the split in HandleNotification
                // throws a NullPointerException, which the catch below handles.
                message = intent.getStringExtra(Constant.FIRE_BASE_NOTIFY);
                // The wake lock is taken before dispatch so the CPU stays awake while commands
                // run, and released once they have (the "device found" path releases it itself).
                callWakeLock(this);
                HandleNotification(message);
                // The isHeld check prevents a second release after the "device found" path has
                // already released the lock. Releasing a lock that is not held throws.
                if (wakeLock.isHeld()) releaseWakeLock();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call creates a new lock and acquires it with no timeout, so it stays held until
     * releaseWakeLock runs.
     */
    private void callWakeLock(Context context) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag");
            wakeLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void HandleNotification(String fcmMessage) {

        try {
            // Fields are separated by '$'; the second is the notification type, then command id and value
            String[] NotificationMessage = fcmMessage.split("\\$");
            String messageOne = NotificationMessage[0];
            String messageTwo = NotificationMessage[1];

            // A non-numeric type field makes parseInt throw NumberFormatException. The catch at
            // the end of this method handles it, and the message is ignored.
            if (FCMNotificationType.Default.getId() == Integer.parseInt(messageTwo)) {

                sendSimpleNotification(getString(R.string.app_name), messageOne);

            } else if (FCMNotificationType.ExecuteCommand.getId() == Integer.parseInt(messageTwo)) {

                String messageThree = NotificationMessage[2];
                String messageFour = NotificationMessage[3];
                // For DeviceLost, any value other than "True" (case ignored) is treated as "device
                // found".
                if (Integer.parseInt(messageThree) == NotificationEnum.DeviceLost.getId()) {

                    if (messageFour.equalsIgnoreCase("True")) {
                        Log.v("MG - AntiTheft", "Location Fetch");
                        sendSimpleNotification("Anti-Theft", "The device owner is trying to locate this device");
                        // The locationAlarmRunning flag stops a repeated "True" from scheduling
                        // tracking again. Tracking starts only when anti-theft is active.
                        if (!sharedPref.getBooleanData("locationAlarmRunning")) {
                            if (sharedPref.getBooleanData("antiTheftActivateStatus")) {
                                // The flag is set before the alarm is scheduled, so a second
                                // message that arrives meanwhile is ignored.
                                sharedPref.setBooleanData("locationAlarmRunning", true);
                                getLocationOfDevice();
                            }
                        } else {
                            Log.d("LocationAlarm", "LocationAlreadyRunning");
                        }

                    } else {
                        try {
                            // The found path undoes the tracking state: it clears the flag,
                            // cancels the alarm, releases the wake lock early and turns the
                            // snapshot flag off.
                            sharedPref.setBooleanData("locationAlarmRunning", false);
                            sendSimpleNotification("Anti-Theft", "The device owner found the device");
                            cancelLocationAlarm(this);
                            releaseWakeLock();
                            sharedPref.setBooleanData("antiTheftSnapShotActive", false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // -----------------  NotificationEnum.BlowSiren ---------------------------------------------------------------
                } else if (Integer.parseInt(messageThree) == NotificationEnum.BlowSiren.getId()) {
                    Log.v("MG - AntiTheft", "Blow siren notification");
                    // Starting the siren requires anti-theft to be active, but stopping it does
                    // not.
                    if (messageFour.equalsIgnoreCase("True")) {
                        if (sharedPref.getBooleanData("antiTheftActivateStatus")) {
                            sendSimpleNotification("Anti-Theft", "Ringing siren on the device");
                            startPlayRingTone("True");
                        }
                    } else {
                        // The siren screen stops the ringing on "False".
                        startPlayRingTone("False");
                    }

                    // -----------------  NotificationEnum.LockPhone ---------------------------------
                } else if (Integer.parseInt(messageThree) == NotificationEnum.LockPhone.getId()) {
                    // LockPhone acts only on "True". Any other value does nothing.
                    if (messageFour.equalsIgnoreCase("True")) {
                        if (sharedPref.getBooleanData("antiTheftActivateStatus")) {
                            sendSimpleNotification("Anti-Theft", "The device is remotely locked");
                            callDeviceLock();
                        }
                    }

                    // -----------------  NotificationEnum.SnapShot ---------------------------------
                } else if (Integer.parseInt(messageThree) == NotificationEnum.SnapShot.getId() || Integer.parseInt(messageThree) == 11) {
                    Log.v("MG - AntiTheft", "snapshot notification");
                    if (messageFour.equalsIgnoreCase("True")) {
                        if (sharedPref.getBooleanData("antiTheftActivateStatus")) {
                            sendSimpleNotification("Anti-Theft", "Remote snapshot activated");
                            // On "True", the flag is set only when anti-theft is active. On any
                            // other value, it is cleared without that check.
                            sharedPref.setBooleanData("antiTheftSnapShotActive", true);
                        }
                    } else {
                        sharedPref.setBooleanData("antiTheftSnapShotActive", false);
                    }
                    // Parental Control Block
                } else if (Integer.parseInt(messageThree) == NotificationEnum.BlockedUrlAdd.getId()) {
                    // The fourth field is passed as the URL payload, together with the action name
                    // "urlAdd" or "urlDelete".
                    new ApiCallHelperClass().userAuthenticateUrl("urlAdd", messageFour );
                } else if (Integer.parseInt(messageThree) == NotificationEnum.BlockedUrlDelete.getId()) {
                    new ApiCallHelperClass().userAuthenticateUrl("urlDelete", messageFour );
                } else if (Integer.parseInt(messageThree) == NotificationEnum.LogoutByServer.getId()) {
                    onLogoutFromServer();
                }
            } else if (FCMNotificationType.Info.getId() == Integer.parseInt(messageTwo)) {

            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the feature flags, starts the database teardown, resets the remaining keys, and then
     * opens the login screen. resetsharedPref takes the user from the loginModelClass field rather
     * than from the preference it clears, so the order of these steps does not affect the PIN key.
     */
    private void onLogoutFromServer() {
        try {
            sharedPref.setBooleanData("isRemoveAdmin", true);
            sharedPref.setBooleanData("appLockActivateStatus", false);
            sharedPref.setBooleanData("isRestrict", false);
            sharedPref.setStringData("allAppsList", null);
            sharedPref.setBooleanData(Constant.ISFCM_Uploaded, false);
            // The teardown runs asynchronously, so LoginActivity can start before destroyInstance
            // has finished.
            deleteLocalDatabase();
            resetsharedPref();
            Intent i = new Intent(getBaseContext(), LoginActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not
            // an Activity, such as this service.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplication().startActivity(i);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Several keys overlap with onLogoutFromServer. Writing them twice leaves the same final
     * values.
     */
    public void resetsharedPref() {

        sharedPref.setBooleanData("isLogoutPress", false);
        sharedPref.setBooleanData("isRemoveAdmin", true);
        sharedPref.setStringData("loginModel", null);
        sharedPref.setBooleanData("locationAlarmRunning", false);
        sharedPref.setBooleanData("isRestrict", false);
        sharedPref.setStringData("allAppsList", null);
        sharedPref.setStringData("tempAppsList", null);
        sharedPref.setStringData("recommendAppsList", null);
        sharedPref.setStringData("recommendTempAppsList", null);
        sharedPref.setBooleanData("appLockActivateStatus", false);
        sharedPref.setBooleanData("parentalControlActivateStatus", false);
        sharedPref.setBooleanData("antiTheftActivateStatus", false);
        sharedPref.setBooleanData("intruderActivateStatus", false);
        sharedPref.setBooleanData("privacyActivateStatus", false);
        sharedPref.setBooleanData("vpnActivateStatus", false);
        sharedPref.setBooleanData("callBlockActivateStatus", false);
        // For a user "u1" the key is "appLockPin_u1". It is set to an empty string rather than
        // null.
        sharedPref.setStringData("appLockPin_" + loginModelClass.getUser(), "");
    }

    private void deleteLocalDatabase() {
        try {
            new AsyncTask<Void, Void, Integer>() {
                @Override
                protected Integer doInBackground(Void... params) {
                    // Runs on the AsyncTask background thread, not on this service's worker
                    // thread.
                    appDatabase.destroyInstance();
                    Log.v("Deleted", "AppDatabase:::");
                    return 1;
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseWakeLock() {

        try {
            // An exception from releasing a lock that is not held is caught here.
            wakeLock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every call uses a random request code and a random notification id from 1 to 1000, so new
     * notifications usually sit beside earlier ones. A repeated id replaces the notification that
     * has it. A tap opens SplashActivity.
     */
    private void sendSimpleNotification(String title, String Message) {
        try {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // This FLAG_ONE_SHOT intent is used only on the pre-O branch. The O branch builds its
            // own intent through TaskStackBuilder.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, random.nextInt(1000) + 1, intent, PendingIntent.FLAG_ONE_SHOT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Creating a channel whose id already exists is allowed. The channel's existing
                // settings are kept, so repeating this on every call is harmless.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationManager.createNotificationChannel(notificationChannel);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_mightyguard_logo)
                        .setContentTitle(title)
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(Message));

                TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
                taskStackBuilder.addNextIntent(intent);
                // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, but the
                // random request code usually keeps these intents distinct.
                PendingIntent pendingIntent1 = taskStackBuilder.getPendingIntent(random.nextInt(1000) + 1, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent1);
                notificationManager.notify(random.nextInt(1000) + 1, builder.build());
            } else {
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_mightyguard_logo)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setContentTitle(getString(R.string.app_name))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(Message))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                notificationManager.notify(random.nextInt(1000) + 1, notificationBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getLocationOfDevice() {
        try {
            // The fetch counter is reset to 0 before the alarm is scheduled, so each new tracking
            // session counts from zero.
            sharedPref.setIntData("locationFetchCount", 0);
            AlarmUtilityManager.setAlarmManager(this, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callTimer(Context context) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0, 0);

    }

    private void cancelLocationAlarm(Context context) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Cancelling works only if this PendingIntent matches the one AlarmUtilityManager
            // scheduled: the same request code, component and kind of PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getService(context, AlarmUtilityManager.LOCATION_ALARM_CODE, new Intent(context, LocationFetchingIntentService.class), PendingIntent.FLAG_UPDATE_CURRENT);
            // Cancels any alarm that matches the pending intent. If none is scheduled, nothing
            // happens.
            alarmManager.cancel(pendingIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callDeviceLock() {
        try {
            ComponentName mAdminComponentName = new ComponentName(this, AdminReceiver.class);
            mDpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            // lockNow runs only when AdminReceiver is an active device admin. Otherwise the
            // command does nothing and raises no error. If the admin lacks the force-lock policy,
            // lockNow throws SecurityException, which is caught below.
            boolean admin = mDpm.isAdminActive(mAdminComponentName);
            if (admin) {
                mDpm.lockNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startPlayRingTone(String value) {
        Log.v("MG - AntiTheft", "Play Ringtone");
        // "True" starts the siren screen and "False" reaches the ringing one, which stops.
        Intent intent = new Intent(NotificationIntentService.this, PlayRingToneActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("playStatus", value);
        startActivity(intent);
    }


    private void captureImage() {

        try {
            Intent intent = new Intent(this, MyIntentService.class);
            intent.setAction("ACTION_CAPTURE_IMAGE");
            intent.putExtra("comesFrom", "FCM");
            // Before O a plain startService is used. From O on, startForegroundService is used,
            // which requires MyIntentService to call startForeground soon after it starts.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                startService(intent);
            } else {
                startForegroundService(intent);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
