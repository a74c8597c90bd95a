/*
 * Builds TunnelManager objects from five Providers: async worker, backend, Android Context, config
 * store and application preferences. get() resolves each provider and passes the values to
 * newInstance, which hands them to the TunnelManager constructor in the same order. Any change to
 * that constructor's parameter list has to be matched in newInstance, get(), create and this
 * constructor.
 */
package com.wireguard.android.model;

import android.content.Context;

import com.wireguard.android.backend.Backend;
import com.wireguard.android.configStore.ConfigStore;
import com.wireguard.android.util.ApplicationPreferences;
import com.wireguard.android.util.AsyncWorker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TunnelManager_Factory implements Factory<TunnelManager> {
    private final Provider<AsyncWorker> asyncWorkerProvider;
    private final Provider<Backend> backendProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ConfigStore> fileConfigStoreProvider;
    private final Provider<ApplicationPreferences> prefsProvider;

    /**
     * Parameter positions are what map the providers to fields, so two providers of the same type
     * could be swapped silently by a caller.
     */
    public TunnelManager_Factory(Provider<AsyncWorker> provider, Provider<Backend> provider2, Provider<Context> provider3, Provider<ConfigStore> provider4, Provider<ApplicationPreferences> provider5) {
        this.asyncWorkerProvider = provider;
        this.backendProvider = provider2;
        this.contextProvider = provider3;
        this.fileConfigStoreProvider = provider4;
        this.prefsProvider = provider5;
    }

    @Override
    public TunnelManager get() {
        // Nothing is cached here: each call asks every provider once and builds a new
        // TunnelManager. A single shared instance can only come from whatever wraps this factory.
        return newInstance(this.asyncWorkerProvider.get(), this.backendProvider.get(), this.contextProvider.get(), this.fileConfigStoreProvider.get(), this.prefsProvider.get());
    }

    public static TunnelManager_Factory create(Provider<AsyncWorker> provider, Provider<Backend> provider2, Provider<Context> provider3, Provider<ConfigStore> provider4, Provider<ApplicationPreferences> provider5) {
        return new TunnelManager_Factory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Static path for callers that already hold all five values and need no Provider lookups.
     */
    public static TunnelManager newInstance(AsyncWorker asyncWorker, Backend backend, Context context, ConfigStore configStore, ApplicationPreferences applicationPreferences) {
        return new TunnelManager(asyncWorker, backend, context, configStore, applicationPreferences);
    }
}
