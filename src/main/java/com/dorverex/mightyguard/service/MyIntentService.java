package com.dorverex.mightyguard.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.view.activity.ShowCameraOnLockedScreenActivity;

/**
 * Runs the camera capture that a push asks for ("ACTION_CAPTURE_IMAGE"): it is started in the
 * foreground from the background, and opens the camera screen.
 */
public class MyIntentService extends IntentService {
    private static final String CHANNEL_ID = "MG_Capture";

    public MyIntentService() {
        super("MyIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Capture", NotificationManager.IMPORTANCE_NONE));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_mightyguard_logo).setContentTitle(getString(R.string.app_name)).build();
        startForeground(104, notification);
        if (intent != null && "ACTION_CAPTURE_IMAGE".equals(intent.getAction())) {
            Intent camera = new Intent(this, ShowCameraOnLockedScreenActivity.class);
            camera.putExtra("comesFrom", intent.getStringExtra("comesFrom"));
            camera.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(camera);
        }
        stopForeground(true);
    }
}
