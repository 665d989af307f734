/*
 * Builds the connect.sdk.identity IdentityService through createConnectIdentityService from ten
 * inputs. Among them are a MutableHostInterceptor, a HashMapCookieJar, a session signing
 * interceptor and two certificate pinners. The fields, constructor parameters, create() parameters
 * and module arguments all list the inputs in one shared order, and that order is what keeps each
 * provider in its slot. Every provider is resolved again on each provide() call, and no result is
 * cached.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.NabConnectFormHeaderValueProvider;
import au.com.norrafen.connect.common.RawTokenHeaderValueProvider;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.mobilesafe.ListUserAgentSettingsProvider;
import au.com.norrafen.connect.sdk.core.network.HashMapCookieJar;
import au.com.norrafen.connect.sdk.core.network.MutableHostInterceptor;
import au.com.norrafen.connect.sdk.core.network.NabConnectSessionSigningInterceptor;
import au.com.norrafen.connect.sdk.identity.IdentityService;
import au.com.norrafen.coreSdk.CertificatePinnerProvider;
import au.com.norrafen.coreSdk.device.LocationProvider;

public final class IdentityServiceFactory implements dagger.internal.Factory<IdentityService> {
  private final ApplicationModule module;

  private final javax.inject.Provider<Configuration> configuration;

  /**
   * Provides the MutableHostInterceptor, passed second to the module.
   */
  private final javax.inject.Provider<MutableHostInterceptor> mutableHostInterceptor;

  /**
   * Holds a NabConnectFormHeaderValueProvider, the type SessionManagerFactory produces.
   */
  private final javax.inject.Provider<NabConnectFormHeaderValueProvider> sessionManager;

  /**
   * Holds a RawTokenHeaderValueProvider, the type AppInfoFactory produces.
   */
  private final javax.inject.Provider<RawTokenHeaderValueProvider> appInfo;

  private final javax.inject.Provider<LocationProvider> locationProvider;

  /**
   * Supplies the HashMapCookieJar, passed sixth.
   */
  private final javax.inject.Provider<HashMapCookieJar> cookieJar;

  /**
   * This field and the next share the type CertificatePinnerProvider, so only their position tells
   * the primary pinner from the backup. Swapping them in the constructor or in create() still
   * compiles.
   */
  private final javax.inject.Provider<CertificatePinnerProvider> certificatePinnerProvider;

  /**
   * Passed to the module directly after certificatePinnerProvider, so both pinners are resolved on
   * every call.
   */
  private final javax.inject.Provider<CertificatePinnerProvider> backupCertificatePinnerProvider;

  private final javax.inject.Provider<ListUserAgentSettingsProvider> secureStorage;

  /**
   * Supplies a NabConnectSessionSigningInterceptor, which is a different type from the validation
   * interceptor that SessionValidationInterceptorFactory produces.
   */
  private final javax.inject.Provider<NabConnectSessionSigningInterceptor> signingInterceptor;

  public IdentityServiceFactory(
      ApplicationModule module,
      javax.inject.Provider<Configuration> configuration,
      javax.inject.Provider<MutableHostInterceptor> mutableHostInterceptor,
      javax.inject.Provider<NabConnectFormHeaderValueProvider> sessionManager,
      javax.inject.Provider<RawTokenHeaderValueProvider> appInfo,
      javax.inject.Provider<LocationProvider> locationProvider,
      javax.inject.Provider<HashMapCookieJar> cookieJar,
      javax.inject.Provider<CertificatePinnerProvider> certificatePinnerProvider,
      javax.inject.Provider<CertificatePinnerProvider> backupCertificatePinnerProvider,
      javax.inject.Provider<ListUserAgentSettingsProvider> secureStorage,
      javax.inject.Provider<NabConnectSessionSigningInterceptor> signingInterceptor) {
    // Each assert here runs only with assertions enabled; a null provider that gets past them
    // fails later inside provide().
    assert module != null;
    this.module = module;
    assert configuration != null;
    this.configuration = configuration;
    assert mutableHostInterceptor != null;
    this.mutableHostInterceptor = mutableHostInterceptor;
    assert sessionManager != null;
    this.sessionManager = sessionManager;
    assert appInfo != null;
    this.appInfo = appInfo;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert cookieJar != null;
    this.cookieJar = cookieJar;
    assert certificatePinnerProvider != null;
    this.certificatePinnerProvider = certificatePinnerProvider;
    assert backupCertificatePinnerProvider != null;
    this.backupCertificatePinnerProvider = backupCertificatePinnerProvider;
    assert secureStorage != null;
    this.secureStorage = secureStorage;
    assert signingInterceptor != null;
    this.signingInterceptor = signingInterceptor;
  }

  @Override
  public IdentityService get() {
    return provide();
  }

  public IdentityService provide() {
    // The ten get() calls run left to right, from configuration to signingInterceptor. A provider
    // that throws stops the later ones from being asked, and the module is not called.
    IdentityService connectIdentityService =
        module.createConnectIdentityService(
            configuration.get(),
            mutableHostInterceptor.get(),
            sessionManager.get(),
            appInfo.get(),
            locationProvider.get(),
            cookieJar.get(),
            certificatePinnerProvider.get(),
            backupCertificatePinnerProvider.get(),
            secureStorage.get(),
            signingInterceptor.get());
    // A null from the module is turned into a NullPointerException instead of being returned.
    if (connectIdentityService == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return connectIdentityService;
  }

  /**
   * certificatePinnerProvider and backupCertificatePinnerProvider are the only two parameters with
   * the same type, so their order must follow the constructor exactly.
   */
  public static dagger.internal.Factory<IdentityService> create(
      ApplicationModule module,
      javax.inject.Provider<Configuration> configuration,
      javax.inject.Provider<MutableHostInterceptor> mutableHostInterceptor,
      javax.inject.Provider<NabConnectFormHeaderValueProvider> sessionManager,
      javax.inject.Provider<RawTokenHeaderValueProvider> appInfo,
      javax.inject.Provider<LocationProvider> locationProvider,
      javax.inject.Provider<HashMapCookieJar> cookieJar,
      javax.inject.Provider<CertificatePinnerProvider> certificatePinnerProvider,
      javax.inject.Provider<CertificatePinnerProvider> backupCertificatePinnerProvider,
      javax.inject.Provider<ListUserAgentSettingsProvider> secureStorage,
      javax.inject.Provider<NabConnectSessionSigningInterceptor> signingInterceptor) {
    return new IdentityServiceFactory(
        module,
        configuration,
        mutableHostInterceptor,
        sessionManager,
        appInfo,
        locationProvider,
        cookieJar,
        certificatePinnerProvider,
        backupCertificatePinnerProvider,
        secureStorage,
        signingInterceptor);
  }
}
