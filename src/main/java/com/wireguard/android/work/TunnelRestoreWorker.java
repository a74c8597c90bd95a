package com.wireguard.android.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.wireguard.android.di.InjectorProviderKt;
import com.wireguard.android.model.TunnelManager;
import com.wireguard.android.util.RootShell;

import javax.inject.Inject;

/**
 * Brings up again the tunnels that were up before the reboot.
 */
public class TunnelRestoreWorker extends Worker {
    @Inject
    public TunnelManager tunnelManager;
    @Inject
    public RootShell rootShell;

    public TunnelRestoreWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        InjectorProviderKt.getInjector(context).inject(this);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            tunnelManager.restoreState().toCompletableFuture().get();
            return Result.success();
        } catch (Exception e) {
            return Result.failure();
        }
    }
}
