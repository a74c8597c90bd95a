/*
 * Builds an ApplicationPreferences around a SharedPreferences instance taken from a Provider.
 * get() resolves the provider and calls newInstance, which can also be used directly with a ready
 * SharedPreferences.
 */
package com.wireguard.android.util;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationPreferences_Factory implements Factory<ApplicationPreferences> {
    private final Provider<SharedPreferences> sharedPrefsProvider;

    public ApplicationPreferences_Factory(Provider<SharedPreferences> provider) {
        this.sharedPrefsProvider = provider;
    }

    @Override
    public ApplicationPreferences get() {
        // A new ApplicationPreferences is built on every call, even if the provider returns the
        // same SharedPreferences each time.
        return newInstance(this.sharedPrefsProvider.get());
    }

    public static ApplicationPreferences_Factory create(Provider<SharedPreferences> provider) {
        return new ApplicationPreferences_Factory(provider);
    }

    public static ApplicationPreferences newInstance(SharedPreferences sharedPreferences) {
        return new ApplicationPreferences(sharedPreferences);
    }
}
