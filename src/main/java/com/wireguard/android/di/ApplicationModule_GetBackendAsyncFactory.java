/*
 * Dagger factory that turns the Backend from its provider into a CompletableFuture<Backend>. get()
 * fetches the backend first and then hands it to ApplicationModule.INSTANCE.getBackendAsync, so
 * asking for the future also forces the backend to be built.
 */
package com.wireguard.android.di;

import com.wireguard.android.backend.Backend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java9.util.concurrent.CompletableFuture;

import javax.inject.Provider;

public final class ApplicationModule_GetBackendAsyncFactory implements Factory<CompletableFuture<Backend>> {
  private final Provider<Backend> backendProvider;

  public ApplicationModule_GetBackendAsyncFactory(Provider<Backend> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public CompletableFuture<Backend> get() {
    return getBackendAsync(backendProvider.get());
  }

  public static ApplicationModule_GetBackendAsyncFactory create(Provider<Backend> backendProvider) {
    return new ApplicationModule_GetBackendAsyncFactory(backendProvider);
  }

  public static CompletableFuture<Backend> getBackendAsync(Backend backend) {
    // If the module method returns null, checkNotNull throws with this message instead of letting
    // null reach an injection site.
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.getBackendAsync(backend), "Cannot return null from a non-@Nullable @Provides method");
  }
}
