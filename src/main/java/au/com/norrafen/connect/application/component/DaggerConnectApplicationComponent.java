/*
 * Wires this app's object graph for the AppComponent interface using Dagger. A builder collects
 * the module objects, and the private constructor turns them into a web of provider fields that
 * every getter and inject method reads from. initialiseCore runs first and initialiseExtended
 * second, and each assigns fields by passing a module and earlier provider fields to a factory's
 * create(). Most providers are wrapped in ScopedProvider, which keeps the first object it obtains
 * and returns that same object to every later caller of this component. Wiring builds no services:
 * an object is produced on the first get() that needs it, and that call pulls its dependencies
 * through the chain.
 */
package au.com.norrafen.connect.application.component;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;

import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.appstartupsdk.AppStartupService;
import au.com.norrafen.appstartupsdk.ConnectivityChecker;
import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashesRepository;
import au.com.norrafen.banking.DeviceConfig;
import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.connect.analytics.AccountSummaryTracker;
import au.com.norrafen.connect.analytics.BillPaymentTracker;
import au.com.norrafen.connect.analytics.LoginTracker;
import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.analytics.PaymentListTracker;
import au.com.norrafen.connect.analytics.PaymentRegisterTracker;
import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.analytics.ProfileTracker;
import au.com.norrafen.connect.analytics.ServicesTracker;
import au.com.norrafen.connect.analytics.SettingsTracker;
import au.com.norrafen.connect.analytics.StatementTracker;
import au.com.norrafen.connect.analytics.tracking.AccountSummaryTrackerFactory;
import au.com.norrafen.connect.analytics.tracking.BillPaymentTrackerFactory;
import au.com.norrafen.connect.analytics.tracking.ProvideLoginTrackerFactory;
import au.com.norrafen.connect.analytics.tracking.PayAnyoneTrackerFactory;
import au.com.norrafen.connect.analytics.tracking.PaymentListTrackerFactory;
import au.com.norrafen.connect.analytics.tracking.ProvidePaymentRegisterTrackerFactory;
import au.com.norrafen.connect.analytics.tracking.ProvideTransferTrackerFactory;
import au.com.norrafen.connect.analytics.tracking.ProfileTrackerFactory;
import au.com.norrafen.connect.analytics.tracking.ProvideTrackerFactory;
import au.com.norrafen.connect.analytics.tracking.ServicesTrackerFactory;
import au.com.norrafen.connect.analytics.tracking.SettingsTrackerFactory;
import au.com.norrafen.connect.analytics.tracking.StatementTrackerFactory;
import au.com.norrafen.connect.analytics.tracking.ProfileData;
import au.com.norrafen.connect.analytics.tracking.TrackerModule;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.provider.AccessibilityHelperProvider;
import au.com.norrafen.connect.application.provider.AccessibilityManagerProvider;
import au.com.norrafen.connect.application.provider.AccountsServiceFactory;
import au.com.norrafen.connect.application.provider.AlarmManagerProvider;
import au.com.norrafen.connect.application.provider.AppDynamicsInstrumenterProvider;
import au.com.norrafen.connect.application.provider.AppInfoFactory;
import au.com.norrafen.connect.application.provider.AppModule;
import au.com.norrafen.connect.application.provider.AppStartupModule;
import au.com.norrafen.connect.application.provider.AppStartupServiceFactory;
import au.com.norrafen.connect.application.provider.ApplicationModule;
import au.com.norrafen.connect.application.provider.BackgroundExecutorFactory;
import au.com.norrafen.connect.application.provider.CacheManagerProvider;
import au.com.norrafen.connect.application.provider.CertificatePinnerProviderAltFactory;
import au.com.norrafen.connect.application.provider.CertificatePinnerProviderBackupFactory;
import au.com.norrafen.connect.application.provider.CertificatePinnerProviderFactory;
import au.com.norrafen.connect.application.provider.CertificatePinnerFactory;
import au.com.norrafen.connect.application.provider.ClientFactory;
import au.com.norrafen.connect.application.provider.CommonServiceFactory;
import au.com.norrafen.connect.application.provider.ObjectRegistryFactory;
import au.com.norrafen.connect.application.provider.CommonServiceProvider;
import au.com.norrafen.connect.application.provider.ConfigurationProviderFactory;
import au.com.norrafen.connect.application.provider.IdentityConfigurationProviderFactory;
import au.com.norrafen.connect.application.provider.ConnectModule;
import au.com.norrafen.connect.application.provider.ConnectionConfigurationFactory;
import au.com.norrafen.connect.application.provider.ConnectivityCheckerFactory;
import au.com.norrafen.connect.application.provider.CookieJarFactory;
import au.com.norrafen.connect.application.provider.CoreServiceConfigurationFactory;
import au.com.norrafen.connect.application.provider.CryptoUtilsFactory;
import au.com.norrafen.connect.application.provider.CustomUserAgentSettingProviderFactory;
import au.com.norrafen.connect.application.provider.DeviceConfigFactory;
import au.com.norrafen.connect.application.provider.ExecutorServiceProvider;
import au.com.norrafen.connect.application.provider.FeatureTogglesFactory;
import au.com.norrafen.connect.application.provider.HeaderProviderConfigurationFactory;
import au.com.norrafen.connect.application.provider.HeaderProviderFactory;
import au.com.norrafen.connect.application.provider.HeaderProviderFactory2;
import au.com.norrafen.connect.application.provider.HeartbeatPendingIntentProvider;
import au.com.norrafen.connect.application.provider.IdentityServiceAltFactory;
import au.com.norrafen.connect.application.provider.IdentityServiceFactory;
import au.com.norrafen.connect.application.provider.IdentityVaultFactory;
import au.com.norrafen.connect.application.provider.IdpAuthServiceFactory;
import au.com.norrafen.connect.application.provider.InitialisationComponentProvider;
import au.com.norrafen.connect.application.provider.InitialisationConfigFactory;
import au.com.norrafen.connect.application.provider.InitialisationControllerFactory;
import au.com.norrafen.connect.application.provider.InitialisationServiceFactory;
import au.com.norrafen.connect.application.provider.InputMethodManagerProvider;
import au.com.norrafen.connect.application.provider.LocationProviderFactory;
import au.com.norrafen.connect.application.provider.LogoutPendingIntentProvider;
import au.com.norrafen.connect.application.provider.MapCallbackFactory;
import au.com.norrafen.connect.application.provider.MemoryTrimStateProvider;
import au.com.norrafen.connect.application.provider.NetworkClientFactory;
import au.com.norrafen.connect.application.provider.OtnClientFactory;
import au.com.norrafen.connect.application.provider.PaymentsServiceFactory;
import au.com.norrafen.connect.application.provider.PendingIntentFactory;
import au.com.norrafen.connect.application.provider.PinManglerFactory;
import au.com.norrafen.connect.application.provider.RequestSignerFactory;
import au.com.norrafen.connect.application.provider.ResponseParserFactory;
import au.com.norrafen.connect.application.provider.ScheduledExecutorFactory;
import au.com.norrafen.connect.application.provider.SecurityServiceAltFactory;
import au.com.norrafen.connect.application.provider.SecurityServiceFactory;
import au.com.norrafen.connect.application.provider.ServiceConfigurationDelegateProvider;
import au.com.norrafen.connect.application.provider.CertificatePinningManagerFactory;
import au.com.norrafen.connect.application.provider.SessionSigningServiceFactory;
import au.com.norrafen.connect.application.provider.SessionValidationInterceptorFactory;
import au.com.norrafen.connect.application.provider.SettingsReaderFactory;
import au.com.norrafen.connect.application.provider.SharedModule;
import au.com.norrafen.connect.application.provider.SigningInterceptorFactory;
import au.com.norrafen.connect.application.provider.SoftTokenInteractorFactory;
import au.com.norrafen.connect.application.provider.SoftTokenRegistrationInteractorFactory;
import au.com.norrafen.connect.application.provider.SoftTokenServiceFactory;
import au.com.norrafen.connect.application.provider.SslCertificateHashesRepositoryFactory;
import au.com.norrafen.connect.application.provider.SslConfigurationFactory;
import au.com.norrafen.connect.application.provider.InitialisationSdkFactory;
import au.com.norrafen.connect.application.provider.ThirdPartyClientProvider;
import au.com.norrafen.connect.application.provider.X509TrustManagerFactory;
import au.com.norrafen.connect.application.provider.UserAgentSettingsFactory;
import au.com.norrafen.connect.application.provider.WarningPendingIntentProvider;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.AndroidResourcesFactory;
import au.com.norrafen.connect.common.AndroidResourcesMembersInjector;
import au.com.norrafen.connect.common.AppDynamicsInstrumenter;
import au.com.norrafen.connect.common.RawTokenHeaderValueProvider;
import au.com.norrafen.connect.common.ContextMembersInjector;
import au.com.norrafen.connect.common.DateHolder;
import au.com.norrafen.connect.common.DateHolderFactory;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.GlobalConfigRepositoryFactory;
import au.com.norrafen.connect.common.BearerHeaderValueProvider;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.KeyboardHelperFactory;
import au.com.norrafen.connect.common.KeyboardHelperMembersInjector;
import au.com.norrafen.connect.common.MapCallback;
import au.com.norrafen.connect.common.NabConnectFormHeaderValueProvider;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.PermissionChecker;
import au.com.norrafen.connect.common.PermissionCheckerFactory;
import au.com.norrafen.connect.common.Registry;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.SessionManagerFactory;
import au.com.norrafen.connect.common.SessionManagerMembersInjector;
import au.com.norrafen.connect.common.CertificatePinningManager;
import au.com.norrafen.connect.common.SigningTokenHolder;
import au.com.norrafen.connect.common.SigningTokenHolderFactory;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.configuration.Configuration_Factory;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.common.crash.CrashReporterImpl;
import au.com.norrafen.connect.common.crash.CrashReporterImpl_Factory;
import au.com.norrafen.connect.common.data.HeartbeatRequestManager;
import au.com.norrafen.connect.common.data.HeartbeatRequestManager_Factory;
import au.com.norrafen.connect.common.data.HeartbeatRequestManager_MembersInjector;
import au.com.norrafen.connect.common.mobilesafe.AlertCountSetting;
import au.com.norrafen.connect.common.mobilesafe.ListUserAgentSettingsProvider;
import au.com.norrafen.connect.common.mobilesafe.MobileSafeManager;
import au.com.norrafen.connect.common.mobilesafe.MobileStatusSetting;
import au.com.norrafen.connect.common.mobilesafe.SecurityStatusSetting;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncerFactory;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncerMembersInjector;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.initialisation.InitialisationStep;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.initialisation.sdk.InitialisationSdk;
import au.com.norrafen.connect.initialisation.store.impl.InitDataStore;
import au.com.norrafen.connect.initialisation.store.impl.StateStore;
import au.com.norrafen.connect.receiver.ClientTimeoutLogoutReceiver;
import au.com.norrafen.connect.receiver.ClientTimeoutLogoutReceiverMembersInjector;
import au.com.norrafen.connect.receiver.ClientTimeoutWarningReceiver;
import au.com.norrafen.connect.receiver.ClientTimeoutWarningReceiverMembersInjector;
import au.com.norrafen.connect.receiver.EsgHeartbeatReceiver;
import au.com.norrafen.connect.receiver.EsgHeartbeatReceiverMembersInjector;
import au.com.norrafen.connect.receiver.NabConnectHeartbeatReceiver;
import au.com.norrafen.connect.receiver.NabConnectHeartbeatReceiverMembersInjector;
import au.com.norrafen.connect.sdk.core.network.HashMapCookieJar;
import au.com.norrafen.connect.sdk.core.network.MutableHostInterceptor;
import au.com.norrafen.connect.sdk.core.network.NabConnectSessionSigningInterceptor;
import au.com.norrafen.connect.sdk.core.network.NabConnectSessionValidationInterceptor;
import au.com.norrafen.connect.sdk.identity.sessionsigning.SessionSigningService;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.coreSdk.CertificatePinnerProvider;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.device.LocationProvider;
import au.com.norrafen.coreSdk.device.UserAgentSettings;
import au.com.norrafen.identitysdk.ConfigurationProvider;
import au.com.norrafen.identitysdk.IdentityService;
import au.com.norrafen.identitysdk.idpauth.IdpAuthService;
import au.com.norrafen.otnsdk.OtnService;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import au.com.norrafen.sdk.softtoken.SoftTokenRegistrationInteractor;
import au.com.norrafen.sdk.softtoken.service.SoftTokenService;
import au.com.norrafen.securitysdk.PinMangler;
import au.com.norrafen.securitysdk.SecurityService;
import au.com.norrafen.securitysdk.util.CryptoUtils;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;

