/*
 * Sets the tunnelManager field of TunnelManager.IntentReceiver from a Provider, either through
 * injectMembers or by passing a ready value to the static setter. The receiver is a nested class
 * of TunnelManager, and this injector sits in the same package so it can assign that field
 * directly.
 */
package com.wireguard.android.model;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TunnelManager_IntentReceiver_MembersInjector implements MembersInjector<TunnelManager.IntentReceiver> {
    private final Provider<TunnelManager> tunnelManagerProvider;

    public TunnelManager_IntentReceiver_MembersInjector(Provider<TunnelManager> provider) {
        this.tunnelManagerProvider = provider;
    }

    @Override
    public void injectMembers(TunnelManager.IntentReceiver intentReceiver) {
        // Until this runs, the receiver's tunnelManager field keeps its default value.
        injectTunnelManager(intentReceiver, this.tunnelManagerProvider.get());
    }

    public static MembersInjector<TunnelManager.IntentReceiver> create(Provider<TunnelManager> provider) {
        return new TunnelManager_IntentReceiver_MembersInjector(provider);
    }

    public static void injectTunnelManager(TunnelManager.IntentReceiver intentReceiver, TunnelManager tunnelManager) {
        intentReceiver.tunnelManager = tunnelManager;
    }
}
