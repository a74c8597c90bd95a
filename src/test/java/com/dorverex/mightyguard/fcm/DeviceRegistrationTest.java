package com.dorverex.mightyguard.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.SharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Registering the device with the backend, then the device token the anti-theft calls use. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationTest {

    @Test
    public void registrationStoresTheDeviceIdThenTheDeviceTokenTriple() throws Exception {
        SharedData sharedData = TestSupport.signedIn(TestSupport.serverToken());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceRegisterIntentService.class)
                .putExtra("fcmToken", "fcm-token-1").putExtra("updateTime", "updateApp");
        DeviceRegisterIntentService service = Robolectric.buildIntentService(DeviceRegisterIntentService.class, intent).create().get();
        service.onHandleIntent(intent);

        assertTrue(Integer.parseInt(sharedData.getStringData("deviceServerID")) > 0);
        assertTrue(sharedData.getBooleanData(Constant.ISFCM_Uploaded));
        assertEquals("2", sharedData.getStringData("appUpdated171"));
        // the PIN goes to the server, and signs the device in
        TestSupport.waitUntil(() -> sharedData.getStringData("deviceAuthToken") != null);
        assertTrue(sharedData.getStringData("deviceAuthRefreshToken").length() > 0);
        Date expiry = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.getDefault()).parse(sharedData.getStringData("deviceAuthTokenExpiry"));
        assertTrue(expiry.after(new Date()));
    }
}
