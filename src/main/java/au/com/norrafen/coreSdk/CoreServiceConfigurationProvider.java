/*
 * Builds immutable settings for an HTTP stack and applies them to OkHttp and Retrofit builders.
 * CoreServiceConfiguration groups a ConnectionConfiguration, an SslConfiguration and a
 * HeaderProviderConfiguration with a cache size, a logging flag, a brand and a line of business.
 * Each of these types has a Builder that can start empty or from an existing instance, and its
 * build() fills every unset value with a default. The nested configurations each have configure
 * methods that write their part into a shared OkHttpClient.Builder, and ConnectionConfiguration
 * also sets the Retrofit base URL. The abstract outer class only holds the one
 * CoreServiceConfiguration given at construction.
 */
package au.com.norrafen.coreSdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.device.CustomUserAgentSettingProvider;
import au.com.norrafen.coreSdk.device.LocationProvider;
import au.com.norrafen.coreSdk.headers.HeaderInterceptor;
import au.com.norrafen.coreSdk.headers.HeaderValueProvider;
import au.com.norrafen.coreSdk.network.SslConfigurationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;

public abstract class CoreServiceConfigurationProvider {

  /**
   * The only instance, since its constructor is private; it gives outside access to the private
   * default time unit.
   */
  public static final Companion Companion = new Companion();

  /**
   * Read through Companion by ConnectionConfiguration.Builder.build when no time unit has been
   * set.
   */
  private static final TimeUnit DEFAULT_TIMEOUT_UNITS = TimeUnit.SECONDS;
  /**
   * Used for both the read and the connect timeout when the builder has no duration, so an unset
   * builder gives 20 seconds for each.
   */
  public static final long DEFAULT_TIMEOUT_DURATION = 20L;
  /**
   * Passed to ConnectionPool as the most idle connections it keeps; this and the next constant are
   * fixed, so ConnectionConfiguration cannot change the pool settings.
   */
  public static final int MAX_CONNECTION_POOL_IDLE_CONNECTIONS = 20;
  /**
   * Idle pooled connections older than this many seconds are evicted.
   */
  public static final int CONNECTION_KEEPALIVE_TIMEOUT_SECONDS = 25;
  /**
   * GsonProvider reads and writes dates in this pattern. SS gives two fraction-of-second digits.
   * The quoted Z is matched as a plain character; GsonProvider reads and writes the text in UTC,
   * the zone the Z names.
   */
  public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SS'Z'";
  public static final String TAG_NETWORK_LOGGER = "NetworkLogger";

  private final CoreServiceConfiguration coreSdkConfiguration;

  public final CoreServiceConfiguration getCoreSdkConfiguration() {
    return this.coreSdkConfiguration;
  }

  /**
   * Stores the configuration as given; null is not rejected here.
   */
  public CoreServiceConfigurationProvider(CoreServiceConfiguration coreSdkConfiguration) {
    this.coreSdkConfiguration = coreSdkConfiguration;
  }

  public static final class Companion {

    public final TimeUnit getDEFAULT_TIMEOUT_UNITS() {
      return DEFAULT_TIMEOUT_UNITS;
    }

    private Companion() {
    }

  }

  /**
   * Holds TLS, pinning and class-loader settings; instances come only from its Builder, because
   * the constructor is private.
   */
  public static final class SslConfiguration {

    private final CertificatePinnerProvider certificatePinnerProvider;
    private final ClassLoader consumerScopeClassLoader;
    private final boolean forceTls12Enable;
    private final boolean clearTextAllowed;
    private final boolean trustDevEnv;

    /**
     * Sets the connection specs first, then hands the pinner, the class loader and both flags to
     * SslConfigurationHelper. The pinner is fetched from its provider on each call, not when the
     * configuration was built; with no provider, null is passed.
     */
    public final void configure$coreSdk_release(@NonNull OkHttpClient.Builder okHttpClientBuilder) {
      List<ConnectionSpec> cSpecs = new ArrayList<>();

      // Starts from OkHttp's MODERN_TLS cipher suites and by default allows only TLS 1.2 and 1.3.
      ConnectionSpec.Builder builder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
      builder.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3);

      // Clear text also brings in the older TLS versions
      if(clearTextAllowed) {
        cSpecs.add(ConnectionSpec.CLEARTEXT);
        // tlsVersions replaces the list set above rather than adding to it, so the spec becomes
        // TLS 1.0 to 1.3; CLEARTEXT sits in the list before the TLS spec.
        builder.tlsVersions(TlsVersion.TLS_1_0, TlsVersion.TLS_1_1, TlsVersion.TLS_1_2, TlsVersion.TLS_1_3);
      }

