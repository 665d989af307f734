/*
 * Dagger factory that depends only on the module: each get() returns the ExecutorService that the
 * module's createCachedThreadPool yields on that call.
 */
package au.com.norrafen.connect.application.provider;

import java.util.concurrent.ExecutorService;

import dagger.internal.Factory;

public final class ExecutorServiceProvider implements Factory<ExecutorService> {
  private final ConnectModule module;

  public ExecutorServiceProvider(ConnectModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    ExecutorService provided = module.createCachedThreadPool();
    // A null pool is rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ExecutorService> create(ConnectModule module) {
    return new ExecutorServiceProvider(module);
  }
}
