package com.wireguard.android.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ToolsInstaller from the application context and the RootShell.
 */
public final class ToolsInstaller_Factory implements Factory<ToolsInstaller> {
    private final Provider<Context> contextProvider;
    private final Provider<RootShell> rootShellProvider;

    public ToolsInstaller_Factory(Provider<Context> provider, Provider<RootShell> provider2) {
        this.contextProvider = provider;
        this.rootShellProvider = provider2;
    }

    @Override
    public ToolsInstaller get() {
        return newInstance(this.contextProvider.get(), this.rootShellProvider.get());
    }

    public static ToolsInstaller_Factory create(Provider<Context> provider, Provider<RootShell> provider2) {
        return new ToolsInstaller_Factory(provider, provider2);
    }

    public static ToolsInstaller newInstance(Context context, RootShell rootShell) {
        return new ToolsInstaller(context, rootShell);
    }
}
