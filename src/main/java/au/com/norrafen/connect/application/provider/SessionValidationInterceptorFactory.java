/*
 * Supplies a NabConnectSessionValidationInterceptor from the argument-free
 * createSessionValidationInterceptor, holding only the module.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.sdk.core.network.NabConnectSessionValidationInterceptor;

public final class SessionValidationInterceptorFactory
    implements dagger.internal.Factory<NabConnectSessionValidationInterceptor> {
  private final ApplicationModule module;

  public SessionValidationInterceptorFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NabConnectSessionValidationInterceptor get() {
    return provide();
  }

  public NabConnectSessionValidationInterceptor provide() {
    // Each get() calls the module again. Whether consumers share one interceptor therefore depends
    // on what the module returns. This type is distinct from the
    // NabConnectSessionSigningInterceptor that IdentityServiceFactory takes, so the two cannot be
    // swapped.
    NabConnectSessionValidationInterceptor sessionValidationInterceptor =
        module.createSessionValidationInterceptor();
    // A null interceptor is rejected with a NullPointerException before any consumer can receive
    // it.
    if (sessionValidationInterceptor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return sessionValidationInterceptor;
  }

  public static dagger.internal.Factory<NabConnectSessionValidationInterceptor> create(
      ApplicationModule module) {
    return new SessionValidationInterceptorFactory(module);
  }
}
