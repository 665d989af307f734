/*
 * Supplies Dagger with a PaymentsService built by ApplicationModule.createPaymentsService from
 * nine dependencies: the Configuration, a MutableHostInterceptor, the form header value provider,
 * a LocationProvider, a HashMapCookieJar, a CertificatePinnerProvider, a
 * ListUserAgentSettingsProvider, and the session validation and signing interceptors. All nine are
 * held as providers and resolved together inside providePaymentsService, so building the factory
 * costs nothing. Each get() gets a fresh set of inputs unless the providers themselves reuse
 * instances. A null service from the module is rejected with a NullPointerException.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.common.NabConnectFormHeaderValueProvider;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.mobilesafe.ListUserAgentSettingsProvider;
import au.com.norrafen.connect.sdk.core.network.HashMapCookieJar;
import au.com.norrafen.connect.sdk.core.network.MutableHostInterceptor;
import au.com.norrafen.connect.sdk.core.network.NabConnectSessionSigningInterceptor;
import au.com.norrafen.connect.sdk.core.network.NabConnectSessionValidationInterceptor;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.coreSdk.CertificatePinnerProvider;
import au.com.norrafen.coreSdk.device.LocationProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentsServiceFactory implements Factory<PaymentsService> {
  private final ApplicationModule module;

  private final Provider<Configuration> configurationProvider;

  private final Provider<MutableHostInterceptor> mutableHostInterceptorProvider;

  /**
   * Supplies the form header value provider, which goes third to the module, after the host
   * interceptor.
   */
  private final Provider<NabConnectFormHeaderValueProvider> commonProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<HashMapCookieJar> cookieJarProvider;

  private final Provider<CertificatePinnerProvider> certificatePinnerProvider;

  /**
   * Holds the ListUserAgentSettingsProvider, not the form header type that commonProvider carries.
   * It is passed seventh, after the certificate pinner provider.
   */
  private final Provider<ListUserAgentSettingsProvider> connectCommonProvider;

  private final Provider<NabConnectSessionValidationInterceptor> sessionValidationInterceptorProvider;

  private final Provider<NabConnectSessionSigningInterceptor> sessionSigningInterceptorProvider;

  public PaymentsServiceFactory(
      ApplicationModule module,
      Provider<Configuration> configurationProvider,
      Provider<MutableHostInterceptor> mutableHostInterceptorProvider,
      Provider<NabConnectFormHeaderValueProvider> commonProvider,
      Provider<LocationProvider> locationProvider,
      Provider<HashMapCookieJar> cookieJarProvider,
      Provider<CertificatePinnerProvider> certificatePinnerProvider,
      Provider<ListUserAgentSettingsProvider> connectCommonProvider,
      Provider<NabConnectSessionValidationInterceptor> sessionValidationInterceptorProvider,
      Provider<NabConnectSessionSigningInterceptor> sessionSigningInterceptorProvider) {
    // These checks only take effect with assertions enabled. Otherwise a null provider surfaces in
    // providePaymentsService.
    assert module != null;
    this.module = module;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert mutableHostInterceptorProvider != null;
    this.mutableHostInterceptorProvider = mutableHostInterceptorProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert cookieJarProvider != null;
    this.cookieJarProvider = cookieJarProvider;
    assert certificatePinnerProvider != null;
    this.certificatePinnerProvider = certificatePinnerProvider;
    assert connectCommonProvider != null;
    this.connectCommonProvider = connectCommonProvider;
    assert sessionValidationInterceptorProvider != null;
    this.sessionValidationInterceptorProvider = sessionValidationInterceptorProvider;
    assert sessionSigningInterceptorProvider != null;
    this.sessionSigningInterceptorProvider = sessionSigningInterceptorProvider;
  }

  @Override
  public PaymentsService get() {
    return providePaymentsService();
  }

  public PaymentsService providePaymentsService() {
    // Java evaluates the nine get() calls left to right before the module runs. If any of them
    // throws, the later providers are not asked and no service is created. The argument order must
    // match the parameter order of createPaymentsService, so reordering fields or this call means
    // keeping the two in step.
    PaymentsService provided = module.createPaymentsService(
        configurationProvider.get(), mutableHostInterceptorProvider.get(), commonProvider.get(), locationProvider.get(), cookieJarProvider.get(), certificatePinnerProvider.get(), connectCommonProvider.get(), sessionValidationInterceptorProvider.get(), sessionSigningInterceptorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static factory method for the component. It forwards all ten arguments to the constructor in
   * the same order.
   */
  public static Factory<PaymentsService> create(
      ApplicationModule module,
      Provider<Configuration> configurationProvider,
      Provider<MutableHostInterceptor> mutableHostInterceptorProvider,
      Provider<NabConnectFormHeaderValueProvider> commonProvider,
      Provider<LocationProvider> locationProvider,
      Provider<HashMapCookieJar> cookieJarProvider,
      Provider<CertificatePinnerProvider> certificatePinnerProvider,
      Provider<ListUserAgentSettingsProvider> connectCommonProvider,
      Provider<NabConnectSessionValidationInterceptor> sessionValidationInterceptorProvider,
      Provider<NabConnectSessionSigningInterceptor> sessionSigningInterceptorProvider) {
    return new PaymentsServiceFactory(module, configurationProvider, mutableHostInterceptorProvider, commonProvider, locationProvider, cookieJarProvider, certificatePinnerProvider, connectCommonProvider, sessionValidationInterceptorProvider, sessionSigningInterceptorProvider);
  }
}
