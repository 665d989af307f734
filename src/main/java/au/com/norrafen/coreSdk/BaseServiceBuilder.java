/*
 * Collects network settings for an SDK service, starting from the defaults in the core SDK
 * configuration, and turns them into a ServiceT. Chained setters either store simple values or
 * forward them to three configuration builders. build() freezes those builders into configuration
 * objects and passes the subclass a Lazy Retrofit. Only when that Lazy is first read are the
 * OkHttp client and Retrofit assembled from the frozen configurations plus logEnabled. So build()
 * must run before any of that wiring, and a later build() replaces the configurations that an
 * unread Lazy will use.
 */
package au.com.norrafen.coreSdk;

import androidx.annotation.CallSuper;

import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.device.CustomUserAgentSettingProvider;
import au.com.norrafen.coreSdk.device.LocationProvider;
import au.com.norrafen.coreSdk.headers.HeaderValueProvider;
import au.com.norrafen.coreSdk.retrofit.BaseRetrofitService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public abstract class BaseServiceBuilder<ServiceT extends SdkService> {

    /**
     * These plain values are read at different times: cacheSize when build() runs, brand and
     * lineOfBusiness when they are passed to createService, and logEnabled only when the lazy
     * Retrofit is first created.
     */
    private int cacheSize;
    private String lineOfBusiness;
    private String brand;
    private boolean logEnabled;


    //builders for the configurations, filled by the setters below
    private final CoreServiceConfigurationProvider.ConnectionConfiguration.Builder connectionConfigurationBuilder;
    private final CoreServiceConfigurationProvider.SslConfiguration.Builder sslConfigurationBuilder;
    private final CoreServiceConfigurationProvider.HeaderProviderConfiguration.Builder headerProviderConfigurationBuilder;

    //the configurations produced by build()
    private CoreServiceConfigurationProvider.ConnectionConfiguration connectionConfiguration;
    /**
     * These three stay null until build() assigns them; configureOkHttpClient and buildRetrofit
     * dereference them, so reaching either before build() throws a NullPointerException.
     */
    private CoreServiceConfigurationProvider.SslConfiguration sslConfiguration;
    private CoreServiceConfigurationProvider.HeaderProviderConfiguration headerProviderConfiguration;


    /**
     * Seeds each value and each configuration builder from the provider's core SDK configuration,
     * so any setter that is never called keeps that default.
     */
    public BaseServiceBuilder(CoreServiceConfigurationProvider coreServiceConfigurationProvider) {
        super();

        this.lineOfBusiness = coreServiceConfigurationProvider.getCoreSdkConfiguration().getLineOfBusiness();
        this.brand = coreServiceConfigurationProvider.getCoreSdkConfiguration().getBrand();
        this.logEnabled = coreServiceConfigurationProvider.getCoreSdkConfiguration().getLogEnabled();
        this.cacheSize = coreServiceConfigurationProvider.getCoreSdkConfiguration().getCacheSize();
        connectionConfigurationBuilder = new CoreServiceConfigurationProvider.ConnectionConfiguration.Builder(coreServiceConfigurationProvider.getCoreSdkConfiguration().getConnectionConfiguration());
        sslConfigurationBuilder = new CoreServiceConfigurationProvider.SslConfiguration.Builder(coreServiceConfigurationProvider.getCoreSdkConfiguration().getSslConfiguration());
        headerProviderConfigurationBuilder = new CoreServiceConfigurationProvider.HeaderProviderConfiguration.Builder(coreServiceConfigurationProvider.getCoreSdkConfiguration().getHeaderProviderConfiguration());

    }

    /**
     * Each setter overwrites a stored value or forwards to one configuration builder, then returns
     * this for chaining; the declared return type is the base class, so subclass-only methods
     * cannot be reached later in the same chain.
     */
    public final BaseServiceBuilder<ServiceT> cacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
        return this;
    }

    public final BaseServiceBuilder<ServiceT> logEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public final BaseServiceBuilder<ServiceT> lineOfBusiness(String lineOfBusiness) {
        this.lineOfBusiness = lineOfBusiness;
        return this;
    }

    public final BaseServiceBuilder<ServiceT> brand(String brand) {
        this.brand = brand;
        return this;
    }

    public final BaseServiceBuilder<ServiceT> locationProvider(LocationProvider locationProvider) {
        this.headerProviderConfigurationBuilder.locationProvider(locationProvider);
        return this;
    }

    public final BaseServiceBuilder<ServiceT> customUserAgentSettingProvider(CustomUserAgentSettingProvider customUserAgentSettingProvider) {
        this.headerProviderConfigurationBuilder.customUserAgentSettingProvider(customUserAgentSettingProvider);
        return this;
    }

    public final BaseServiceBuilder<ServiceT> headerProvider(HeaderValueProvider headerProvider) {
        this.headerProviderConfigurationBuilder.headerProvider(headerProvider);
        return this;
    }


    /**
     * SSL settings are held by sslConfigurationBuilder and take effect only once build() freezes
     * it.
     */
    public final BaseServiceBuilder<ServiceT> trustDevEnv(boolean trustDevEnv) {
        this.sslConfigurationBuilder.trustDevEnv(trustDevEnv);
        return this;
    }


    public final BaseServiceBuilder<ServiceT> forceTls12Enable(boolean forceTls12Enable) {
        this.sslConfigurationBuilder.forceTls12Enable(forceTls12Enable);
        return this;
    }


    public final BaseServiceBuilder<ServiceT> clearTextAllowed(boolean clearTextAllowed) {
        this.sslConfigurationBuilder.clearTextAllowed(clearTextAllowed);
        return this;
    }



    public final BaseServiceBuilder<ServiceT> consumerScopeClassLoader(ClassLoader consumerScopeClassLoader) {
        this.sslConfigurationBuilder.consumerScopeClassLoader(consumerScopeClassLoader);
        return this;
    }


   public final BaseServiceBuilder<ServiceT> certificatePinnerProvider(CertificatePinnerProvider certificatePinnerProvider) {
        this.sslConfigurationBuilder.certificatePinnerProvider(certificatePinnerProvider);
        return this;
    }


    /**
     * Connection settings end up in connectionConfiguration, which later configures both the
     * OkHttp builder and the Retrofit builder.
     */
    public final BaseServiceBuilder<ServiceT> apiHost(String apiHost) {
        this.connectionConfigurationBuilder.apiHost(apiHost);
        return this;
    }


    public final BaseServiceBuilder<ServiceT> timeoutDuration(long timeoutDuration) {
        this.connectionConfigurationBuilder.timeoutDuration(timeoutDuration);
        return this;
    }


    public final BaseServiceBuilder<ServiceT> timeoutUnits(TimeUnit timeoutUnits) {
        this.connectionConfigurationBuilder.timeoutUnits(timeoutUnits);
        return this;
    }

    public final BaseServiceBuilder<ServiceT> shouldRetry(boolean shouldRetry) {
        this.connectionConfigurationBuilder.shouldRetry(shouldRetry);
        return this;
    }

    public final BaseServiceBuilder<ServiceT> networkInterceptors(List<? extends Interceptor> networkInterceptors) {
        this.connectionConfigurationBuilder.networkInterceptors(networkInterceptors);
        return this;
    }


    /**
     * cacheSize is read here during build(), so cacheSize() only has an effect when it is called
     * before build().
     */
    private CacheManager buildCacheManager() {
        final CacheManager cache = CacheManager.getInstance(cacheSize);
        return cache;
    }



    /**
     * Build a service of the associated type ServiceT.
     * <p>
     * The Retrofit instance handed to the service is created lazily.
     */
    public final ServiceT build() {
        // A later build() reassigns these fields, and a Lazy from an earlier build() that has not
        // been resolved yet will read the new values.
        this.connectionConfiguration = this.connectionConfigurationBuilder.build();
        this.sslConfiguration = this.sslConfigurationBuilder.build();
        this.headerProviderConfiguration = this.headerProviderConfigurationBuilder.build();

        // LazyKt.lazy defaults to synchronized initialization, so buildRetrofit runs once, on the
        // first access of the Lazy's value, on whichever thread reaches it first.
        final ServiceT service = createService(LazyKt.lazy(new Function0<Retrofit>() {
            @Override
            public Retrofit invoke() {
                return getRetrofit();
            }

            private Retrofit getRetrofit() {
                return buildRetrofit();
            }
        }), buildCacheManager(), this.brand, this.lineOfBusiness);
        // The service is initialized before any caller sees it; Retrofit is created at this point
        // only if initialize() reads the Lazy.
        service.initialize();
        return service;
    }


    @CallSuper
    protected final void configureOkHttpClient(OkHttpClient.Builder builder) {
        // The order is connection, then SSL, then header settings, with logging last, so the
        // logger is appended after any network interceptor the configurations add and sees the
        // request as they left it.
        connectionConfiguration.configure$coreSdk_release(builder);
        sslConfiguration.configure$coreSdk_release(builder);
        headerProviderConfiguration.configure$coreSdk_release(builder);

        // logEnabled is read when the Lazy is resolved rather than at build(); the BODY level logs
        // headers and full bodies through NetworkLogger.
        if (logEnabled) {
            builder.addNetworkInterceptor(new HttpLoggingInterceptor(NetworkLogger.INSTANCE).setLevel(HttpLoggingInterceptor.Level.BODY));
        }
    }

    private OkHttpClient createOkHttpClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        configureOkHttpClient(builder);
        OkHttpClient client = builder.build();
        return client;
    }


    protected final void configureConverterFactory(Retrofit.Builder builder) {
        builder.addConverterFactory(provideConverterFactory());
    }

    /**
     * Creates a new factory on each call, pairing a Gson converter from a fresh GsonProvider with
     * a SimpleXml converter, both handed to QualifiedTypeConverterFactory.
     */
    protected final Converter.Factory provideConverterFactory() {
        final GsonConverterFactory factory = GsonConverterFactory.create(new GsonProvider().getGson());
        final SimpleXmlConverterFactory xmlFactory = SimpleXmlConverterFactory.create();

        return new BaseRetrofitService.QualifiedTypeConverterFactory(factory, xmlFactory);
    }


    /**
     * Sets the client first, then the connection configuration's Retrofit settings, then the
     * converter factory; it is reached only through the Lazy created in build().
     */
    private Retrofit buildRetrofit() {
        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .client(createOkHttpClient());
        connectionConfiguration.configure$coreSdk_release(retrofitBuilder);
        configureConverterFactory(retrofitBuilder);

        return retrofitBuilder.build();
    }


    /**
     * Subclasses build the concrete service from these parts; reading the Lazy's value is what
     * triggers creation of the OkHttp client and Retrofit.
     */
    protected abstract ServiceT createService(Lazy<Retrofit> retrofitProvider, CacheManager cacheManager, String brand, String lineOfBusiness);

}
