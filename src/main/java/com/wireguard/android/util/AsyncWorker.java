package com.wireguard.android.util;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import java9.util.concurrent.CompletableFuture;

/**
 * Runs work on the background executor and completes its future on the main thread.
 */
public class AsyncWorker {
    private final Executor executor;
    private final Handler handler;

    public AsyncWorker(Executor executor, Handler handler) {
        this.executor = executor;
        this.handler = handler;
    }

    public <T> CompletableFuture<T> supplyAsync(Callable<T> work) {
        CompletableFuture<T> future = new CompletableFuture<>();
        executor.execute(() -> {
            try {
                T result = work.call();
                handler.post(() -> future.complete(result));
            } catch (Throwable t) {
                handler.post(() -> future.completeExceptionally(t));
            }
        });
        return future;
    }

    public CompletableFuture<Void> runAsync(Runnable work) {
        return supplyAsync(() -> {
            work.run();
            return null;
        });
    }
}
