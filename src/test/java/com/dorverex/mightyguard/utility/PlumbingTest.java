package com.dorverex.mightyguard.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.model.vpnConnection.VPNConnectResponse;
import com.dorverex.mightyguard.view.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The app-wide state and rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String cachedConfig(long ageMs) {
        VPNConnectResponse.Result result = new VPNConnectResponse().new Result();
        result.setTimeStamp(System.currentTimeMillis() - ageMs);
        return JsonUtil.toJson(result);
    }

    @Test
    public void theCachedVpnConfigIsReusedWhileFreshAndRefetchedWhenStale() {
        Map<String, String> configs = Constant.getServerConfigFromPreference(context);
        configs.put("in", cachedConfig(60_000));
        configs.put("uk", cachedConfig(11 * 60_000));
        Constant.saveServerConfigToPreference(configs, context);

        Map<String, String> stored = Constant.getServerConfigFromPreference(context);
        assertFalse(Constant.isLastConnectAPITimeExceedForRegion(stored.get("in")));
        assertTrue(Constant.isLastConnectAPITimeExceedForRegion(stored.get("uk")));
        assertTrue(Constant.isLastConnectAPITimeExceedForRegion("not json"));
    }

    @Test
    public void dataInfoSurvivesSaveAndANewInstanceAndResetClearsIt() throws Exception {
        TestSupport.forgetDataInfo();
        DataInfo dataInfo = DataInfo.getInstance(context);
        dataInfo.setToken("t-1");
        dataInfo.setSelectedRegion("in");
        dataInfo.getSelectedApps().add("com.example.bank");
        dataInfo.save();
        TestSupport.forgetDataInfo();

        DataInfo reloaded = DataInfo.getInstance(context);
        assertEquals("t-1", reloaded.getToken());
        assertEquals("in", reloaded.getSelectedRegion());
        // the apps excluded on the exclude screen are the ones the tunnel leaves out
        assertTrue(reloaded.getDisallowedApps().contains("com.example.bank"));

        reloaded.resetData();
        TestSupport.forgetDataInfo();
        assertNull(DataInfo.getInstance(context).getToken());
        assertTrue(DataInfo.getInstance(context).getDisallowedApps().isEmpty());
    }

    @Test
    public void theSessionExpiredAlertEndsTheSessionAndOpensSignIn() {
        SharedData sharedData = TestSupport.signedIn("t-2");
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Constant.show401Alert(screen);
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_alert_dialog));

        assertNull(sharedData.getStringData("loginModel"));
        assertFalse(sharedData.getBooleanData("isLogoutPress"));
        assertNull(DataInfo.getInstance(context).getToken());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
