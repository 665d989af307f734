/*
 * Wires the external transfer feature into the core SDK. The provider wraps a core configuration
 * and hands itself to a builder, and the builder's createService hook builds the network service
 * from the Retrofit, cache, brand and line-of-business values passed to it.
 */
package au.com.norrafen.identitysdk.externaltransfer.v1;

import au.com.norrafen.coreSdk.BaseServiceBuilder;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.identitysdk.externaltransfer.v1.network.ExternalTransferServiceImpl;

import kotlin.Lazy;

import retrofit2.Retrofit;

public final class ExternalTransferSdkConfigProvider extends CoreServiceConfigurationProvider {

  public ExternalTransferSdkConfigProvider(
      CoreServiceConfiguration coreSdkConfiguration) {
    super(coreSdkConfiguration);
  }

  /**
   * Each call returns a new builder bound to this provider; no builder is kept or reused here.
   */
  public ExternalTransferServiceBuilder externalTransferServiceBuilder() {
    return new ExternalTransferServiceBuilder(this);
  }

  public static final class ExternalTransferServiceBuilder
      extends BaseServiceBuilder<ExternalTransferService> {

    public ExternalTransferServiceBuilder(
        ExternalTransferSdkConfigProvider configProvider) {
      super(configProvider);
    }

    /**
     * The four values go through in the same order, and the Retrofit instance is still wrapped in
     * Lazy when it reaches the implementation.
     */
    @Override
    protected ExternalTransferService createService(Lazy<Retrofit> retrofitLazy,
                                                      CacheManager cacheManager,
                                                      String brand,
                                                      String lineOfBusiness) {
      return new ExternalTransferServiceImpl(
          retrofitLazy,
          cacheManager,
          brand,
          lineOfBusiness
      );
    }
  }
}
