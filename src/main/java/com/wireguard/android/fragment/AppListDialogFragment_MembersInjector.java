/*
 * Fills the asyncWorker and prefs fields of an AppListDialogFragment from two Providers.
 * injectMembers takes one value from each provider per call and hands it to a static setter. The
 * setters are public, so code that already holds the values can call them directly. Both fields
 * must be visible from this package for the plain assignments to compile.
 */
package com.wireguard.android.fragment;

import com.wireguard.android.util.ApplicationPreferences;
import com.wireguard.android.util.AsyncWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppListDialogFragment_MembersInjector implements MembersInjector<AppListDialogFragment> {
    private final Provider<AsyncWorker> asyncWorkerProvider;
    private final Provider<ApplicationPreferences> prefsProvider;

    public AppListDialogFragment_MembersInjector(Provider<AsyncWorker> provider, Provider<ApplicationPreferences> provider2) {
        this.asyncWorkerProvider = provider;
        this.prefsProvider = provider2;
    }

    @Override
    public void injectMembers(AppListDialogFragment appListDialogFragment) {
        // The worker is set before prefs, but neither setter reads the other field, so swapping
        // the two calls changes nothing.
        injectAsyncWorker(appListDialogFragment, this.asyncWorkerProvider.get());
        injectPrefs(appListDialogFragment, this.prefsProvider.get());
    }

    public static MembersInjector<AppListDialogFragment> create(Provider<AsyncWorker> provider, Provider<ApplicationPreferences> provider2) {
        return new AppListDialogFragment_MembersInjector(provider, provider2);
    }

    public static void injectAsyncWorker(AppListDialogFragment appListDialogFragment, AsyncWorker asyncWorker) {
        appListDialogFragment.asyncWorker = asyncWorker;
    }

    public static void injectPrefs(AppListDialogFragment appListDialogFragment, ApplicationPreferences applicationPreferences) {
        appListDialogFragment.prefs = applicationPreferences;
    }
}
