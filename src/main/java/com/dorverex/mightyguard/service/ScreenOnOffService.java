/*
 * Keeps a receiver for screen off, screen on, user-present and airplane-mode broadcasts registered
 * while the service is alive. onCreate enters the foreground on O and later, registers
 * ScreenOnOffReceiver, and then leaves the foreground. onStartCommand returns START_STICKY so the
 * system recreates the service after killing it, and onDestroy unregisters the receiver and sends
 * "restartservice" to Restarter.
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

import com.dorverex.mightyguard.helper.Restarter;
import com.dorverex.mightyguard.helper.ScreenOnOffReceiver;

public class ScreenOnOffService extends Service {

    private ScreenOnOffReceiver mScreenReceiver;

    @Override
    public void onCreate() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ID = "MGScreen";
                // Notifications on an IMPORTANCE_NONE channel are not shown, so the foreground
                // placeholder stays invisible.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Screen ON/OFF", NotificationManager.IMPORTANCE_NONE);

                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

                Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setContentTitle("")
                        .setContentText("").build();

                startForeground(4, notification);
            }
            registerScreenStatusReceiver();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("LocalService", "Received start id " + startId + ": " + intent);
        // When the system recreates a sticky service, it calls this method with a null intent, so
        // the log can show null.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override

    public void onDestroy() {
        // The broadcast to Restarter is sent on every destroy; the receiver registered in onCreate
        // is unregistered first.
        try {
            unregisterReceiver(mScreenReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("restartservice");
        broadcastIntent.setClass(this, Restarter.class);
        this.sendBroadcast(broadcastIntent);

    }


    /**
     * Screen on/off broadcasts reach only receivers registered at runtime, so this registration is
     * what delivers them to ScreenOnOffReceiver.
     */
    private void registerScreenStatusReceiver() {
        try {

            mScreenReceiver = new ScreenOnOffReceiver();
            final IntentFilter theFilter = new IntentFilter();
            theFilter.addAction(Intent.ACTION_SCREEN_OFF);
            theFilter.addAction(Intent.ACTION_SCREEN_ON);
            theFilter.addAction(Intent.ACTION_USER_PRESENT);
            theFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            registerReceiver(mScreenReceiver, theFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Leaving the foreground right after registration means the placeholder lasts only
            // through onCreate.
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
