/*
 * Dagger member injector that fills BaseActivity's tunnelManager field. injectMembers pulls a
 * TunnelManager from the provider and passes it to the static injectTunnelManager, which writes
 * the field and can also be called directly.
 */
package com.wireguard.android.activity;

import com.wireguard.android.model.TunnelManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternal")
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<TunnelManager> tunnelManagerProvider;

  public BaseActivity_MembersInjector(Provider<TunnelManager> tunnelManagerProvider) {
    this.tunnelManagerProvider = tunnelManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<TunnelManager> tunnelManagerProvider) {
    return new BaseActivity_MembersInjector(tunnelManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Whether each activity gets a shared or a new TunnelManager depends on the provider's scope.
    injectTunnelManager(instance, tunnelManagerProvider.get());
  }

  public static void injectTunnelManager(BaseActivity instance, TunnelManager tunnelManager) {
    instance.tunnelManager = tunnelManager;
  }
}
