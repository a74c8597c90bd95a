/*
 * Dagger member injector that fills the Application's prefs field. injectMembers asks the provider
 * for a value on each call and hands it to the static injectPrefs, which other Dagger code can
 * also call directly.
 */
package com.wireguard.android;

import com.wireguard.android.util.ApplicationPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternal")
public final class Application_MembersInjector implements MembersInjector<Application> {
  private final Provider<ApplicationPreferences> prefsProvider;

  public Application_MembersInjector(Provider<ApplicationPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<Application> create(Provider<ApplicationPreferences> prefsProvider) {
    return new Application_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(Application instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(Application instance, ApplicationPreferences prefs) {
    instance.prefs = prefs;
  }
}
