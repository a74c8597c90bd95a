package com.wireguard.android.backend;

import android.content.Context;
import android.content.Intent;

import com.wireguard.android.di.InjectorProviderKt;
import com.wireguard.android.model.Tunnel;
import com.wireguard.android.model.TunnelManager;
import com.wireguard.android.util.ApplicationPreferences;

import java.util.Collections;
import java.util.Set;

import javax.inject.Inject;

import me.msfjarvis.viscerion.config.Config;
import me.msfjarvis.viscerion.config.Peer;

/**
 * The userspace WireGuard engine (wireguard-go) over the VPN service's tun device; one tunnel at a
 * time. The engine is loaded when a tunnel is first brought up.
 */
public final class GoBackend implements Backend {
    private static WireGuardEngine engine;
    private final Context context;
    private final ApplicationPreferences preferences;
    private Tunnel currentTunnel;
    private int currentHandle = -1;

    public GoBackend(Context context, ApplicationPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    private static synchronized WireGuardEngine engine(Context context) {
        if (engine == null) {
            engine = WireGuardEngine.load(context);
        }
        return engine;
    }

    @Override
    public Set<String> getRunningTunnelNames() {
        return currentTunnel == null ? Collections.emptySet() : Collections.singleton(currentTunnel.getName());
    }

    @Override
    public Tunnel.State getState(Tunnel tunnel) {
        return currentTunnel == tunnel ? Tunnel.State.UP : Tunnel.State.DOWN;
    }

    @Override
    public Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) throws Exception {
        Tunnel.State original = getState(tunnel);
        if (state == Tunnel.State.TOGGLE) {
            state = original == Tunnel.State.UP ? Tunnel.State.DOWN : Tunnel.State.UP;
        }
        if (state == original && state == Tunnel.State.DOWN) {
            return original;
        }
        if (state == Tunnel.State.UP && currentTunnel != null) {
            turnDown();
        }
        if (state == Tunnel.State.UP) {
            if (config == null) {
                throw new IllegalStateException("Tunnel " + tunnel.getName() + " has no config");
            }
            if (android.net.VpnService.prepare(context) != null) {
                throw new IllegalStateException("The VPN permission has not been granted");
            }
            WireGuardEngine engine = engine(context);
            int tunFd = engine.createTun(tunnel.getName(), config);
            currentHandle = engine.turnOn(tunnel.getName(), tunFd, userspaceSettings(config));
            if (currentHandle < 0) {
                throw new IllegalStateException("The engine could not bring up " + tunnel.getName() + " (" + currentHandle + ")");
            }
            currentTunnel = tunnel;
        } else {
            turnDown();
        }
        return getState(tunnel);
    }

    private void turnDown() {
        if (currentHandle >= 0) {
            engine(context).turnOff(currentHandle);
        }
        currentHandle = -1;
        currentTunnel = null;
    }

    @Override
    public String getVersion() {
        return engine(context).version();
    }

    /** The engine's settings text: keys in hex, one "key=value" per line. */
    static String userspaceSettings(Config config) {
        StringBuilder sb = new StringBuilder();
        sb.append("private_key=").append(hex(config.getInterfaze().getPrivateKey().getBytes())).append('\n');
        sb.append("replace_peers=true\n");
        for (Peer peer : config.getPeers()) {
            sb.append("public_key=").append(hex(peer.getPublicKey().getBytes())).append('\n');
            if (peer.getEndpoint() != null) {
                sb.append("endpoint=").append(peer.getEndpoint()).append('\n');
            }
            sb.append("replace_allowed_ips=true\n");
            for (String allowedIp : peer.getAllowedIps()) {
                sb.append("allowed_ip=").append(allowedIp).append('\n');
            }
            sb.append("persistent_keepalive_interval=").append(peer.getPersistentKeepalive()).append('\n');
        }
        return sb.toString();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * The VPN service that owns the tun device while a tunnel is up.
     */
    public static class VpnService extends android.net.VpnService {
        @Inject
        TunnelManager tunnelManager;

        @Override
        public void onCreate() {
            super.onCreate();
            InjectorProviderKt.getInjector(this).inject(this);
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            return START_NOT_STICKY;
        }
    }
}