      cSpecs.add(builder.build());
      // Replaces any connection specs the OkHttp builder already had with this list of one or two
      // specs.
      okHttpClientBuilder.connectionSpecs(cSpecs);

      new SslConfigurationHelper().apply(
          okHttpClientBuilder,
          this.consumerScopeClassLoader,
          this.certificatePinnerProvider != null
              ? this.certificatePinnerProvider.getCertificatePinner()
              : null,
          this.forceTls12Enable,
          trustDevEnv);
    }

    /**
     * The parameter order here (trustDevEnv before forceTls12Enable) differs from the order in
     * which apply receives them; both are booleans, so a swap would still compile and go
     * unnoticed.
     */
    private SslConfiguration(CertificatePinnerProvider certificatePinnerProvider,
                             ClassLoader consumerScopeClassLoader,
                             boolean trustDevEnv,
                             boolean forceTls12Enable,
                             boolean clearTextAllowed) {
      this.certificatePinnerProvider = certificatePinnerProvider;
      this.consumerScopeClassLoader = consumerScopeClassLoader;
      this.trustDevEnv = trustDevEnv;
      this.forceTls12Enable = forceTls12Enable;
      this.clearTextAllowed = clearTextAllowed;
    }

    /**
     * Mutable builder; flags left unset are false, and providers left unset stay null.
     */
    public static final class Builder {
      /**
       * Optional; when null, configure passes no pinner on.
       */
      @Nullable  private CertificatePinnerProvider certificatePinnerProvider;
      /**
       * When left null, build falls back to the class loader that loaded this Builder class.
       */
      @Nullable  private ClassLoader consumerScopeClassLoader;

      /**
       * Passed on unchanged to SslConfigurationHelper.apply.
       */
      private boolean trustDevEnv;
      @NonNull  public final Builder forceTls12Enable(boolean forceTls12Enable) {
        this.forceTls12Enable = forceTls12Enable;
        return this;
      }

      /**
       * Override the default behaviour to use clear text http or not
       */
      private boolean clearTextAllowed;

      @NonNull
      public final Builder trustDevEnv(boolean flag) {
        this.trustDevEnv = flag;
        return this;
      }

      private boolean forceTls12Enable;
      @NonNull
      public final Builder clearTextAllowed(boolean clearTextAllowed) {
        this.clearTextAllowed = clearTextAllowed;
        return this;
      }

      @NonNull
      public final Builder consumerScopeClassLoader(@NonNull ClassLoader ccl) {
        this.consumerScopeClassLoader = ccl;
        return this;
      }

      @NonNull
      public final Builder certificatePinnerProvider(@NonNull CertificatePinnerProvider sslCertificatePinnerProvider) {
        this.certificatePinnerProvider = sslCertificatePinnerProvider;
        return this;
      }

      @NonNull
      public final SslConfiguration build() {
        if (this.consumerScopeClassLoader == null) {
          this.consumerScopeClassLoader = this.getClass().getClassLoader();
        }

        // getClassLoader can return null for the bootstrap loader, so a loader that is still
        // missing fails here at build time rather than later in configure.
        if (this.consumerScopeClassLoader == null) {
          throw new NullPointerException();
        }

        return new SslConfiguration(
            this.certificatePinnerProvider,
            this.consumerScopeClassLoader,
            this.trustDevEnv,
            forceTls12Enable,
            this.clearTextAllowed);
      }

      /**
       * Copies every field of an existing configuration, so callers can change a few settings and
       * keep the rest; with null, all fields start unset or false.
       */
      public Builder(@Nullable SslConfiguration from) {
        this.certificatePinnerProvider = from != null ? from.certificatePinnerProvider : null;
        this.consumerScopeClassLoader = from != null ? from.consumerScopeClassLoader : null;
        this.trustDevEnv = from != null ? from.trustDevEnv : false;
        this.forceTls12Enable = from != null ? from.forceTls12Enable : false;
        this.clearTextAllowed = from != null ? from.clearTextAllowed : false;
      }

