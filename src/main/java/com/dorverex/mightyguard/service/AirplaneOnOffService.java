/*
 * Listens for airplane-mode changes for as long as the service lives, through an
 * AirplaneModeReceiver registered at creation and unregistered in onDestroy. On API 26 and later,
 * onCreate first makes a silent notification channel and puts the service in the foreground.
 * Registering the receiver then calls stopForeground(true), so the foreground state covers only
 * the registration step. onStartCommand only logs and returns START_STICKY, and binding is not
 * supported.
 */
package com.dorverex.mightyguard.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dorverex.mightyguard.helper.AirplaneModeReceiver;

public class AirplaneOnOffService extends Service {
    /**
     * Kept so onDestroy unregisters the same instance that was registered; stays null if
     * construction throws.
     */
    private AirplaneModeReceiver airplaneModeReceiver;

    public AirplaneOnOffService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        try {

            // Notification channels exist only from API 26; below that the service skips the
            // foreground step and goes straight to registration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                String NOTIFICATION_CHANNEL_ID = "MGScreenAirplane";
                String channelName = "Airplane ON/OFF";
                // IMPORTANCE_NONE keeps the channel's notifications from being shown to the user.
                NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                                                                   channelName, NotificationManager.IMPORTANCE_NONE);

                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(chan);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,
                                                                                                NOTIFICATION_CHANNEL_ID);
                Notification notification = notificationBuilder.setContentTitle("")
                        .setContentText("")
                        .build();

                startForeground(5, notification);
            }

            // Outside the version check, so the receiver is registered on every API level.
            registerScreenStatusReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerScreenStatusReceiver() {
        try {
            airplaneModeReceiver = new AirplaneModeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);

            // Registered on the service's own context, so it must be unregistered through the same
            // context in onDestroy.
            registerReceiver(airplaneModeReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Ends the foreground state entered in onCreate right after registration. This also
            // runs below API 26, where the service never entered the foreground.
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterAirplaneStatusReceiver() {
        try {
            if (airplaneModeReceiver != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that was never
                // registered, for example when registerReceiver failed; that case is caught here.
                unregisterReceiver(airplaneModeReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("LocalService", "Received start id " + startId + ": " + intent);
        // START_STICKY asks the system to recreate the service after it is killed, and the intent
        // may then be null; the log line tolerates that.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterAirplaneStatusReceiver();
        super.onDestroy();
    }
}
