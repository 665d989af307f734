/*
 * Service builder that turns the dependencies gathered by BaseServiceBuilder into a
 * SessionSigningServiceImpl. Its configuration comes from an IdentityServiceConfigurationProvider.
 */
package au.com.norrafen.connect.sdk.identity;

import au.com.norrafen.connect.sdk.identity.sessionsigning.SessionSigningService;
import au.com.norrafen.connect.sdk.identity.sessionsigning.network.SessionSigningServiceImpl;
import au.com.norrafen.coreSdk.BaseServiceBuilder;
import au.com.norrafen.coreSdk.caching.CacheManager;

import kotlin.Lazy;

import retrofit2.Retrofit;

/**
 *  Builder for `SessionSigningService`.
 *
 */
public final class SessionSigningServiceBuilder extends BaseServiceBuilder<SessionSigningService> {

    /**
     *
     * @return [[SessionSigningServiceImpl]]
     */
    @Override
    protected SessionSigningService createService(Lazy<Retrofit> retrofitLazy,
                                                  CacheManager cacheManager,
                                                  String brand,
                                                  String lineOfBusiness) {
        // The Retrofit instance arrives as a kotlin Lazy and is passed on without being read, so
        // it is not forced here.
        return new SessionSigningServiceImpl(retrofitLazy, cacheManager, brand, lineOfBusiness);
    }

    public SessionSigningServiceBuilder(IdentityServiceConfigurationProvider identitySdkConfigurationProvider) {
        // The constructor accepts only the identity provider, so the builder can take its
        // configuration from no other provider type.
        super(identitySdkConfigurationProvider);
    }
}
