/*
 * Builds the OkHttp client that the SDK's Retrofit instances use, from settings fixed at
 * construction. createOkHttpClient runs four protected steps on one fresh builder: connection
 * specs, interceptors, timeouts and pool, then TLS setup handed to SslConfigurationHelper. It then
 * builds the result, so each call yields a new, independent client. Subclasses may override any
 * step but not their order, since createOkHttpClient is final.
 */
package au.com.norrafen.appstartupsdk.network.retrofit.factory;

import androidx.annotation.Nullable;

import au.com.norrafen.appstartupsdk.network.retrofit.SslConfigurationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import support.log.Logger;

public class DefaultOkHttpClientFactory implements OkHttpClientFactory {

    /**
     * Pool sizing: up to 20 idle connections are kept, each evicted 25 seconds after its last use.
     */
    private static final int MAX_CONNECTION_POOL_IDLE_CONNECTIONS = 20;

    private static final int CONNECTION_KEEPALIVE_TIMEOUT_SECONDS = 25;

    public static final String TAG_NETWORK_LOGGER = "NetworkLogger";

    protected final boolean logEnabled;

    protected final long timeoutDuration;

    protected final TimeUnit timeoutUnits;

    @Nullable
    protected final List<Interceptor> additionalInterceptors;

    protected final boolean forceEnabledTls12;

    protected final boolean clearTextAllowed;

    /**
     * Nullable; it is passed as is to SslConfigurationHelper together with the class loader and
     * the TLS 1.2 flag.
     */
    @Nullable
    private final X509TrustManager certificatePinner;

    private final ClassLoader consumerScopeClassLoader;

    public DefaultOkHttpClientFactory(boolean logEnabled,
                                      long timeoutDuration,
                                      TimeUnit timeoutUnits,
                                      @Nullable List<Interceptor> additionalInterceptors,
                                      boolean forceEnabledTls12,
                                      boolean clearTextAllowed,
                                      @Nullable X509TrustManager certificatePinner,
                                      ClassLoader consumerScopeClassLoader) {
        this.logEnabled = logEnabled;
        this.timeoutDuration = timeoutDuration;
        this.timeoutUnits = timeoutUnits;
        this.additionalInterceptors = additionalInterceptors;
        this.forceEnabledTls12 = forceEnabledTls12;
        this.clearTextAllowed = clearTextAllowed;
        this.certificatePinner = certificatePinner;
        this.consumerScopeClassLoader = consumerScopeClassLoader;
    }

    @Override
    public final OkHttpClient createOkHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        configureConnectionSpec(builder);
        configureInterceptors(builder);
        configureConnectionParameters(builder);
        // Runs last, so the helper works on a builder that already carries the connection specs,
        // interceptors and pool.
        configureCertificatePinning(builder);

        return builder.build();
    }

    protected void configureCertificatePinning(OkHttpClient.Builder builder) {
        new SslConfigurationHelper().apply(
                builder,
                consumerScopeClassLoader,
                certificatePinner,
                forceEnabledTls12
        );
    }

    protected void configureConnectionSpec(OkHttpClient.Builder builder) {
        List<ConnectionSpec> connectionSpecs = new ArrayList<>();
        // Keeps the MODERN_TLS cipher suites but narrows the protocols to TLS 1.2 and 1.3 only.
        ConnectionSpec.Builder modernConnectionSpec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
        modernConnectionSpec.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3);

        // CLEARTEXT must be in the list for OkHttp to accept plain http URLs; without it such
        // requests are rejected and the list holds only the TLS spec.
        if (clearTextAllowed) {
            connectionSpecs.add(ConnectionSpec.CLEARTEXT);
        }
        connectionSpecs.add(modernConnectionSpec.build());

        builder.connectionSpecs(connectionSpecs);
    }

    protected void configureInterceptors(OkHttpClient.Builder builder) {
        // Network interceptors see each request as actually sent on the wire; BODY level logs
        // headers and full bodies at debug level under the NetworkLogger tag.
        if (logEnabled) {
            builder.addNetworkInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String s) {
                    Logger.tag(TAG_NETWORK_LOGGER).debug(s);
                }
            }).setLevel(HttpLoggingInterceptor.Level.BODY));
        }

        // Custom interceptors are added after the logger, so the logger runs before them on
        // requests and after them on responses, and headers they add to a request don't appear in
        // the log; a null or empty list adds nothing.
        if (additionalInterceptors != null && !additionalInterceptors.isEmpty()) {
            for (Interceptor item : additionalInterceptors) {
                builder.addNetworkInterceptor(item);
            }
        }
    }

    protected void configureConnectionParameters(OkHttpClient.Builder builder) {
        // The same duration applies separately to connecting and to each read; write and call
        // timeouts keep OkHttp's defaults. For example, 30 SECONDS allows 30 s to connect and up
        // to 30 s between reads.
        builder.readTimeout(timeoutDuration, timeoutUnits)
                .connectTimeout(timeoutDuration, timeoutUnits);

        ConnectionPool pool = new ConnectionPool(MAX_CONNECTION_POOL_IDLE_CONNECTIONS,
                CONNECTION_KEEPALIVE_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        builder.connectionPool(pool);
    }
}
