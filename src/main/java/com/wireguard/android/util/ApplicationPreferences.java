package com.wireguard.android.util;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The VPN part's settings: the last tunnel used, the tunnels that were up (restored after a
 * reboot), and whether to use the kernel module through wg-quick.
 */
public class ApplicationPreferences {
    private static final String LAST_USED_TUNNEL = "last_used_tunnel";
    private static final String RUNNING_TUNNELS = "enabled_configs";
    private static final String USE_KERNEL_MODULE = "use_kernel_module";
    private final SharedPreferences sharedPreferences;

    public ApplicationPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public String getLastUsedTunnel() {
        return sharedPreferences.getString(LAST_USED_TUNNEL, null);
    }

    public void setLastUsedTunnel(String name) {
        sharedPreferences.edit().putString(LAST_USED_TUNNEL, name).apply();
    }

    public Set<String> getRunningTunnels() {
        return new HashSet<>(sharedPreferences.getStringSet(RUNNING_TUNNELS, Collections.emptySet()));
    }

    public void setRunningTunnels(Set<String> names) {
        sharedPreferences.edit().putStringSet(RUNNING_TUNNELS, names).apply();
    }

    public boolean getUseKernelModule() {
        return sharedPreferences.getBoolean(USE_KERNEL_MODULE, false);
    }
}
