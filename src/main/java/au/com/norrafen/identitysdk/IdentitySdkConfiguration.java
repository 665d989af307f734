/*
 * Holds the core service configuration that the identity services are set up from, built either
 * directly or through the nested Builder. Both construction paths reject a null core
 * configuration, so getCoreSdkConfiguration returns whatever non-null value was supplied, and the
 * field cannot change after construction.
 */
package au.com.norrafen.identitysdk;

import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider;

import kotlin.jvm.internal.Intrinsics;

public final class IdentitySdkConfiguration {

  private final CoreServiceConfigurationProvider.CoreServiceConfiguration coreSdkConfiguration;

  public final CoreServiceConfigurationProvider.CoreServiceConfiguration getCoreSdkConfiguration() {
    return this.coreSdkConfiguration;
  }

  private IdentitySdkConfiguration(Builder builder) {
    // The builder still holds null if coreSdkConfiguration was never called. This check turns that
    // into a null-pointer exception at build time instead of leaving a null field.
    CoreServiceConfigurationProvider.CoreServiceConfiguration coreSdkConfiguration = builder.getCoreSdkConfiguration();
    if (coreSdkConfiguration == null) {
      Intrinsics.throwNpe();
    }

    this.coreSdkConfiguration = coreSdkConfiguration;
  }

  public IdentitySdkConfiguration(CoreServiceConfigurationProvider.CoreServiceConfiguration coreSdkConfiguration) {
    Intrinsics.checkParameterIsNotNull(coreSdkConfiguration, "coreSdkConfiguration");
    this.coreSdkConfiguration = coreSdkConfiguration;
  }

  public static final class Builder {
    private CoreServiceConfigurationProvider.CoreServiceConfiguration coreSdkConfiguration;

    public final CoreServiceConfigurationProvider.CoreServiceConfiguration getCoreSdkConfiguration() {
      return this.coreSdkConfiguration;
    }

    /**
     * Rejects null at the setter and returns the same builder so calls can be chained before
     * build.
     */
    public final Builder coreSdkConfiguration(CoreServiceConfigurationProvider.CoreServiceConfiguration coreSdkConfiguration) {
      Intrinsics.checkParameterIsNotNull(coreSdkConfiguration, "coreSdkConfiguration");
      this.coreSdkConfiguration = coreSdkConfiguration;
      return this;
    }

    public final IdentitySdkConfiguration build() {
      return new IdentitySdkConfiguration(this);
    }
  }
}
