/*
 * Dagger factory that yields the Class of the Backend. get() takes a Backend from its provider and
 * passes it to ApplicationModule.INSTANCE.getBackendType, so resolving the type also forces the
 * backend to be built.
 */
package com.wireguard.android.di;

import com.wireguard.android.backend.Backend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_GetBackendTypeFactory implements Factory<Class<Backend>> {
  private final Provider<Backend> backendProvider;

  public ApplicationModule_GetBackendTypeFactory(Provider<Backend> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public Class<Backend> get() {
    return getBackendType(backendProvider.get());
  }

  public static ApplicationModule_GetBackendTypeFactory create(Provider<Backend> backendProvider) {
    return new ApplicationModule_GetBackendTypeFactory(backendProvider);
  }

  public static Class<Backend> getBackendType(Backend backend) {
    // Rejects a null class from the module with an exception carrying this message.
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.getBackendType(backend), "Cannot return null from a non-@Nullable @Provides method");
  }
}
