package com.wireguard.android.di;

import android.content.Context;

import com.dorverex.mightyguard.view.Fragment.OnboardVPNFragment;
import com.dorverex.mightyguard.view.Fragment.VPNFragment;
import com.dorverex.mightyguard.view.activity.MainActivity;
import com.dorverex.mightyguard.view.activity.SplashActivity;
import com.dorverex.mightyguard.view.activity.VPNConnectActivity;
import com.wireguard.android.Application;
import com.wireguard.android.activity.BaseActivity;
import com.wireguard.android.activity.LaunchActivity;
import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.fragment.AppListDialogFragment;
import com.wireguard.android.fragment.BaseFragment;
import com.wireguard.android.model.TunnelManager;
import com.wireguard.android.preference.ToolsInstallerPreference;
import com.wireguard.android.preference.VersionPreference;
import com.wireguard.android.providers.ViscerionSliceProvider;
import com.wireguard.android.services.BootShutdownReceiver;
import com.wireguard.android.work.TunnelRestoreWorker;

/**
 * The app's object graph (DaggerAppComponent implements it): one inject method per class that has
 * injected fields.
 */
public interface AppComponent {
    void inject(Application application);

    void inject(BaseActivity baseActivity);

    void inject(LaunchActivity launchActivity);

    void inject(VPNConnectActivity vpnConnectActivity);

    void inject(MainActivity mainActivity);

    void inject(SplashActivity splashActivity);

    void inject(BaseFragment baseFragment);

    void inject(AppListDialogFragment appListDialogFragment);

    void inject(VPNFragment vpnFragment);

    void inject(OnboardVPNFragment onboardVPNFragment);

    void inject(ToolsInstallerPreference toolsInstallerPreference);

    void inject(VersionPreference versionPreference);

    void inject(ViscerionSliceProvider viscerionSliceProvider);

    void inject(BootShutdownReceiver bootShutdownReceiver);

    void inject(TunnelManager.IntentReceiver intentReceiver);

    void inject(GoBackend.VpnService vpnService);

    void inject(TunnelRestoreWorker tunnelRestoreWorker);

    interface Factory {
        AppComponent create(Context applicationContext);
    }
}
