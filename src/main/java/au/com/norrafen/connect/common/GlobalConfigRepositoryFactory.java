/*
 * Dagger factory that builds a GlobalConfigRepository from an identity service and an error
 * publisher taken from its providers.
 */
package au.com.norrafen.connect.common;

import dagger.internal.Factory;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.sdk.identity.IdentityService;

import javax.inject.Provider;

public final class GlobalConfigRepositoryFactory
  implements Factory<GlobalConfigRepository>
{
  private final Provider<IdentityService> identityServiceProvider;
  private final Provider<ErrorEventPublisher> errorHandlerProvider;
  
  /**
   * The asserts reject null providers only when assertions are enabled.
   */
  public GlobalConfigRepositoryFactory(Provider<IdentityService> identityServiceProvider, Provider<ErrorEventPublisher> errorHandlerProvider)
  {
    assert (identityServiceProvider != null);
    this.identityServiceProvider = identityServiceProvider;
    assert (errorHandlerProvider != null);
    this.errorHandlerProvider = errorHandlerProvider;
  }
  
  @Override
  public GlobalConfigRepository get()
  {
    return newGlobalConfigRepository();
  }
  
  /**
   * Each call asks both providers again and returns a new repository whose cached config starts
   * empty, so repositories from separate calls do not share fetched results.
   */
  public GlobalConfigRepository newGlobalConfigRepository()
  {
    return new GlobalConfigRepository(identityServiceProvider.get(), errorHandlerProvider.get());
  }
  
  public static Factory<GlobalConfigRepository> create(Provider<IdentityService> identityServiceProvider, Provider<ErrorEventPublisher> errorHandlerProvider)
  {
    return new GlobalConfigRepositoryFactory(identityServiceProvider, errorHandlerProvider);
  }
}
