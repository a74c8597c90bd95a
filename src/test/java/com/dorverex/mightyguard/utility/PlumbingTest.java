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
import com.dorverex.mightyguard.helper.ApiCallHelperClass;
import com.dorverex.mightyguard.model.apimodels.LostDeviceDTO;
import com.dorverex.mightyguard.remote.MasterApiCalls;
import com.dorverex.mightyguard.model.vpnConnection.VPNConnectResponse;
import com.dorverex.mightyguard.view.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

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

    @Test
    public void apiCallsKeepTokensAndPinsOutOfTheLog() {
        TestSupport.server();
        List<String> logged = new ArrayList<>();
        java.util.logging.Handler okHttpLog = new java.util.logging.Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(okHttpLog);
        try {
            new MasterApiCalls().postAntiTheftInfo("Bearer secret-token-1", new LostDeviceDTO());
            new MasterApiCalls().postUpdatePin(4242, "8642");
        } finally {
            Logger.getLogger(OkHttpClient.class.getName()).removeHandler(okHttpLog);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged.add(item.msg);
        }
        assertTrue(String.join("\n", logged).contains("api/device/4242/pin"));
        assertFalse(String.join("\n", logged).contains("secret-token-1"));
        assertFalse(String.join("\n", logged).contains("8642"));
    }

    @Test
    public void alertsWithoutATitleOrAListenerShowAndClose() {
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AlertBoxDialog.DialogInterface ignored = new AlertBoxDialog.DialogInterface() {
            @Override
            public void onConfirmOK() {
            }

            @Override
            public void onConfirmCancel() {
            }
        };
        AlertBoxDialog untitled = new AlertBoxDialog(screen, ignored);
        untitled.show();
        assertTrue(untitled.isShowing());

        AlertBoxDialog notice = new AlertBoxDialog(screen, "MightyGuard", "PIN sent successfully.");
        notice.show();
        TestSupport.tap(notice.findViewById(R.id.btn_ok_alert_dialog));
        assertFalse(notice.isShowing());
    }

    @Test
    public void theServersEnglishTokenExpiryIsReadWhateverTheDevicesLanguage() {
        TestSupport.signedIn("t-3");
        Locale deviceLocale = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            new SharedData(context).setStringData("deviceAuthTokenExpiry", "01-Mar-2020 10:00");
            assertTrue(new ApiCallHelperClass().checkExpiryDate());
        } finally {
            Locale.setDefault(deviceLocale);
        }
    }
}
