/*
 * Supplies the base builder with the creation step for the post-login service, passing on the
 * shared Retrofit handle, cache manager, brand and line of business.
 */
package au.com.norrafen.identitysdk;

import au.com.norrafen.coreSdk.BaseServiceBuilder;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.identitysdk.postlogin.PostLoginService;
import au.com.norrafen.identitysdk.postlogin.network.PostLoginServiceImpl;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class PostLoginServiceBuilder extends BaseServiceBuilder<PostLoginService> {

  public PostLoginServiceBuilder(IdentityServiceConfigurationProvider identitySdkConfigurationProvider) {
    super((CoreServiceConfigurationProvider) identitySdkConfigurationProvider);
  }

  @Override
  protected PostLoginService createService(Lazy<Retrofit> retrofitLazy, CacheManager cacheManager, String brand, String lineOfBusiness) {
    // Each dependency is null-checked up front, so a missing value fails immediately with an
    // exception naming that parameter instead of surfacing later in the implementation.
    Intrinsics.checkParameterIsNotNull(retrofitLazy, "retrofitLazy");
    Intrinsics.checkParameterIsNotNull(cacheManager, "cacheManager");
    Intrinsics.checkParameterIsNotNull(brand, "brand");
    Intrinsics.checkParameterIsNotNull(lineOfBusiness, "lineOfBusiness");

    // Passing the Lazy through untouched means Retrofit is not created by this step.
    return (PostLoginService) (new PostLoginServiceImpl(retrofitLazy, cacheManager, brand, lineOfBusiness));
  }
}
