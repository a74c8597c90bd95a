package com.dorverex.mightyguard.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.view.activity.ShowCameraOnLockedScreenActivity;

/**
 * Screen off ends the app-lock session (every unlocked app locks again). While the anti-theft
 * snapshot is armed, the screen coming on has the camera take a photo, as the power key does on
 * the dashboard.
 */
public class ScreenOnOffReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        SharedData sharedData = new SharedData(context);
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            sharedData.setStringData("current_foreground_app", "");
        } else if (Intent.ACTION_SCREEN_ON.equals(action) && sharedData.getBooleanData("antiTheftSnapShotActive")) {
            takeSnapshot(context);
        }
    }

    /** Has the camera take the anti-theft photo, which goes to the server. */
    static void takeSnapshot(Context context) {
        Intent camera = new Intent(context, ShowCameraOnLockedScreenActivity.class);
        camera.putExtra("comesFrom", "FCM");
        camera.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(camera);
    }
}
