package com.dorverex.mightyguard.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorverex.mightyguard.utility.SharedData;

/**
 * A thief who switches on airplane mode cuts the phone off; while the anti-theft snapshot is
 * armed, that has the camera take a photo of them.
 */
public class AirplaneModeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(intent.getAction()) && intent.getBooleanExtra("state", false)
                && new SharedData(context).getBooleanData("antiTheftSnapShotActive")) {
            ScreenOnOffReceiver.takeSnapshot(context);
        }
    }
}
