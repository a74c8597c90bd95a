/*
 * Gives a ToolsInstallerPreference its asyncWorker and toolsInstaller fields. injectMembers asks
 * each of the two providers once and passes the results to the matching static setter. Those
 * setters are public, so the fields can also be filled from values already in hand. Both fields
 * must stay accessible from this package.
 */
package com.wireguard.android.preference;

import com.wireguard.android.util.AsyncWorker;
import com.wireguard.android.util.ToolsInstaller;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolsInstallerPreference_MembersInjector implements MembersInjector<ToolsInstallerPreference> {
    private final Provider<AsyncWorker> asyncWorkerProvider;
    private final Provider<ToolsInstaller> toolsInstallerProvider;

    public ToolsInstallerPreference_MembersInjector(Provider<AsyncWorker> provider, Provider<ToolsInstaller> provider2) {
        this.asyncWorkerProvider = provider;
        this.toolsInstallerProvider = provider2;
    }

    @Override
    public void injectMembers(ToolsInstallerPreference toolsInstallerPreference) {
        // The two assignments are independent, and the preference gets both only after this method
        // returns.
        injectAsyncWorker(toolsInstallerPreference, this.asyncWorkerProvider.get());
        injectToolsInstaller(toolsInstallerPreference, this.toolsInstallerProvider.get());
    }

    public static MembersInjector<ToolsInstallerPreference> create(Provider<AsyncWorker> provider, Provider<ToolsInstaller> provider2) {
        return new ToolsInstallerPreference_MembersInjector(provider, provider2);
    }

    /**
     * Plain field write with no null check, so a null argument is stored as is.
     */
    public static void injectAsyncWorker(ToolsInstallerPreference toolsInstallerPreference, AsyncWorker asyncWorker) {
        toolsInstallerPreference.asyncWorker = asyncWorker;
    }

    public static void injectToolsInstaller(ToolsInstallerPreference toolsInstallerPreference, ToolsInstaller toolsInstaller) {
        toolsInstallerPreference.toolsInstaller = toolsInstaller;
    }
}
