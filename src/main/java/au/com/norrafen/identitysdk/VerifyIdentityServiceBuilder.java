/*
 * Provides the base builder with the step that builds the verify-identity service from the shared
 * Retrofit handle, cache manager, brand and line of business.
 */
package au.com.norrafen.identitysdk;

import au.com.norrafen.coreSdk.BaseServiceBuilder;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.identitysdk.verifyidentity.VerifyIdentityService;
import au.com.norrafen.identitysdk.verifyidentity.network.VerifyIdentityServiceImpl;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class VerifyIdentityServiceBuilder extends BaseServiceBuilder<VerifyIdentityService> {

  public VerifyIdentityServiceBuilder(IdentityServiceConfigurationProvider identitySdkConfigurationProvider) {
    super((CoreServiceConfigurationProvider) identitySdkConfigurationProvider);
  }

  @Override
  protected VerifyIdentityService createService(Lazy<Retrofit> retrofitLazy, CacheManager cacheManager, String brand, String lineOfBusiness) {
    // The four null checks run before construction, so any missing dependency fails right here
    // with an exception naming the parameter rather than deeper inside the implementation.
    Intrinsics.checkParameterIsNotNull(retrofitLazy, "retrofitLazy");
    Intrinsics.checkParameterIsNotNull(cacheManager, "cacheManager");
    Intrinsics.checkParameterIsNotNull(brand, "brand");
    Intrinsics.checkParameterIsNotNull(lineOfBusiness, "lineOfBusiness");

    // The Lazy is forwarded as is, so this step leaves creation of the Retrofit instance for
    // later.
    return (VerifyIdentityService) (new VerifyIdentityServiceImpl(retrofitLazy, cacheManager, brand, lineOfBusiness));
  }
}
