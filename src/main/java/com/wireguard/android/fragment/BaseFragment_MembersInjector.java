/*
 * Sets the backendAsync field of a BaseFragment to a CompletableFuture of Backend taken from a
 * Provider. The fragment therefore receives the backend as a pending result, not a ready object,
 * and must wait for or chain on its completion before using it.
 */
package com.wireguard.android.fragment;

import com.wireguard.android.backend.Backend;

import dagger.MembersInjector;

import java9.util.concurrent.CompletableFuture;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
    private final Provider<CompletableFuture<Backend>> backendAsyncProvider;

    public BaseFragment_MembersInjector(Provider<CompletableFuture<Backend>> provider) {
        this.backendAsyncProvider = provider;
    }

    @Override
    public void injectMembers(BaseFragment baseFragment) {
        // Each injection calls get() once; whether every fragment sees the same future depends on
        // how the provider is scoped.
        injectBackendAsync(baseFragment, this.backendAsyncProvider.get());
    }

    public static MembersInjector<BaseFragment> create(Provider<CompletableFuture<Backend>> provider) {
        return new BaseFragment_MembersInjector(provider);
    }

    public static void injectBackendAsync(BaseFragment baseFragment, CompletableFuture<Backend> completableFuture) {
        baseFragment.backendAsync = completableFuture;
    }
}
