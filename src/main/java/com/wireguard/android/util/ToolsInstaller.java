package com.wireguard.android.util;

import android.content.Context;

/**
 * Tells whether the wg and wg-quick tools that WgQuickBackend runs are on the device.
 */
public class ToolsInstaller {
    private final Context context;
    private final RootShell rootShell;

    public ToolsInstaller(Context context, RootShell rootShell) {
        this.context = context;
        this.rootShell = rootShell;
    }

    public boolean areInstalled() {
        try {
            return rootShell.run(null, "command -v wg && command -v wg-quick") == 0;
        } catch (Exception e) {
            return false;
        }
    }
}