      public Builder() {
        this((SslConfiguration)null);
      }
    }
  }

  /**
   * Decides whether a header-adding interceptor is installed on the client.
   */
  public static final class HeaderProviderConfiguration {

    @Nullable private final LocationProvider locationProvider;
    @Nullable private final CustomUserAgentSettingProvider customUserAgentSettingProvider;
    @Nullable private final HeaderValueProvider headerProvider;

    /**
     * Adds a HeaderInterceptor only when a HeaderValueProvider is present; the location and
     * user-agent providers alone install nothing. addInterceptor registers an application
     * interceptor, which OkHttp runs once per call rather than once per network request.
     */
    public final void configure$coreSdk_release(OkHttpClient.Builder okHttpClientBuilder) {
      if (headerProvider != null) {
        okHttpClientBuilder.addInterceptor((Interceptor) (new HeaderInterceptor(headerProvider, locationProvider, customUserAgentSettingProvider)));
      }
    }

    private HeaderProviderConfiguration(@Nullable LocationProvider locationProvider, @Nullable CustomUserAgentSettingProvider customUserAgentSettingProvider, @Nullable HeaderValueProvider headerProvider) {
      this.locationProvider = locationProvider;
      this.customUserAgentSettingProvider = customUserAgentSettingProvider;
      this.headerProvider = headerProvider;
    }

    public static final class Builder {
      @Nullable private LocationProvider locationProvider;
      @Nullable private CustomUserAgentSettingProvider customUserAgentSettingProvider;
      @Nullable private HeaderValueProvider headerProvider;

      /**
       * Copies the three providers from an existing configuration, or starts with all three null.
       */
      public Builder(@Nullable HeaderProviderConfiguration from) {
        this.locationProvider = from != null ? from.locationProvider : null;
        this.customUserAgentSettingProvider = from != null ? from.customUserAgentSettingProvider : null;
        this.headerProvider = from != null ? from.headerProvider : null;
      }

      public Builder() {
        this((HeaderProviderConfiguration)null);
      }

      @NonNull
      public final Builder locationProvider(@NonNull LocationProvider locationProvider) {
        this.locationProvider = locationProvider;
        return this;
      }

      @NonNull
      public final Builder customUserAgentSettingProvider(@NonNull CustomUserAgentSettingProvider customUserAgentSettingProvider) {
        this.customUserAgentSettingProvider = customUserAgentSettingProvider;
        return this;
      }

      @NonNull
      public final Builder headerProvider(@NonNull HeaderValueProvider headerProvider) {
        this.headerProvider = headerProvider;
        return this;
      }

      /**
       * Has no defaults and no checks: any of the three providers may stay null.
       */
      @NonNull
      public final HeaderProviderConfiguration build() {
        return new HeaderProviderConfiguration(locationProvider, customUserAgentSettingProvider, headerProvider);
      }
    }
  }

  /**
   * Holds the base URL, the timeouts, the retry flag and any extra network interceptors.
   */
  public static final class ConnectionConfiguration {

    private final long timeoutDuration;
    private final TimeUnit timeoutUnits;
    private final String apiHost;
    private final boolean shouldRetry;
    /**
     * Holds the list that was passed in, not a copy, so changes a caller later makes to that list
     * are seen when configure runs.
     */
    @Nullable private final List<Interceptor> networkInterceptors;

    /**
     * Retrofit.Builder.baseUrl rejects a URL that cannot be parsed or whose path does not end in a
     * slash, so any apiHost that is set must meet both rules.
     */
    public final void configure$coreSdk_release(Retrofit.Builder retrofitBuilder) {
      retrofitBuilder.baseUrl(apiHost);
    }

    public final void configure$coreSdk_release(OkHttpClient.Builder okHttpClientBuilder) {
      // Read and connect timeouts share one value; the write and call timeouts are left as the
      // OkHttp builder already has them.
      okHttpClientBuilder.readTimeout(timeoutDuration, timeoutUnits);
      okHttpClientBuilder.connectTimeout(timeoutDuration, timeoutUnits);

      // The builder's default is false, so a failed connection is not retried unless a caller asks
      // for it.
      okHttpClientBuilder.retryOnConnectionFailure(shouldRetry);

      // A new pool is made on each call, so clients configured through separate OkHttp builders do
      // not share connections.
      okHttpClientBuilder.connectionPool(new ConnectionPool(MAX_CONNECTION_POOL_IDLE_CONNECTIONS, CONNECTION_KEEPALIVE_TIMEOUT_SECONDS, TimeUnit.SECONDS));

      // Null means none; interceptors are added in list order, after any the OkHttp builder
      // already has.
      if (this.networkInterceptors != null) {
        for (Interceptor interceptor : this.networkInterceptors) {
          okHttpClientBuilder.addNetworkInterceptor(interceptor);
        }
      }
    }

    private ConnectionConfiguration(String apiHost,
                                    long timeoutDuration,
                                    TimeUnit timeoutUnits,
                                    boolean shouldRetry,
                                    @Nullable List<? extends Interceptor> networkInterceptors) {

      this.apiHost = apiHost;
      this.timeoutDuration = timeoutDuration;
      this.timeoutUnits = timeoutUnits;
      this.shouldRetry = shouldRetry;
      this.networkInterceptors = (List<Interceptor>) networkInterceptors;
    }

    /**
     * Boxed fields let build tell a value that was never set apart from one set to 0 or false.
     */
    public static final class Builder {

      @Nullable private String apiHost;
      @Nullable private Long timeoutDuration;
      @Nullable private TimeUnit timeoutUnits;
      @Nullable private Boolean shouldRetry;
      @Nullable private List<? extends Interceptor> networkInterceptors;

      public Builder(@Nullable ConnectionConfiguration from) {
        this.apiHost = from != null ? from.apiHost : null;
        // The source duration is a primitive, so a copy is never null and build keeps it rather
        // than using the default.
        this.timeoutDuration = from != null ? Long.valueOf(from.timeoutDuration) : null;
        this.timeoutUnits = from != null ? from.timeoutUnits : null;
        this.shouldRetry = from != null ? from.shouldRetry : null;
        this.networkInterceptors = from != null ? from.networkInterceptors : null;
      }

      public Builder() {
        this((ConnectionConfiguration)null);
      }

      @NonNull
      public final Builder apiHost(@NonNull String apiHost) {
        this.apiHost = (apiHost);
        return this;
      }

      @NonNull
      public final Builder timeoutDuration(long duration) {
        this.timeoutDuration = Long.valueOf(duration);
        return this;
      }

      @NonNull
      public final Builder timeoutUnits(@NonNull TimeUnit units) {
        this.timeoutUnits = units;
        return this;
      }

      @NonNull
      public final Builder shouldRetry(boolean shouldRetry) {
        this.shouldRetry = Boolean.valueOf(shouldRetry);
        return this;
      }

      @NonNull
      public final Builder networkInterceptors(@NonNull List<? extends Interceptor> networkInterceptors) {
        this.networkInterceptors = networkInterceptors;
        return this;
      }

      @NonNull
      public final ConnectionConfiguration build() {
        String apiHostOrDefault = this.apiHost;

        if (apiHostOrDefault == null) {
          // Fixed default base URL, used when no host has been set.
          apiHostOrDefault = "https://api.bank.example/";
        }

        String host = apiHostOrDefault;
        // Example: an empty builder yields 20 and SECONDS, so read and connect timeouts are 20
        // seconds each; calling only timeoutDuration(5) gives 5 seconds.
        long duration = timeoutDuration != null ? timeoutDuration.longValue() : DEFAULT_TIMEOUT_DURATION;
        TimeUnit units = timeoutUnits != null ? timeoutUnits : Companion.getDEFAULT_TIMEOUT_UNITS();
        boolean retry = shouldRetry != null ? shouldRetry.booleanValue() : false;
        // networkInterceptors may still be null here; configure then adds none.
        return  new ConnectionConfiguration(host, duration, units, retry, networkInterceptors);
      }
    }
  }

  /**
   * Top-level settings; once built, every nested configuration is non-null, because build puts in
   * defaults.
   */
  public static final class CoreServiceConfiguration {
    private final ConnectionConfiguration connectionConfiguration;
    private final SslConfiguration sslConfiguration;
    private final CoreServiceConfigurationProvider.HeaderProviderConfiguration headerProviderConfiguration;
    /**
     * Zero when not set; this class only stores it.
     */
    private final int cacheSize;
    private final boolean logEnabled;

    private final String lineOfBusiness;
    private final String brand;

    public final ConnectionConfiguration getConnectionConfiguration() {
      return this.connectionConfiguration;
    }

    @NonNull
    public final SslConfiguration getSslConfiguration() {
      return this.sslConfiguration;
    }

    @NonNull
    public final CoreServiceConfigurationProvider.HeaderProviderConfiguration getHeaderProviderConfiguration() {
      return this.headerProviderConfiguration;
    }

    public final int getCacheSize() {
      return this.cacheSize;
    }

    public final boolean getLogEnabled(){
      return this.logEnabled;
    }

    public final String getLineOfBusiness() { return this.lineOfBusiness; }
    public final String getBrand() { return this.brand; }

    private CoreServiceConfiguration(ConnectionConfiguration connectionConfiguration, SslConfiguration sslConfiguration, HeaderProviderConfiguration headerProviderConfiguration, int cacheSize, boolean logEnabled, String lineOfBusiness, String brand) {
      this.connectionConfiguration = connectionConfiguration;
      this.sslConfiguration = sslConfiguration;
      this.headerProviderConfiguration = headerProviderConfiguration;
      this.cacheSize = cacheSize;
      this.logEnabled = logEnabled;
      this.lineOfBusiness = lineOfBusiness;
      this.brand = brand;
    }

    /**
     * Every field that is still unset becomes a default in build.
     */
    public static final class Builder {
      @Nullable private CoreServiceConfigurationProvider.SslConfiguration sslConfiguration;
      @Nullable private CoreServiceConfigurationProvider.HeaderProviderConfiguration headerProviderConfiguration;
      @Nullable private CoreServiceConfigurationProvider.ConnectionConfiguration connectionConfiguration;
      @Nullable private Integer cacheSize;
      @Nullable private Boolean logEnabled;
      @Nullable private String lineOfBusiness;
      @Nullable private String brand;

      /**
       * Passing null restores the default, an SslConfiguration built from an empty Builder.
       */
      @NonNull
      public final Builder sslConfiguration(@Nullable SslConfiguration sslConfiguration) {
        this.sslConfiguration = sslConfiguration;
        return this;
      }

      @NonNull
      public final Builder headerProviderConfiguration(@Nullable HeaderProviderConfiguration headerProviderConfiguration) {
        this.headerProviderConfiguration = headerProviderConfiguration;
        return this;
      }

      @NonNull
      public final Builder connectionConfiguration(@NonNull ConnectionConfiguration connectionConfiguration) {
        this.connectionConfiguration = connectionConfiguration;
        return this;
      }

      @NonNull
      public final Builder cacheSize(int cacheSize) {
        this.cacheSize = Integer.valueOf(cacheSize);
        return this;
      }

      @NonNull
      public final Builder logEnabled(boolean enabled) {
        logEnabled = enabled;
        return this;
      }

      @NonNull
      public final Builder lineOfBusiness(@NonNull String lob) {
        lineOfBusiness = lob;
        return this;
      }

      @NonNull
      public final Builder brand(@NonNull String brand) {
        this.brand = brand;
        return this;
      }

      @NonNull
      public final CoreServiceConfiguration build() {
        // Each missing part is made from an empty builder of its own type, so its defaults apply:
        // 20-second timeouts, no retry, TLS 1.2 and 1.3 only, and no header interceptor.
        ConnectionConfiguration connectionOrDefault = this.connectionConfiguration;

        if (connectionOrDefault == null) {
          connectionOrDefault = (new ConnectionConfiguration.Builder()).build();
        }

        ConnectionConfiguration connection = connectionOrDefault;
        CoreServiceConfigurationProvider.SslConfiguration sslOrDefault = this.sslConfiguration;

        if (sslOrDefault == null) {
          sslOrDefault = (new CoreServiceConfigurationProvider.SslConfiguration.Builder()).build();
        }

        CoreServiceConfigurationProvider.SslConfiguration ssl = sslOrDefault;
        CoreServiceConfigurationProvider.HeaderProviderConfiguration headerOrDefault = this.headerProviderConfiguration;

        if (headerOrDefault == null) {
          headerOrDefault = (new CoreServiceConfigurationProvider.HeaderProviderConfiguration.Builder()).build();
        }
        CoreServiceConfigurationProvider.HeaderProviderConfiguration header = headerOrDefault;
        // The cache size defaults to 0 and logging defaults to off.
        int size = cacheSize != null ? cacheSize.intValue() : 0;
        boolean log = logEnabled != null ? logEnabled.booleanValue() : false;

        // Brand and line of business fall back to the same fixed name when not set.
        String brandValue = brand != null ? brand : "examplebank";
        String lineOfBusinessValue = lineOfBusiness != null ? lineOfBusiness : "examplebank";
        return (new CoreServiceConfiguration(connection, ssl, header, size, log, lineOfBusinessValue, brandValue));
      }

      /**
       * Copies through the getters; since a built configuration has no null parts, building from
       * an unchanged copy gives the same values.
       */
      public Builder(@Nullable CoreServiceConfiguration from) {
        this.sslConfiguration = from != null ? from.getSslConfiguration() : null;
        this.headerProviderConfiguration = from != null ? from.getHeaderProviderConfiguration() : null;
        this.connectionConfiguration = from != null ? from.getConnectionConfiguration() : null;
        this.cacheSize = from != null ? Integer.valueOf(from.getCacheSize()) : null;
        this.logEnabled = from != null ? from.getLogEnabled() : null;
        this.lineOfBusiness = from != null ? from.getLineOfBusiness() : null;
        this.brand = from != null ? from.getBrand() : null;
      }

      public Builder() {
        this((CoreServiceConfiguration)null);
      }
    }
  }
}
