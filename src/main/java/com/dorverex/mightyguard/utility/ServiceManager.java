package com.dorverex.mightyguard.utility;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.dorverex.mightyguard.receivers.LockRestarterBroadcastReceiver;

/**
 * Starts and stops the app's foreground services, and keeps the alarm that has
 * LockRestarterBroadcastReceiver check (and restart) the app-lock service.
 */
public class ServiceManager {
    /** LockRestarterBroadcastReceiver re-arms the alarm each time it fires. */
    static final long ALARM_INTERVAL_MS = 60 * 1000L;
    private static final int ALARM_REQUEST_CODE = 294;
    private static final ServiceManager INSTANCE = new ServiceManager();
    private Context context;

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public ServiceManager init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public void startService(Class<?> service) {
        ContextCompat.startForegroundService(context, new Intent(context, service));
    }

    public void stopService(Class<?> service) {
        context.stopService(new Intent(context, service));
    }

    public boolean isServiceRunning(Class<?> service) {
        return Constant.isMyServiceRunning(context, service);
    }

    public void startAlarmManager() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + ALARM_INTERVAL_MS, alarmIntent());
        }
    }

    public void stopAlarmManager() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(alarmIntent());
        }
    }

    private PendingIntent alarmIntent() {
        Intent intent = new Intent(context, LockRestarterBroadcastReceiver.class).putExtra("type", "startlockserviceFromAM");
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        return PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, intent, flags);
    }
}
