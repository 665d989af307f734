/*
 * Gives the base builder the step that builds the payment limits service from the provider's
 * Retrofit handle, cache manager, brand and line of business.
 */
package au.com.norrafen.identitysdk;

import au.com.norrafen.identity.paymentlimits.network.PaymentLimitsServiceImpl;
import au.com.norrafen.coreSdk.BaseServiceBuilder;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.identitysdk.paymentlimits.PaymentLimitsService;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class PaymentLimitsServiceBuilder extends BaseServiceBuilder<PaymentLimitsService> {

  public PaymentLimitsServiceBuilder(IdentityServiceConfigurationProvider identitySdkConfigurationProvider) {
    super((CoreServiceConfigurationProvider) identitySdkConfigurationProvider);
  }

  @Override
  protected PaymentLimitsService createService(Lazy<Retrofit> retrofitLazy, CacheManager cacheManager, String brand, String lineOfBusiness) {
    // All four dependencies are null-checked first, so a bad call fails at once with an exception
    // naming the missing parameter instead of inside the implementation.
    Intrinsics.checkParameterIsNotNull(retrofitLazy, "retrofitLazy");
    Intrinsics.checkParameterIsNotNull(cacheManager, "cacheManager");
    Intrinsics.checkParameterIsNotNull(brand, "brand");
    Intrinsics.checkParameterIsNotNull(lineOfBusiness, "lineOfBusiness");

    // Retrofit stays wrapped in its Lazy, so building this service does not force that instance to
    // be created.
    return (PaymentLimitsService) (new PaymentLimitsServiceImpl(retrofitLazy, cacheManager, brand, lineOfBusiness));
  }
}
