// Stand-in for the native WireGuard engine behind GoBackend (libwg-go's wgTurnOn, wgTurnOff,
// wgVersion and the VPN service's tun device), which cannot load outside a device: it keeps each
// tunnel's state and settings, so that GoBackend, TunnelManager and the app run above it.
package com.wireguard.android.backend;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import me.msfjarvis.viscerion.config.Config;

final class WireGuardEngine {
    private final Map<Integer, String> settingsByHandle = new HashMap<>();
    private int nextHandle;
    private int nextTunFd = 100;

    private WireGuardEngine() {
    }

    static WireGuardEngine load(Context context) {
        return new WireGuardEngine();
    }

    /** Opens the tun device for the tunnel's addresses and routes; returns its descriptor. */
    synchronized int createTun(String name, Config config) {
        if (config.getInterfaze().getAddresses().isEmpty()) {
            throw new IllegalArgumentException("Tunnel " + name + " has no address");
        }
        return nextTunFd++;
    }

    /** Starts the tunnel on the tun device; returns its handle, or a negative error. */
    synchronized int turnOn(String name, int tunFd, String settings) {
        if (tunFd < 0 || !settings.startsWith("private_key=")) {
            return -1;
        }
        int handle = nextHandle++;
        settingsByHandle.put(handle, settings);
        return handle;
    }

    synchronized void turnOff(int handle) {
        settingsByHandle.remove(handle);
    }

    String version() {
        return "stand-in";
    }
}
