package com.wireguard.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.dorverex.mightyguard.TestSupport;
import com.wireguard.android.di.InjectorProviderKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Future;

import me.msfjarvis.viscerion.config.BadConfigException;
import me.msfjarvis.viscerion.config.Config;
import me.msfjarvis.viscerion.crypto.KeyPair;

/** The VPN tunnels, through the object graph as the Application builds it. */
@RunWith(RobolectricTestRunner.class)
public class TunnelManagerTest {
    private Context context;
    private TunnelManager tunnelManager;

    @Before
    public void inject() {
        context = RuntimeEnvironment.getApplication();
        TunnelManager.IntentReceiver receiver = new TunnelManager.IntentReceiver();
        InjectorProviderKt.getInjector(context).inject(receiver);
        tunnelManager = receiver.tunnelManager;
        // the user has given the VPN consent
        ShadowVpnService.setPrepareResult(null);
    }

    /** The wg-quick text the VPN screen builds from the server's answer. */
    static String appConfigText(String privateKey) {
        return "[Interface]\nAddress = 10.8.0.2/32\nPrivateKey = " + privateKey + "\nDNS = 10.8.0.1\n\n"
                + "[Peer]\nPublicKey = " + new KeyPair().getPublicKey().toBase64() + "\nAllowedIPs = 0.0.0.0/0,::/0\n"
                + "Endpoint = 127.0.0.1:51820\nPersistentKeepalive = 25";
    }

    static Config parse(String text) throws Exception {
        return Config.Companion.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static <T> T done(Future<T> future) throws Exception {
        TestSupport.waitUntil(future::isDone);
        return future.get();
    }

    @Test
    public void aConfigFromTheAppCreatesATunnelThatGoesUpAndDownAndIsDeleted() throws Exception {
        Config config = parse(appConfigText(new KeyPair().getPrivateKey().toBase64()));
        assertTrue(done(tunnelManager.getTunnels()).isEmpty());

        Tunnel tunnel = done(tunnelManager.create("MightyGuard", config));
        assertTrue(new File(context.getFilesDir(), "MightyGuard.conf").isFile());
        assertEquals(Tunnel.State.UP, done(tunnelManager.setTunnelState(tunnel, Tunnel.State.UP)));
        assertSame(tunnel, tunnelManager.getLastUsedTunnel());
        assertEquals(Tunnel.State.DOWN, done(tunnelManager.setTunnelState(tunnel, Tunnel.State.DOWN)));
        assertSame(tunnel, tunnelManager.getLastUsedTunnel());

        done(tunnel.delete());
        assertTrue(done(tunnelManager.getTunnels()).isEmpty());
        assertNull(tunnelManager.getLastUsedTunnel());
        assertFalse(new File(context.getFilesDir(), "MightyGuard.conf").exists());
    }

    @Test
    public void reconnectingReplacesTheTunnelWhoseDeleteIsStillPending() throws Exception {
        Tunnel old = done(tunnelManager.create("MightyGuard", parse(appConfigText(new KeyPair().getPrivateKey().toBase64()))));
        done(tunnelManager.setTunnelState(old, Tunnel.State.UP));

        // As the VPN screen does: the new tunnel is created before the old one's delete has run.
        Future<Tunnel> created = tunnelManager.create("MightyGuard", parse(appConfigText(new KeyPair().getPrivateKey().toBase64())));
        Future<Void> deleted = old.delete();
        Tunnel fresh = done(created);
        done(deleted);

        assertEquals(1, done(tunnelManager.getTunnels()).size());
        assertSame(fresh, done(tunnelManager.getTunnels()).get(0));
        assertNull(tunnelManager.getLastUsedTunnel());
        assertEquals(Tunnel.State.UP, done(tunnelManager.setTunnelState(fresh, Tunnel.State.UP)));
        assertSame(fresh, tunnelManager.getLastUsedTunnel());
    }

    @Test
    public void aBadConfigIsRefused() throws Exception {
        for (String bad : new String[]{
                appConfigText("not-a-key"),
                appConfigText(new KeyPair().getPrivateKey().toBase64()).replace("10.8.0.2/32", "10.8.0.300/32"),
                appConfigText(new KeyPair().getPrivateKey().toBase64()).replace("127.0.0.1:51820", "127.0.0.1"),
                "[Peer]\nPublicKey = " + new KeyPair().getPublicKey().toBase64()}) {
            try {
                parse(bad);
                fail("accepted: " + bad);
            } catch (BadConfigException expected) {
                // refused
            }
        }
    }
}
