package com.dorverex.mightyguard.view.activity;

import com.wireguard.android.backend.Backend;
import com.wireguard.android.model.TunnelManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets SplashActivity.tunnelManager and backend.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<TunnelManager> tunnelManagerProvider;

  private final Provider<Backend> backendProvider;

  public SplashActivity_MembersInjector(Provider<TunnelManager> tunnelManagerProvider,
      Provider<Backend> backendProvider) {
    this.tunnelManagerProvider = tunnelManagerProvider;
    this.backendProvider = backendProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<TunnelManager> tunnelManagerProvider,
      Provider<Backend> backendProvider) {
    return new SplashActivity_MembersInjector(tunnelManagerProvider, backendProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectTunnelManager(instance, tunnelManagerProvider.get());
    injectBackend(instance, backendProvider.get());
  }

  public static void injectTunnelManager(SplashActivity instance, TunnelManager tunnelManager) {
    instance.tunnelManager = tunnelManager;
  }

  public static void injectBackend(SplashActivity instance, Backend backend) {
    instance.backend = backend;
  }
}
