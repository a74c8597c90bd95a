/*
 * Fills the backendAsync and asyncWorker fields of a VersionPreference. The backend arrives as a
 * CompletableFuture, so the preference gets a result still pending. injectMembers reads each
 * provider once per call and uses the public static setters, which callers holding the values can
 * also use directly.
 */
package com.wireguard.android.preference;

import com.wireguard.android.backend.Backend;
import com.wireguard.android.util.AsyncWorker;

import dagger.MembersInjector;

import java9.util.concurrent.CompletableFuture;

import javax.inject.Provider;

public final class VersionPreference_MembersInjector implements MembersInjector<VersionPreference> {
    private final Provider<AsyncWorker> asyncWorkerProvider;
    private final Provider<CompletableFuture<Backend>> backendAsyncProvider;

    /**
     * The backend future provider comes first here and in create, which is the reverse of the
     * field declaration order; callers must pass arguments in this order.
     */
    public VersionPreference_MembersInjector(Provider<CompletableFuture<Backend>> provider, Provider<AsyncWorker> provider2) {
        this.backendAsyncProvider = provider;
        this.asyncWorkerProvider = provider2;
    }

    @Override
    public void injectMembers(VersionPreference versionPreference) {
        // Both fields are set one after the other, and neither setter depends on the other field.
        injectBackendAsync(versionPreference, this.backendAsyncProvider.get());
        injectAsyncWorker(versionPreference, this.asyncWorkerProvider.get());
    }

    public static MembersInjector<VersionPreference> create(Provider<CompletableFuture<Backend>> provider, Provider<AsyncWorker> provider2) {
        return new VersionPreference_MembersInjector(provider, provider2);
    }

    public static void injectBackendAsync(VersionPreference versionPreference, CompletableFuture<Backend> completableFuture) {
        versionPreference.backendAsync = completableFuture;
    }

    public static void injectAsyncWorker(VersionPreference versionPreference, AsyncWorker asyncWorker) {
        versionPreference.asyncWorker = asyncWorker;
    }
}
