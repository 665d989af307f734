/*
 * Builds the application's network services, header providers, certificate pinners and fixed API
 * version tables, with one factory method per object; each method creates a fresh instance from
 * its arguments. The SDK-based services share one path: create a builder, pass it to
 * configureSdkBuilder for pinning, configuration delegates, brand, cache, TLS, logging, retry and
 * timeout, then set an API host from Configuration and a header provider before build(). The IdP
 * auth service takes a separate path through createConnectionConfigurationBuilder,
 * createSslConfigurationBuilder and createCoreServiceConfigurationBuilder. Several of those steps
 * are protected, so a subclass can reshape them. The module's only field is a fixed set of paths.
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.AccountsSdk;
import au.com.norrafen.accountssdk.AccountsSdkBuilder;
import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.accountssdk.ConfigurationProvider;
import au.com.norrafen.accountssdk.RepaymentOptionsApiVersion;
import au.com.norrafen.accountssdk.RetrieveAccountApiVersion;
import au.com.norrafen.accountssdk.RetrieveAccountDetailsApiVersion;
import au.com.norrafen.accountssdk.RetrieveSavingsGoalDetailsApiVersion;
import au.com.norrafen.accountssdk.RetrieveSavingsGoalsApiVersion;
import au.com.norrafen.accountssdk.RetrieveTransactionsApiVersion;
import au.com.norrafen.banking.DeviceConfig;
import au.com.norrafen.banking.DeviceInfoVersion;
import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.banking.ServiceContext;
import au.com.norrafen.banking.PaymentVersion;
import au.com.norrafen.banking.PushVersion;
import au.com.norrafen.banking.SessionVersion;
import au.com.norrafen.banking.SettingsVersion;
import au.com.norrafen.banking.TokenVersion;
import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.BearerHeaderValueProvider;
import au.com.norrafen.connect.common.CertificatePinningManager;
import au.com.norrafen.connect.common.RawTokenHeaderValueProvider;
import au.com.norrafen.connect.common.MapCallback;
import au.com.norrafen.connect.common.NabConnectFormHeaderValueProvider;
import au.com.norrafen.connect.common.SigningTokenHolder;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.configuration.SdkConfigurationProvider;
import au.com.norrafen.connect.common.mobilesafe.ListUserAgentSettingsProvider;
import au.com.norrafen.connect.initialisation.store.impl.InitDataStore;
import au.com.norrafen.connect.initialisation.store.impl.PrefsInitDataStore;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.initialisation.sdk.InitialisationCoreSdk;
import au.com.norrafen.connect.initialisation.sdk.InitialisationSdk;
import au.com.norrafen.connect.sdk.core.network.HashMapCookieJar;
import au.com.norrafen.connect.sdk.core.network.MutableHostInterceptor;
import au.com.norrafen.connect.sdk.core.network.NabConnectSessionSigningInterceptor;
import au.com.norrafen.connect.sdk.core.network.NabConnectSessionValidationInterceptor;
import au.com.norrafen.connect.sdk.identity.IdentitySdkBuilder;
import au.com.norrafen.connect.sdk.identity.IdentityService;
import au.com.norrafen.connect.sdk.payments.PaymentsSdk;
import au.com.norrafen.connect.sdk.payments.PaymentsSdkBuilder;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.coreSdk.CertificatePinnerProvider;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider;
import au.com.norrafen.coreSdk.SdkBuilder;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.device.CustomUserAgentSettingProvider;
import au.com.norrafen.coreSdk.device.LocationProvider;
import au.com.norrafen.coreSdk.device.UserAgentSettings;
import au.com.norrafen.coreSdk.headers.HeaderValueProvider;
import au.com.norrafen.identitysdk.IdentitySdkConfiguration;
import au.com.norrafen.identitysdk.IdentityServiceConfigurationProvider;
import au.com.norrafen.identitysdk.LoginWithCredentialsApiVersion;
import au.com.norrafen.identitysdk.PushNotificationPrefGetApiVersion;
import au.com.norrafen.identitysdk.PushNotificationPrefSetApiVersion;
import au.com.norrafen.identitysdk.idpauth.IdpAuthService;
import au.com.norrafen.otnsdk.OtnSdkBuilder;
import au.com.norrafen.otnsdk.OtnService;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import au.com.norrafen.sdk.softtoken.SoftTokenRegistrationInteractor;
import au.com.norrafen.sdk.softtoken.SoftTokenRegistrationSdk;
import au.com.norrafen.sdk.softtoken.SoftTokenSdk;
import au.com.norrafen.sdk.softtoken.service.SoftTokenSaltService;
import au.com.norrafen.sdk.softtoken.service.SoftTokenService;
import au.com.norrafen.securitysdk.SecuritySdk;
import au.com.norrafen.securitysdk.SecurityService;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ApplicationModule {
    /**
     * Holds three request paths fixed at construction. Add or remove through this reference throws
     * UnsupportedOperationException.
     */
    private final Set<String> unauthenticatedPaths;

    public ApplicationModule(){
        final Set<String> paths = new HashSet<>();
        paths.add("/nabc/nabc-session-service/session/signingTokens");
        paths.add("/auth/nabclogin/authenticate.do");
        paths.add("/auth/nabclogin/login.do");
        // The unmodifiable set is a view over the local HashSet. No other reference to that set
        // leaves the constructor, so its contents cannot change afterwards.
        this.unauthenticatedPaths = Collections.unmodifiableSet(paths);
    }

    /**
     * Creates the form-style header provider taken by createSecurityService,
     * createSecurityServiceWithoutPinning, createConnectIdentityService and createPaymentsService.
     * This builds a new instance on every call, so sharing one provider depends on the caller
     * caching it.
     */
    public NabConnectFormHeaderValueProvider createCommonProvider(Context context, FeatureToggles featureToggles) {
        return new NabConnectFormHeaderValueProvider(context, featureToggles);
    }

    /**
     * Creates the raw-token header provider. It is passed as esgHeaderValueProvider to the
     * accounts, network client, OTN, initialisation and both identity services, and
     * createUserAgentSettings also takes it.
     */
    public RawTokenHeaderValueProvider createFeatureProvider(Context context, FeatureToggles featureToggles){
        return new RawTokenHeaderValueProvider(context, featureToggles);
    }

    /**
     * Creates the bearer header provider; within this module only buildHeaderProviderConfiguration
     * takes this type, and its result can feed createIdpAuthService.
     */
    public BearerHeaderValueProvider createCustomProvider(Context context, FeatureToggles featureToggles){
        return new BearerHeaderValueProvider(context, featureToggles);
    }

    /**
     * Final, so subclasses cannot replace it. They can still change the result by overriding the
     * protected headerProviderConfigurationBuilder, which receives the bearer provider widened to
     * HeaderValueProvider.
     */
    public final CoreServiceConfigurationProvider.HeaderProviderConfiguration buildHeaderProviderConfiguration(LocationProvider locationProvider, BearerHeaderValueProvider esgHeaderValueProvider) {
        return headerProviderConfigurationBuilder(locationProvider, esgHeaderValueProvider).build();
    }

    /**
     * Returns an unbuilt builder so an override can add settings before
     * buildHeaderProviderConfiguration calls build().
     */
    @NonNull
    protected CoreServiceConfigurationProvider.HeaderProviderConfiguration.Builder headerProviderConfigurationBuilder(LocationProvider locationProvider, HeaderValueProvider esgHeaderValueProvider) {
        return new CoreServiceConfigurationProvider.HeaderProviderConfiguration.Builder()
                .headerProvider(esgHeaderValueProvider)
                .locationProvider(locationProvider);
    }

    public UserAgentSettings createUserAgentSettings(RawTokenHeaderValueProvider coreHeaderValueProvider, LocationProvider locationProvider) {
        return new UserAgentSettings(coreHeaderValueProvider, locationProvider);
    }

    public NabConnectSessionValidationInterceptor createSessionValidationInterceptor(){
        return new NabConnectSessionValidationInterceptor();
    }

    /**
     * The registration SDK takes the connect IdentityService as its token registration service, so
     * that service has to exist, from createConnectIdentityService, before this can be called.
     */
    public SoftTokenRegistrationInteractor createSoftTokenRegistrationInteractor(Context context, IdentityService identityService) {
        SoftTokenRegistrationSdk.Builder softTokenRegistrationSdkBuilder = new SoftTokenRegistrationSdk.Builder();
        softTokenRegistrationSdkBuilder.context(context)
                .tokenRegistrationService(identityService);
        return softTokenRegistrationSdkBuilder.build();
    }

    /**
     * Returns SoftTokenSaltService typed as SoftTokenService, so callers depend only on the
     * interface.
     */
    public SoftTokenService createSoftTokenService(Context context){
        return new SoftTokenSaltService(context);
    }

    /**
     * Unlike the registration builder above, this builder is given only a Context before build().
     */
    public SoftTokenInteractor createSoftTokenInteractor(Context context){
        SoftTokenSdk.Builder softTokenSdk = new SoftTokenSdk.Builder();
        softTokenSdk.context(context);
        return softTokenSdk.build();
    }

    /**
     * Both security arguments share a type, so the compiler cannot catch them being swapped; the
     * second one is passed on as backupSecurityService.
     */
    public InitialisationManager createInitialisationController(InitDataStore initDataStore,MapCallback callback,SecurityService securityService, SecurityService backupSecurityService,InitialisationSdk initialisationSdk,Configuration configuration){
        return new InitialisationManager(initDataStore,callback,securityService,backupSecurityService,initialisationSdk, configuration);
    }

    /**
     * Reads the init property public key from Configuration once, at creation, and hands it to
     * PrefsInitDataStore with the Context.
     */
    public InitDataStore createInitDataStore(Context context, Configuration configuration){
        return  new PrefsInitDataStore(context,configuration.getInitPropertyPublicKey());
    }

    /**
     * Built against the ESG endpoint, but with the form header provider rather than the raw-token
     * provider most ESG services here use. Pinning is applied inside configureSdkBuilder, so it
     * takes effect only when Configuration enables SSL pinning.
     */
    public SecurityService createSecurityService(Configuration configuration, LocationProvider locationProvider, NabConnectFormHeaderValueProvider formHeaderValueProvider, ListUserAgentSettingsProvider customUserAgentSettingProvider, CertificatePinnerProvider esgCertificatePinnerProvider) {
        SdkBuilder<SecurityService> securityBuilder = new SecuritySdk().builder();

        configureSdkBuilder(securityBuilder, configuration, locationProvider, customUserAgentSettingProvider, esgCertificatePinnerProvider);

        return securityBuilder.apiHost(configuration.getEsgApiEndPoint())
                .headerProvider(formHeaderValueProvider)
                .build();
    }

    /**
     * Takes the same steps and arguments as createSecurityService, then passes an explicit null
     * pinner.
     */
    public SecurityService createSecurityServiceWithoutPinning(Configuration configuration, LocationProvider locationProvider, NabConnectFormHeaderValueProvider formHeaderValueProvider, ListUserAgentSettingsProvider customUserAgentSettingProvider, CertificatePinnerProvider esgCertificatePinnerProvider) {
        SdkBuilder<SecurityService> securityBuilder = new SecuritySdk().builder();

        configureSdkBuilder(securityBuilder, configuration, locationProvider, customUserAgentSettingProvider, esgCertificatePinnerProvider);

        // The null pinner is passed after configureSdkBuilder, which passes the ESG pinner to the
        // same setter when pinning is enabled. Moving this call above configureSdkBuilder would
        // let that step pass the ESG pinner after it.
        return securityBuilder.certificatePinnerProvider(null)
                .apiHost(configuration.getEsgApiEndPoint())
                .headerProvider(formHeaderValueProvider)
                .build();
    }

    public AccountsService createAccountsService(Configuration configuration,
                                                 ConfigurationProvider accountsConfigurationProvider,
                                                 LocationProvider locationProvider,
                                                 RawTokenHeaderValueProvider esgHeaderValueProvider,
                                                 CertificatePinnerProvider esgCertificatePinnerProvider,
                                                 ListUserAgentSettingsProvider customUserAgentSettingProvider) {
        final AccountsSdkBuilder accountsBuilder = new AccountsSdk().builder();

        configureSdkBuilder(accountsBuilder, configuration, locationProvider, customUserAgentSettingProvider, esgCertificatePinnerProvider);

        // Shared setup runs first. This then supplies the per-endpoint API versions, for example
        // V13 for retrieving accounts when the table from createAccountsConfigurationProvider is
        // used.
        accountsBuilder.setConfigurationProvider(accountsConfigurationProvider);

        // Host and headers are chained after the shared setup, so the ESG endpoint and raw-token
        // headers are the last values given before build().
        return accountsBuilder.apiHost(configuration.getEsgApiEndPoint())
                .headerProvider(esgHeaderValueProvider)
                .build();
    }

    /**
     * Uses ServiceContext as the builder and a DeviceConfig version table, for example
     * DeviceInfoVersion.V8 from createExtraConfigurationProvider.
     */
    public NetworkClient createNetworkClient(Configuration configuration,
                                            DeviceConfig extraConfigurationProvider,
                                            LocationProvider locationProvider,
                                            RawTokenHeaderValueProvider esgHeaderValueProvider,
                                            ListUserAgentSettingsProvider customUserAgentSettingProvider,
                                            CertificatePinnerProvider esgCertificatePinnerProvider) {
        final ServiceContext extraBuilder = new ServiceContext();

        configureSdkBuilder(extraBuilder, configuration, locationProvider, customUserAgentSettingProvider, esgCertificatePinnerProvider);

        extraBuilder.setConfigurationProvider(extraConfigurationProvider);

        // build() is cast to NetworkClient. If the builder ever returns another type, the
        // ClassCastException surfaces here rather than at a later use.
        return (NetworkClient) extraBuilder.apiHost(configuration.getEsgApiEndPoint())
                .headerProvider(esgHeaderValueProvider)
                .build();
    }

    public OtnService createOtnService(Configuration configuration,
                                       RawTokenHeaderValueProvider esgHeaderValueProvider,
                                       LocationProvider locationProvider,
                                       CertificatePinnerProvider esgCertificatePinnerProvider,
                                       ListUserAgentSettingsProvider customUserAgentSettingProvider) {
        final OtnSdkBuilder otnBuilder = new OtnSdkBuilder();

        configureSdkBuilder(otnBuilder, configuration, locationProvider, customUserAgentSettingProvider, esgCertificatePinnerProvider);

        // The values returned by these chained calls are discarded; the settings are expected on
        // otnBuilder itself, which is built on the next line.
        otnBuilder.apiHost(configuration.getEsgApiEndPoint())
                .headerProvider(esgHeaderValueProvider);
        // The cast is checked at runtime and throws ClassCastException if build() returns
        // something other than an OtnService.
        return (OtnService) otnBuilder.build();
    }

    /**
     * Each call returns a new anonymous ConfigurationProvider with fixed versions. None of them
     * depends on Configuration, so changing an accounts API version means editing the matching
     * getter here.
     */
    public ConfigurationProvider createAccountsConfigurationProvider() {
        return new ConfigurationProvider() {
            @NonNull
            @Override
            public RetrieveAccountApiVersion getRetrieveAccountApiVersion() {
                return RetrieveAccountApiVersion.V13;
            }

            @NonNull
            @Override
            public RetrieveAccountDetailsApiVersion getRetrieveAccountDetailsApiVersion() {
                return RetrieveAccountDetailsApiVersion.V14;
            }

            @NonNull
            @Override
            public RetrieveTransactionsApiVersion getRetrieveTransactionsApiVersion() {
                return RetrieveTransactionsApiVersion.V7;
            }

            @NonNull
            @Override
            public RetrieveSavingsGoalsApiVersion getRetrieveSavingsGoalsApiVersion() {
                return RetrieveSavingsGoalsApiVersion.V1;
            }

            @NonNull
            @Override
            public RetrieveSavingsGoalDetailsApiVersion getRetrieveSavingsGoalDetailsApiVersion() {
                return RetrieveSavingsGoalDetailsApiVersion.V1;
            }

            @NonNull
            @Override
            public RepaymentOptionsApiVersion getRepaymentOptionsApiVersion() {
                return RepaymentOptionsApiVersion.V1;
            }
        };
    }

    /**
     * Version table for createNetworkClient. Like the accounts table, it is a new anonymous object
     * on each call and ignores Configuration.
     */
    public DeviceConfig createExtraConfigurationProvider() {
        return new DeviceConfig() {
            @NonNull
            @Override
            public DeviceInfoVersion getDeviceInfoVersion() {
                return DeviceInfoVersion.V8;
            }

            @NonNull
            @Override
            public SettingsVersion getSettingsVersion() {
                return SettingsVersion.V9;
            }

            @NonNull
            @Override
            public TokenVersion getTokenVersion() {
                return TokenVersion.V3;
            }

            @NonNull
            @Override
            public SessionVersion getSessionVersion() {
                return SessionVersion.V8;
            }

            @NonNull
            @Override
            public PaymentVersion getPaymentVersion() {
                return PaymentVersion.V6;
            }

            @NonNull
            @Override
            public PushVersion getPushVersion() {
                return PushVersion.V3;
            }
        };
    }

    /**
     * Uses the fully qualified identitysdk ConfigurationProvider because the accounts
     * ConfigurationProvider is already imported under the same simple name.
     */
    public au.com.norrafen.identitysdk.ConfigurationProvider createIdentityConfigurationProvider() {
        return new au.com.norrafen.identitysdk.ConfigurationProvider() {
            @NonNull
            @Override
            public LoginWithCredentialsApiVersion getLoginWithCredentialsApiVersion() {
                return LoginWithCredentialsApiVersion.V8;
            }

            @NonNull
            @Override
            public PushNotificationPrefGetApiVersion getPushNotificationPrefGetApiVersion() {
                return PushNotificationPrefGetApiVersion.V5;
            }

            @NonNull
            @Override
            public PushNotificationPrefSetApiVersion getPushNotificationPrefSetApiVersion() {
                return PushNotificationPrefSetApiVersion.V5;
            }

        };
    }

    /**
     * Applies the same shared setup to the initialisation SDK builder, pointed at the ESG endpoint
     * with raw-token headers. Its result is the InitialisationSdk that
     * createInitialisationController takes.
     */
    public InitialisationSdk createInitialisationService(Configuration configuration,
                                                         LocationProvider locationProvider,
                                                         RawTokenHeaderValueProvider esgHeaderValueProvider,
                                                         ListUserAgentSettingsProvider customUserAgentSettingProvider,
                                                         CertificatePinnerProvider esgCertificatePinnerProvider) {

        SdkBuilder<InitialisationSdk> initBuilder = new InitialisationCoreSdk().builder();

        configureSdkBuilder(initBuilder, configuration, locationProvider, customUserAgentSettingProvider, esgCertificatePinnerProvider);

        return initBuilder.apiHost(configuration.getEsgApiEndPoint())
                .headerProvider(esgHeaderValueProvider)
                .build();
    }

    /**
     * Works against two hosts: the connect endpoint through apiHost with form headers, and the ESG
     * endpoint through esgHost with raw-token headers and its own pinner.
     */
    public IdentityService createConnectIdentityService(Configuration configuration,
                                                        MutableHostInterceptor mutableHostInterceptor,
                                                        NabConnectFormHeaderValueProvider headerValueProvider,
                                                        RawTokenHeaderValueProvider esgHeaderValueProvider,
                                                        LocationProvider locationProvider,
                                                        HashMapCookieJar cookieJar,
                                                        CertificatePinnerProvider esgCertificatePinnerProvider,
                                                        CertificatePinnerProvider certificatePinnerProvider,
                                                        ListUserAgentSettingsProvider customUserAgentSettingProvider,
                                                        @Nullable NabConnectSessionSigningInterceptor signingInterceptor) {
        IdentitySdkBuilder identitySdkBuilder = new IdentitySdkBuilder();

        // The shared setup is given the connect pinner, not the ESG one; the ESG pinner is set
        // separately below. Both pinner parameters share a type, so a call with the two swapped
        // still compiles.
        configureSdkBuilder(identitySdkBuilder, configuration, locationProvider, customUserAgentSettingProvider, certificatePinnerProvider);

        // signingInterceptor may be null, as createSessionSigningInterceptor returns here, and is
        // handed to the builder unchanged.
        identitySdkBuilder.esgHost(configuration.getEsgApiEndPoint())
                .esgHeaderValueProvider(esgHeaderValueProvider)
                .setEsgCertificatePinnerProvider(esgCertificatePinnerProvider)
                .headerProvider(headerValueProvider)
                .mutableHostInterceptor(mutableHostInterceptor)
                .cookieJar(cookieJar)
                .nabConnectSessionSigningInterceptor(signingInterceptor)
                .apiHost(configuration.getConnectApiEndPoint());

        return identitySdkBuilder.build();
    }

    /**
     * Returns the identitysdk IdentityService, a different type from the connect IdentityService
     * above. It is built on the ESG endpoint with raw-token headers.
     */
    public au.com.norrafen.identitysdk.IdentityService createIdentityService(Configuration configuration,
                                                 au.com.norrafen.identitysdk.ConfigurationProvider identityConfigurationProvider,
                                                 LocationProvider locationProvider,
                                                 RawTokenHeaderValueProvider esgHeaderValueProvider,
                                                 CertificatePinnerProvider esgCertificatePinnerProvider,
                                                 ListUserAgentSettingsProvider customUserAgentSettingProvider) {
        au.com.norrafen.identitysdk.IdentitySdkBuilder identitySdkBuilder = new au.com.norrafen.identitysdk.IdentitySdkBuilder();

        configureSdkBuilder(identitySdkBuilder, configuration, locationProvider, customUserAgentSettingProvider, esgCertificatePinnerProvider);

        identitySdkBuilder.setConfigurationProvider(identityConfigurationProvider);

        return identitySdkBuilder.setConfigurationProvider(new SdkConfigurationProvider())
                .apiHost(configuration.getEsgApiEndPoint())
                .headerProvider(esgHeaderValueProvider)
                .lineOfBusiness("nabc")
                .build();
    }

    /**
     * Points at the connect endpoint with form headers, and is the only method here that adds the
     * session validation interceptor. The cookie jar and mutable host interceptor are also taken
     * by createConnectIdentityService.
     */
    public PaymentsService createPaymentsService(Configuration configuration,
                                                 MutableHostInterceptor mutableHostInterceptor,
                                                 NabConnectFormHeaderValueProvider headerProvider,
                                                 LocationProvider locationProvider,
                                                 HashMapCookieJar cookieJar,
                                                 CertificatePinnerProvider certificatePinnerProvider,
                                                 ListUserAgentSettingsProvider customUserAgentSettingProvider,
                                                 NabConnectSessionValidationInterceptor nabConnectSessionValidationInterceptor,
                                                 @Nullable NabConnectSessionSigningInterceptor signingInterceptor) {
        PaymentsSdkBuilder paymentsSdkBuilder = new PaymentsSdk().builder();

        // Shared setup is given the connect pinner, which matches the connect apiHost set below.
        configureSdkBuilder(paymentsSdkBuilder, configuration, locationProvider, customUserAgentSettingProvider, certificatePinnerProvider);

        paymentsSdkBuilder.headerProvider(headerProvider)
                .mutableHostInterceptor(mutableHostInterceptor)
                .cookieJar(cookieJar)
                .nabConnectSessionValidationInterceptor(nabConnectSessionValidationInterceptor)
                .nabConnectSessionSigningInterceptor(signingInterceptor)
                .apiHost(configuration.getConnectApiEndPoint());
        return paymentsSdkBuilder.build();
    }

    /**
     * Creates a new jar on every call; CookieJarFactory exposes it for injection.
     */
    public HashMapCookieJar createCookieJar(){
        return new HashMapCookieJar();
    }

    /**
     * Builds the ESG pinner from the ESG endpoint plus the static content base URL; the connect
     * variant below follows the same two-host pattern.
     */
    public CertificatePinnerProvider createEsgCertificatePinnerProvider(CertificatePinningManager certProviderFactory, Configuration configuration) {
        return certProviderFactory.createCertificatePinnerProvider(configuration.getEsgApiEndPoint(),configuration.getStaticContentBaseUrl());
    }

    public CertificatePinnerProvider createConnectCertificatePinnerProvider(CertificatePinningManager certProviderFactory, Configuration configuration) {
        return certProviderFactory.createCertificatePinnerProvider(configuration.getConnectApiEndPoint(),configuration.getStaticContentBaseUrl());
    }

    /**
     * Pins only the Kong endpoint, which is also the host createConnectionConfigurationBuilder
     * sets for the IdP auth service.
     */
    public CertificatePinnerProvider createKongCertificatePinnerProvider(CertificatePinningManager certProviderFactory, Configuration configuration) {
        return certProviderFactory.createCertificatePinnerProvider(configuration.getKongApiEndPoint());
    }

    /**
     * CertificatePinningManager receives the whole Configuration. The same manager is also exposed
     * as a MapCallback by toCommonHeaderValueProvider.
     */
    public CertificatePinningManager createCertificateProviderFactory(Configuration configuration) {
        return new CertificatePinningManager(configuration);
    }

    /**
     * Applies the settings shared by every SDK-based service here and returns the same builder for
     * chaining. For example, with pinning disabled, one SdkBuilderDelegate in the list, and
     * Configuration giving 30 and SECONDS, the pinner step is skipped, the delegate runs, and the
     * chain ends by passing a 30-second timeout. ListUserAgentSettingsProvider arguments are
     * accepted because that type must implement CustomUserAgentSettingProvider for the calls to
     * compile.
     */
    public <T extends SdkService> SdkBuilder<T> configureSdkBuilder(SdkBuilder<T> builder, Configuration configuration, LocationProvider locationProvider, CustomUserAgentSettingProvider customUserAgentSettingProvider, CertificatePinnerProvider esgCertificatePinnerProvider) {
        // The pinner is passed only when pinning is enabled; otherwise this method passes no
        // pinner at all.
        if(configuration.isSslPinningEnabled()) {
            builder.certificatePinnerProvider(esgCertificatePinnerProvider);
        }

        // Delegates come from Configuration. A null list and an empty list are both skipped. Only
        // SdkBuilderDelegate entries are applied here, in list order, so the same list can also
        // carry connection and SSL delegates for the IdP path.
        List<AppModule.ServiceConfigurationDelegate> delegates = configuration.getServiceConfigurationBuilderDelegates();
        if(delegates != null && ! delegates.isEmpty()) {
            for(AppModule.ServiceConfigurationDelegate delegate : delegates) {
                if( delegate instanceof AppModule.SdkBuilderDelegate) {
                    ((AppModule.SdkBuilderDelegate) delegate).apply(builder);
                }
            }
        }

        // Delegates run before these fixed settings. A delegate that sets brand, line of business,
        // cache size, retry, timeout or any other value chained here therefore has that value
        // passed again afterwards by these calls.
        return builder.brand("nab")
                .lineOfBusiness("nab")
                .cacheSize(ConnectApplication.cacheSize)
                .forceTls12Enable(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
                .logEnabled(configuration.isLogEnabled())
                .customUserAgentSettingProvider(customUserAgentSettingProvider)
                .locationProvider(locationProvider)
                .shouldRetry(configuration.isShouldRetry())
                .timeout(configuration.getTimeoutDuration(), configuration.getTimeUnit());
    }

    /**
     * Builds the IdP auth service without an SdkBuilder. The connection settings come first, then
     * the SSL and core settings around them, then an identity SDK configuration whose provider
     * builds the service.
     */
    public IdpAuthService createIdpAuthService(CoreServiceConfigurationProvider.HeaderProviderConfiguration headerProviderConfiguration,
                                               CertificatePinnerProvider certificatePinnerProvider,
                                               Configuration configuration){
        // The connection configuration is built first because the core builder takes the finished
        // object, not its builder.
        CoreServiceConfigurationProvider.ConnectionConfiguration connectionConfiguration = createConnectionConfigurationBuilder(configuration).build();
        CoreServiceConfigurationProvider.CoreServiceConfiguration.Builder builder = createCoreServiceConfigurationBuilder(connectionConfiguration, configuration, headerProviderConfiguration, certificatePinnerProvider);

        IdentitySdkConfiguration identitySdkConfiguration = new IdentitySdkConfiguration.Builder()
                .coreSdkConfiguration(builder.build())
                .build();
        IdentityServiceConfigurationProvider identityServiceConfigurationProvider = new IdentityServiceConfigurationProvider(identitySdkConfiguration);
        return identityServiceConfigurationProvider.idpAuthServiceBuilder()
                .build();
    }

    /**
     * Targets the Kong endpoint and always enables retry, unlike configureSdkBuilder, which reads
     * shouldRetry from Configuration. ConnectionConfigurationDelegate entries receive the builder
     * after these defaults are set.
     */
    protected CoreServiceConfigurationProvider.ConnectionConfiguration.Builder createConnectionConfigurationBuilder(Configuration configuration) {
        CoreServiceConfigurationProvider.ConnectionConfiguration.Builder connectionBuilder = new CoreServiceConfigurationProvider.ConnectionConfiguration.Builder()
                .apiHost(configuration.getKongApiEndPoint())
                .shouldRetry(true)
                .timeoutDuration(configuration.getTimeoutDuration())
                .timeoutUnits(configuration.getTimeUnit());
        List<AppModule.ServiceConfigurationDelegate> delegates = configuration.getServiceConfigurationBuilderDelegates();
        if(delegates != null && ! delegates.isEmpty()) {
            for(AppModule.ServiceConfigurationDelegate delegate : delegates) {
                if( delegate instanceof AppModule.ConnectionConfigurationDelegate) {
                    ((AppModule.ConnectionConfigurationDelegate) delegate).apply(connectionBuilder);
                }
            }
        }
        return connectionBuilder;
    }

    /**
     * Protected hook that combines the finished connection configuration with an SSL configuration
     * built from the pinner and Configuration. Cache size comes from ConnectApplication.cacheSize,
     * the same value configureSdkBuilder uses.
     */
    protected CoreServiceConfigurationProvider.CoreServiceConfiguration.Builder createCoreServiceConfigurationBuilder(CoreServiceConfigurationProvider.ConnectionConfiguration connectionConfiguration,
                                                                                                                     Configuration configuration,
                                                                                                                     CoreServiceConfigurationProvider.HeaderProviderConfiguration headerProviderConfiguration,
                                                                                                                     CertificatePinnerProvider certificatePinnerProvider) {
        CoreServiceConfigurationProvider.SslConfiguration.Builder sslConfigurationBuilder = createSslConfigurationBuilder(certificatePinnerProvider, configuration);
        return new CoreServiceConfigurationProvider.CoreServiceConfiguration.Builder()
                .sslConfiguration(sslConfigurationBuilder.build())
                .logEnabled(configuration.isLogEnabled())
                .brand("nab")
                .lineOfBusiness("nab")
                .cacheSize(ConnectApplication.cacheSize)
                .headerProviderConfiguration(headerProviderConfiguration)
                .connectionConfiguration(connectionConfiguration)
                .headerProviderConfiguration(headerProviderConfiguration);
    }

    @NonNull
    protected CoreServiceConfigurationProvider.SslConfiguration.Builder createSslConfigurationBuilder(CertificatePinnerProvider certificatePinnerProvider, Configuration configuration) {
        // getClass() yields the runtime class, so a subclass of this module supplies its own class
        // loader here.
        CoreServiceConfigurationProvider.SslConfiguration.Builder sslConfigurationBuilder = new CoreServiceConfigurationProvider.SslConfiguration.Builder()
                .consumerScopeClassLoader(getClass().getClassLoader())
                .forceTls12Enable(true);
        // Uses the same rule as configureSdkBuilder: the pinner is set only when Configuration
        // enables SSL pinning.
        if(configuration.isSslPinningEnabled()) {
            sslConfigurationBuilder.certificatePinnerProvider(certificatePinnerProvider);
        }

        // SslConfigurationDelegate entries run last, after the class loader, TLS and pinning
        // settings, and receive the builder with those already set.
        List<AppModule.ServiceConfigurationDelegate> delegates = configuration.getServiceConfigurationBuilderDelegates();
        if(delegates != null && ! delegates.isEmpty()) {
            for(AppModule.ServiceConfigurationDelegate delegate : delegates) {
                if( delegate instanceof AppModule.SslConfigurationDelegate) {
                    ((AppModule.SslConfigurationDelegate) delegate).apply(sslConfigurationBuilder);
                }
            }
        }
        return sslConfigurationBuilder;
    }

    /**
     * Returns the same CertificatePinningManager object viewed as a MapCallback. No wrapper is
     * made, so any state in the manager is shared with users of the callback.
     */
    public MapCallback toCommonHeaderValueProvider(CertificatePinningManager certProviderFactory) {
        return certProviderFactory;
    }

    @Nullable
    public NabConnectSessionSigningInterceptor createSessionSigningInterceptor(SigningTokenHolder tokenHolder) {
        return null;
    }
}
