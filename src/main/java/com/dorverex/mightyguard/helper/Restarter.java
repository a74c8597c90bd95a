package com.dorverex.mightyguard.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.dorverex.mightyguard.service.ScreenOnOffService;

/**
 * Starts ScreenOnOffService again when it was destroyed ("restartservice").
 */
public class Restarter extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("restartservice".equals(intent.getAction())) {
            ContextCompat.startForegroundService(context, new Intent(context, ScreenOnOffService.class));
        }
    }
}
