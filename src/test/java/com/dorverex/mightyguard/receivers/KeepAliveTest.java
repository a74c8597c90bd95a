package com.dorverex.mightyguard.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.helper.Restarter;
import com.dorverex.mightyguard.service.LockService;
import com.dorverex.mightyguard.service.ScreenOnOffService;
import com.dorverex.mightyguard.utility.SharedData;
import com.wireguard.android.di.InjectorProviderKt;
import com.wireguard.android.model.Tunnel;
import com.wireguard.android.model.TunnelManager;
import com.wireguard.android.services.BootShutdownReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import me.msfjarvis.viscerion.config.Config;
import me.msfjarvis.viscerion.crypto.KeyPair;

/** What keeps the protection running: boot, the app-lock alarm, the screen service's restarter, and the VPN's restore after boot. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String nextService() {
        Intent started = shadowOf(app).getNextStartedService();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void bootAndTheAlarmKeepTheAppLockRunningWhileItIsOn() {
        SharedData sharedData = TestSupport.signedIn("token");
        new com.dorverex.mightyguard.receivers.BootShutdownReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(nextService());

        sharedData.setBooleanData("appLockActivateStatus", true);
        new com.dorverex.mightyguard.receivers.BootShutdownReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(LockService.class.getName(), nextService());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("startlockserviceFromAM", alarm.getStringExtra("type"));

        // the alarm fires: the service is started again and the alarm re-armed
        shadowOf(alarms).getScheduledAlarms().clear();
        new LockRestarterBroadcastReceiver().onReceive(app, alarm);
        assertEquals(LockService.class.getName(), nextService());
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void theScreenServiceIsRestartedWhenItStops() {
        new Restarter().onReceive(app, new Intent("restartservice"));
        assertEquals(ScreenOnOffService.class.getName(), nextService());
    }

    @Test
    public void theTunnelThatWasUpIsBroughtUpAgainAfterBoot() throws Exception {
        TestSupport.signedIn("token");
        ShadowVpnService.setPrepareResult(null);
        TunnelManager.IntentReceiver holder = new TunnelManager.IntentReceiver();
        InjectorProviderKt.getInjector(app).inject(holder);
        TunnelManager tunnelManager = getTunnelManager(holder);
        String text = "[Interface]\nAddress = 10.8.0.2/32\nPrivateKey = " + new KeyPair().getPrivateKey().toBase64()
                + "\n\n[Peer]\nPublicKey = " + new KeyPair().getPublicKey().toBase64() + "\nEndpoint = 127.0.0.1:51820";
        java9.util.concurrent.CompletableFuture<Tunnel> created = tunnelManager.create("MightyGuard",
                Config.Companion.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))));
        TestSupport.waitUntil(created::isDone);
        // what the shutdown left: the tunnel was up
        ((com.wireguard.android.Application) app).getPrefs().setRunningTunnels(Collections.singleton("MightyGuard"));

        new BootShutdownReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestSupport.waitUntil(() -> created.join().getState() == Tunnel.State.UP);
        assertEquals(created.join(), tunnelManager.getLastUsedTunnel());
    }

    private static TunnelManager getTunnelManager(TunnelManager.IntentReceiver holder) throws Exception {
        java.lang.reflect.Field field = TunnelManager.IntentReceiver.class.getDeclaredField("tunnelManager");
        field.setAccessible(true);
        return (TunnelManager) field.get(holder);
    }
}
