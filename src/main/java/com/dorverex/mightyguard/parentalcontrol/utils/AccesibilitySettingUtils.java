package com.dorverex.mightyguard.parentalcontrol.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the accessibility settings, where the user switches on the parental-control service.
 */
public class AccesibilitySettingUtils {
    public static void goAccess(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
