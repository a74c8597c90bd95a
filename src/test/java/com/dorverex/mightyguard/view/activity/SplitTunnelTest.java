package com.dorverex.mightyguard.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.utility.DataInfo;
import com.dorverex.mightyguard.utility.SharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

/** Split tunnelling: an app the user excludes is left out of the VPN tunnel. */
@RunWith(RobolectricTestRunner.class)
public class SplitTunnelTest {

    @Test
    public void anExcludedAppIsLeftOutOfTheTunnel() {
        SharedData sharedData = TestSupport.signedIn(TestSupport.serverToken());
        TestSupport.installLauncherApp("com.example.bank", new String[0], new int[0]);
        DataInfo dataInfo = DataInfo.getInstance(RuntimeEnvironment.getApplication());

        ExcludeAppsActivity screen = Robolectric.buildActivity(ExcludeAppsActivity.class).setup().get();
        RecyclerView apps = screen.findViewById(R.id.exclude_apps_list_rv);
        apps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        apps.layout(0, 0, 1080, 2000);
        SwitchCompat through = null;
        for (int i = 0; i < apps.getChildCount(); i++) {
            SwitchCompat row = apps.getChildAt(i).findViewById(R.id.app_lock_switch);
            if ("com.example.bank".equals(row.getTag())) {
                through = row;
            }
        }
        if (!through.isChecked()) {
            TestSupport.tap(through);
        }
        assertFalse(dataInfo.getDisallowedApps().contains("com.example.bank"));
        TestSupport.tap(through);
        assertTrue(dataInfo.getDisallowedApps().contains("com.example.bank"));

        ShadowVpnService.setPrepareResult(null);
        dataInfo.setSelectedRegion("in");
        Intent connect = new Intent(RuntimeEnvironment.getApplication(), VPNConnectActivity.class).putExtra("connect_vpn", true);
        VPNConnectActivity vpn = Robolectric.buildActivity(VPNConnectActivity.class, connect).setup().get();
        TestSupport.waitUntil(() -> sharedData.getBooleanData("vpnActivateStatus"));
        assertTrue(vpn.tunnelManager.getLastUsedTunnel().getConfig().getInterfaze().getExcludedApplications().contains("com.example.bank"));
    }
}
