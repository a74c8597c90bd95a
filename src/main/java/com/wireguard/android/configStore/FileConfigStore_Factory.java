/*
 * Dagger factory that builds a FileConfigStore from the Context its provider supplies. get() reads
 * the provider and constructs a new store on every call, so any sharing of one store must come
 * from whatever wraps this factory.
 */
package com.wireguard.android.configStore;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileConfigStore_Factory implements Factory<FileConfigStore> {
  private final Provider<Context> contextProvider;

  public FileConfigStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileConfigStore get() {
    // The provider is read on each call, so the Context used is whatever the provider returns at
    // that moment.
    return newInstance(contextProvider.get());
  }

  public static FileConfigStore_Factory create(Provider<Context> contextProvider) {
    return new FileConfigStore_Factory(contextProvider);
  }

  public static FileConfigStore newInstance(Context context) {
    return new FileConfigStore(context);
  }
}
