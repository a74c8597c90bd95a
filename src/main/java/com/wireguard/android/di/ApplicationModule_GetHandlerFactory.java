/*
 * Dagger factory for the Handler. It has no inputs, so a single factory object lives in a holder
 * class, and get() delegates to ApplicationModule.INSTANCE.getHandler with a non-null check.
 */
package com.wireguard.android.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_GetHandlerFactory implements Factory<Handler> {
  @Override
  public Handler get() {
    return getHandler();
  }

  public static ApplicationModule_GetHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Handler getHandler() {
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.getHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The field is initialised once, on first class load, so every create() call returns the same
   * factory.
   */
  private static final class InstanceHolder {
    private static final ApplicationModule_GetHandlerFactory INSTANCE = new ApplicationModule_GetHandlerFactory();
  }
}
