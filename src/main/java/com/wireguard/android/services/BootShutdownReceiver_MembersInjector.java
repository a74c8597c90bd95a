/*
 * Fills two fields of a BootShutdownReceiver: a CompletableFuture of Backend and a TunnelManager.
 * injectMembers resolves each provider once per call and routes the values through public static
 * setters. Those setters can be used alone when the values are already at hand. The backend is
 * handed over as a pending future, so the receiver must wait on it before using the backend.
 */
package com.wireguard.android.services;

import com.wireguard.android.backend.Backend;
import com.wireguard.android.model.TunnelManager;

import dagger.MembersInjector;

import java9.util.concurrent.CompletableFuture;

import javax.inject.Provider;

public final class BootShutdownReceiver_MembersInjector implements MembersInjector<BootShutdownReceiver> {
    private final Provider<CompletableFuture<Backend>> backendAsyncProvider;
    private final Provider<TunnelManager> tunnelManagerProvider;

    public BootShutdownReceiver_MembersInjector(Provider<CompletableFuture<Backend>> provider, Provider<TunnelManager> provider2) {
        this.backendAsyncProvider = provider;
        this.tunnelManagerProvider = provider2;
    }

    @Override
    public void injectMembers(BootShutdownReceiver bootShutdownReceiver) {
        // The future is assigned first, then the tunnel manager. The setters share no state, so
        // the order has no effect.
        injectBackendAsync(bootShutdownReceiver, this.backendAsyncProvider.get());
        injectTunnelManager(bootShutdownReceiver, this.tunnelManagerProvider.get());
    }

    public static MembersInjector<BootShutdownReceiver> create(Provider<CompletableFuture<Backend>> provider, Provider<TunnelManager> provider2) {
        return new BootShutdownReceiver_MembersInjector(provider, provider2);
    }

    public static void injectBackendAsync(BootShutdownReceiver bootShutdownReceiver, CompletableFuture<Backend> completableFuture) {
        bootShutdownReceiver.backendAsync = completableFuture;
    }

    public static void injectTunnelManager(BootShutdownReceiver bootShutdownReceiver, TunnelManager tunnelManager) {
        bootShutdownReceiver.tunnelManager = tunnelManager;
    }
}
