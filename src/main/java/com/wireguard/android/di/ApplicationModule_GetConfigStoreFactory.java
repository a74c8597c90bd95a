/*
 * Dagger factory that supplies the ConfigStore by passing the Context from its provider to
 * ApplicationModule.INSTANCE.getConfigStore. The concrete store type is chosen by that module
 * method, not here.
 */
package com.wireguard.android.di;

import android.content.Context;

import com.wireguard.android.configStore.ConfigStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_GetConfigStoreFactory implements Factory<ConfigStore> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_GetConfigStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigStore get() {
    return getConfigStore(contextProvider.get());
  }

  public static ApplicationModule_GetConfigStoreFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_GetConfigStoreFactory(contextProvider);
  }

  public static ConfigStore getConfigStore(Context context) {
    // A null store from the module fails here with an exception rather than being injected.
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.getConfigStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
