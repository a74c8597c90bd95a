package com.wireguard.android.model;

import com.wireguard.android.util.Keyed;

import java9.util.concurrent.CompletableFuture;
import me.msfjarvis.viscerion.config.Config;

/**
 * A named VPN tunnel: its config and its last known state. Changes go through its TunnelManager.
 */
public class Tunnel implements Keyed<String> {
    private final TunnelManager manager;
    private final String name;
    private Config config;
    private State state;

    Tunnel(TunnelManager manager, String name, Config config, State state) {
        this.manager = manager;
        this.name = name;
        this.config = config;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getKey() {
        return name;
    }

    public Config getConfig() {
        return config;
    }

    /** Saves the config; a tunnel that is up is brought up again with it. */
    public CompletableFuture<Config> setConfig(Config config) {
        this.config = config;
        return manager.setTunnelConfig(this, config);
    }

    public State getState() {
        return state;
    }

    void onStateChanged(State state) {
        this.state = state;
    }

    public CompletableFuture<State> setState(State state) {
        return manager.setTunnelState(this, state);
    }

    public CompletableFuture<Void> delete() {
        return manager.delete(this);
    }

    public enum State {
        DOWN,
        TOGGLE,
        UP;

        public static State of(boolean running) {
            return running ? UP : DOWN;
        }
    }
}