public final class DaggerConnectApplicationComponent implements AppComponent {

    /**
     * Holds the Registry returned by getRegistry(). CommonServiceProvider builds it from the
     * connect module and the SessionManager provider.
     */
    private Provider<Registry> appContextProvider;

    /**
     * Injects a ClientTimeoutLogoutReceiver's members. It first runs a no-op injector for the
     * BroadcastReceiver superclass, then supplies the bus and SessionManager providers.
     */
    private MembersInjector<ClientTimeoutLogoutReceiver> clientTimeoutLogoutReceiverInjector;

    /**
     * Not wrapped in ScopedProvider, so each get() goes back to PendingIntentFactory instead of a
     * cached PendingIntent. It is handed to the SessionManager injector.
     */
    private Provider<PendingIntent> clientTimeoutLogoutIntentProvider;

    /**
     * Injects a ClientTimeoutWarningReceiver's members. Only the bus provider is supplied beyond
     * the no-op superclass injector.
     */
    private MembersInjector<ClientTimeoutWarningReceiver> clientTimeoutWarningReceiverInjector;

    /**
     * Unscoped like the other three PendingIntent providers: each get() asks
     * WarningPendingIntentProvider again.
     */
    private Provider<PendingIntent> clientTimeoutWarningIntentProvider;

    /**
     * Configuration for the identitysdk IdentityService. It is built from the configuration module
     * alone.
     */
    private Provider<ConfigurationProvider> identityConfigurationProvider;
    /**
     * The identitysdk IdentityService returned by getIdentitySdkService(). It is a different type
     * from sdkIdentityServiceProvider, which getIdentityService() returns.
     */
    private Provider<IdentityService> identityServiceProvider;

    /**
     * Scoped CacheManager from the connect module. Within this class its only consumer is the
     * SessionManager injector.
     */
    private Provider<CacheManager> cacheManagerProvider;

    /**
     * Scoped PermissionCache made by SessionTimerFactory. It is returned by getPermissionCache()
     * and is also the first provider the SessionManager injector receives.
     */
    private Provider<PermissionCache> connectivityModuleProvider;

    /**
     * Unscoped factory for CrashReporterImpl. storageProvider wraps it, so the scoping happens one
     * level up.
     */
    private Provider<CrashReporterImpl> storageFactory;
    /**
     * Caches the CrashReporter that CommonServiceFactory derives from the module and the
     * CrashReporterImpl factory. getCrashReporter() returns it.
     */
    private Provider<CrashReporter> storageProvider;

    /**
     * Scoped DeviceConfig from the configuration module. Its only consumer here is the
     * NetworkClient factory.
     */
    private Provider<DeviceConfig> tokenStoreProvider;

    /**
     * Scoped NetworkClient returned by getNetworkClient(). It is built with the DeviceConfig,
     * location, header-value and session pinner providers.
     */
    private Provider<NetworkClient> tokenManagerProvider;

    /**
     * Scoped accounts SDK service returned by getAccountsService().
     */
    private Provider<AccountsService> accountsServiceProvider;

    /**
     * The accountssdk ConfigurationProvider, which is a different type from the identitysdk
     * ConfigurationProvider imported above.
     */
    private Provider<au.com.norrafen.accountssdk.ConfigurationProvider> accountsConfigurationProvider;

    /**
     * Scoped Executor from BackgroundExecutorFactory. getExecutor() returns it, and the
     * ErrorEventPublisher factory also uses it.
     */
    private Provider<Executor> executorProvider;

    /**
     * Scoped OtnService returned by getOtnSdk().
     */
    private Provider<OtnService> otnsClientProvider;

    /**
     * A third CertificatePinnerProvider, built by CertificatePinnerProviderAltFactory. Its only
     * consumer is IdpAuthService.
     */
    private Provider<CertificatePinnerProvider> secondaryCertificatePinnerProvider;

    /**
     * Scoped Context taken from the connect module. Most Android-facing providers below depend on
     * it, so it is assigned near the start.
     */
    private Provider<Context> contextProvider;

    /**
     * Fills a PermissionChecker's injected members from the context provider.
     */
    private MembersInjector<PermissionChecker> timeProviderLazy;

    /**
     * Caches the PermissionChecker returned by getPermissionChecker(). The LocationProvider
     * factory also uses it.
     */
    private Provider<PermissionChecker> timeProvider;

    /**
     * Scoped LocationProvider built from the context and the permission checker. The identity,
     * security, accounts, payments, network, OTN, startup and user agent factories share it.
     */
    private Provider<LocationProvider> locationProviderProvider;

    /**
     * Fills a KeyboardHelper's members with the InputMethodManager provider.
     */
    private MembersInjector<KeyboardHelper> keyboardHelperInjector;

