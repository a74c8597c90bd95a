/*
 * Builds an AsyncWorker from an Executor and an Android Handler, each supplied by a Provider.
 * get() resolves both and passes them to newInstance, which keeps the constructor's order of
 * executor first, then handler.
 */
package com.wireguard.android.util;

import android.os.Handler;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class AsyncWorker_Factory implements Factory<AsyncWorker> {
    private final Provider<Executor> executorProvider;
    private final Provider<Handler> handlerProvider;

    public AsyncWorker_Factory(Provider<Executor> provider, Provider<Handler> provider2) {
        this.executorProvider = provider;
        this.handlerProvider = provider2;
    }

    @Override
    public AsyncWorker get() {
        // Each call yields a new AsyncWorker, so any sharing of one worker must be arranged by the
        // caller.
        return newInstance(this.executorProvider.get(), this.handlerProvider.get());
    }

    public static AsyncWorker_Factory create(Provider<Executor> provider, Provider<Handler> provider2) {
        return new AsyncWorker_Factory(provider, provider2);
    }

    public static AsyncWorker newInstance(Executor executor, Handler handler) {
        return new AsyncWorker(executor, handler);
    }
}
