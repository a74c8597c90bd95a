package com.wireguard.android.di

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.preference.PreferenceManager
import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.WgQuickBackend
import com.wireguard.android.configStore.ConfigStore
import com.wireguard.android.configStore.FileConfigStore
import com.wireguard.android.util.ApplicationPreferences
import com.wireguard.android.util.RootShell
import com.wireguard.android.util.ToolsInstaller
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java9.util.concurrent.CompletableFuture

/**
 * The providers of the app's object graph (the ApplicationModule_*Factory classes call them).
 */
object ApplicationModule {
    fun getSharedPrefs(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /** One background thread, so that tunnel operations run in the order they were asked for. */
    fun getExecutor(): Executor = Executors.newSingleThreadExecutor()

    fun getHandler(): Handler = Handler(Looper.getMainLooper())

    /** wg-quick through root when the user chose it and its tools are there; otherwise the userspace engine. */
    fun getBackend(
        context: Context,
        preferences: ApplicationPreferences,
        rootShell: RootShell,
        toolsInstaller: ToolsInstaller
    ): Backend =
        if (preferences.useKernelModule && toolsInstaller.areInstalled())
            WgQuickBackend(context, preferences, rootShell, toolsInstaller)
        else
            GoBackend(context, preferences)

    fun getConfigStore(context: Context): ConfigStore = FileConfigStore(context)

    fun getBackendAsync(backend: Backend): CompletableFuture<Backend> = CompletableFuture.completedFuture(backend)

    @Suppress("UNCHECKED_CAST")
    fun getBackendType(backend: Backend): Class<Backend> = backend.javaClass
}
