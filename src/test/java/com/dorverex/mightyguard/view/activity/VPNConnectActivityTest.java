package com.dorverex.mightyguard.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.utility.AlertBoxDialog;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.DataInfo;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.view.Fragment.VPNFragment;
import com.wireguard.android.model.Tunnel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

/** Secure VPN: the screen, its regions, and connecting through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VPNConnectActivityTest {
    private SharedData sharedData;

    @Before
    public void signIn() {
        sharedData = TestSupport.signedIn(TestSupport.serverToken());
        ShadowVpnService.setPrepareResult(null);
    }

    @Test
    public void theDeepLinkExtraReachesTheFragmentWhichConnectsAtOnce() {
        DataInfo.getInstance(RuntimeEnvironment.getApplication()).setSelectedRegion("in");
        Intent deepLink = new Intent(RuntimeEnvironment.getApplication(), VPNConnectActivity.class).putExtra("connect_vpn", true);
        VPNConnectActivity activity = Robolectric.buildActivity(VPNConnectActivity.class, deepLink).setup().get();

        VPNFragment fragment = (VPNFragment) activity.getSupportFragmentManager().findFragmentById(R.id.vpn_fragment_container);
        assertTrue(fragment.getArguments().getBoolean("connect_vpn"));
        TestSupport.waitUntil(() -> sharedData.getBooleanData("vpnActivateStatus"));
        assertEquals(Tunnel.State.UP, activity.tunnelManager.getLastUsedTunnel().getState());
        assertEquals("MightyGuard", activity.tunnelManager.getLastUsedTunnel().getName());
    }

    @Test
    public void tappingConnectUsesTheNearestRegionAndBringsTheTunnelUp() {
        VPNConnectActivity activity = Robolectric.buildActivity(VPNConnectActivity.class).setup().get();
        DataInfo dataInfo = DataInfo.getInstance(RuntimeEnvironment.getApplication());
        // loopback is placed in India by the stand-in's address table
        TestSupport.waitUntil(() -> "in".equals(dataInfo.getSelectedRegion()));
        assertEquals("Fastest Server", dataInfo.getSelectedRegionName());

        TestSupport.tap(activity.findViewById(R.id.connect_vpn_circle_imageAnim_iv));
        TestSupport.waitUntil(() -> sharedData.getBooleanData("vpnActivateStatus"));
        assertEquals(Tunnel.State.UP, activity.tunnelManager.getLastUsedTunnel().getState());
    }

    @Test
    public void theChosenRegionIsKeptForTheNextConnection() {
        VPNConnectActivity activity = Robolectric.buildActivity(VPNConnectActivity.class).setup().get();
        DataInfo dataInfo = DataInfo.getInstance(RuntimeEnvironment.getApplication());
        TestSupport.waitUntil(() -> "in".equals(dataInfo.getSelectedRegion()));

        TestSupport.tap(activity.findViewById(R.id.buttonLocation));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView regions = picker.getListView();
        int uk = -1;
        for (int i = 0; i < regions.getCount(); i++) {
            if ("UK".equals(String.valueOf(regions.getItemAtPosition(i)))) {
                uk = i;
            }
        }
        shadowOf(regions).performItemClick(uk);
        TestSupport.tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("uk", dataInfo.getSelectedRegion());
        assertEquals("UK", dataInfo.getSelectedRegionName());
    }

    @Test
    public void aRefusedOrFailedConnectionStopsWaitingAndLeavesConnectUsable() {
        DataInfo dataInfo = DataInfo.getInstance(RuntimeEnvironment.getApplication());
        // a region the server does not (or no longer) serve: the connect request is refused
        dataInfo.setSelectedRegion("zz");
        dataInfo.setSelectedRegionName("UK");
        VPNConnectActivity activity = Robolectric.buildActivity(VPNConnectActivity.class).setup().get();
        View connect = activity.findViewById(R.id.connect_vpn_circle_imageAnim_iv);
        TestSupport.tap(connect);
        TestSupport.waitUntil(() -> "Something went wrong while making connection".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(connect.isClickable());

        // the request fails on the network
        dataInfo.setSelectedRegion("in");
        String rpcUrl = Constant.rpcUrl;
        Constant.rpcUrl = "http://127.0.0.1:9";
        try {
            TestSupport.tap(connect);
            TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertBoxDialog);
            assertTrue(connect.isClickable());
        } finally {
            Constant.rpcUrl = rpcUrl;
        }
    }

    @Test
    public void whenTheRegionsCannotBeFetchedTheLocationButtonComesBackToTryAgain() {
        String rpcUrl = Constant.rpcUrl;
        Constant.rpcUrl = "http://127.0.0.1:9";
        try {
            VPNConnectActivity activity = Robolectric.buildActivity(VPNConnectActivity.class).setup().get();
            TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertBoxDialog);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonLocation).getVisibility());
        } finally {
            Constant.rpcUrl = rpcUrl;
        }
    }

    @Test
    public void onTheOnboardingStepAOneRegionLicenceConnectsAndDisconnects() {
        DataInfo dataInfo = DataInfo.getInstance(RuntimeEnvironment.getApplication());
        dataInfo.setSelectedLicense("personal");
        OnBoardVPNActivity activity = Robolectric.buildActivity(OnBoardVPNActivity.class).setup().get();
        TestSupport.waitUntil(() -> "in".equals(dataInfo.getSelectedRegion()));

        TestSupport.tap(activity.findViewById(R.id.onBoard_vpn_circle_imageAnim_iv));
        TestSupport.waitUntil(() -> sharedData.getBooleanData("vpnActivateStatus"));
        TestSupport.tap(activity.findViewById(R.id.onBoard_vpn_circle_imageAnim_iv));
        TestSupport.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        TestSupport.waitUntil(() -> activity.tunnelManager.getLastUsedTunnel() == null
                || activity.tunnelManager.getLastUsedTunnel().getState() == Tunnel.State.DOWN);
    }

    @Test
    public void onTheOnboardingStepARefusedConnectionStopsWaiting() {
        DataInfo dataInfo = DataInfo.getInstance(RuntimeEnvironment.getApplication());
        dataInfo.setSelectedRegion("zz");
        OnBoardVPNActivity activity = Robolectric.buildActivity(OnBoardVPNActivity.class).setup().get();
        TestSupport.tap(activity.findViewById(R.id.onBoard_vpn_circle_imageAnim_iv));
        TestSupport.waitUntil(() -> "Something went wrong while making connection".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
