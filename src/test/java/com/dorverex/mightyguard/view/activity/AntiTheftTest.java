package com.dorverex.mightyguard.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.service.CallAntiTheftEnableIntentService;
import com.dorverex.mightyguard.utility.SharedData;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import server.StubState;

/** Anti-theft: the onboarding step, and the switches synced to the server after the device signs in. */
@RunWith(RobolectricTestRunner.class)
public class AntiTheftTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void skippingTheOnboardingStepAsksFirstThenGoesOn() {
        TestSupport.signedIn("token");
        OnBoardAntiTheftActivity step = Robolectric.buildActivity(OnBoardAntiTheftActivity.class).setup().get();
        TestSupport.tap(step.findViewById(R.id.btnNext_anti_theft_onBoard));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_customized_alert));
        assertEquals(OnBoardIntruderActivity.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSwitchesReachTheServerOnceTheDeviceIsSignedIn() {
        SharedData sharedData = TestSupport.signedIn(TestSupport.serverToken());
        sharedData.setBooleanData("antiTheftLockDeviceStatus", true);
        sharedData.setBooleanData("antiTheftPlayToneStatus", true);
        TestSupport.registerDevice();

        Intent sync = null;
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (CallAntiTheftEnableIntentService.class.getName().equals(started.getComponent().getClassName())) {
                sync = started;
            }
        }
        Robolectric.buildIntentService(CallAntiTheftEnableIntentService.class, sync).create().startCommand(0, 1);
        int deviceId = Integer.parseInt(sharedData.getStringData("deviceServerID"));
        TestSupport.waitUntil(() -> StubState.features(TestSupport.stub(), deviceId) != null);
        JsonObject features = StubState.features(TestSupport.stub(), deviceId);
        assertTrue(features.get("enableLock").getAsBoolean());
        assertTrue(features.get("enableSiren").getAsBoolean());
        assertEquals(false, features.get("enableSnapshot").getAsBoolean());
    }

    @Test
    public void aRevokedDeviceAdminTurnsTheActiveFeatureOffWhenTheScreenOpens() {
        SharedData sharedData = TestSupport.signedIn("token");
        sharedData.setBooleanData("antiTheftActivateStatus", true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Robolectric.buildActivity(ActivateAntiTheftActivity.class).setup();
        assertFalse(sharedData.getBooleanData("antiTheftActivateStatus"));
    }

    @Test
    public void aDeniedPermissionIsNotAskedForAgainAtOnce() {
        TestSupport.signedIn("token");
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        for (Class<? extends Activity> screenClass : Arrays.asList(ActivateAntiTheftActivity.class, OnBoardAntiTheftActivity.class,
                IntruderActivateActivity.class, OnBoardIntruderActivity.class)) {
            Activity screen = Robolectric.buildActivity(screenClass).setup().get();
            ShadowActivity.PermissionsRequest before = shadowOf(screen).getLastRequestedPermission();
            screen.onRequestPermissionsResult(8, asked, denied);
            assertSame(screenClass.getSimpleName(), before, shadowOf(screen).getLastRequestedPermission());
        }
    }
}
