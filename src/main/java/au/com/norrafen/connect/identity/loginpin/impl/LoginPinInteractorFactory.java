/*
 * Builds LoginPinInteractor instances for dependency injection. Each provider passed in supplies
 * one constructor argument. create calls every provider except the crash reporter one, builds the
 * interactor, and then runs the members injector on it before returning. The static create only
 * wraps the providers in a new factory, so no dependency is resolved until get or create is called
 * on that factory.
 */
package au.com.norrafen.connect.identity.loginpin.impl;

import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.SigningTokenHolder;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.DateHolder;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.mobilesafe.MobileSafeManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.sdk.identity.IdentityService;
import au.com.norrafen.connect.sdk.identity.sessionsigning.SessionSigningService;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import au.com.norrafen.securitysdk.PinMangler;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get returns Object. Callers that need a typed result use the
 * instance create method, or the Factory<LoginPinInteractor> returned by the static create.
 */
public final class LoginPinInteractorFactory implements Factory {
  /**
   * Applied after construction to fill any injected fields or methods of the new interactor.
   */
  private final MembersInjector<LoginPinInteractor> membersInjector;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<ErrorEventPublisher> errorEventPublisherProvider;

  private final Provider<IdentityService> identityServiceProvider;

  private final Provider<au.com.norrafen.identitysdk.IdentityService> legacyIdentityServiceProvider;

  private final Provider<SessionSigningService> sessionSigningServiceProvider;

  private final Provider<IdentityStore> visitorStoreProvider;

  private final Provider<SoftTokenInteractor> softTokenInteractorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PermissionCache> userPermissionsStoreProvider;

  private final Provider<DateHolder> serverTimeSyncProvider;

  private final Provider<MobileSafeManager> mobileSafeManagerProvider;

  private final Provider<SigningTokenHolder> signingTokenHolderProvider;

  private final Provider<GlobalConfigRepository> configProviderProvider;

  /**
   * Unlike the others, this provider is not called in create. It is wrapped in a Lazy and handed
   * to the interactor as it is.
   */
  private final Provider<CrashReporter> crashReporterProvider;

  private final Provider<PinMangler> pinManglerProvider;

  private final Provider<FeatureToggles> featureTogglesProvider;

  public LoginPinInteractorFactory(
      MembersInjector<LoginPinInteractor> membersInjector,
      Provider<ExecutorService> executorProvider,
      Provider<ErrorEventPublisher> errorEventPublisherProvider,
      Provider<IdentityService> identityServiceProvider,
      Provider<au.com.norrafen.identitysdk.IdentityService> legacyIdentityServiceProvider,
      Provider<SessionSigningService> sessionSigningServiceProvider,
      Provider<IdentityStore> visitorStoreProvider,
      Provider<SoftTokenInteractor> softTokenInteractorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PermissionCache> userPermissionsStoreProvider,
      Provider<DateHolder> serverTimeSyncProvider,
      Provider<MobileSafeManager> mobileSafeManagerProvider,
      Provider<SigningTokenHolder> signingTokenHolderProvider,
      Provider<GlobalConfigRepository> configProviderProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<PinMangler> pinManglerProvider,
      Provider<FeatureToggles> featureTogglesProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is
    // accepted here and fails only later, when the factory builds an instance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert errorEventPublisherProvider != null;
    this.errorEventPublisherProvider = errorEventPublisherProvider;
    assert identityServiceProvider != null;
    this.identityServiceProvider = identityServiceProvider;
    assert legacyIdentityServiceProvider != null;
    this.legacyIdentityServiceProvider = legacyIdentityServiceProvider;
    assert sessionSigningServiceProvider != null;
    this.sessionSigningServiceProvider = sessionSigningServiceProvider;
    assert visitorStoreProvider != null;
    this.visitorStoreProvider = visitorStoreProvider;
    assert softTokenInteractorProvider != null;
    this.softTokenInteractorProvider = softTokenInteractorProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert userPermissionsStoreProvider != null;
    this.userPermissionsStoreProvider = userPermissionsStoreProvider;
    assert serverTimeSyncProvider != null;
    this.serverTimeSyncProvider = serverTimeSyncProvider;
    assert mobileSafeManagerProvider != null;
    this.mobileSafeManagerProvider = mobileSafeManagerProvider;
    assert signingTokenHolderProvider != null;
    this.signingTokenHolderProvider = signingTokenHolderProvider;
    assert configProviderProvider != null;
    this.configProviderProvider = configProviderProvider;
    assert crashReporterProvider != null;
    this.crashReporterProvider = crashReporterProvider;
    assert pinManglerProvider != null;
    this.pinManglerProvider = pinManglerProvider;
    assert featureTogglesProvider != null;
    this.featureTogglesProvider = featureTogglesProvider;
  }

  @Override 
  public Object get() {
    // Delegates to create, so every get returns a new interactor rather than a shared one.
    return create();
  }

  public LoginPinInteractor create() {
    // Each provider's get is called here once per new instance, so whether two interactors share a
    // dependency depends on how that provider is scoped. DoubleCheckLazy defers the crash reporter
    // until the interactor first calls get, then returns that same value on later calls.
    LoginPinInteractor instance = new LoginPinInteractor(
        executorProvider.get(), 
        errorEventPublisherProvider.get(), 
        identityServiceProvider.get(), 
        legacyIdentityServiceProvider.get(), 
        sessionSigningServiceProvider.get(), 
        visitorStoreProvider.get(), 
        softTokenInteractorProvider.get(), 
        sessionManagerProvider.get(), 
        userPermissionsStoreProvider.get(), 
        serverTimeSyncProvider.get(), 
        mobileSafeManagerProvider.get(), 
        signingTokenHolderProvider.get(), 
        configProviderProvider.get(), 
        dagger.internal.DoubleCheckLazy.create(crashReporterProvider), 
        pinManglerProvider.get(), 
        featureTogglesProvider.get());
    // Members are injected after the constructor returns, so anything injected this way is not yet
    // set while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Entry point for wiring code. It only stores the providers in a new factory and resolves none
   * of them.
   */
  public static Factory<LoginPinInteractor> create(
      MembersInjector<LoginPinInteractor> membersInjector,
      Provider<ExecutorService> executorProvider,
      Provider<ErrorEventPublisher> errorEventPublisherProvider,
      Provider<IdentityService> identityServiceProvider,
      Provider<au.com.norrafen.identitysdk.IdentityService> legacyIdentityServiceProvider,
      Provider<SessionSigningService> sessionSigningServiceProvider,
      Provider<IdentityStore> visitorStoreProvider,
      Provider<SoftTokenInteractor> softTokenInteractorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PermissionCache> userPermissionsStoreProvider,
      Provider<DateHolder> serverTimeSyncProvider,
      Provider<MobileSafeManager> mobileSafeManagerProvider,
      Provider<SigningTokenHolder> signingTokenHolderProvider,
      Provider<GlobalConfigRepository> configProviderProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<PinMangler> pinManglerProvider,
      Provider<FeatureToggles> featureTogglesProvider) {
    return new LoginPinInteractorFactory(
        membersInjector, 
        executorProvider, 
        errorEventPublisherProvider, 
        identityServiceProvider, 
        legacyIdentityServiceProvider, 
        sessionSigningServiceProvider, 
        visitorStoreProvider, 
        softTokenInteractorProvider, 
        sessionManagerProvider, 
        userPermissionsStoreProvider, 
        serverTimeSyncProvider, 
        mobileSafeManagerProvider, 
        signingTokenHolderProvider, 
        configProviderProvider, 
        crashReporterProvider, 
        pinManglerProvider, 
        featureTogglesProvider);
  }
}
