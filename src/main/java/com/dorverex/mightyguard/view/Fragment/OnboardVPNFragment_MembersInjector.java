/*
 * Fills the dependency fields of an OnboardVPNFragment from three providers. injectMembers takes
 * one value from each provider per call. It hands the backend future to the base-fragment
 * injector, then sets the tunnel manager and the backend directly on the fragment. The static
 * create factory and the static inject helpers let callers build the injector or set a single
 * field on their own.
 */
package com.dorverex.mightyguard.view.Fragment;

import com.wireguard.android.backend.Backend;
import com.wireguard.android.fragment.BaseFragment_MembersInjector;
import com.wireguard.android.model.TunnelManager;

import dagger.MembersInjector;

import java9.util.concurrent.CompletableFuture;

import javax.inject.Provider;

public final class OnboardVPNFragment_MembersInjector implements MembersInjector<OnboardVPNFragment> {
  private final Provider<CompletableFuture<Backend>> backendAsyncProvider;

  private final Provider<TunnelManager> tunnelManagerProvider;

  private final Provider<Backend> backendProvider;

  public OnboardVPNFragment_MembersInjector(
      Provider<CompletableFuture<Backend>> backendAsyncProvider,
      Provider<TunnelManager> tunnelManagerProvider,
      Provider<Backend> backendProvider) {
    this.backendAsyncProvider = backendAsyncProvider;
    this.tunnelManagerProvider = tunnelManagerProvider;
    this.backendProvider = backendProvider;
  }

  public static MembersInjector<OnboardVPNFragment> create(
      Provider<CompletableFuture<Backend>> backendAsyncProvider,
      Provider<TunnelManager> tunnelManagerProvider,
      Provider<Backend> backendProvider) {
    return new OnboardVPNFragment_MembersInjector(backendAsyncProvider, tunnelManagerProvider, backendProvider);
  }

  @Override
  public void injectMembers(OnboardVPNFragment instance) {
    // The future field is declared on the base fragment, so it is set through that class's
    // injector, and it is set before the subclass fields.
    BaseFragment_MembersInjector.injectBackendAsync(instance, backendAsyncProvider.get());
    injectTunnelManager(instance, tunnelManagerProvider.get());
    injectBackend(instance, backendProvider.get());
  }

  public static void injectTunnelManager(OnboardVPNFragment instance,
      TunnelManager tunnelManager) {
    // This is a plain field write with no null check, so the field must be visible from this
    // package and whatever value is passed is stored as is.
    instance.tunnelManager = tunnelManager;
  }

  public static void injectBackend(OnboardVPNFragment instance, Backend backend) {
    instance.backend = backend;
  }
}
