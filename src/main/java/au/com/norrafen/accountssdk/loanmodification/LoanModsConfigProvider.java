/*
 * Wires the loan-modification service into the core SDK. A LoanModsConfiguration, made directly or
 * through its Builder, carries the core SDK configuration, and the provider passes that to its
 * CoreServiceConfigurationProvider superclass. loanModServiceBuilder() returns a
 * LoanModsServiceBuilder bound to this provider. Its createService override, a BaseServiceBuilder
 * hook, turns a lazy Retrofit, a cache manager, brand and line of business into a
 * LoanModsServiceImpl. The order of use is: build the configuration, construct the provider, then
 * ask it for the builder.
 */
package au.com.norrafen.accountssdk.loanmodification;

import au.com.norrafen.accountssdk.loanmodification.network.LoanModsServiceImpl;
import au.com.norrafen.coreSdk.BaseServiceBuilder;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider;
import au.com.norrafen.coreSdk.caching.CacheManager;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class LoanModsConfigProvider extends CoreServiceConfigurationProvider {

    public LoanModsConfigProvider(LoanModsConfiguration accountConfig) {
        // Java requires the super call first, so a null accountConfig fails inside
        // getCoreSdkConfiguration() before the Intrinsics null check on the next line can run.
        super(accountConfig.getCoreSdkConfiguration());
        Intrinsics.checkParameterIsNotNull(accountConfig, "accountConfig");
    }

    public final LoanModsServiceBuilder loanModServiceBuilder() {
        // Each call returns a new builder that shares this provider; nothing is cached here.
        return new LoanModsServiceBuilder(this);
    }


    /**
     * Holds the single core SDK configuration the provider needs; the field is final, so it cannot
     * change after construction.
     */
    public static final class LoanModsConfiguration {

        private final CoreServiceConfigurationProvider.CoreServiceConfiguration coreSdkConfiguration;

        public final CoreServiceConfigurationProvider.CoreServiceConfiguration getCoreSdkConfiguration() {
            return this.coreSdkConfiguration;
        }

        public LoanModsConfiguration(CoreServiceConfigurationProvider.CoreServiceConfiguration coreSdkConfiguration) {
            super();
            // Kotlin's Intrinsics check throws on a null argument, so a constructed instance never
            // holds null.
            Intrinsics.checkParameterIsNotNull(coreSdkConfiguration, "coreSdkConfiguration");
            this.coreSdkConfiguration = coreSdkConfiguration;
        }


        /**
         * Only Builder.build() reaches this constructor, and it sends the builder's value through
         * requireCoreSdkConfiguration first.
         */
        private LoanModsConfiguration(Builder builder) {
            this(LoanModsConfiguration.requireCoreSdkConfiguration(builder));
        }

        /**
         * A builder whose coreSdkConfiguration(...) was never called reaches the Intrinsics.throwNpe() branch.
         * Otherwise its value goes on to the public constructor.
         */
        private static CoreServiceConfigurationProvider.CoreServiceConfiguration requireCoreSdkConfiguration(Builder builder) {
            CoreServiceConfigurationProvider.CoreServiceConfiguration coreSdkConfiguration = builder.getCoreSdkConfiguration();
            if (coreSdkConfiguration == null) {
                Intrinsics.throwNpe();
            }
            return coreSdkConfiguration;
        }

        public static final class Builder {

            /**
             * Stays null until coreSdkConfiguration(...) is called, so calling build() before that
             * throws.
             */
            private CoreServiceConfigurationProvider.CoreServiceConfiguration coreSdkConfiguration;

            public final CoreServiceConfigurationProvider.CoreServiceConfiguration getCoreSdkConfiguration() {
                return this.coreSdkConfiguration;
            }

            public final Builder coreSdkConfiguration(CoreServiceConfigurationProvider.CoreServiceConfiguration coreSdkConfiguration) {
                Intrinsics.checkParameterIsNotNull(coreSdkConfiguration, "coreSdkConfiguration");
                this.coreSdkConfiguration = coreSdkConfiguration;
                // Returning this lets calls chain, as in new
                // Builder().coreSdkConfiguration(core).build().
                return this;
            }

            public final LoanModsConfiguration build() {
                return new LoanModsConfiguration(this);
            }
        }
    }

    public static final class LoanModsServiceBuilder extends BaseServiceBuilder<LoanModsService> {

        public LoanModsServiceBuilder(LoanModsConfigProvider accountConfigProvider) {
            super(accountConfigProvider);
            Intrinsics.checkParameterIsNotNull(accountConfigProvider, "accountConfigProvider");
        }

        /**
         * Each call makes a fresh LoanModsServiceImpl from the parts it is given; retrofitlazy is
         * passed on without being resolved, so no Retrofit instance is built here.
         */
        @Override
        protected LoanModsService createService(Lazy<Retrofit> retrofitlazy, CacheManager cacheManager, String brand, String lineOfBusiness) {
            Intrinsics.checkParameterIsNotNull(retrofitlazy, "retrofitlazy");
            Intrinsics.checkParameterIsNotNull(cacheManager, "cacheManager");
            Intrinsics.checkParameterIsNotNull(brand, "brand");
            Intrinsics.checkParameterIsNotNull(lineOfBusiness, "lineOfBusiness");
            return new LoanModsServiceImpl(retrofitlazy, cacheManager, brand, lineOfBusiness);
        }
    }
}
