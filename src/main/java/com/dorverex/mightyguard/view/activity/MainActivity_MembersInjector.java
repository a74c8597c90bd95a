package com.dorverex.mightyguard.view.activity;

import com.wireguard.android.backend.Backend;
import com.wireguard.android.model.TunnelManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets MainActivity.tunnelManager and backend.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<TunnelManager> tunnelManagerProvider;

  private final Provider<Backend> backendProvider;

  public MainActivity_MembersInjector(Provider<TunnelManager> tunnelManagerProvider,
      Provider<Backend> backendProvider) {
    this.tunnelManagerProvider = tunnelManagerProvider;
    this.backendProvider = backendProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<TunnelManager> tunnelManagerProvider,
      Provider<Backend> backendProvider) {
    return new MainActivity_MembersInjector(tunnelManagerProvider, backendProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectTunnelManager(instance, tunnelManagerProvider.get());
    injectBackend(instance, backendProvider.get());
  }

  public static void injectTunnelManager(MainActivity instance, TunnelManager tunnelManager) {
    instance.tunnelManager = tunnelManager;
  }

  public static void injectBackend(MainActivity instance, Backend backend) {
    instance.backend = backend;
  }
}
