package com.wireguard.android.backend;

import com.wireguard.android.model.Tunnel;

import java.util.Set;

import me.msfjarvis.viscerion.config.Config;

/**
 * A way to run WireGuard tunnels on the device.
 */
public interface Backend {
    Set<String> getRunningTunnelNames();

    Tunnel.State getState(Tunnel tunnel) throws Exception;

    /** Brings the tunnel up with the config, or down; returns the state it ends in. */
    Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) throws Exception;

    String getVersion() throws Exception;
}
