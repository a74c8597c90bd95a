package com.dorverex.mightyguard.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.view.activity.MainActivity;
import com.dorverex.mightyguard.view.activity.OnBoardDataBreachActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.StubState;

/** Registering the device with the backend, then the device token the anti-theft calls use. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationTest {

    @Test
    public void theDashboardAfterOnboardingRegistersTheDeviceThenGetsTheDeviceTokenTriple() throws Exception {
        SharedData sharedData = TestSupport.signedIn(TestSupport.serverToken());
        sharedData.setBooleanData("dataBreachActivateStatus", true);
        // the push token, as FCM delivers it
        sharedData.setStringData("fcmToken", "fcm-token-1");
        OnBoardDataBreachActivity onboarding = Robolectric.buildActivity(OnBoardDataBreachActivity.class).setup().get();
        TestSupport.tap(onboarding.findViewById(R.id.btnNext_onBoard_data_breach));
        Intent dashboard = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), dashboard.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, dashboard).setup();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!DeviceRegisterIntentService.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        DeviceRegisterIntentService service = Robolectric.buildIntentService(DeviceRegisterIntentService.class, intent).create().get();
        service.onHandleIntent(intent);

        int deviceId = Integer.parseInt(sharedData.getStringData("deviceServerID"));
        assertEquals("fcm-token-1", StubState.registration(TestSupport.stub(), deviceId).get("fcmId").getAsString());
        assertTrue(sharedData.getBooleanData(Constant.ISFCM_Uploaded));
        assertEquals("2", sharedData.getStringData("appUpdated171"));
        // the PIN goes to the server, and signs the device in
        TestSupport.waitUntil(() -> sharedData.getStringData("deviceAuthToken") != null);
        assertTrue(sharedData.getStringData("deviceAuthRefreshToken").length() > 0);
        Date expiry = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH).parse(sharedData.getStringData("deviceAuthTokenExpiry"));
        assertTrue(expiry.after(new Date()));
    }
}