    /**
     * Caches the KeyboardHelper returned by getKeyboardHelper().
     */
    private Provider<KeyboardHelper> keyboardHelperProvider;

    /**
     * Scoped MapCallback derived from the CertificatePinningManager. Both InitialisationManager
     * and InitialisationStep receive it.
     */
    private Provider<MapCallback> sessionRepositoryProvider;

    /**
     * Scoped FeatureToggles from the AppStartupModule. Header providers, the SessionManager
     * injector and InitialisationStep read it.
     */
    private Provider<FeatureToggles> featureTogglesProvider;

    /**
     * Scoped InitDataStore from InitialisationConfigFactory. InitialisationManager,
     * AppStartupService and the SSL hashes repository all share this one instance.
     */
    private Provider<InitDataStore> appInitialiserProvider;

    /**
     * SigningTokenHolder, scoped here around the factory's getInstance(). The signing interceptor
     * and the SessionManager injector share the same holder, and getSigningTokenHolder() returns
     * it.
     */
    private Provider<SigningTokenHolder> userAgentProvider;

    /**
     * Scoped validation interceptor. Its only consumer here is PaymentsService.
     */
    private Provider<NabConnectSessionValidationInterceptor> sessionValidationInterceptorProvider;

    /**
     * Not scoped: each get() asks ErrorEventPublisherFactory again, using the shared bus and
     * executor. GlobalConfigRepository consumes it.
     */
    private Provider<ErrorEventPublisher> connectionMonitorProvider;

    /**
     * Unscoped PendingIntent from HeartbeatPendingIntentProvider, handed to the SessionManager
     * injector.
     */
    private Provider<PendingIntent> heartbeatIntentProvider;

    /**
     * Scoped BillPaymentTracker returned by getBillPaymentTracker().
     */
    private Provider<BillPaymentTracker> loginRequestProvider;

    /**
     * Scoped ServicesTracker returned by getServicesTracker().
     */
    private Provider<ServicesTracker> errorMapperProvider;

    /**
     * Scoped UserAgentSettings. It is assigned in initialiseCore and read by
     * AppDynamicsInstrumenterProvider in initialiseExtended.
     */
    private Provider<UserAgentSettings> userAgentSettingsProvider;

    /**
     * Scoped IdpAuthService returned by getIdpAuthService().
     */
    private Provider<IdpAuthService> idpAuthServiceProvider;

    /**
     * Scoped NabConnectFormHeaderValueProvider. It is made by the provider-package
     * SessionManagerFactory, not the common-package one that builds the SessionManager.
     */
    private Provider<NabConnectFormHeaderValueProvider> clientConfigProvider;

    /**
     * Scoped SoftTokenInteractor returned by getSoftTokenInteractor().
     */
    private Provider<SoftTokenInteractor> softTokenInteractorProvider;

    /**
     * Injects NabConnectHeartbeatReceiver members: a no-op for the superclass, then the
     * SessionManager.
     */
    private MembersInjector<NabConnectHeartbeatReceiver> nabConnectHeartbeatReceiverInjector;

    /**
     * Scoped StatementTracker returned by getStatementTracker().
     */
    private Provider<StatementTracker> statusRequestProvider;

    /**
     * Scoped PaymentTransferTracker returned by getPaymentTransferTracker().
     */
    private Provider<PaymentTransferTracker> requestBuilderProvider;

    /**
     * Scoped MobileSafeManager. It is the single source for the alert count, mobile status and
     * security status settings below.
     */
    private Provider<MobileSafeManager> networkConfigProvider;

    /**
     * Scoped AccessibilityManager. getAccessibilityManager() returns it, and the announcer
     * injector uses it.
     */
    private Provider<AccessibilityManager> accessibilityManagerProvider;

    /**
     * Injects EsgHeartbeatReceiver members the same way as the other heartbeat receiver: a no-op
     * superclass step, then the SessionManager.
     */
    private MembersInjector<EsgHeartbeatReceiver> esgHeartbeatReceiverInjector;

    /**
     * Backup CertificatePinnerProvider, scoped separately from the session pinner even though both
     * are made from the same inputs. The connect identity service and PaymentsService consume it.
     */
    private Provider<CertificatePinnerProvider> backupCertificatePinnerProvider;

    /**
     * Unscoped PendingIntent from LogoutPendingIntentProvider. It is the last of four intents
     * given to the SessionManager injector.
     */
    private Provider<PendingIntent> esgHeartbeatIntentProvider;

    /**
     * Scoped GlobalConfigRepository built from the connect identity service and the error
     * publisher.
     */
    private Provider<GlobalConfigRepository> sessionTimeoutProvider;

    /**
     * The central scoped SessionManager. For example, two getSessionManager() calls return the
     * same object, and the heartbeat and logout receivers get that object too.
     */
    private Provider<SessionManager> sessionManagerProvider;

    /**
     * Scoped SettingsTracker returned by getSettingsTracker().
     */
    private Provider<SettingsTracker> sessionCookieJarProvider;

    /**
     * CertificatePinnerProvider built from the X509TrustManager. Its only consumer is
     * SslConfiguration.
     */
    private Provider<CertificatePinnerProvider> certificatePinnerProvider;

    /**
     * Scoped HeartbeatRequestManager that the SessionManager injector receives.
     */
    private Provider<HeartbeatRequestManager> sessionHandlerProvider;

    /**
     * Scoped AccountSummaryTracker returned by getAccountSummaryTracker().
     */
    private Provider<AccountSummaryTracker> featureRequestProvider;

    /**
     * Scoped LoginTracker returned by getLoginTracker().
     */
    private Provider<LoginTracker> apiClientProvider;

    /**
     * Scoped IdentityStore from IdentityVaultFactory, which uses CryptoUtils. The screen trackers
     * and getIdentityStore() share it.
     */
    private Provider<IdentityStore> identityManagerProvider;

    /**
     * Scoped AlarmManager obtained through the context. The SessionManager injector uses it
     * together with the four PendingIntent providers.
     */
    private Provider<AlarmManager> alarmManagerProvider;

    /**
     * Fills a SessionManager's members from the eighteen providers passed to it during
     * initialiseCore.
     */
    private MembersInjector<SessionManager> sessionManagerLazy;

    /**
     * Scoped AlertCountSetting read from the MobileSafeManager.
     */
    private Provider<AlertCountSetting> tlsConfigProvider;

    /**
     * Scoped SslConfiguration built from the trust-manager pinner and Configuration.
     */
    private Provider<CoreServiceConfigurationProvider.SslConfiguration> sslConfigurationProvider;

    /**
     * Scoped Configuration needing no module. It is the most widely shared input in this class.
     */
    private Provider<Configuration> configurationProvider;

    /**
     * Scoped X509TrustManager built from the SharedModule and Configuration.
     */
    private Provider<X509TrustManager> trustManagerProvider;

    /**
     * Scoped RawTokenHeaderValueProvider from AppInfoFactory. Most network service factories and
     * UserAgentSettings read it.
     */
    private Provider<RawTokenHeaderValueProvider> httpClientFactoryProvider;

    /**
     * Scoped PaymentListTracker returned by getPaymentListTracker().
     */
    private Provider<PaymentListTracker> logoutRequestProvider;

    /**
     * Scoped ProfileTracker returned by getProfileTracker().
     */
    private Provider<ProfileTracker> tokenRefresherProvider;

    /**
     * Scoped SessionSigningService built from the core service configuration chain.
     */
    private Provider<SessionSigningService> sessionSigningServiceProvider;

    /**
     * Combines the connection, SSL and header configurations into the core service configuration
     * that SessionSigningService consumes.
     */
    private Provider<CoreServiceConfigurationProvider.CoreServiceConfiguration> coreServiceConfigurationProvider;

    /**
     * The connect SDK IdentityService returned by getIdentityService(). It also feeds the
     * heartbeat manager, GlobalConfigRepository, soft token registration and SessionManager.
     */
    private Provider<au.com.norrafen.connect.sdk.identity.IdentityService> sdkIdentityServiceProvider;

    /**
     * Scoped PinMangler from the connect module.
     */
    private Provider<PinMangler> pinManglerProvider;

    /**
     * Scoped SSL certificate hashes repository. It is built from the InitDataStore and consumed by
     * InitialisationStep.
     */
    private Provider<SslCertificateHashesRepository> sslHashesRepositoryProvider;

    /**
     * Scoped ConnectivityChecker. It is assigned in initialiseCore, and its only consumer is
     * AppStartupService in initialiseExtended.
     */
    private Provider<ConnectivityChecker> connectivityCheckerProvider;

