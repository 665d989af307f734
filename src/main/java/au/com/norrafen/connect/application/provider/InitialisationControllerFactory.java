/*
 * Supplies the InitialisationStep by resolving six dependencies (start-up service, certificate
 * hash repository, pin trust manager configurator, configuration, feature toggles and
 * instrumenter) and passing them to AppStartupModule.provideInitialisationController, which builds
 * an ApplicationInitialiser from them. Each get() resolves every dependency again and asks for a
 * new initialiser, and a null result raises NullPointerException.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.appstartupsdk.AppStartupService;
import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashesRepository;
import au.com.norrafen.connect.common.AppDynamicsInstrumenter;
import au.com.norrafen.connect.common.MapCallback;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.initialisation.InitialisationStep;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InitialisationControllerFactory implements Factory<InitialisationStep> {
  private final AppStartupModule module;

  /**
   * Resolving this provider typically builds a new AppStartupService through
   * AppStartupServiceFactory, unless the binding is scoped elsewhere.
   */
  private final Provider<AppStartupService> appStartupService;

  /**
   * Backed by a SignedXmlContentRepository over the init data store when bound through
   * SslCertificateHashesRepositoryFactory.
   */
  private final Provider<SslCertificateHashesRepository> sslCertificateHashesRepository;

  /**
   * Typed as MapCallback; the field name comes from the module parameter and is kept as is.
   */
  private final Provider<MapCallback> pinTrustManagerConfigurator;

  private final Provider<Configuration> configuration;

  private final Provider<FeatureToggles> featureToggles;

  /**
   * The instrumenter passed to the initialiser as its last argument.
   */
  private final Provider<AppDynamicsInstrumenter> appDynamicsManager;

  public InitialisationControllerFactory(
      AppStartupModule module,
      Provider<AppStartupService> appStartupService,
      Provider<SslCertificateHashesRepository> sslCertificateHashesRepository,
      Provider<MapCallback> pinTrustManagerConfigurator,
      Provider<Configuration> configuration,
      Provider<FeatureToggles> featureToggles,
      Provider<AppDynamicsInstrumenter> appDynamicsManager) {
    // With assertions disabled a null provider is stored silently and fails only when get() is
    // called.
    assert module != null;
    this.module = module;
    assert appStartupService != null;
    this.appStartupService = appStartupService;
    assert sslCertificateHashesRepository != null;
    this.sslCertificateHashesRepository = sslCertificateHashesRepository;
    assert pinTrustManagerConfigurator != null;
    this.pinTrustManagerConfigurator = pinTrustManagerConfigurator;
    assert configuration != null;
    this.configuration = configuration;
    assert featureToggles != null;
    this.featureToggles = featureToggles;
    assert appDynamicsManager != null;
    this.appDynamicsManager = appDynamicsManager;
  }

  @Override
  public InitialisationStep get() {
    return provideInitialisationController();
  }

  public static Factory<InitialisationStep> create(
      AppStartupModule module,
      Provider<AppStartupService> appStartupService,
      Provider<SslCertificateHashesRepository> sslCertificateHashesRepository,
      Provider<MapCallback> pinTrustManagerConfigurator,
      Provider<Configuration> configuration,
      Provider<FeatureToggles> featureToggles,
      Provider<AppDynamicsInstrumenter> appDynamicsManager) {
    return new InitialisationControllerFactory(
        module,
        appStartupService,
        sslCertificateHashesRepository,
        pinTrustManagerConfigurator,
        configuration,
        featureToggles,
        appDynamicsManager);
  }

  /**
   * Proxies {@link AppStartupModule#provideInitialisationController(AppStartupService, SslCertificateHashesRepository, MapCallback, Configuration, FeatureToggles, AppDynamicsInstrumenter)}.
   */
  public InitialisationStep provideInitialisationController() {
    // The providers are resolved in parameter order, so any side effects of building one
    // dependency happen before the next is resolved; the module then passes them to
    // ApplicationInitialiser in that same order.
    InitialisationStep initialisationStep = module.provideInitialisationController(
        appStartupService.get(),
        sslCertificateHashesRepository.get(),
        pinTrustManagerConfigurator.get(),
        configuration.get(),
        featureToggles.get(),
        appDynamicsManager.get());
    // Checking here keeps a null initialiser from being handed to start-up code, which would fail
    // later and further from its cause.
    if (initialisationStep == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return initialisationStep;
  }
}
