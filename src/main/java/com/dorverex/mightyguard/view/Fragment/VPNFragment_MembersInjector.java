/*
 * Supplies a VPNFragment with its backend future, tunnel manager and backend, reading each of the
 * three providers once per injectMembers call. The future goes through the base-fragment injector
 * because that field is declared higher up. The other two fields are written by this class's
 * static helpers, which callers may also use on their own.
 */
package com.dorverex.mightyguard.view.Fragment;

import com.wireguard.android.backend.Backend;
import com.wireguard.android.fragment.BaseFragment_MembersInjector;
import com.wireguard.android.model.TunnelManager;

import dagger.MembersInjector;

import java9.util.concurrent.CompletableFuture;

import javax.inject.Provider;

public final class VPNFragment_MembersInjector implements MembersInjector<VPNFragment> {
  private final Provider<CompletableFuture<Backend>> backendAsyncProvider;

  private final Provider<TunnelManager> tunnelManagerProvider;

  private final Provider<Backend> backendProvider;

  public VPNFragment_MembersInjector(
      Provider<CompletableFuture<Backend>> backendAsyncProvider,
      Provider<TunnelManager> tunnelManagerProvider,
      Provider<Backend> backendProvider) {
    this.backendAsyncProvider = backendAsyncProvider;
    this.tunnelManagerProvider = tunnelManagerProvider;
    this.backendProvider = backendProvider;
  }

  public static MembersInjector<VPNFragment> create(
      Provider<CompletableFuture<Backend>> backendAsyncProvider,
      Provider<TunnelManager> tunnelManagerProvider,
      Provider<Backend> backendProvider) {
    return new VPNFragment_MembersInjector(backendAsyncProvider, tunnelManagerProvider, backendProvider);
  }

  @Override
  public void injectMembers(VPNFragment instance) {
    // The base-class field is filled first, then the two fields declared on VPNFragment.
    BaseFragment_MembersInjector.injectBackendAsync(instance, backendAsyncProvider.get());
    injectTunnelManager(instance, tunnelManagerProvider.get());
    injectBackend(instance, backendProvider.get());
  }

  public static void injectTunnelManager(VPNFragment instance, TunnelManager tunnelManager) {
    // There is no null check, so any value passed in, including null, is stored directly in the
    // fragment.
    instance.tunnelManager = tunnelManager;
  }

  public static void injectBackend(VPNFragment instance, Backend backend) {
    instance.backend = backend;
  }
}