    /**
     * Scoped AppStartupService built in initialiseExtended.
     */
    private Provider<AppStartupService> appStartupServiceProvider;

    /**
     * Scoped ResourceProvider from SettingsReaderFactory, which reads from AndroidResources.
     */
    private Provider<ResourceProvider> appSettingsProvider;

    /**
     * The HeaderProviderConfiguration that feeds the core service configuration. It is a separate
     * scoped instance from headerConfigProvider.
     */
    private Provider<CoreServiceConfigurationProvider.HeaderProviderConfiguration> headerProviderConfigurationProvider;

    /**
     * Scoped AppDynamicsInstrumenter. Its only consumer is InitialisationStep.
     */
    private Provider<AppDynamicsInstrumenter> preferenceStoreProvider;

    /**
     * Primary SecurityService, consumed by InitialisationManager.
     */
    private Provider<SecurityService> securityServiceProvider;

    /**
     * Second SecurityService made by SecurityServiceAltFactory from the same inputs. It is scoped
     * separately, so it is a distinct object.
     */
    private Provider<SecurityService> secondarySecurityServiceProvider;

    /**
     * Scoped SoftTokenRegistrationInteractor, which depends on the connect identity service.
     */
    private Provider<SoftTokenRegistrationInteractor> softTokenRegistrationInteractorProvider;

    /**
     * Main CertificatePinnerProvider. The identity, security, startup, accounts, network and OTN
     * factories all share it.
     */
    private Provider<CertificatePinnerProvider> sessionCertificatePinnerProvider;

    /**
     * Fills an AndroidResources object's members from the context.
     */
    private MembersInjector<AndroidResources> deviceInfoLazy;

    /**
     * Caches the AndroidResources returned by getAndroidResources(). ResourceProvider and the
     * announcer also use it.
     */
    private Provider<AndroidResources> deviceInfoProvider;

    /**
     * Scoped MutableHostInterceptor, which depends on Configuration. The connect identity service,
     * PaymentsService and the SessionManager injector share it.
     */
    private Provider<MutableHostInterceptor> mutableHostInterceptorProvider;

    /**
     * Scoped HashMapCookieJar. The connect identity service and PaymentsService share it, so
     * cookies can pass between them through the one jar.
     */
    private Provider<HashMapCookieJar> cookieJarProvider;

    /**
     * Scoped CertificatePinningManager. It feeds three pinner providers and the MapCallback.
     */
    private Provider<CertificatePinningManager> retryPolicyProvider;

    /**
     * Scoped MobileStatusSetting read from the MobileSafeManager.
     */
    private Provider<MobileStatusSetting> authConfigProvider;

    /**
     * Scoped SecurityStatusSetting read from the MobileSafeManager.
     */
    private Provider<SecurityStatusSetting> certificateConfigProvider;

    /**
     * Scoped ListUserAgentSettingsProvider that combines the three MobileSafeManager settings.
     * Most network service factories receive it.
     */
    private Provider<ListUserAgentSettingsProvider> httpHeaderProvider;

    /**
     * Scoped signing interceptor that wraps the shared SigningTokenHolder.
     */
    private Provider<NabConnectSessionSigningInterceptor> sessionSigningInterceptorProvider;

    /**
     * Scoped ExecutorService. getExecutorService(), the heartbeat manager and SessionManager use
     * it.
     */
    private Provider<ExecutorService> executorServiceProvider;

    /**
     * Scoped BearerHeaderValueProvider from HeaderProviderFactory. The SessionManager and the
     * IdpAuth header configuration read it.
     */
    private Provider<BearerHeaderValueProvider> dispatcherProvider;

    /**
     * Fills HeartbeatRequestManager members with the connect identity service and the
     * ExecutorService.
     */
    private MembersInjector<HeartbeatRequestManager> sessionHandlerLazy;

    /**
     * Scoped DateHolder, which needs no module.
     */
    private Provider<DateHolder> applicationStateProvider;

    /**
     * Provides the com.squareup.otto.Bus instance returned by eventBus(). The same instance goes to both
     * timeout receivers and to the ErrorEventPublisher.
     */
    private Provider<com.squareup.otto.Bus> eventBusProvider;

    /**
     * Scoped InputMethodManager obtained through the context.
     */
    private Provider<InputMethodManager> inputMethodManagerProvider;

    /**
     * Scoped CryptoUtils from the SharedModule. It is required by the IdentityStore.
     */
    private Provider<CryptoUtils> cryptoUtilsProvider;

    /**
     * Scoped InitialisationSdk, used as one input to InitialisationManager.
     */
    private Provider<InitialisationSdk> startupStepProvider;

    /**
     * Scoped InitialisationManager returned by getInitialisationManager().
     */
    private Provider<InitialisationManager> startupTaskProvider;

    /**
     * Scoped connection configuration from the AppModule and Configuration.
     */
    private Provider<CoreServiceConfigurationProvider.ConnectionConfiguration> connectionConfigurationProvider;

    /**
     * The nabcommonui AccessibilityAnnouncer, which is a different type from the common.util
     * AccessibilityAnnouncer two fields below.
     */
    private Provider<au.com.norrafen.nabcommonui.accessibility.AccessibilityAnnouncer> accessibilityHelperProvider;

    /**
     * Fills the common.util AccessibilityAnnouncer's members from four providers.
     */
    private MembersInjector<AccessibilityAnnouncer> threadUtilsLazy;

    /**
     * Caches the announcer returned by getAccessibilityAnnouncer().
     */
    private Provider<AccessibilityAnnouncer> threadUtilsProvider;

    /**
     * Scoped PaymentsService returned by getPaymentsService().
     */
    private Provider<PaymentsService> paymentsServiceProvider;

    /**
     * Scoped ObjectRegistryContract returned by getObjectRegistry().
     */
    private Provider<ObjectRegistryContract> analyticsProvider;

    /**
     * Scoped ScheduledExecutorService returned by getScheduledExecutor().
     */
    private Provider<ScheduledExecutorService> scheduledExecutorProvider;

    /**
     * Scoped StateStore returned by getStateStore().
     */
    private Provider<StateStore> initialisationProvider;

    /**
     * Scoped MemoryTrimState returned by getMemoryTrimState().
     */
    private Provider<MemoryTrimState> connectApplicationProvider;

    /**
     * Scoped ProfileData built from the TrackerModule.
     */
    private Provider<ProfileData> httpClientProvider;

    /**
     * Scoped PayAnyoneTracker returned by getPayAnyoneTracker().
     */
    private Provider<PayAnyoneTracker> apiServiceProvider;

    /**
     * Scoped PaymentRegisterTracker returned by getPaymentRegisterTracker().
     */
    private Provider<PaymentRegisterTracker> responseParserProvider;

    /**
     * Scoped InitialisationStep built last in initialiseExtended.
     */
    private Provider<InitialisationStep> initialisationCoordinatorProvider;

    /**
     * Scoped SoftTokenService returned by getSoftTokenService().
     */
    private Provider<SoftTokenService> softTokenServiceProvider;

    /**
     * A second HeaderProviderConfiguration, built from location and bearer header providers. Its
     * only consumer is IdpAuthService.
     */
    private Provider<CoreServiceConfigurationProvider.HeaderProviderConfiguration> headerConfigProvider;

