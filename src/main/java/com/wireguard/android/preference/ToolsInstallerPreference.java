package com.wireguard.android.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.wireguard.android.di.InjectorProviderKt;
import com.wireguard.android.util.AsyncWorker;
import com.wireguard.android.util.ToolsInstaller;

import javax.inject.Inject;

/**
 * Shows whether the wg-quick tools are installed.
 */
public class ToolsInstallerPreference extends Preference {
    @Inject
    public AsyncWorker asyncWorker;
    @Inject
    public ToolsInstaller toolsInstaller;

    public ToolsInstallerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        InjectorProviderKt.getInjector(context).inject(this);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        asyncWorker.supplyAsync(toolsInstaller::areInstalled)
                .thenAccept(installed -> setSummary(installed ? "Installed" : "Not installed"));
    }
}
