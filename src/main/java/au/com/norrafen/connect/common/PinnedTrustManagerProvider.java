/*
 * Gives the pinned trust manager to the SDK only when the configuration turns SSL pinning on;
 * otherwise returns null.
 */
package au.com.norrafen.connect.common;

import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.coreSdk.CertificatePinnerProvider;
import au.com.norrafen.coreSdk.network.PINX509TrustManager;

import javax.net.ssl.X509TrustManager;

final class PinnedTrustManagerProvider
  implements CertificatePinnerProvider
{
  private final PINX509TrustManager trustManager;
  private final Configuration configuration;
  
  public PinnedTrustManagerProvider(PINX509TrustManager trustManager, Configuration configuration)
  {
    // Kotlin intrinsic checks reject a null trust manager or configuration at construction.
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(trustManager, "trustManager");kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(configuration, "configuration");this.trustManager = trustManager;this.configuration = configuration;
  }
  
  @Override
  public X509TrustManager getCertificatePinner()
  {
    // The flag is read on each call, so a later configuration change affects the next lookup.
    return this.configuration.isSslPinningEnabled() ? (X509TrustManager)this.trustManager : null;
  }
}
