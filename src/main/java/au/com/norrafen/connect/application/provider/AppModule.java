/*
 * Assembles the core SDK configuration from app Configuration in stages: an SSL part around a
 * trust manager, a connection part from the endpoint and timeout settings, and a header part from
 * user-agent, location and token providers. createCoreServiceConfiguration combines the three
 * parts with fixed values, and createSessionSigningService consumes the result. The SSL and
 * connection stages set defaults first, then let matching delegates from Configuration adjust the
 * builder before it is built.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.appstartupsdk.AppStartupServiceBuilder;
import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.RawTokenHeaderValueProvider;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.mobilesafe.ListUserAgentSettingsProvider;
import au.com.norrafen.connect.sdk.identity.IdentitySdkConfiguration;
import au.com.norrafen.connect.sdk.identity.IdentityServiceConfigurationProvider;
import au.com.norrafen.connect.sdk.identity.sessionsigning.SessionSigningService;
import au.com.norrafen.coreSdk.CertificatePinnerProvider;
import au.com.norrafen.coreSdk.CoreServiceConfigurationProvider;
import au.com.norrafen.coreSdk.SdkBuilder;
import au.com.norrafen.coreSdk.device.CustomUserAgentSettingProvider;
import au.com.norrafen.coreSdk.device.LocationProvider;
import au.com.norrafen.coreSdk.headers.HeaderValueProvider;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

public final class AppModule {
    /**
     * Wraps the trust manager so the SDK can ask for it through CertificatePinnerProvider; the
     * adapter returns it unchanged.
     */
    public final CertificatePinnerProvider createCertificatePinner(
        X509TrustManager x509TrustManager
    ) {
        return new CertificatePinnerAdapter(x509TrustManager);
    }

    public final CoreServiceConfigurationProvider.SslConfiguration createSslConfiguration(
        CertificatePinnerProvider certificatePinnerProvider,
        Configuration configuration
    ) {
        // Defaults are set first, so delegates run against a builder that already has the class
        // loader, pinner and TLS flag and can override any of them.
        final CoreServiceConfigurationProvider.SslConfiguration.Builder builder =
            buildSslConfiguration(certificatePinnerProvider);

        // A null list leaves the defaults as they are. Otherwise delegates run in list order, and
        // entries of other delegate kinds are skipped.
        List<ServiceConfigurationDelegate> configurationDelegates = configuration.getServiceConfigurationBuilderDelegates();
        if (configurationDelegates != null) {
            for (ServiceConfigurationDelegate delegate : configurationDelegates) {
                if (delegate instanceof SslConfigurationDelegate) {
                    ((SslConfigurationDelegate) delegate).apply(builder);
                }
            }
        }
        return builder.build();
    }

    private final CoreServiceConfigurationProvider.SslConfiguration.Builder buildSslConfiguration(
        CertificatePinnerProvider certificatePinnerProvider
    ) {
        final CoreServiceConfigurationProvider.SslConfiguration.Builder builder =
            new CoreServiceConfigurationProvider.SslConfiguration.Builder();
        // The class loader that loaded AppModule is handed to the SDK as its consumer-scope
        // loader.
        ClassLoader classLoader = this.getClass().getClassLoader();
        // TLS 1.2 is forced on here, and an SslConfigurationDelegate is the one remaining step
        // that can change it before build.
        return builder.consumerScopeClassLoader(classLoader)
            .certificatePinnerProvider(certificatePinnerProvider)
            .forceTls12Enable(true);
    }

    public final CoreServiceConfigurationProvider.ConnectionConfiguration createConnectionConfiguration(
        Configuration configuration
    ) {
        // Same pattern as the SSL stage: defaults first, then ConnectionConfigurationDelegate
        // entries in list order, with a null list meaning no changes.
        final CoreServiceConfigurationProvider.ConnectionConfiguration.Builder builder =
            buildConnectionConfiguration(configuration);

        List<ServiceConfigurationDelegate> configurationDelegates = configuration.getServiceConfigurationBuilderDelegates();
        if (configurationDelegates != null) {
            for (ServiceConfigurationDelegate delegate : configurationDelegates) {
                if (delegate instanceof ConnectionConfigurationDelegate) {
                    ((ConnectionConfigurationDelegate) delegate).apply(builder);
                }
            }
        }
        return builder.build();
    }

    private final CoreServiceConfigurationProvider.ConnectionConfiguration.Builder buildConnectionConfiguration(
        Configuration configuration
    ) {
        final CoreServiceConfigurationProvider
            .ConnectionConfiguration
            .Builder builder = new CoreServiceConfigurationProvider
            .ConnectionConfiguration
            .Builder();
        // The host comes from Configuration's endpoint. Duration and TimeUnit are read separately
        // and must agree: for example, 30 with SECONDS means thirty seconds, not thirty
        // milliseconds.
        String connectApiEndPoint = configuration.getConnectApiEndPoint();
        TimeUnit timeUnit = configuration.getTimeUnit();
        return builder.apiHost(connectApiEndPoint)
            .shouldRetry(true)
            .timeoutDuration(configuration.getTimeoutDuration())
            .timeoutUnits(timeUnit);
    }

    public final CoreServiceConfigurationProvider.HeaderProviderConfiguration createHeaderProviderConfiguration(
        LocationProvider locationProvider,
        ListUserAgentSettingsProvider customUserAgentSettingProvider,
        RawTokenHeaderValueProvider headerValueProvider
    ) {
        return buildHeaderProviderConfiguration(locationProvider, customUserAgentSettingProvider, headerValueProvider).build();
    }

    private final CoreServiceConfigurationProvider.HeaderProviderConfiguration.Builder buildHeaderProviderConfiguration(
        LocationProvider locationProvider,
        ListUserAgentSettingsProvider customUserAgentSettingProvider,
        RawTokenHeaderValueProvider headerValueProvider
    ) {
        // These casts are checked at run time, so a provider object that does not implement
        // CustomUserAgentSettingProvider or HeaderValueProvider throws ClassCastException here.
        return new CoreServiceConfigurationProvider.HeaderProviderConfiguration.Builder()
            .customUserAgentSettingProvider((CustomUserAgentSettingProvider) customUserAgentSettingProvider)
            .headerProvider((HeaderValueProvider) headerValueProvider)
            .locationProvider(locationProvider);
    }

    public final CoreServiceConfigurationProvider.CoreServiceConfiguration createCoreServiceConfiguration(
        Configuration configuration,
        CoreServiceConfigurationProvider.ConnectionConfiguration connectionConfiguration,
        CoreServiceConfigurationProvider.SslConfiguration sslConfiguration,
        CoreServiceConfigurationProvider.HeaderProviderConfiguration headerProviderConfiguration
    ) {
        // Needs the three parts already built, so the SSL, connection and header methods must run
        // before this one.
        return buildCoreServiceConfiguration(
            configuration,
            connectionConfiguration,
            sslConfiguration,
            headerProviderConfiguration
        ).build();
    }


    private final CoreServiceConfigurationProvider.CoreServiceConfiguration.Builder buildCoreServiceConfiguration(
        Configuration configuration,
        CoreServiceConfigurationProvider.ConnectionConfiguration connectionConfiguration,
        CoreServiceConfigurationProvider.SslConfiguration sslConfiguration,
        CoreServiceConfigurationProvider.HeaderProviderConfiguration headerProviderConfiguration
    ) {
        // Logging follows Configuration, brand and line of business are fixed strings, and the
        // cache size is ConnectApplication.cacheSize, a tenth of the heap limit.
        return new CoreServiceConfigurationProvider.CoreServiceConfiguration.Builder()
            .sslConfiguration(sslConfiguration)
            .logEnabled(configuration.isLogEnabled())
            .brand("nab")
            .lineOfBusiness("nab")
            .cacheSize(ConnectApplication.cacheSize)
            .headerProviderConfiguration(headerProviderConfiguration)
            .connectionConfiguration(connectionConfiguration);
    }

    public final SessionSigningService createSessionSigningService(
        CoreServiceConfigurationProvider.CoreServiceConfiguration coreSdkConfiguration
    ) {
        // Wraps the core configuration in an identity SDK configuration, then builds the session
        // signing service through IdentityServiceConfigurationProvider's builder.
        IdentitySdkConfiguration identitySdkConfiguration = new IdentitySdkConfiguration
                .Builder()
                .coreSdkConfiguration(coreSdkConfiguration)
                .build();
        return new IdentityServiceConfigurationProvider(identitySdkConfiguration).sessionSigningServiceBuilder().build();
    }

    /**
     * Marker type with no methods. The lists from Configuration hold these, and callers pick the
     * kind they need with instanceof.
     */
    public interface ServiceConfigurationDelegate {
    }

    /**
     * Receives a generic SdkBuilder. Like the other kinds, it changes the builder it is handed
     * rather than returning a new one.
     */
    public interface SdkBuilderDelegate extends ServiceConfigurationDelegate {
        void apply(SdkBuilder<?> builder);
    }

    /**
     * Hook that receives an AppStartupServiceBuilder to adjust.
     */
    public interface AppStartupDelegate extends ServiceConfigurationDelegate {
        void apply(AppStartupServiceBuilder builder);
    }

    /**
     * Applied by createConnectionConfiguration after the defaults from
     * buildConnectionConfiguration.
     */
    public interface ConnectionConfigurationDelegate extends ServiceConfigurationDelegate {
        void apply(CoreServiceConfigurationProvider.ConnectionConfiguration.Builder builder);
    }

    /**
     * Applied by createSslConfiguration after the defaults from buildSslConfiguration.
     */
    public interface SslConfigurationDelegate extends ServiceConfigurationDelegate {
        void apply(CoreServiceConfigurationProvider.SslConfiguration.Builder builder);
    }
}
