package com.wireguard.android.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wireguard.android.backend.Backend;
import com.wireguard.android.configStore.ConfigStore;
import com.wireguard.android.di.InjectorProviderKt;
import com.wireguard.android.util.ApplicationPreferences;
import com.wireguard.android.util.AsyncWorker;
import com.wireguard.android.util.KotlinCompanions;
import com.wireguard.android.util.ObservableSortedKeyedArrayList;
import com.wireguard.android.util.ObservableSortedKeyedList;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import java9.util.concurrent.CompletableFuture;
import java9.util.concurrent.CompletionStage;
import me.msfjarvis.viscerion.config.Config;

/**
 * Keeps the tunnels (loaded from the ConfigStore), creates and deletes them, and brings them up
 * and down through the Backend. The work runs in order on the AsyncWorker's background thread;
 * the futures complete on the main thread.
 */
public class TunnelManager {
    private final AsyncWorker asyncWorker;
    private final Backend backend;
    private final ConfigStore configStore;
    private final ApplicationPreferences preferences;
    private final ObservableSortedKeyedArrayList<String, Tunnel> tunnels = new ObservableSortedKeyedArrayList<>();
    private final CompletableFuture<ObservableSortedKeyedList<String, Tunnel>> completableTunnels = new CompletableFuture<>();
    private volatile Tunnel lastUsedTunnel;

    public TunnelManager(AsyncWorker asyncWorker, Backend backend, Context context, ConfigStore configStore, ApplicationPreferences preferences) {
        this.asyncWorker = asyncWorker;
        this.backend = backend;
        this.configStore = configStore;
        this.preferences = preferences;
        asyncWorker.supplyAsync(() -> {
            Set<String> running = backend.getRunningTunnelNames();
            for (String name : configStore.enumerate()) {
                tunnels.add(new Tunnel(this, name, configStore.load(name), Tunnel.State.of(running.contains(name))));
            }
            lastUsedTunnel = tunnels.get(preferences.getLastUsedTunnel());
            return tunnels;
        }).whenComplete((list, throwable) -> completableTunnels.complete(tunnels));
    }

    public CompletableFuture<ObservableSortedKeyedList<String, Tunnel>> getTunnels() {
        return completableTunnels;
    }

    public Tunnel getLastUsedTunnel() {
        return lastUsedTunnel;
    }

    private void setLastUsedTunnel(Tunnel tunnel) {
        lastUsedTunnel = tunnel;
        preferences.setLastUsedTunnel(tunnel == null ? null : tunnel.getName());
    }

    /**
     * A tunnel of the same name that is still there (its delete not yet run) is replaced: it is
     * taken down and its config overwritten, and a later delete of the old tunnel does nothing.
     */
    public CompletableFuture<Tunnel> create(String name, Config config) {
        return asyncWorker.supplyAsync(() -> {
            Tunnel old = tunnels.get(name);
            if (old != null) {
                removeTunnel(old);
            }
            Tunnel tunnel = new Tunnel(this, name, configStore.create(name, config), Tunnel.State.DOWN);
            tunnels.add(tunnel);
            return tunnel;
        });
    }

    CompletableFuture<Void> delete(Tunnel tunnel) {
        return asyncWorker.supplyAsync(() -> {
            if (tunnels.get(tunnel.getName()) == tunnel) {
                removeTunnel(tunnel);
            }
            return null;
        });
    }

    private void removeTunnel(Tunnel tunnel) throws Exception {
        if (tunnel.getState() == Tunnel.State.UP) {
            tunnel.onStateChanged(backend.setState(tunnel, Tunnel.State.DOWN, tunnel.getConfig()));
        }
        configStore.delete(tunnel.getName());
        tunnels.remove(tunnel);
        if (tunnel == lastUsedTunnel) {
            setLastUsedTunnel(null);
        }
        saveState();
    }

    CompletableFuture<Config> setTunnelConfig(Tunnel tunnel, Config config) {
        return asyncWorker.supplyAsync(() -> {
            Config saved = configStore.save(tunnel.getName(), config);
            if (tunnel.getState() == Tunnel.State.UP) {
                backend.setState(tunnel, Tunnel.State.UP, saved);
            }
            return saved;
        });
    }

    public CompletableFuture<Tunnel.State> setTunnelState(Tunnel tunnel, Tunnel.State state) {
        if (tunnel == null) {
            throw new NullPointerException("No tunnel to change");
        }
        return asyncWorker.supplyAsync(() -> {
            Tunnel.State newState = backend.setState(tunnel, state, tunnel.getConfig());
            tunnel.onStateChanged(newState);
            if (newState == Tunnel.State.UP) {
                setLastUsedTunnel(tunnel);
            }
            saveState();
            return newState;
        });
    }

    /** Remembers which tunnels are up, for restoreState after a reboot. */
    public void saveState() {
        Set<String> running = new HashSet<>();
        for (Tunnel tunnel : tunnels) {
            if (tunnel.getState() == Tunnel.State.UP) {
                running.add(tunnel.getName());
            }
        }
        preferences.setRunningTunnels(running);
    }

    /** Brings up again the tunnels that were up. */
    public CompletionStage<Void> restoreState() {
        Set<String> running = preferences.getRunningTunnels();
        return completableTunnels.thenCompose(list -> KotlinCompanions.streamForStateChange(tunnels, running, this));
    }

    /**
     * Brings a tunnel, named in the "tunnel" extra, up or down on the actions
     * com.wireguard.android.action.SET_TUNNEL_UP and SET_TUNNEL_DOWN.
     */
    public static final class IntentReceiver extends BroadcastReceiver {
        @Inject
        TunnelManager tunnelManager;

        @Override
        public void onReceive(Context context, Intent intent) {
            InjectorProviderKt.getInjector(context).inject(this);
            String action = intent.getAction();
            String name = intent.getStringExtra("tunnel");
            if (action == null || name == null) {
                return;
            }
            Tunnel.State state;
            if ("com.wireguard.android.action.SET_TUNNEL_UP".equals(action)) {
                state = Tunnel.State.UP;
            } else if ("com.wireguard.android.action.SET_TUNNEL_DOWN".equals(action)) {
                state = Tunnel.State.DOWN;
            } else {
                return;
            }
            tunnelManager.getTunnels().thenAccept(tunnels -> {
                Tunnel tunnel = tunnels.get(name);
                if (tunnel != null) {
                    tunnelManager.setTunnelState(tunnel, state);
                }
            });
        }
    }
}
