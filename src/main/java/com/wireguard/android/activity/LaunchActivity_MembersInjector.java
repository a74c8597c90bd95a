/*
 * Dagger member injector that fills LaunchActivity's prefs field. injectMembers pulls
 * ApplicationPreferences from the provider and passes it to the static injectPrefs, which writes
 * the field and can also be called directly.
 */
package com.wireguard.android.activity;

import com.wireguard.android.util.ApplicationPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternal")
public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<ApplicationPreferences> prefsProvider;

  public LaunchActivity_MembersInjector(Provider<ApplicationPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<LaunchActivity> create(
      Provider<ApplicationPreferences> prefsProvider) {
    return new LaunchActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(LaunchActivity instance, ApplicationPreferences prefs) {
    instance.prefs = prefs;
  }
}
