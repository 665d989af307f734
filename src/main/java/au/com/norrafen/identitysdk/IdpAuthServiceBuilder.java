/*
 * Gives the base builder the step that turns the shared Retrofit handle, cache manager, brand and
 * line of business into the auth service implementation.
 */
package au.com.norrafen.identitysdk;

import au.com.norrafen.coreSdk.BaseServiceBuilder;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.identitysdk.idpauth.IdpAuthService;
import au.com.norrafen.identitysdk.idpauth.network.AuthServiceImpl;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class IdpAuthServiceBuilder extends BaseServiceBuilder<IdpAuthService> {

  public IdpAuthServiceBuilder(IdentityServiceConfigurationProvider identitySdkConfigurationProvider) {
    super((CoreServiceConfigurationProvider) identitySdkConfigurationProvider);
  }

  @Override
  protected IdpAuthService createService(Lazy<Retrofit> retrofitLazy, CacheManager cacheManager, String brand, String lineOfBusiness) {
    // Each argument is checked before use, so a missing dependency fails here with an exception
    // naming the parameter rather than later inside the implementation.
    Intrinsics.checkParameterIsNotNull(retrofitLazy, "retrofitLazy");
    Intrinsics.checkParameterIsNotNull(cacheManager, "cacheManager");
    Intrinsics.checkParameterIsNotNull(brand, "brand");
    Intrinsics.checkParameterIsNotNull(lineOfBusiness, "lineOfBusiness");

    // The Lazy is handed on unresolved, so this step does not itself create the Retrofit instance.
    return (IdpAuthService) (new AuthServiceImpl(retrofitLazy, cacheManager, brand, lineOfBusiness));
  }
}
