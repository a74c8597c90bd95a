package com.wireguard.android.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.wireguard.android.backend.Backend;
import com.wireguard.android.di.InjectorProviderKt;
import com.wireguard.android.model.TunnelManager;
import com.wireguard.android.work.TunnelRestoreWorker;

import javax.inject.Inject;

import java9.util.concurrent.CompletableFuture;

/**
 * After boot, has TunnelRestoreWorker bring up again the tunnels that were up; at shutdown,
 * remembers which those are.
 */
public class BootShutdownReceiver extends BroadcastReceiver {
    @Inject
    public CompletableFuture<Backend> backendAsync;
    @Inject
    public TunnelManager tunnelManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        InjectorProviderKt.getInjector(context).inject(this);
        String action = intent.getAction();
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(TunnelRestoreWorker.class));
        } else if (Intent.ACTION_SHUTDOWN.equals(action)) {
            tunnelManager.saveState();
        }
    }
}
