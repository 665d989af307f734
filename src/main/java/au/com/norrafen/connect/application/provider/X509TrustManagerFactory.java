/*
 * get() and provideTrustManager follow one path: read the Configuration from its provider, pass it
 * to SharedModule.createTrustManager, and reject null. The pinning flag is read again on every
 * call, so trust managers already handed out are never changed.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.configuration.Configuration;

import dagger.internal.Factory;
import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;

/**
 * Supplies an X509TrustManager built from the Configuration through
 * SharedModule.createTrustManager, once per get().
 */
public final class X509TrustManagerFactory implements Factory<X509TrustManager> {
  private final SharedModule module;

  private final Provider<Configuration> configurationProvider;

  public X509TrustManagerFactory(SharedModule module,
      Provider<Configuration> configurationProvider) {
    // These asserts run only with assertions enabled; otherwise a null module or provider fails on
    // the first get().
    assert module != null;
    this.module = module;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public X509TrustManager get() {
    return provideTrustManager();
  }

  public X509TrustManager provideTrustManager() {
    // Exceptions from createTrustManager pass straight through, including IllegalStateException
    // when no X509 manager exists.
    X509TrustManager provided = module.createTrustManager(configurationProvider.get());
    // A null trust manager is rejected here, so callers never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<X509TrustManager> create(SharedModule module,
      Provider<Configuration> configurationProvider) {
    return new X509TrustManagerFactory(module, configurationProvider);
  }
}
