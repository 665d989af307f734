/*
 * Supplies a ScheduledExecutorService from ConnectModule.createScheduledExecutor, which calls
 * Executors.newSingleThreadScheduledExecutor, and rejects a null result.
 */
package au.com.norrafen.connect.application.provider;

import java.util.concurrent.ScheduledExecutorService;

import dagger.internal.Factory;

public final class ScheduledExecutorFactory implements Factory<ScheduledExecutorService> {
  private final ConnectModule module;

  public ScheduledExecutorFactory(ConnectModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ScheduledExecutorService get() {
    return provideScheduledExecutor();
  }

  public static Factory<ScheduledExecutorService> create(ConnectModule module) {
    return new ScheduledExecutorFactory(module);
  }

  /** Proxies {@link ConnectModule#createScheduledExecutor()}. */
  public ScheduledExecutorService provideScheduledExecutor() {
    // Each call starts a new single-thread scheduled executor, so unscoped repeat calls give
    // separate threads that the receiver must shut down itself.
    ScheduledExecutorService service = module.createScheduledExecutor();
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }
}