    @SuppressWarnings("unchecked")
    private void initialiseCore(final ConnectApplicationComponentBuilder builder) {
        // The PermissionCache depends only on the connect module, so it can be wired before
        // anything else.
        this.connectivityModuleProvider = ScopedProvider.create(au.com.norrafen.connect.application.provider.SessionTimerFactory.create(builder.connectApplicationModuleField));
        // Configuration needs no module. It is assigned second because many factories below take
        // configurationProvider.
        this.configurationProvider = ScopedProvider.create(Configuration_Factory.create());

        // Needs configurationProvider, so it has to come after the line above.
        this.mutableHostInterceptorProvider = ScopedProvider.create(au.com.norrafen.connect.application.provider.HostInterceptorFactory.create(builder.connectApplicationModuleField, configurationProvider));

        this.contextProvider = ScopedProvider.create(au.com.norrafen.connect.application.provider.ContextProvider.create(builder.connectApplicationModuleField));

        this.featureTogglesProvider =
                ScopedProvider.create(FeatureTogglesFactory.create(builder.preferencesModuleField));

        // This SessionManagerFactory is the provider-package class named in full. The simple name
        // used further down refers to the imported common-package class.
        this.clientConfigProvider =
                ScopedProvider.create(
                        au.com.norrafen.connect.application.provider.SessionManagerFactory.create(
                                builder.configurationModuleField, contextProvider, featureTogglesProvider));

        this.httpClientFactoryProvider =
                ScopedProvider.create(
                        AppInfoFactory.create(
                                builder.configurationModuleField, contextProvider, featureTogglesProvider));

        // Members injection runs after construction: PermissionCheckerFactory builds the checker,
        // and then this injector fills it from the context.
        this.timeProviderLazy = ContextMembersInjector.create(contextProvider);

        // Wraps the factory in ScopedProvider so that getPermissionChecker() and the
        // LocationProvider get one shared checker.
        this.timeProvider = ScopedProvider.create(PermissionCheckerFactory.create(timeProviderLazy));

        this.locationProviderProvider =
                ScopedProvider.create(
                        LocationProviderFactory.create(
                                builder.connectApplicationModuleField, contextProvider, timeProvider));

        this.cookieJarProvider = ScopedProvider.create(CookieJarFactory.create(
                builder.configurationModuleField));

        // The CertificatePinningManager must exist before the three pinner providers and the
        // MapCallback that take it.
        this.retryPolicyProvider =
                ScopedProvider.create(
                        CertificatePinningManagerFactory.create(
                                builder.configurationModuleField,
                                configurationProvider));

        // The session and backup pinners come from the same module, manager and configuration but
        // different factories. Each is scoped on its own, so two distinct objects result.
        this.sessionCertificatePinnerProvider =
                ScopedProvider.create(
                        CertificatePinnerProviderFactory.create(
                                builder.configurationModuleField, retryPolicyProvider, configurationProvider));

        this.backupCertificatePinnerProvider =
                ScopedProvider.create(
                        CertificatePinnerProviderBackupFactory.create(
                                builder.configurationModuleField, retryPolicyProvider, configurationProvider));

        // The MobileSafeManager is assigned first because the three settings below read it. Those
        // settings then feed httpHeaderProvider, so the order runs from MobileSafeManager to the
        // settings to the combined provider.
        this.networkConfigProvider =
                ScopedProvider.create(
                        ServiceConfigurationDelegateProvider.create(
                                builder.connectApplicationModuleField, contextProvider, configurationProvider));

        this.authConfigProvider =
                ScopedProvider.create(
                        ResponseParserFactory.create(builder.connectApplicationModuleField, networkConfigProvider));

        this.tlsConfigProvider =
                ScopedProvider.create(
                        ClientFactory.create(builder.connectApplicationModuleField, networkConfigProvider));

        this.certificateConfigProvider =
                ScopedProvider.create(
                        RequestSignerFactory.create(builder.connectApplicationModuleField, networkConfigProvider));

        this.httpHeaderProvider =
                ScopedProvider.create(
                        CustomUserAgentSettingProviderFactory.create(
                                builder.connectApplicationModuleField,
                                authConfigProvider,
                                tlsConfigProvider,
                                certificateConfigProvider));

        // Uses the factory's shared getInstance() rather than create(), since this factory takes
        // no module or providers.
        this.userAgentProvider =
                ScopedProvider.create(SigningTokenHolderFactory.getInstance());

        this.sessionSigningInterceptorProvider =
                ScopedProvider.create(
                        SigningInterceptorFactory.create(
                                builder.configurationModuleField, userAgentProvider));

        // Every provider passed here is assigned above this line, which is why the host
        // interceptor, header, location, cookie, pinner and signing wiring all come first.
        this.sdkIdentityServiceProvider =
                ScopedProvider.create(
                        IdentityServiceFactory.create(
                                builder.configurationModuleField,
                                configurationProvider,
                                mutableHostInterceptorProvider,
                                clientConfigProvider,
                                httpClientFactoryProvider,
                                locationProviderProvider,
                                cookieJarProvider,
                                sessionCertificatePinnerProvider,
                                backupCertificatePinnerProvider,
                                httpHeaderProvider,
                                sessionSigningInterceptorProvider));

        this.executorServiceProvider =
                ScopedProvider.create(ExecutorServiceProvider.create(builder.connectApplicationModuleField));

        this.dispatcherProvider = ScopedProvider.create(
                HeaderProviderFactory.create(
                        builder.configurationModuleField, contextProvider, featureTogglesProvider));

        // The heartbeat manager's injector needs the connect identity service and the
        // ExecutorService, so both must be assigned before it.
        this.sessionHandlerLazy = HeartbeatRequestManager_MembersInjector.create(sdkIdentityServiceProvider, executorServiceProvider);

        this.sessionHandlerProvider = ScopedProvider.create(HeartbeatRequestManager_Factory.create(sessionHandlerLazy));

        cacheManagerProvider = ScopedProvider.create(CacheManagerProvider.create(builder.connectApplicationModuleField));

        applicationStateProvider = ScopedProvider.create(DateHolderFactory.create());

        this.alarmManagerProvider =
                ScopedProvider.create(
                        AlarmManagerProvider.create(builder.connectApplicationModuleField, contextProvider));

        // The four PendingIntent providers are left unwrapped, so every get() builds or fetches a
        // PendingIntent through the module again.
        this.heartbeatIntentProvider =
                HeartbeatPendingIntentProvider.create(
                        builder.connectApplicationModuleField, contextProvider);

        this.clientTimeoutWarningIntentProvider =
                WarningPendingIntentProvider.create(
                        builder.connectApplicationModuleField, contextProvider);

        this.clientTimeoutLogoutIntentProvider =
                PendingIntentFactory.create(
                        builder.connectApplicationModuleField, contextProvider);

        this.esgHeartbeatIntentProvider =
                LogoutPendingIntentProvider.create(
                        builder.connectApplicationModuleField, contextProvider);

        // Receives eighteen providers, all assigned above. Reordering any of these assignments
        // below this line would pass a null field into the injector.
        this.sessionManagerLazy =
                SessionManagerMembersInjector.create(
                        connectivityModuleProvider,
                        configurationProvider,
                        mutableHostInterceptorProvider,
                        sdkIdentityServiceProvider,
                        executorServiceProvider,
                        clientConfigProvider,
                        httpClientFactoryProvider,
                        dispatcherProvider,
                        sessionHandlerProvider,
                        cacheManagerProvider,
                        applicationStateProvider,
                        userAgentProvider,
                        featureTogglesProvider,
                        alarmManagerProvider,
                        heartbeatIntentProvider,
                        clientTimeoutWarningIntentProvider,
                        clientTimeoutLogoutIntentProvider,
                        esgHeartbeatIntentProvider);

        // This is the imported common-package SessionManagerFactory. It constructs the
        // SessionManager and applies sessionManagerLazy, and the result is cached for the whole
        // component.
        this.sessionManagerProvider = ScopedProvider.create(SessionManagerFactory.create(sessionManagerLazy));

        // The no-op injector covers the BroadcastReceiver superclass, so only the receiver's own
        // SessionManager member is filled.
        this.nabConnectHeartbeatReceiverInjector = NabConnectHeartbeatReceiverMembersInjector.create(
                MembersInjectors.<android.content.BroadcastReceiver>noOp(), sessionManagerProvider);

        this.esgHeartbeatReceiverInjector = EsgHeartbeatReceiverMembersInjector.create(
                MembersInjectors.<android.content.BroadcastReceiver>noOp(), sessionManagerProvider);

        // The bus is assigned before both timeout receiver injectors and the ErrorEventPublisher
        // factory that need it.
        this.eventBusProvider =
                ScopedProvider.create(ThirdPartyClientProvider.create(builder.connectApplicationModuleField));

        this.clientTimeoutWarningReceiverInjector = ClientTimeoutWarningReceiverMembersInjector.create(
                MembersInjectors.<android.content.BroadcastReceiver>noOp(), eventBusProvider);

        // The logout receiver gets both the com.squareup.otto.Bus instance and the SessionManager. The
        // warning receiver gets only the former.
        this.clientTimeoutLogoutReceiverInjector = ClientTimeoutLogoutReceiverMembersInjector.create(
                MembersInjectors.<android.content.BroadcastReceiver>noOp(), eventBusProvider, sessionManagerProvider);

        this.appContextProvider =
                ScopedProvider.create(CommonServiceProvider.create(builder.connectApplicationModuleField, sessionManagerProvider));

        this.trustManagerProvider =
                ScopedProvider.create(X509TrustManagerFactory.create(builder.sharedModuleField, configurationProvider));

        this.inputMethodManagerProvider =
                ScopedProvider.create(InputMethodManagerProvider.create(builder.connectApplicationModuleField, contextProvider));

        this.keyboardHelperInjector = KeyboardHelperMembersInjector.create(inputMethodManagerProvider);

        this.keyboardHelperProvider =
                ScopedProvider.create(KeyboardHelperFactory.create(keyboardHelperInjector));

        // CryptoUtils is assigned before the IdentityStore factory that consumes it.
        this.cryptoUtilsProvider =
                ScopedProvider.create(CryptoUtilsFactory.create(builder.sharedModuleField, contextProvider));

        this.identityManagerProvider =
                ScopedProvider.create(IdentityVaultFactory.create(builder.connectApplicationModuleField, contextProvider, cryptoUtilsProvider));

        this.softTokenRegistrationInteractorProvider =
                ScopedProvider.create(SoftTokenRegistrationInteractorFactory.create(builder.configurationModuleField, contextProvider, sdkIdentityServiceProvider));

        this.softTokenInteractorProvider =
                ScopedProvider.create(SoftTokenInteractorFactory.create(builder.configurationModuleField, contextProvider));

        this.appInitialiserProvider =
                ScopedProvider.create(
                        InitialisationConfigFactory.create(
                                builder.configurationModuleField, contextProvider, configurationProvider));

        this.sessionRepositoryProvider =
                ScopedProvider.create(
                        MapCallbackFactory.create(builder.configurationModuleField, retryPolicyProvider));

        // Both SecurityService factories take identical arguments, but separate ScopedProviders
        // mean InitialisationManager receives two distinct instances.
        this.securityServiceProvider =
                ScopedProvider.create(
                        SecurityServiceFactory.create(
                                builder.configurationModuleField,
                                configurationProvider,
                                locationProviderProvider,
                                clientConfigProvider,
                                httpHeaderProvider,
                                sessionCertificatePinnerProvider));

        this.secondarySecurityServiceProvider =
                ScopedProvider.create(
                        SecurityServiceAltFactory.create(
                                builder.configurationModuleField,
                                configurationProvider,
                                locationProviderProvider,
                                clientConfigProvider,
                                httpHeaderProvider,
                                sessionCertificatePinnerProvider));

        this.startupStepProvider = ScopedProvider.create(InitialisationSdkFactory.create(
                builder.configurationModuleField,
                configurationProvider,
                locationProviderProvider,
                httpClientFactoryProvider,
                httpHeaderProvider,
                sessionCertificatePinnerProvider));

        // Depends on the InitDataStore, MapCallback, both security services and InitialisationSdk,
        // all of which are assigned just above.
        this.startupTaskProvider =
                ScopedProvider.create(
                        InitialisationServiceFactory.create(
                                builder.configurationModuleField,
                                appInitialiserProvider,
                                sessionRepositoryProvider,
                                securityServiceProvider,
                                secondarySecurityServiceProvider,
                                startupStepProvider,
                                configurationProvider));

        this.identityConfigurationProvider =
                ScopedProvider.create(IdentityConfigurationProviderFactory.create(builder.configurationModuleField));

        this.identityServiceProvider =
                ScopedProvider.create(
                        IdentityServiceAltFactory.create(
                                builder.configurationModuleField,
                                configurationProvider,
                                identityConfigurationProvider,
                                locationProviderProvider,
                                httpClientFactoryProvider,
                                sessionCertificatePinnerProvider,
                                httpHeaderProvider));

        // AppModule chain, traced in order: connection configuration, then the trust-manager
        // pinner feeding SslConfiguration, then the header configuration. The core configuration
        // combines these three, and SessionSigningService consumes the result.
        this.connectionConfigurationProvider =
                ScopedProvider.create(ConnectionConfigurationFactory.create(builder.generalModuleField, configurationProvider));

        this.certificatePinnerProvider =
                ScopedProvider.create(
                        CertificatePinnerFactory.create(builder.generalModuleField, trustManagerProvider));

        this.sslConfigurationProvider =
                ScopedProvider.create(
                        SslConfigurationFactory.create(builder.generalModuleField, certificatePinnerProvider, configurationProvider));

        this.headerProviderConfigurationProvider =
                ScopedProvider.create(
                        HeaderProviderFactory2.create(builder.generalModuleField, locationProviderProvider, httpHeaderProvider, httpClientFactoryProvider));

        this.coreServiceConfigurationProvider =
                ScopedProvider.create(
                        CoreServiceConfigurationFactory.create(
                                builder.generalModuleField,
                                configurationProvider,
                                connectionConfigurationProvider,
                                sslConfigurationProvider,
                                headerProviderConfigurationProvider));

        this.sessionSigningServiceProvider =
                ScopedProvider.create(
                        SessionSigningServiceFactory.create(
                                builder.generalModuleField, coreServiceConfigurationProvider));

        // The AndroidResources injector and provider are assigned here because the announcer and
        // ResourceProvider below need them.
        this.deviceInfoLazy = AndroidResourcesMembersInjector.create(contextProvider);

        this.deviceInfoProvider = ScopedProvider.create(AndroidResourcesFactory.create(deviceInfoLazy));

        this.accessibilityManagerProvider =
                ScopedProvider.create(AccessibilityManagerProvider.create(builder.connectApplicationModuleField, contextProvider));

        // Of the four providers the announcer injector needs, this is the last to be assigned, so
        // the announcer wiring can follow directly.
        this.accessibilityHelperProvider =
                ScopedProvider.create(AccessibilityHelperProvider.create(builder.connectApplicationModuleField, contextProvider));

        // The announcer needs the context, the resources, the AccessibilityManager and the
        // au.com.norrafen.nabcommonui.accessibility.AccessibilityAnnouncer, so all four are assigned above.
        this.threadUtilsLazy =
                AccessibilityAnnouncerMembersInjector.create(
                        contextProvider, deviceInfoProvider, accessibilityManagerProvider, accessibilityHelperProvider);

        this.threadUtilsProvider =
                ScopedProvider.create(AccessibilityAnnouncerFactory.create(threadUtilsLazy));

        this.appSettingsProvider =
                ScopedProvider.create(
                        SettingsReaderFactory.create(
                                builder.connectApplicationModuleField, deviceInfoProvider));

        // Accounts configuration precedes AccountsService, which takes it alongside the shared
        // location, header-value and pinner providers.
        this.accountsConfigurationProvider =
                ScopedProvider.create(ConfigurationProviderFactory.create(builder.configurationModuleField));

        this.accountsServiceProvider =
                ScopedProvider.create(
                        AccountsServiceFactory.create(
                                builder.configurationModuleField,
                                configurationProvider,
                                accountsConfigurationProvider,
                                locationProviderProvider,
                                httpClientFactoryProvider,
                                sessionCertificatePinnerProvider,
                                httpHeaderProvider));

        // The validation interceptor is assigned before PaymentsService, which is its only
        // consumer.
        this.sessionValidationInterceptorProvider =
                ScopedProvider.create(
                        SessionValidationInterceptorFactory.create(builder.configurationModuleField));

        // PaymentsService uses the backup pinner rather than the session pinner, and it shares the
        // cookie jar and host interceptor with the connect identity service.
        this.paymentsServiceProvider =
                ScopedProvider.create(
                        PaymentsServiceFactory.create(
                                builder.configurationModuleField,
                                configurationProvider,
                                mutableHostInterceptorProvider,
                                clientConfigProvider,
                                locationProviderProvider,
                                cookieJarProvider,
                                backupCertificatePinnerProvider,
                                httpHeaderProvider,
                                sessionValidationInterceptorProvider,
                                sessionSigningInterceptorProvider));

        // DeviceConfig must precede the NetworkClient factory that takes it.
        this.tokenStoreProvider = ScopedProvider.create(
                DeviceConfigFactory.create(
                        builder.configurationModuleField));

        this.tokenManagerProvider = ScopedProvider.create(NetworkClientFactory.create(
                builder.configurationModuleField,
                configurationProvider,
                tokenStoreProvider,
                locationProviderProvider,
                httpClientFactoryProvider,
                httpHeaderProvider,
                sessionCertificatePinnerProvider));

        this.executorProvider =
                ScopedProvider.create(BackgroundExecutorFactory.create(builder.connectApplicationModuleField));

        // Left unscoped on purpose here: GlobalConfigRepository is scoped and so asks for a
        // publisher only when it is itself first built.
        this.connectionMonitorProvider =
                ErrorEventPublisherFactory.create(eventBusProvider, executorProvider);

        // Its inputs are the connect identity service and the error publisher, both assigned
        // above.
        this.sessionTimeoutProvider =
                ScopedProvider.create(
                        GlobalConfigRepositoryFactory.create(sdkIdentityServiceProvider, connectionMonitorProvider));

        this.analyticsProvider = ScopedProvider.create(ObjectRegistryFactory.create(builder.connectApplicationModuleField));

        this.scheduledExecutorProvider = ScopedProvider.create(
                ScheduledExecutorFactory.create(builder.connectApplicationModuleField));

        this.otnsClientProvider = ScopedProvider.create(
                OtnClientFactory.create(builder.configurationModuleField,
                        configurationProvider,
                        httpClientFactoryProvider,
                        locationProviderProvider,
                        sessionCertificatePinnerProvider,
                        httpHeaderProvider));

        this.initialisationProvider = ScopedProvider.create(InitialisationComponentProvider.create(builder.connectApplicationModuleField, contextProvider));

        this.connectApplicationProvider = ScopedProvider.create(MemoryTrimStateProvider.create(builder.connectApplicationModuleField));

        // UserAgentSettings is assigned in this method even though its consumer,
        // AppDynamicsInstrumenterProvider, is wired in initialiseExtended.
        this.userAgentSettingsProvider = ScopedProvider.create(
                UserAgentSettingsFactory.create(builder.configurationModuleField, httpClientFactoryProvider, locationProviderProvider));

        // A single ProfileData is shared by all ten screen trackers below.
        this.httpClientProvider = ScopedProvider.create(
                ProvideTrackerFactory.create(
                        builder.networkModuleField
                ));

        // Each screen tracker factory takes the same five inputs in the same order: the module,
        // the context, the identity store, the SessionManager and the ProfileData. Creating any of
        // them therefore builds the SessionManager.
        this.apiClientProvider =
                ScopedProvider.create(
                        ProvideLoginTrackerFactory.create(
                                builder.networkModuleField,
                                contextProvider,
                                identityManagerProvider,
                                sessionManagerProvider,
                                httpClientProvider));

        this.apiServiceProvider =
                ScopedProvider.create(
                        PayAnyoneTrackerFactory.create(
                                builder.networkModuleField,
                                contextProvider,
                                identityManagerProvider,
                                sessionManagerProvider,
                                httpClientProvider));

        this.featureRequestProvider =
                ScopedProvider.create(
                        AccountSummaryTrackerFactory.create(
                                builder.networkModuleField,
                                contextProvider,
                                identityManagerProvider,
                                sessionManagerProvider,
                                httpClientProvider));

        this.requestBuilderProvider =
                ScopedProvider.create(
                        ProvideTransferTrackerFactory.create(
                                builder.networkModuleField,
                                contextProvider,
                                identityManagerProvider,
                                sessionManagerProvider,
                                httpClientProvider));

        this.responseParserProvider =
                ScopedProvider.create(
                        ProvidePaymentRegisterTrackerFactory.create(
                                builder.networkModuleField,
                                contextProvider,
                                identityManagerProvider,
                                sessionManagerProvider,
                                httpClientProvider));

        this.errorMapperProvider =
                ScopedProvider.create(
                        ProfileTrackerFactory.create(
                                builder.networkModuleField,
                                contextProvider,
                                identityManagerProvider,
                                sessionManagerProvider,
                                httpClientProvider));

        this.tokenRefresherProvider =
                ScopedProvider.create(
                        ServicesTrackerFactory.create(
                                builder.networkModuleField,
                                contextProvider,
                                identityManagerProvider,
                                sessionManagerProvider,
                                httpClientProvider));

        this.sessionCookieJarProvider =
                ScopedProvider.create(
                        SettingsTrackerFactory.create(
                                builder.networkModuleField,
                                contextProvider,
                                identityManagerProvider,
                                sessionManagerProvider,
                                httpClientProvider));

        this.loginRequestProvider =
                ScopedProvider.create(
                        BillPaymentTrackerFactory.create(
                                builder.networkModuleField,
                                contextProvider,
                                identityManagerProvider,
                                sessionManagerProvider,
                                httpClientProvider));

        this.logoutRequestProvider =
                ScopedProvider.create(
                        PaymentListTrackerFactory.create(
                                builder.networkModuleField,
                                contextProvider,
                                identityManagerProvider,
                                sessionManagerProvider,
                                httpClientProvider));

        this.statusRequestProvider =
                ScopedProvider.create(
                        StatementTrackerFactory.create(
                                builder.networkModuleField,
                                contextProvider,
                                identityManagerProvider,
                                sessionManagerProvider,
                                httpClientProvider));

        this.pinManglerProvider =
                ScopedProvider.create(PinManglerFactory.create(builder.connectApplicationModuleField));

        // The ConnectivityChecker comes from the AppStartupModule. It closes the core group
        // because AppStartupService in the next method reads it.
        this.connectivityCheckerProvider =
                ScopedProvider.create(ConnectivityCheckerFactory.create(
                        builder.preferencesModuleField,
                        contextProvider));
    }

