/*
 * Immutable holder for a single CoreServiceConfiguration. It can be made through the public
 * constructor or through the nested Builder. The Builder path rejects a missing configuration,
 * while the public constructor stores whatever it is given.
 */
package au.com.norrafen.connect.sdk.identity;

import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider.CoreServiceConfiguration;

import java.util.Objects;

/**
 * Holds the configuration for the identity SDK.
 */
public final class IdentitySdkConfiguration {

    public final CoreServiceConfiguration getCoreSdkConfiguration() {
        return this.coreSdkConfiguration;
    }


    public IdentitySdkConfiguration(CoreServiceConfiguration coreSdkConfiguration){
        super();
        this.coreSdkConfiguration = coreSdkConfiguration;
    }

    /**
     * Final and assigned once in the constructor, so the configuration cannot change after
     * construction.
     */
    private final CoreServiceConfiguration coreSdkConfiguration;

    /**
     * Builder for [[IdentitySdkConfiguration]].
     */
    public final static class Builder{
        public final CoreServiceConfiguration getCoreSdkConfiguration() {
            return this.coreSdkConfiguration;
        }

        public final Builder coreSdkConfiguration(CoreServiceConfiguration coreSdkConfiguration) {
            this.coreSdkConfiguration = coreSdkConfiguration;
            return this;
        }

        public IdentitySdkConfiguration build() {
            // Delegates to the private constructor, which enforces the non-null rule.
            return new IdentitySdkConfiguration(this);
        }

        private CoreServiceConfiguration coreSdkConfiguration;
    }


    /**
     *
     * @param builder - the [[Builder]] used to create the configuration.
     */
    private IdentitySdkConfiguration(Builder builder) {
        // Objects.requireNonNull throws a NullPointerException at build() when
        // coreSdkConfiguration was never set on the builder.
        this(Objects.requireNonNull(builder.getCoreSdkConfiguration()));

    }
}
