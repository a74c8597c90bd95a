/*
 * Dagger factory that builds GoBackend from a Context and ApplicationPreferences. get reads both
 * providers and passes their values to newInstance, and create wraps the providers without
 * building anything.
 */
package com.wireguard.android.backend;

import android.content.Context;

import com.wireguard.android.util.ApplicationPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoBackend_Factory implements Factory<GoBackend> {
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationPreferences> prefsProvider;

  public GoBackend_Factory(Provider<Context> contextProvider,
      Provider<ApplicationPreferences> prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public GoBackend get() {
    // The providers are read on every call, so each get returns a new GoBackend.
    return newInstance(contextProvider.get(), prefsProvider.get());
  }

  public static GoBackend_Factory create(Provider<Context> contextProvider,
      Provider<ApplicationPreferences> prefsProvider) {
    return new GoBackend_Factory(contextProvider, prefsProvider);
  }

  public static GoBackend newInstance(Context context, ApplicationPreferences prefs) {
    return new GoBackend(context, prefs);
  }
}
