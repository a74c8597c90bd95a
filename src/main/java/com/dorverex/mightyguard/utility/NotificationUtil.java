/*
 * Puts a service in the foreground with a persistent notification that opens MainActivity when
 * tapped, and removes that notification again. createNotification registers the notification
 * channel on every call before building. The notification id passed to startForeground is the same
 * one that cancelNotification cancels.
 */
package com.dorverex.mightyguard.utility;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.view.activity.MainActivity;

/**
 * Util for creating the foreground service notification
 */
public class NotificationUtil {
    /**
     * The channel and the builder must use this same id, or the notification is posted to a
     * channel that does not exist.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "246";

    /**
     * Start the service in foreground with a notification
     * @param service service to start foreground
     * @param title title of notification
     * @param content content of notification
     */
    public static void createNotification(Service service, String title,
                                          String content){
        Intent resultIntent = new Intent(service, MainActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT reuses a matching pending intent with this request code and replaces
        // its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 845,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager mNotificationManager = (NotificationManager) service.getSystemService
                (Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel =
                new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                        "AppLock notification from MightyGuard",
                        NotificationManager.IMPORTANCE_DEFAULT);
        // Creating a channel that already exists is allowed; it updates the name but keeps any
        // settings the user has changed.
        mNotificationManager.createNotificationChannel(notificationChannel);
        Notification.Builder builder;
        builder = new Notification.Builder(service);
        builder.setSmallIcon(R.drawable.mighty_guard_new_logo);
        builder.setChannelId(NOTIFICATION_CHANNEL_ID);
        builder.setContentTitle(title).setContentText(content).setAutoCancel(false)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(pendingIntent);
        // startForeground needs a non-zero id, and this id must stay equal to the one cancelled in
        // cancelNotification.
        service.startForeground(294, builder.build());
    }

    /**
     * Cancel the foreground notification
     * @param service service whose notification is cancelled
     */
    public static void cancelNotification(Service service) {
        NotificationManager mNotificationManager = (NotificationManager) service
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(294);
    }
}
