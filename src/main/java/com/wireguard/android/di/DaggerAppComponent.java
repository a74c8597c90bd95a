/*
 * Dagger component that wires the app's object graph from one application Context. The static
 * factory() returns a Factory whose create() checks the context and builds the component, which
 * sets up every provider in initialize(). Every provider except the context one is wrapped in
 * DoubleCheck, so each dependency is built at most once per component and shared by all classes
 * that ask for it. The inject methods fill the fields of the activities, fragments, preferences,
 * receivers, services and workers passed to them, pulling values from these providers.
 */
package com.wireguard.android.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.dorverex.mightyguard.view.Fragment.OnboardVPNFragment;
import com.dorverex.mightyguard.view.Fragment.OnboardVPNFragment_MembersInjector;
import com.dorverex.mightyguard.view.Fragment.VPNFragment;
import com.dorverex.mightyguard.view.Fragment.VPNFragment_MembersInjector;
import com.dorverex.mightyguard.view.activity.MainActivity;
import com.dorverex.mightyguard.view.activity.MainActivity_MembersInjector;
import com.dorverex.mightyguard.view.activity.SplashActivity;
import com.dorverex.mightyguard.view.activity.SplashActivity_MembersInjector;
import com.dorverex.mightyguard.view.activity.VPNConnectActivity;
import com.wireguard.android.Application;
import com.wireguard.android.Application_MembersInjector;
import com.wireguard.android.activity.BaseActivity;
import com.wireguard.android.activity.BaseActivity_MembersInjector;
import com.wireguard.android.activity.LaunchActivity;
import com.wireguard.android.activity.LaunchActivity_MembersInjector;
import com.wireguard.android.backend.Backend;
import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.backend.GoBackend_VpnService_MembersInjector;
import com.wireguard.android.configStore.ConfigStore;
import com.wireguard.android.fragment.AppListDialogFragment;
import com.wireguard.android.fragment.AppListDialogFragment_MembersInjector;
import com.wireguard.android.fragment.BaseFragment;
import com.wireguard.android.fragment.BaseFragment_MembersInjector;
import com.wireguard.android.model.TunnelManager;
import com.wireguard.android.model.TunnelManager_Factory;
import com.wireguard.android.model.TunnelManager_IntentReceiver_MembersInjector;
import com.wireguard.android.preference.ToolsInstallerPreference;
import com.wireguard.android.preference.ToolsInstallerPreference_MembersInjector;
import com.wireguard.android.preference.VersionPreference;
import com.wireguard.android.preference.VersionPreference_MembersInjector;
import com.wireguard.android.providers.ViscerionSliceProvider;
import com.wireguard.android.providers.ViscerionSliceProvider_MembersInjector;
import com.wireguard.android.services.BootShutdownReceiver;
import com.wireguard.android.services.BootShutdownReceiver_MembersInjector;
import com.wireguard.android.util.ApplicationPreferences;
import com.wireguard.android.util.ApplicationPreferences_Factory;
import com.wireguard.android.util.AsyncWorker;
import com.wireguard.android.util.AsyncWorker_Factory;
import com.wireguard.android.util.RootShell;
import com.wireguard.android.util.RootShell_Factory;
import com.wireguard.android.util.ToolsInstaller;
import com.wireguard.android.util.ToolsInstaller_Factory;
import com.wireguard.android.work.TunnelRestoreWorker;
import com.wireguard.android.work.TunnelRestoreWorker_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import java9.util.concurrent.CompletableFuture;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the context passed to create(); every other provider that needs a Context reads this
   * one.
   */
  private Provider<Context> applicationContextProvider;

  private Provider<SharedPreferences> getSharedPrefsProvider;

  /**
   * Built over the cached SharedPreferences provider, so the preferences object and all its
   * readers share one SharedPreferences.
   */
  private Provider<ApplicationPreferences> applicationPreferencesProvider;

  private Provider<Executor> getExecutorProvider;

  private Provider<Handler> getHandlerProvider;

  private Provider<AsyncWorker> asyncWorkerProvider;

  private Provider<RootShell> rootShellProvider;

  private Provider<ToolsInstaller> toolsInstallerProvider;

  private Provider<Backend> getBackendProvider;

  private Provider<ConfigStore> getConfigStoreProvider;

  /**
   * Shared TunnelManager, built from five other providers that must all be set before it.
   */
  private Provider<TunnelManager> tunnelManagerProvider;

  /**
   * Caches the future as well as the backend inside it, so every receiver of the async backend
   * gets the same future object.
   */
  private Provider<CompletableFuture<Backend>> getBackendAsyncProvider;

  /**
   * Private, so the only way in is factory().create(); all providers are set before any inject
   * method can run.
   */
  private DaggerAppComponent(Context applicationContextParam) {
    initialize(applicationContextParam);
  }

  public static AppComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Order matters: each factory takes its input providers as arguments, so a provider must be
   * assigned after the fields it reads. Moving a line above one of its inputs would pass a
   * still-null field. No dependency is built here, because DoubleCheck defers construction to the
   * first get().
   */
  private void initialize(final Context applicationContextParam) {
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
    // DoubleCheck caches the first result and returns it on later calls, making SharedPreferences
    // a single instance per component.
    this.getSharedPrefsProvider = DoubleCheck.provider(ApplicationModule_GetSharedPrefsFactory.create(applicationContextProvider));
    this.applicationPreferencesProvider = DoubleCheck.provider(ApplicationPreferences_Factory.create(getSharedPrefsProvider));
    // The executor and handler factories are static singletons with no inputs; DoubleCheck still
    // caches the executor and handler they return.
    this.getExecutorProvider = DoubleCheck.provider(ApplicationModule_GetExecutorFactory.create());
    this.getHandlerProvider = DoubleCheck.provider(ApplicationModule_GetHandlerFactory.create());
    // AsyncWorker combines the cached executor and handler, so both fields must already be
    // assigned.
    this.asyncWorkerProvider = DoubleCheck.provider(AsyncWorker_Factory.create(getExecutorProvider, getHandlerProvider));
    this.rootShellProvider = DoubleCheck.provider(RootShell_Factory.create(applicationContextProvider));
    // ToolsInstaller is built over the same cached RootShell that the backend and
    // TunnelRestoreWorker receive.
    this.toolsInstallerProvider = DoubleCheck.provider(ToolsInstaller_Factory.create(applicationContextProvider, rootShellProvider));
    // The backend's first get() builds whichever of the context, preferences, root shell and tools
    // installer are not yet built, then caches the result.
    this.getBackendProvider = DoubleCheck.provider(ApplicationModule_GetBackendFactory.create(applicationContextProvider, applicationPreferencesProvider, rootShellProvider, toolsInstallerProvider));
    this.getConfigStoreProvider = DoubleCheck.provider(ApplicationModule_GetConfigStoreFactory.create(applicationContextProvider));
    this.tunnelManagerProvider = DoubleCheck.provider(TunnelManager_Factory.create(asyncWorkerProvider, getBackendProvider, applicationContextProvider, getConfigStoreProvider, applicationPreferencesProvider));
    // The async factory reads the cached getBackendProvider, so the future wraps the same Backend
    // object that other classes receive directly.
    this.getBackendAsyncProvider = DoubleCheck.provider(ApplicationModule_GetBackendAsyncFactory.create(getBackendProvider));
  }

  /**
   * Each public inject overload forwards to a private helper that sets the target's fields; the
   * returned instance is ignored here.
   */
  @Override
  public void inject(Application application) {
    injectApplication(application);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(LaunchActivity launchActivity) {
    injectLaunchActivity(launchActivity);
  }

  /**
   * VPNConnectActivity is filled through BaseActivity's injector, so it only receives the
   * TunnelManager field.
   */
  @Override
  public void inject(VPNConnectActivity vpnConnectActivity) {
    injectVPNConnectActivity(vpnConnectActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

  @Override
  public void inject(AppListDialogFragment appListDialogFragment) {
    injectAppListDialogFragment(appListDialogFragment);
  }

  @Override
  public void inject(VPNFragment vpnFragment) {
    injectVPNFragment(vpnFragment);
  }

  @Override
  public void inject(OnboardVPNFragment onboardVPNFragment) {
    injectOnboardVPNFragment(onboardVPNFragment);
  }

  @Override
  public void inject(ToolsInstallerPreference toolsInstallerPreference) {
    injectToolsInstallerPreference(toolsInstallerPreference);
  }

  @Override
  public void inject(VersionPreference versionPreference) {
    injectVersionPreference(versionPreference);
  }

  @Override
  public void inject(ViscerionSliceProvider viscerionSliceProvider) {
    injectViscerionSliceProvider(viscerionSliceProvider);
  }

  @Override
  public void inject(BootShutdownReceiver bootShutdownReceiver) {
    injectBootShutdownReceiver(bootShutdownReceiver);
  }

  @Override
  public void inject(TunnelManager.IntentReceiver intentReceiver) {
    injectIntentReceiver(intentReceiver);
  }

  @Override
  public void inject(GoBackend.VpnService vpnService) {
    injectVpnService(vpnService);
  }

  @Override
  public void inject(TunnelRestoreWorker tunnelRestoreWorker) {
    injectTunnelRestoreWorker(tunnelRestoreWorker);
  }

  /**
   * Gives the Application the shared ApplicationPreferences; the first call builds the preferences
   * and the SharedPreferences under them.
   */
  private Application injectApplication(Application instance) {
    Application_MembersInjector.injectPrefs(instance, applicationPreferencesProvider.get());
    return instance;
  }

  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectTunnelManager(instance, tunnelManagerProvider.get());
    return instance;
  }

  private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
    LaunchActivity_MembersInjector.injectPrefs(instance, applicationPreferencesProvider.get());
    return instance;
  }

  private VPNConnectActivity injectVPNConnectActivity(VPNConnectActivity instance) {
    BaseActivity_MembersInjector.injectTunnelManager(instance, tunnelManagerProvider.get());
    return instance;
  }

  /**
   * MainActivity gets both the TunnelManager and the Backend. Both come from cached providers, so
   * it sees the same backend object as every other injection site.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectTunnelManager(instance, tunnelManagerProvider.get());
    MainActivity_MembersInjector.injectBackend(instance, getBackendProvider.get());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectTunnelManager(instance, tunnelManagerProvider.get());
    SplashActivity_MembersInjector.injectBackend(instance, getBackendProvider.get());
    return instance;
  }

  /**
   * BaseFragment receives the backend as a future rather than the Backend itself.
   */
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectBackendAsync(instance, getBackendAsyncProvider.get());
    return instance;
  }

  private AppListDialogFragment injectAppListDialogFragment(AppListDialogFragment instance) {
    AppListDialogFragment_MembersInjector.injectAsyncWorker(instance, asyncWorkerProvider.get());
    AppListDialogFragment_MembersInjector.injectPrefs(instance, applicationPreferencesProvider.get());
    return instance;
  }

  /**
   * The field inherited from BaseFragment is set first through its injector, followed by
   * VPNFragment's own TunnelManager and Backend fields.
   */
  private VPNFragment injectVPNFragment(VPNFragment instance) {
    BaseFragment_MembersInjector.injectBackendAsync(instance, getBackendAsyncProvider.get());
    VPNFragment_MembersInjector.injectTunnelManager(instance, tunnelManagerProvider.get());
    VPNFragment_MembersInjector.injectBackend(instance, getBackendProvider.get());
    return instance;
  }

  /**
   * Uses the same order as VPNFragment: the inherited backend future first, then the fragment's
   * own TunnelManager and Backend.
   */
  private OnboardVPNFragment injectOnboardVPNFragment(OnboardVPNFragment instance) {
    BaseFragment_MembersInjector.injectBackendAsync(instance, getBackendAsyncProvider.get());
    OnboardVPNFragment_MembersInjector.injectTunnelManager(instance, tunnelManagerProvider.get());
    OnboardVPNFragment_MembersInjector.injectBackend(instance, getBackendProvider.get());
    return instance;
  }

  /**
   * Both the worker and the installer are cached, so every instance of this preference shares them
   * with the rest of the app.
   */
  private ToolsInstallerPreference injectToolsInstallerPreference(
      ToolsInstallerPreference instance) {
    ToolsInstallerPreference_MembersInjector.injectAsyncWorker(instance, asyncWorkerProvider.get());
    ToolsInstallerPreference_MembersInjector.injectToolsInstaller(instance, toolsInstallerProvider.get());
    return instance;
  }

  /**
   * Receives the backend only as a future, alongside the shared AsyncWorker.
   */
  private VersionPreference injectVersionPreference(VersionPreference instance) {
    VersionPreference_MembersInjector.injectBackendAsync(instance, getBackendAsyncProvider.get());
    VersionPreference_MembersInjector.injectAsyncWorker(instance, asyncWorkerProvider.get());
    return instance;
  }

  private ViscerionSliceProvider injectViscerionSliceProvider(ViscerionSliceProvider instance) {
    ViscerionSliceProvider_MembersInjector.injectTunnelManager(instance, tunnelManagerProvider.get());
    return instance;
  }

  /**
   * The receiver gets both the backend future and the TunnelManager, backed by the same cached
   * Backend.
   */
  private BootShutdownReceiver injectBootShutdownReceiver(BootShutdownReceiver instance) {
    BootShutdownReceiver_MembersInjector.injectBackendAsync(instance, getBackendAsyncProvider.get());
    BootShutdownReceiver_MembersInjector.injectTunnelManager(instance, tunnelManagerProvider.get());
    return instance;
  }

  private TunnelManager.IntentReceiver injectIntentReceiver(TunnelManager.IntentReceiver instance) {
    TunnelManager_IntentReceiver_MembersInjector.injectTunnelManager(instance, tunnelManagerProvider.get());
    return instance;
  }

  private GoBackend.VpnService injectVpnService(GoBackend.VpnService instance) {
    GoBackend_VpnService_MembersInjector.injectTunnelManager(instance, tunnelManagerProvider.get());
    return instance;
  }

  /**
   * The worker gets the same RootShell instance that ToolsInstaller and the backend were built
   * from.
   */
  private TunnelRestoreWorker injectTunnelRestoreWorker(TunnelRestoreWorker instance) {
    TunnelRestoreWorker_MembersInjector.injectTunnelManager(instance, tunnelManagerProvider.get());
    TunnelRestoreWorker_MembersInjector.injectRootShell(instance, rootShellProvider.get());
    return instance;
  }

  /**
   * Returned by factory(). create() rejects a null context through checkNotNull before any
   * provider is built, and each call makes a new component with its own cached instances.
   */
  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Context context) {
      Preconditions.checkNotNull(context);
      return new DaggerAppComponent(context);
    }
  }
}
