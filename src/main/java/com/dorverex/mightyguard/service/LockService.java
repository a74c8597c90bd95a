package com.dorverex.mightyguard.service;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.dorverex.mightyguard.database.AppDatabase;
import com.dorverex.mightyguard.receivers.LockRestarterBroadcastReceiver;
import com.dorverex.mightyguard.utility.NotificationUtil;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.view.activity.AppLockPasswordActivity;

/**
 * The app lock: watches which app comes to the foreground (usage access), and puts the unlock
 * screen over a locked app (locked_apps) that is not unlocked. With "is_session_locked" (the
 * default) an app stays unlocked until the user leaves it; otherwise the unlocked apps in
 * "current_foreground_app" stay unlocked until the screen goes off.
 */
public class LockService extends Service {
    static final long CHECK_INTERVAL_MS = 500;
    private HandlerThread thread;
    private Handler handler;
    private String lastForegroundApp;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            String app = foregroundApp();
            if (app != null && !app.equals(lastForegroundApp)) {
                lastForegroundApp = app;
                onForegroundAppChanged(app);
            }
            handler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationUtil.createNotification(this, "App Lock", "Your apps are protected");
        thread = new HandlerThread("LockService");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(check);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        thread.quitSafely();
        NotificationUtil.cancelNotification(this);
        // The app lock is meant to run while it is on; the receiver restarts it.
        sendBroadcast(new Intent(this, LockRestarterBroadcastReceiver.class).putExtra("type", "lockservice"));
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The last app moved to the foreground in the past minute, or null. */
    private String foregroundApp() {
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        UsageEvents events = usageStatsManager.queryEvents(now - 60 * 1000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String app = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                app = event.getPackageName();
            }
        }
        return app;
    }

    void onForegroundAppChanged(String app) {
        if (app.equals(getPackageName())) {
            return;
        }
        SharedData sharedData = new SharedData(this);
        String unlocked = sharedData.getStringDataWithEmptyDefault("current_foreground_app");
        boolean isUnlocked;
        if (sharedData.getBooleanDataWithTrue("is_session_locked")) {
            isUnlocked = app.equalsIgnoreCase(unlocked);
            if (!isUnlocked && !unlocked.isEmpty()) {
                // Leaving the unlocked app ends its session.
                sharedData.setStringData("current_foreground_app", "");
            }
        } else {
            isUnlocked = ("," + unlocked + ",").contains("," + app + ",");
        }
        if (!isUnlocked && AppDatabase.getInstance(this).lockedAppsDao().isAppLocked(app).blockingGet() != null) {
            Intent intent = new Intent(this, AppLockPasswordActivity.class);
            intent.putExtra("appName", app);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
