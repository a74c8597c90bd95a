/*
 * Dagger factory for the Backend that holds four providers. get() pulls a Context,
 * ApplicationPreferences, RootShell and ToolsInstaller from them and passes all four to
 * ApplicationModule.INSTANCE.getBackend. The static create and getBackend methods let a component
 * build the factory or call the module without an instance. The factory does no caching itself;
 * DaggerAppComponent wraps it in DoubleCheck so that one Backend is shared.
 */
package com.wireguard.android.di;

import android.content.Context;

import com.wireguard.android.backend.Backend;
import com.wireguard.android.util.ApplicationPreferences;
import com.wireguard.android.util.RootShell;
import com.wireguard.android.util.ToolsInstaller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_GetBackendFactory implements Factory<Backend> {
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationPreferences> preferencesProvider;

  private final Provider<RootShell> rootShellProvider;

  private final Provider<ToolsInstaller> toolsInstallerProvider;

  public ApplicationModule_GetBackendFactory(Provider<Context> contextProvider,
      Provider<ApplicationPreferences> preferencesProvider,
      Provider<RootShell> rootShellProvider, Provider<ToolsInstaller> toolsInstallerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.rootShellProvider = rootShellProvider;
    this.toolsInstallerProvider = toolsInstallerProvider;
  }

  @Override
  public Backend get() {
    // Each provider is read in argument order on every call. If any of them builds a new object
    // per call, each get() receives fresh dependencies.
    return getBackend(contextProvider.get(), preferencesProvider.get(), rootShellProvider.get(), toolsInstallerProvider.get());
  }

  public static ApplicationModule_GetBackendFactory create(Provider<Context> contextProvider,
      Provider<ApplicationPreferences> preferencesProvider, Provider<RootShell> rootShellProvider,
      Provider<ToolsInstaller> toolsInstallerProvider) {
    return new ApplicationModule_GetBackendFactory(contextProvider, preferencesProvider, rootShellProvider, toolsInstallerProvider);
  }

  public static Backend getBackend(Context context, ApplicationPreferences preferences,
      RootShell rootShell, ToolsInstaller toolsInstaller) {
    // checkNotNull enforces that the @Provides method never hands back null; a null backend fails
    // here with an exception that carries this message.
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.getBackend(context, preferences, rootShell, toolsInstaller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
