/*
 * Dagger factory for the Executor. It needs no inputs, so one factory object is kept in a holder
 * class, and each get() asks ApplicationModule.INSTANCE.getExecutor for the executor.
 */
package com.wireguard.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class ApplicationModule_GetExecutorFactory implements Factory<Executor> {
  @Override
  public Executor get() {
    return getExecutor();
  }

  public static ApplicationModule_GetExecutorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Executor getExecutor() {
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.getExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder's static field is set when the class is first loaded, which the JVM does once and
   * thread-safely on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ApplicationModule_GetExecutorFactory INSTANCE = new ApplicationModule_GetExecutorFactory();
  }
}