    @SuppressWarnings("unchecked")
    private void initialiseExtended(final ConnectApplicationComponentBuilder builder) {
        // AppStartupService combines Configuration, the InitDataStore and the ConnectivityChecker,
        // all of which are assigned in initialiseCore.
        this.appStartupServiceProvider =
                ScopedProvider.create(
                        AppStartupServiceFactory.create(
                                builder.preferencesModuleField,
                                configurationProvider,
                                appInitialiserProvider,
                                connectivityCheckerProvider));

        this.sslHashesRepositoryProvider =
                ScopedProvider.create(
                        SslCertificateHashesRepositoryFactory.create(
                                builder.preferencesModuleField, appInitialiserProvider));

        // Needs userAgentSettingsProvider from initialiseCore, which is one reason this method
        // runs after it.
        this.preferenceStoreProvider =
                ScopedProvider.create(
                        AppDynamicsInstrumenterProvider.create(
                                builder.connectApplicationModuleField,
                                contextProvider,
                                configurationProvider,
                                userAgentSettingsProvider));

        // InitialisationStep depends on three fields assigned just above in this method, plus
        // MapCallback, Configuration and feature toggles from initialiseCore.
        this.initialisationCoordinatorProvider =
                ScopedProvider.create(
                        InitialisationControllerFactory.create(
                                builder.preferencesModuleField,
                                appStartupServiceProvider,
                                sslHashesRepositoryProvider,
                                sessionRepositoryProvider,
                                configurationProvider,
                                featureTogglesProvider,
                                preferenceStoreProvider));

        this.storageFactory = CrashReporterImpl_Factory.create(contextProvider);

        // Only this wrapper is scoped, so CrashReporterImpl_Factory is consulted when the
        // CrashReporter is first built.
        this.storageProvider = ScopedProvider.create(CommonServiceFactory.create(builder.connectApplicationModuleField, storageFactory));

        this.softTokenServiceProvider =
                ScopedProvider.create(SoftTokenServiceFactory.create(builder.configurationModuleField, contextProvider));

        this.headerConfigProvider =
                ScopedProvider.create(
                        HeaderProviderConfigurationFactory.create(
                                builder.configurationModuleField, locationProviderProvider, dispatcherProvider));

        this.secondaryCertificatePinnerProvider = ScopedProvider.create(
                CertificatePinnerProviderAltFactory.create(builder.configurationModuleField, retryPolicyProvider, configurationProvider));

        // IdpAuthService uses the header configuration and alternative pinner built on the two
        // statements above, so those must precede it.
        this.idpAuthServiceProvider =
                ScopedProvider.create(
                        IdpAuthServiceFactory.create(
                                builder.configurationModuleField, headerConfigProvider, secondaryCertificatePinnerProvider, configurationProvider));
    }

