package com.wireguard.android.work;

import com.wireguard.android.model.TunnelManager;
import com.wireguard.android.util.RootShell;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets TunnelRestoreWorker.tunnelManager and rootShell.
 */
public final class TunnelRestoreWorker_MembersInjector implements MembersInjector<TunnelRestoreWorker> {
  private final Provider<TunnelManager> tunnelManagerProvider;

  private final Provider<RootShell> rootShellProvider;

  public TunnelRestoreWorker_MembersInjector(Provider<TunnelManager> tunnelManagerProvider,
      Provider<RootShell> rootShellProvider) {
    this.tunnelManagerProvider = tunnelManagerProvider;
    this.rootShellProvider = rootShellProvider;
  }

  public static MembersInjector<TunnelRestoreWorker> create(
      Provider<TunnelManager> tunnelManagerProvider, Provider<RootShell> rootShellProvider) {
    return new TunnelRestoreWorker_MembersInjector(tunnelManagerProvider, rootShellProvider);
  }

  @Override
  public void injectMembers(TunnelRestoreWorker instance) {
    injectTunnelManager(instance, tunnelManagerProvider.get());
    injectRootShell(instance, rootShellProvider.get());
  }

  public static void injectTunnelManager(TunnelRestoreWorker instance, TunnelManager tunnelManager) {
    instance.tunnelManager = tunnelManager;
  }

  public static void injectRootShell(TunnelRestoreWorker instance, RootShell rootShell) {
    instance.rootShell = rootShell;
  }
}
