/*
 * Dagger member injector that fills the tunnelManager field of GoBackend's nested VpnService.
 * injectMembers pulls a TunnelManager from the provider and passes it to the static
 * injectTunnelManager, which writes the field and can also be called directly.
 */
package com.wireguard.android.backend;

import com.wireguard.android.model.TunnelManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternal")
public final class GoBackend_VpnService_MembersInjector implements
    MembersInjector<GoBackend.VpnService> {
  private final Provider<TunnelManager> tunnelManagerProvider;

  public GoBackend_VpnService_MembersInjector(Provider<TunnelManager> tunnelManagerProvider) {
    this.tunnelManagerProvider = tunnelManagerProvider;
  }

  public static MembersInjector<GoBackend.VpnService> create(
      Provider<TunnelManager> tunnelManagerProvider) {
    return new GoBackend_VpnService_MembersInjector(tunnelManagerProvider);
  }

  @Override
  public void injectMembers(GoBackend.VpnService instance) {
    injectTunnelManager(instance, tunnelManagerProvider.get());
  }

  public static void injectTunnelManager(GoBackend.VpnService instance,
      TunnelManager tunnelManager) {
    instance.tunnelManager = tunnelManager;
  }
}
