/*
 * Builds the objects used at app start-up: feature toggles, a connectivity checker over the
 * Android context, an SSL certificate hash repository over the init data store, the start-up
 * service, and an initialiser that takes all of these together. provideAppStartupService gets a
 * builder from createAppStartupServiceBuilder and calls build() on it. The builder is filled from
 * Configuration and InitDataStore, and the configured delegates then adjust it, so their changes
 * land before the service exists. The factory classes in this package call these methods and turn
 * a null result into a NullPointerException.
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;

import au.com.norrafen.appstartupsdk.AppStartupService;
import au.com.norrafen.appstartupsdk.AppStartupServiceBuilder;
import au.com.norrafen.appstartupsdk.ConnectivityChecker;
import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashesRepository;
import au.com.norrafen.connect.common.AppDynamicsInstrumenter;
import au.com.norrafen.connect.common.MapCallback;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.configuration.FeatureTogglesImpl;
import au.com.norrafen.connect.common.util.NetworkConnectivityChecker;
import au.com.norrafen.connect.initialisation.ApplicationInitialiser;
import au.com.norrafen.connect.initialisation.InitialisationStep;
import au.com.norrafen.connect.initialisation.SignedXmlContentRepository;
import au.com.norrafen.connect.initialisation.store.impl.InitDataStore;

import java.util.List;

/**
 * Module used to provide initialisation service and related dependencies
 */



public final class AppStartupModule {

	/**
	 * Each call makes a new FeatureTogglesImpl; nothing is kept here, so whether callers share one
	 * instance depends on how the result is scoped.
	 */
	public final FeatureToggles provideFeatureToggles() {
		return new FeatureTogglesImpl();
	}

	public final InitialisationStep provideInitialisationController(
			AppStartupService appStartupService,
			SslCertificateHashesRepository sslCertificateHashesRepository,
			MapCallback pinTrustManagerConfigurator,
			Configuration configuration,
            FeatureToggles featureToggles,
			AppDynamicsInstrumenter appDynamicsManager
	) {
		// The arguments are passed through unchanged and in the same order, so a new initialiser
		// dependency has to be added here, to the parameter list and to
		// InitialisationControllerFactory.
		return new ApplicationInitialiser(appStartupService, sslCertificateHashesRepository, pinTrustManagerConfigurator, configuration, featureToggles, appDynamicsManager);
	}

	public final ConnectivityChecker provideConnectivityChecker(Context context) {
		return new NetworkConnectivityChecker(context);
	}

	public final SslCertificateHashesRepository provideSslCertificateHashesRepository(InitDataStore securityRepository) {
		return new SignedXmlContentRepository(securityRepository);
	}

	public final AppStartupService provideAppStartupService(Configuration configuration, InitDataStore securityRepository, ConnectivityChecker connectivityChecker) {
		// The builder is created and changed fully before build(); settings applied after build()
		// would not reach the returned service.
		AppStartupServiceBuilder builder = createAppStartupServiceBuilder(configuration, securityRepository, connectivityChecker);
		AppStartupService appStartupService = builder.build();
		return appStartupService;
	}

    protected final AppStartupServiceBuilder createAppStartupServiceBuilder(Configuration configuration, InitDataStore securityRepository, ConnectivityChecker connectivityChecker) {
        // The public key used for validation comes from the init data store, while the URLs, the
        // timeout with its unit and the log flag come from Configuration. Only the platform and
        // app version are fixed strings.
        AppStartupServiceBuilder builder = new AppStartupServiceBuilder()
                .setPublicKeyForValidation(securityRepository.getPropertyPublicKey())
                .setPlatform("android")
                .setAppVersion("2.8.4")
                .setVersionControlBaseUrl(configuration.getVersionControlBaseUrl())
                .setFeatureToggleBaseUrl(configuration.getInitFeatureToggleUrl())
                .setTimeout(configuration.getTimeoutDuration(), configuration.getTimeUnit())
                .setLogEnabled(configuration.isLogEnabled())
                .setConnectivityChecker(connectivityChecker)
                ;

        // A null list leaves the builder with the defaults above. Entries that are not
        // AppStartupDelegate are skipped, so other delegate kinds in the same list have no effect
        // here.
        List<AppModule.ServiceConfigurationDelegate> serviceConfigurationBuilderDelegates = configuration.getServiceConfigurationBuilderDelegates();

        if (serviceConfigurationBuilderDelegates != null) {
            // Delegates run in list order, after every default above is set, so each one sees and
            // may change the earlier values.
            for (AppModule.ServiceConfigurationDelegate delegate : serviceConfigurationBuilderDelegates) {
                if (delegate instanceof AppModule.AppStartupDelegate) {
                    ((AppModule.AppStartupDelegate) delegate).apply(builder);
                }
            }
        }
        // The builder is returned unbuilt, so callers can still change it before building.
        return builder;
    }
}
