package com.wireguard.android.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a RootShell from the application context.
 */
public final class RootShell_Factory implements Factory<RootShell> {
    private final Provider<Context> contextProvider;

    public RootShell_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public RootShell get() {
        return newInstance(this.contextProvider.get());
    }

    public static RootShell_Factory create(Provider<Context> provider) {
        return new RootShell_Factory(provider);
    }

    public static RootShell newInstance(Context context) {
        return new RootShell(context);
    }
}
