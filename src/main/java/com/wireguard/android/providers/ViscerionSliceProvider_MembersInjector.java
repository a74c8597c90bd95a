/*
 * Sets the tunnelManager field of a ViscerionSliceProvider from a Provider of TunnelManager.
 * injectMembers makes one get() call per injection and passes the result to the public static
 * setter, which can also be called directly with an existing TunnelManager.
 */
package com.wireguard.android.providers;

import com.wireguard.android.model.TunnelManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViscerionSliceProvider_MembersInjector implements MembersInjector<ViscerionSliceProvider> {
    private final Provider<TunnelManager> tunnelManagerProvider;

    public ViscerionSliceProvider_MembersInjector(Provider<TunnelManager> provider) {
        this.tunnelManagerProvider = provider;
    }

    @Override
    public void injectMembers(ViscerionSliceProvider viscerionSliceProvider) {
        // Whether this is the same TunnelManager used elsewhere depends on the provider's scoping,
        // not on this code.
        injectTunnelManager(viscerionSliceProvider, this.tunnelManagerProvider.get());
    }

    public static MembersInjector<ViscerionSliceProvider> create(Provider<TunnelManager> provider) {
        return new ViscerionSliceProvider_MembersInjector(provider);
    }

    public static void injectTunnelManager(ViscerionSliceProvider viscerionSliceProvider, TunnelManager tunnelManager) {
        viscerionSliceProvider.tunnelManager = tunnelManager;
    }
}
