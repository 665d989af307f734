/*
 * Wraps an identity SDK configuration as a core configuration provider, then serves as the shared
 * source for the four identity service builders. Each factory method creates a new builder on
 * every call, and all of them are bound to this same provider.
 */
package au.com.norrafen.identitysdk;

import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider;

public final class IdentityServiceConfigurationProvider extends CoreServiceConfigurationProvider {

  public IdentityServiceConfigurationProvider(IdentitySdkConfiguration identitySdkConfiguration) {
    super(identitySdkConfiguration.getCoreSdkConfiguration());
  }

  public final PaymentLimitsServiceBuilder paymentLimitsServiceBuilder() {
    return new PaymentLimitsServiceBuilder(this);
  }

  public final IdpAuthServiceBuilder idpAuthServiceBuilder() {
    return new IdpAuthServiceBuilder(this);
  }

  public final VerifyIdentityServiceBuilder verifyIdentityServiceBuilder() {
    return new VerifyIdentityServiceBuilder(this);
  }

  public final PostLoginServiceBuilder postLoginServiceBuilder() {
    return new PostLoginServiceBuilder(this);
  }
}