    /**
     * Private, so components are made only through the builder's build(). Both init methods run
     * inside this constructor, so the provider fields are all assigned before any getter can be
     * called.
     */
    private DaggerConnectApplicationComponent(
            ConnectApplicationComponentBuilder builder) {
        // Checked only when Java assertions are enabled. build() always passes its own builder
        // here.
        assert builder != null;
        // initialiseCore must run before initialiseExtended because the second method reads fields
        // the first one assigns.
        initialiseCore(builder);
        initialiseExtended(builder);
    }

    /**
     * Each call returns a fresh builder, and a component built from it has its own set of scoped
     * instances.
     */
    public static ConnectApplicationComponentBuilder newBuilder() {
        return new ConnectApplicationComponentBuilder();
    }

    @Override
    public Registry getRegistry() {
        // First call builds the Registry; later calls return the cached one.
        return appContextProvider.get();
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public Configuration getConfiguration() {
        return configurationProvider.get();
    }

    @Override
    public void inject(NabConnectHeartbeatReceiver receiver) {
        // Called with a receiver created outside Dagger to fill its SessionManager member. The
        // SessionManager is the same scoped one that getSessionManager() returns.
        nabConnectHeartbeatReceiverInjector.injectMembers(receiver);
    }

    @Override
    public KeyboardHelper getKeyboardHelper() {
        return keyboardHelperProvider.get();
    }

    @Override
    public IdentityStore getIdentityStore() {
        return identityManagerProvider.get();
    }

    @Override
    public SoftTokenRegistrationInteractor getRegistrationInteractor() {
        return softTokenRegistrationInteractorProvider.get();
    }

    @Override
    public SoftTokenInteractor getSoftTokenInteractor() {
        return softTokenInteractorProvider.get();
    }

    @Override
    public InitialisationManager getInitialisationManager() {
        // Returns the scoped InitialisationManager. The first call also brings its security and
        // startup dependencies into existence.
        return startupTaskProvider.get();
    }

    @Override
    public au.com.norrafen.connect.sdk.identity.IdentityService getIdentityService() {
        // Returns the connect SDK identity service, not the identitysdk one that
        // getIdentitySdkService() returns.
        return sdkIdentityServiceProvider.get();
    }

    @Override
    public IdentityService getIdentitySdkService() {
        // Returns the identitysdk IdentityService built by IdentityServiceAltFactory.
        return identityServiceProvider.get();
    }

    @Override
    public void inject(EsgHeartbeatReceiver receiver) {
        esgHeartbeatReceiverInjector.injectMembers(receiver);
    }

    @Override
    public void inject(ClientTimeoutWarningReceiver receiver) {
        // The warning receiver gets the shared bus only; no SessionManager is injected.
        clientTimeoutWarningReceiverInjector.injectMembers(receiver);
    }

    @Override
    public void inject(ClientTimeoutLogoutReceiver receiver) {
        // The logout receiver gets the shared bus and the scoped SessionManager.
        clientTimeoutLogoutReceiverInjector.injectMembers(receiver);
    }

    @Override
    public SessionSigningService getSessionSigningService() {
        return sessionSigningServiceProvider.get();
    }

    @Override
    public AccessibilityAnnouncer getAccessibilityAnnouncer() {
        // Returns the common.util announcer, whose members were filled from the context,
        // resources, AccessibilityManager and nabcommonui announcer.
        return threadUtilsProvider.get();
    }

    @Override
    public PermissionChecker getPermissionChecker() {
        return timeProvider.get();
    }

    @Override
    public AndroidResources getAndroidResources() {
        return deviceInfoProvider.get();
    }

    @Override
    public ResourceProvider getResourceProvider() {
        return appSettingsProvider.get();
    }

    @Override
    public AccessibilityManager getAccessibilityManager() {
        return accessibilityManagerProvider.get();
    }

    @Override
    public AccountsService getAccountsService() {
        return accountsServiceProvider.get();
    }

    @Override
    public PaymentsService getPaymentsService() {
        return paymentsServiceProvider.get();
    }

    @Override
    public NetworkClient getNetworkClient() {
        return tokenManagerProvider.get();
    }

    @Override
    public SessionManager getSessionManager() {
        // Every call returns the instance cached by sessionManagerProvider.
        return sessionManagerProvider.get();
    }

    @Override
    public GlobalConfigRepository getGlobalConfigRepository() {
        // First use builds the repository, which takes an unscoped ErrorEventPublisher at that
        // point.
        return sessionTimeoutProvider.get();
    }

    @Override
    public DateHolder getDateHolder() {
        return applicationStateProvider.get();
    }

    @Override
    public com.squareup.otto.Bus getBus() {
        // The same bus instance is handed to both timeout receivers and to each
        // ErrorEventPublisher.
        return eventBusProvider.get();
    }

    @Override
    public ObjectRegistryContract getObjectRegistry() {
        return analyticsProvider.get();
    }

    @Override
    public ExecutorService getExecutorService() {
        return executorServiceProvider.get();
    }

    @Override
    public ScheduledExecutorService getScheduledExecutor() {
        return scheduledExecutorProvider.get();
    }

    @Override
    public Executor getExecutor() {
        return executorProvider.get();
    }

    @Override
    public OtnService getOtnSdk() {
        return otnsClientProvider.get();
    }

    @Override
    public PermissionCache getPermissionCache() {
        // Returns the PermissionCache that is also the first input to the SessionManager injector.
        return connectivityModuleProvider.get();
    }

    @Override
    public StateStore getStateStore() {
        return initialisationProvider.get();
    }

    @Override
    public MemoryTrimState getMemoryTrimState() {
        return connectApplicationProvider.get();
    }

    @Override
    public MobileSafeManager getMobileSafeManager() {
        return networkConfigProvider.get();
    }

    @Override
    public SigningTokenHolder getSigningTokenHolder() {
        return userAgentProvider.get();
    }

    @Override
    public UserAgentSettings getUserAgentSettings() {
        return userAgentSettingsProvider.get();
    }

    @Override
    public LoginTracker getLoginTracker() {
        return apiClientProvider.get();
    }

    @Override
    public PayAnyoneTracker getPayAnyoneTracker() {
        return apiServiceProvider.get();
    }

    @Override
    public AccountSummaryTracker getAccountSummaryTracker() {
        return featureRequestProvider.get();
    }

    @Override
    public PaymentTransferTracker getPaymentTransferTracker() {
        return requestBuilderProvider.get();
    }

    @Override
    public PaymentRegisterTracker getPaymentRegisterTracker() {
        return responseParserProvider.get();
    }

    @Override
    public ServicesTracker getServicesTracker() {
        return errorMapperProvider.get();
    }

    @Override
    public ProfileTracker getProfileTracker() {
        return tokenRefresherProvider.get();
    }

    @Override
    public SettingsTracker getSettingsTracker() {
        return sessionCookieJarProvider.get();
    }

    @Override
    public BillPaymentTracker getBillPaymentTracker() {
        return loginRequestProvider.get();
    }

    @Override
    public PaymentListTracker getPaymentListTracker() {
        return logoutRequestProvider.get();
    }

    @Override
    public StatementTracker getStatementTracker() {
        return statusRequestProvider.get();
    }

    @Override
    public PinMangler getPinMangler() {
        return pinManglerProvider.get();
    }

    @Override
    public InitialisationStep getInitialisationStep() {
        // Returns the InitialisationStep. The first call builds AppStartupService, the SSL hashes
        // repository and the AppDynamicsInstrumenter if they do not exist yet.
        return initialisationCoordinatorProvider.get();
    }

    @Override
    public FeatureToggles getFeatureToggles() {
        return featureTogglesProvider.get();
    }

    @Override
    public CrashReporter getCrashReporter() {
        // Returns the scoped CrashReporter derived from CrashReporterImpl.
        return storageProvider.get();
    }

    @Override
    public SoftTokenService getSoftTokenService() {
        return softTokenServiceProvider.get();
    }

    @Override
    public IdpAuthService getIdpAuthService() {
        // Returns the IdpAuthService wired with its own header configuration and alternative
        // pinner.
        return idpAuthServiceProvider.get();
    }

    /**
     * Collects module objects for one component. Only the ConnectModule has a setter in this
     * class, so build() constructs the other five itself.
     */
    public static final class ConnectApplicationComponentBuilder {
        /**
         * Required: build() throws if it is still null.
         */
        private ConnectModule connectApplicationModuleField;
        /**
         * The remaining five module fields are optional and get default instances in build().
         */
        private SharedModule sharedModuleField;
        private ApplicationModule configurationModuleField;
        private AppModule generalModuleField;
        private TrackerModule networkModuleField;
        private AppStartupModule preferencesModuleField;

        /**
         * Private constructor, so builders come only from newBuilder().
         */
        private ConnectApplicationComponentBuilder() {
        }

        /**
         * Validates and fills in modules, then constructs the component. Calling build() twice
         * gives two components that share the same module objects but have separate scoped
         * instances.
         */
        public AppComponent build() {
            // The ConnectModule has no default, so a builder without it fails here before any
            // wiring happens.
            if (connectApplicationModuleField == null) {
                throw new IllegalStateException("connectApplicationModule must be set");
            }
            // A missing optional module is replaced by a new instance. The assignment stays on the
            // builder, so a later build() reuses that same module object.
            if (sharedModuleField == null) {
                this.sharedModuleField = new SharedModule();
            }
            if (configurationModuleField == null) {
                this.configurationModuleField = new ApplicationModule();
            }
            if (generalModuleField == null) {
                this.generalModuleField = new AppModule();
            }
            if (networkModuleField == null) {
                this.networkModuleField = new TrackerModule();
            }
            if (preferencesModuleField == null) {
                this.preferencesModuleField = new AppStartupModule();
            }
            // The constructor reads the builder's module fields directly, so all six are non-null
            // by this line.
            return new DaggerConnectApplicationComponent(this);
        }

        /**
         * Stores the ConnectModule and returns this builder so calls can be chained before
         * build().
         */
        public ConnectApplicationComponentBuilder connectApplicationModule(ConnectModule connectApplicationModule) {
            // Rejects null at once with a NullPointerException, so build() never receives a null
            // ConnectModule set through this method.
            if (connectApplicationModule == null) {
                throw new NullPointerException("connectApplicationModule");
            }
            this.connectApplicationModuleField = connectApplicationModule;
            return this;
        }
    }
}
