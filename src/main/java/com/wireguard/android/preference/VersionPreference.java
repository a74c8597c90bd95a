package com.wireguard.android.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.wireguard.android.backend.Backend;
import com.wireguard.android.di.InjectorProviderKt;
import com.wireguard.android.util.AsyncWorker;

import javax.inject.Inject;

import java9.util.concurrent.CompletableFuture;

/**
 * Shows the version of the backend in use.
 */
public class VersionPreference extends Preference {
    @Inject
    public CompletableFuture<Backend> backendAsync;
    @Inject
    public AsyncWorker asyncWorker;

    public VersionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        InjectorProviderKt.getInjector(context).inject(this);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        backendAsync.thenAccept(backend -> asyncWorker.supplyAsync(backend::getVersion)
                .whenComplete((version, throwable) -> setSummary(throwable == null ? version : "Unknown")));
    }
}
