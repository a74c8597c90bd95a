package com.dorverex.mightyguard.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;



import com.dorverex.mightyguard.database.dbmodel.AppLockListDBModel;
import com.dorverex.mightyguard.database.dbmodel.IntruderListDBModel;
import com.dorverex.mightyguard.database.dbmodel.LockedApp;
import com.dorverex.mightyguard.database.dbmodel.ParentalUrlBlockDBModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The Room database as the app opens it, through AppDatabase.getInstance; queries run off the main thread as the app runs them. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private AppDatabase db;

    @Before
    public void open() {
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        AppDatabase.destroyInstance();
        io.shutdown();
    }

    private <T> T onIo(Callable<T> work) throws Exception {
        return io.submit(work).get();
    }

    private static LockedApp locked(String packageName) {
        LockedApp app = new LockedApp();
        app.setPackageName(packageName);
        return app;
    }

    @Test
    public void lockingAndUnlockingAppsKeepsOneRowPerPackage() throws Exception {
        onIo(() -> db.lockedAppsDao().lockApps(Arrays.asList(locked("com.whatsapp"), locked("com.android.chrome"))));
        onIo(() -> db.lockedAppsDao().lockApp(locked("com.whatsapp")));
        assertEquals(2, onIo(() -> db.lockedAppsDao().getLockedApps()).size());
        assertEquals("com.whatsapp", onIo(() -> db.lockedAppsDao().isAppLocked("com.whatsapp").blockingGet()));

        onIo(() -> db.lockedAppsDao().unlockApp(locked("com.whatsapp")));
        assertNull(onIo(() -> db.lockedAppsDao().isAppLocked("com.whatsapp").blockingGet()));
        assertEquals(Arrays.asList("com.android.chrome"), onIo(() -> db.lockedAppsDao().getLockedApps()));

        // destroyInstance closes the database; the next getInstance reopens the same file
        AppDatabase.destroyInstance();
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList("com.android.chrome"), onIo(() -> db.lockedAppsDao().getLockedApps()));
    }

    private static AppLockListDBModel lockRow(String androidId, String email, String appName, String packageName) {
        AppLockListDBModel row = new AppLockListDBModel();
        row.setAndroidId(androidId);
        row.setAppLockUserEmail(email);
        row.setAppName(appName);
        row.setPackageName(packageName);
        row.setIsRecommendedApp(1);
        return row;
    }

    @Test
    public void appLockListIsPerDeviceAndUserAndFollowsPackageUpdates() throws Exception {
        onIo(() -> db.appLockListDao().insertAppData(lockRow("dev1", "a@x.com", "WhatsApp", "com.whatsapp")).blockingGet());
        onIo(() -> db.appLockListDao().insertAppAsyncData(lockRow("dev1", "a@x.com", "Chrome", "com.android.chrome")));
        onIo(() -> db.appLockListDao().insertAppAsyncData(lockRow("dev2", "b@x.com", "Gmail", "com.google.android.gm")));

        onIo(() -> db.appLockListDao().updateAppByPackage("com.whatsapp", true, 1));

        List<AppLockListDBModel> rows = onIo(() -> db.appLockListDao().getAppLockList("dev1", "a@x.com"));
        assertEquals(2, rows.size());
        assertEquals("Chrome", rows.get(0).getAppName());
        assertFalse(rows.get(0).getIsActive());
        assertTrue(rows.get(1).getIsActive());
        assertEquals(1, rows.get(1).getAppAddedTemp());
    }

    private static IntruderListDBModel intruder(String androidId, String email, String image) {
        IntruderListDBModel row = new IntruderListDBModel();
        row.setAndroidId(androidId);
        row.setUserEmail(email);
        row.setCapturedImageName(image);
        row.setCapturedImagePath("/sdcard/MightyGuard/" + image);
        row.setTimeCapture("18-Dec-2026 10:00");
        row.setLocation("Location not found");
        return row;
    }

    @Test
    public void intruderRowsAreListedPerUserAndDeletedById() throws Exception {
        long first = onIo(() -> db.intruderListDao().insertIntruderAsyncData(intruder("dev1", "a@x.com", "1.jpg")));
        onIo(() -> db.intruderListDao().insertIntruderData(intruder("dev1", "a@x.com", "2.jpg")).blockingGet());
        onIo(() -> db.intruderListDao().insertIntruderAsyncData(intruder("dev1", "b@x.com", "3.jpg")));

        assertEquals(2, onIo(() -> db.intruderListDao().getIntruderList("dev1", "a@x.com")).size());
        assertEquals(1, (int) onIo(() -> db.intruderListDao().deleteIntruderData((int) first)));
        List<IntruderListDBModel> left = onIo(() -> db.intruderListDao().getIntruderList("dev1", "a@x.com"));
        assertEquals(1, left.size());
        assertEquals("/sdcard/MightyGuard/2.jpg", left.get(0).getCapturedImagePath());
    }

    @Test
    public void parentalUrlListIsInsertedFoundUpdatedAndDeleted() throws Exception {
        ParentalUrlBlockDBModel row = new ParentalUrlBlockDBModel();
        row.setUserId("dev1");
        row.setUserEmail("a@x.com");
        row.setIsBlocked(1);
        row.setWebsiteUrl(new ArrayList<>(Arrays.asList("poker.com", "casino.com")));
        long id = onIo(() -> db.parentalUrlBlockDao().insertParentalUrl(row).blockingGet());
        assertTrue(id > 0);
        assertTrue(onIo(() -> db.parentalUrlBlockDao().getBlockedUrlList("other", "a@x.com")).isEmpty());

        ParentalUrlBlockDBModel found = onIo(() -> db.parentalUrlBlockDao().getBlockedUrlList("dev1", "a@x.com")).get(0);
        assertEquals(Arrays.asList("poker.com", "casino.com"), found.getWebsiteUrl());

        found.getWebsiteUrl().add("bet.com");
        onIo(() -> { db.parentalUrlBlockDao().update(found); return null; });
        assertEquals(3, onIo(() -> db.parentalUrlBlockDao().getBlockedUrlList("dev1", "a@x.com")).get(0).getWebsiteUrl().size());
        assertEquals(1, (int) onIo(() -> db.parentalUrlBlockDao().getNumberOfRows("dev1", "a@x.com")));

        String stored = "[\"poker.com\",\"casino.com\",\"bet.com\"]";
        assertEquals(1, (int) onIo(() -> db.parentalUrlBlockDao().deleteBlockedUrlByName(Arrays.asList(stored))));
        assertTrue(onIo(() -> db.parentalUrlBlockDao().getBlockedUrlList("dev1", "a@x.com")).isEmpty());
    }
}
