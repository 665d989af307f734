/*
 * Supplies the Executor named background executor, taken from
 * ConnectModule.createBackgroundExecutor, which returns a new MainThreadExecutor on each call.
 */
package au.com.norrafen.connect.application.provider;

import java.util.concurrent.Executor;

import dagger.internal.Factory;

public final class BackgroundExecutorFactory implements Factory<Executor> {
  private final ConnectModule module;

  public BackgroundExecutorFactory(ConnectModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Executor get() {
    return provideBackgroundExecutor();
  }

  public static Factory<Executor> create(ConnectModule module) {
    return new BackgroundExecutorFactory(module);
  }

  /** Proxies {@link ConnectModule#createBackgroundExecutor()}. */
  public Executor provideBackgroundExecutor() {
    // The result is whatever that module method returns, so changing its body changes what every
    // user of this executor receives.
    Executor executor = module.createBackgroundExecutor();
    if (executor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return executor;
  }
}
