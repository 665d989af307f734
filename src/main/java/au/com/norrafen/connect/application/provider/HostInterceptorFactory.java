/*
 * Produces a MutableHostInterceptor by handing the current Configuration from its provider to the
 * module's createMutableHostInterceptor. Any reuse of the interceptor depends on the provider and
 * module, because each get() repeats both calls.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.sdk.core.network.MutableHostInterceptor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HostInterceptorFactory implements Factory<MutableHostInterceptor> {
  private final ConnectModule module;

  private final Provider<Configuration> configurationProvider;

  public HostInterceptorFactory(ConnectModule module,
      Provider<Configuration> configurationProvider) {
    // These checks are skipped unless assertions are enabled. A null stored here would fail only
    // once get() dereferences it.
    assert module != null;
    this.module = module;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public MutableHostInterceptor get() {
    // The Configuration is fetched again on every call, so a later get() can build the interceptor
    // from a different configuration if the provider returns one.
    MutableHostInterceptor interceptor =
        module.createMutableHostInterceptor(configurationProvider.get());
    // This turns a null interceptor into an immediate failure with a fixed message.
    if (interceptor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return interceptor;
  }

  public static Factory<MutableHostInterceptor> create(ConnectModule module,
      Provider<Configuration> configurationProvider) {
    return new HostInterceptorFactory(module, configurationProvider);
  }
}
