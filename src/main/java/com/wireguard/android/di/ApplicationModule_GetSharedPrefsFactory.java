/*
 * Dagger factory that supplies SharedPreferences by passing the Context from its provider to
 * ApplicationModule.INSTANCE.getSharedPrefs. The file or mode used is decided inside that module
 * method.
 */
package com.wireguard.android.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_GetSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_GetSharedPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return getSharedPrefs(contextProvider.get());
  }

  public static ApplicationModule_GetSharedPrefsFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_GetSharedPrefsFactory(contextProvider);
  }

  public static SharedPreferences getSharedPrefs(Context context) {
    // A null result from the module is turned into an exception here, so SharedPreferences
    // injected elsewhere is never null.
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.getSharedPrefs(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
