/*
 * Dagger factory that builds WgQuickBackend from a Context, ApplicationPreferences, a RootShell
 * and a ToolsInstaller. create only stores the four providers, get reads them all, and newInstance
 * calls the constructor with the values in the same order.
 */
package com.wireguard.android.backend;

import android.content.Context;

import com.wireguard.android.util.ApplicationPreferences;
import com.wireguard.android.util.RootShell;
import com.wireguard.android.util.ToolsInstaller;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WgQuickBackend_Factory implements Factory<WgQuickBackend> {
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationPreferences> prefsProvider;

  private final Provider<RootShell> rootShellProvider;

  private final Provider<ToolsInstaller> toolsInstallerProvider;

  public WgQuickBackend_Factory(Provider<Context> contextProvider,
      Provider<ApplicationPreferences> prefsProvider, Provider<RootShell> rootShellProvider,
      Provider<ToolsInstaller> toolsInstallerProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.rootShellProvider = rootShellProvider;
    this.toolsInstallerProvider = toolsInstallerProvider;
  }

  @Override
  public WgQuickBackend get() {
    // All four providers are read on each call, in the order of the constructor's parameters, so
    // each get returns a new WgQuickBackend, while the shell and installer may be shared depending
    // on their providers' scope.
    return newInstance(contextProvider.get(), prefsProvider.get(), rootShellProvider.get(), toolsInstallerProvider.get());
  }

  public static WgQuickBackend_Factory create(Provider<Context> contextProvider,
      Provider<ApplicationPreferences> prefsProvider, Provider<RootShell> rootShellProvider,
      Provider<ToolsInstaller> toolsInstallerProvider) {
    return new WgQuickBackend_Factory(contextProvider, prefsProvider, rootShellProvider, toolsInstallerProvider);
  }

  /**
   * Lets other Dagger code build the backend from values it already holds, without going through
   * providers.
   */
  public static WgQuickBackend newInstance(Context context, ApplicationPreferences prefs,
      RootShell rootShell, ToolsInstaller toolsInstaller) {
    return new WgQuickBackend(context, prefs, rootShell, toolsInstaller);
  }
}
