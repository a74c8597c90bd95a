package com.dorverex.mightyguard.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.database.AppDatabase;
import com.dorverex.mightyguard.database.dbmodel.LockedApp;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.view.activity.AppLockPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.concurrent.Executors;

/** The app lock: a locked app coming to the foreground gets the unlock screen over it. */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void toForeground(String app) {
        UsageStatsManager usageStats = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usageStats).addEvent(app, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    private Intent startedWithin(LockService service, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Intent started = shadowOf(service).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            // time passes for the service's half-second checks
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void aLockedAppGetsTheUnlockScreenUnlessItIsUnlockedForThisSession() throws Exception {
        SharedData sharedData = TestSupport.signedIn("token");
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(context).lockedAppsDao().lockApp(locked("com.example.bank"))).get();
        // the bank app was just unlocked with the PIN
        sharedData.setStringData("current_foreground_app", "com.example.bank");
        ServiceController<LockService> controller = Robolectric.buildService(LockService.class).create();
        LockService service = controller.get();
        try {
            toForeground("com.example.bank");
            assertNull(startedWithin(service, 1500));

            toForeground("com.example.notes");
            assertNull(startedWithin(service, 1500));
            toForeground("com.example.bank");
            Intent lock = startedWithin(service, 5000);
            assertEquals(AppLockPasswordActivity.class.getName(), lock.getComponent().getClassName());
            assertEquals("com.example.bank", lock.getStringExtra("appName"));
        } finally {
            controller.destroy();
        }
    }

    private static LockedApp locked(String packageName) {
        LockedApp app = new LockedApp();
        app.setPackageName(packageName);
        return app;
    }
}
