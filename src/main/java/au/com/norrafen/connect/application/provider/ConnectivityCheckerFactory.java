/*
 * Supplies a ConnectivityChecker by passing the Context from its provider to
 * AppStartupModule.provideConnectivityChecker, which wraps it in a NetworkConnectivityChecker.
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;

import au.com.norrafen.appstartupsdk.ConnectivityChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectivityCheckerFactory implements Factory<ConnectivityChecker> {
  private final AppStartupModule module;

  /**
   * The context is read through a provider on each get() rather than stored, so this factory uses
   * whatever Context the provider gives at that time.
   */
  private final Provider<Context> context;

  public ConnectivityCheckerFactory(
      AppStartupModule module,
      Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  @Override
  public ConnectivityChecker get() {
    return provideConnectivityChecker();
  }

  public static Factory<ConnectivityChecker> create(
      AppStartupModule module,
      Provider<Context> context) {
    return new ConnectivityCheckerFactory(module, context);
  }

  /** Proxies {@link AppStartupModule#provideConnectivityChecker(Context)}. */
  public ConnectivityChecker provideConnectivityChecker() {
    // Each call makes a new NetworkConnectivityChecker; a null result is rejected below.
    ConnectivityChecker checker = module.provideConnectivityChecker(context.get());
    if (checker == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return checker;
  }
}
