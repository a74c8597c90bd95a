package com.wireguard.android.backend;

import android.content.Context;

import com.wireguard.android.model.Tunnel;
import com.wireguard.android.util.ApplicationPreferences;
import com.wireguard.android.util.RootShell;
import com.wireguard.android.util.ToolsInstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.msfjarvis.viscerion.config.Config;

/**
 * The kernel module through wg-quick, run as root.
 */
public final class WgQuickBackend implements Backend {
    private final File localTemporaryDir;
    private final ApplicationPreferences preferences;
    private final RootShell rootShell;
    private final ToolsInstaller toolsInstaller;

    public WgQuickBackend(Context context, ApplicationPreferences preferences, RootShell rootShell, ToolsInstaller toolsInstaller) {
        this.localTemporaryDir = new File(context.getCacheDir(), "tmp");
        this.preferences = preferences;
        this.rootShell = rootShell;
        this.toolsInstaller = toolsInstaller;
    }

    @Override
    public Set<String> getRunningTunnelNames() {
        List<String> output = new ArrayList<>();
        try {
            if (rootShell.run(output, "wg show interfaces") != 0 || output.isEmpty()) {
                return new HashSet<>();
            }
        } catch (Exception e) {
            return new HashSet<>();
        }
        Set<String> names = new HashSet<>();
        for (String name : output.get(0).split(" ")) {
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return names;
    }

    @Override
    public Tunnel.State getState(Tunnel tunnel) {
        return Tunnel.State.of(getRunningTunnelNames().contains(tunnel.getName()));
    }

    @Override
    public Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) throws Exception {
        Tunnel.State original = getState(tunnel);
        if (state == Tunnel.State.TOGGLE) {
            state = original == Tunnel.State.UP ? Tunnel.State.DOWN : Tunnel.State.UP;
        }
        if (state == original) {
            return original;
        }
        localTemporaryDir.mkdirs();
        File file = new File(localTemporaryDir, tunnel.getName() + ".conf");
        try (FileOutputStream stream = new FileOutputStream(file, false)) {
            stream.write(config.toWgQuickString().getBytes(StandardCharsets.UTF_8));
        }
        int result = rootShell.run(null, "wg-quick " + (state == Tunnel.State.UP ? "up" : "down") + " '" + file.getAbsolutePath() + "'");
        file.delete();
        if (result != 0) {
            throw new IllegalStateException("wg-quick failed (" + result + ")");
        }
        return getState(tunnel);
    }

    @Override
    public String getVersion() throws Exception {
        List<String> output = new ArrayList<>();
        if (rootShell.run(output, "wg --version") != 0 || output.isEmpty()) {
            throw new IllegalStateException("wg is not installed");
        }
        return output.get(0);
    }
}
