/*
 * Adapts an IdentitySdkConfiguration into the base configuration provider and serves as the source
 * of SessionSigningService builders.
 */
package au.com.norrafen.connect.sdk.identity;

import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider;

/**
 * Service configuration provider built from an [[IdentitySdkConfiguration]].
 */
public final class IdentityServiceConfigurationProvider extends CoreServiceConfigurationProvider {

    public IdentityServiceConfigurationProvider(IdentitySdkConfiguration identitySdkConfiguration) {
        super(identitySdkConfiguration.getCoreSdkConfiguration());
    }

    /**
     *
     * @return Builder for the `SessionSigningService`.
     */
    public final SessionSigningServiceBuilder sessionSigningServiceBuilder() {
        // A new builder is returned on each call, and each one is bound to this provider's
        // configuration.
        return new SessionSigningServiceBuilder(this);
    }
}
