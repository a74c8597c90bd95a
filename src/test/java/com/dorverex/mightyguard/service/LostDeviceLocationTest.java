package com.dorverex.mightyguard.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.SharedData;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.StubState;

/** Anti-theft: the lost device's location, fetched when the alarm fires and sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class LostDeviceLocationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The lost-device report, as the alarm's intent starts it, run on the service's own looper thread. */
    private static Thread locate(CountDownLatch handled) {
        Intent report = new Intent(RuntimeEnvironment.getApplication(), LocationFetchingIntentService.class).putExtra("deviceLoc", "getLocation");
        LocationFetchingIntentService service = Robolectric.buildIntentService(LocationFetchingIntentService.class, report).create().get();
        HandlerThread worker = new HandlerThread("LocationFetchingIntentService");
        worker.start();
        new Handler(worker.getLooper()).post(() -> {
            service.onHandleIntent(report);
            handled.countDown();
        });
        return worker;
    }

    @Test
    public void aLostDeviceSouthOfTheEquatorIsReportedThoughTheTokenRefreshFails() {
        SharedData signedIn = TestSupport.signedIn(TestSupport.serverToken());
        TestSupport.registerDevice();
        signedIn.setBooleanData("locationAlarmRunning", true);
        // the token counts as stale, and its refresh fails on the network
        signedIn.setStringData("deviceAuthTokenExpiry", "01-Jan-2020 10:00");
        String apiUrl = Constant.apiUrl;
        Constant.apiUrl = "http://127.0.0.1:9";
        try {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Location sydney = new Location(LocationManager.GPS_PROVIDER);
            sydney.setLatitude(-33.87);
            sydney.setLongitude(151.21);
            sydney.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(sydney);

            locate(new CountDownLatch(1));
            int deviceId = Integer.parseInt(signedIn.getStringData("deviceServerID"));
            TestSupport.waitUntil(() -> !StubState.reports(TestSupport.stub(), deviceId).isEmpty());
            JsonObject report = StubState.reports(TestSupport.stub(), deviceId).get(0);
            assertEquals(-33.87, Double.parseDouble(report.get("latitude").getAsString()), 1e-6);
            assertEquals(151.21, Double.parseDouble(report.get("longitude").getAsString()), 1e-6);
        } finally {
            Constant.apiUrl = apiUrl;
        }
    }

    @Test
    public void withoutAFixTheLostDeviceRequestGivesUpUntilTheNextAlarm() throws Exception {
        TestSupport.signedIn("token").setBooleanData("locationAlarmRunning", true);
        CountDownLatch handled = new CountDownLatch(1);
        Thread worker = locate(handled);
        assertTrue(handled.await(30, TimeUnit.SECONDS));
        ((HandlerThread) worker).quit();
    }
}
