package com.dorverex.mightyguard.view.activity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.DataInfo;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.work.RefreshExcludeAppWorker;
import com.wireguard.android.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVpnService;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;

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

    @Test
    public void aShortAbsenceLeavesNoStaleLeaveTimeThatAsksForThePinLater() throws Exception {
        TestSupport.signedIn(TestSupport.serverToken());
        ActivityController<ExcludeAppsActivity> screen = Robolectric.buildActivity(ExcludeAppsActivity.class).setup();
        // the user left almost 15 seconds ago and comes back
        screen.userLeaving().pause();
        Application.Companion.setMLastPause(System.currentTimeMillis() - 14_900);
        screen.resume();
        Thread.sleep(300);
        // then leaves again, only for a moment
        screen.userLeaving().pause().resume();
        Intent started;
        while ((started = shadowOf(screen.get()).getNextStartedActivity()) != null) {
            assertFalse(MightyGuardAppPINActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    /** The periodic refresh of the allowed apps, as WorkManager runs it on its own thread. */
    private static ListenableWorker.Result refreshAllowedApps() {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        RefreshExcludeAppWorker worker = new RefreshExcludeAppWorker(RuntimeEnvironment.getApplication(), params);
        ListenableWorker.Result[] result = new ListenableWorker.Result[1];
        new Thread(() -> result[0] = worker.doWork()).start();
        TestSupport.waitUntil(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void theAllowedAppsRefreshEndsWhenMergedAndIsRetriedWhenItFails() {
        SharedData sharedData = TestSupport.signedIn(TestSupport.serverToken());
        assertTrue(refreshAllowedApps() instanceof ListenableWorker.Result.Success);
        assertTrue(sharedData.getSetData("included_apps").contains("com.whatsapp"));

        String rpcUrl = Constant.rpcUrl;
        Constant.rpcUrl = "http://127.0.0.1:9";
        try {
            assertTrue(refreshAllowedApps() instanceof ListenableWorker.Result.Retry);
        } finally {
            Constant.rpcUrl = rpcUrl;
        }
    }
}
