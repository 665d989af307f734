/*
 * Adapts ApplicationModule.createAccountsService to the injection Factory interface. The
 * constructor stores the module and six Provider handles. Each get() call resolves all six
 * providers, passes their values to the module, and returns the AccountsService it builds. Nothing
 * is cached here, so every call asks each provider again and runs the module's SDK builder again.
 * A null result from the module becomes a NullPointerException instead of being returned.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.accountssdk.ConfigurationProvider;
import au.com.norrafen.connect.common.RawTokenHeaderValueProvider;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.mobilesafe.ListUserAgentSettingsProvider;
import au.com.norrafen.coreSdk.CertificatePinnerProvider;
import au.com.norrafen.coreSdk.device.LocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A factory that creates an instance of {@link AccountsService} given a {@link ApplicationModule}
 */
public final class AccountsServiceFactory implements Factory {
    /**
     * The module whose createAccountsService does the real construction; this class adds only
     * provider lookup and a null check.
     */
    private final ApplicationModule module;
    private final Provider<Configuration> configuration;
    private final Provider<ConfigurationProvider> configurationProvider;
    private final Provider<LocationProvider> locationProvider;
    private final Provider<RawTokenHeaderValueProvider> headerValueProvider;
    private final Provider<CertificatePinnerProvider> certificatePinnerProvider;
    private final Provider<ListUserAgentSettingsProvider> customUserAgentSettingProvider;

    public AccountsServiceFactory(ApplicationModule module,
                                  Provider<Configuration> configuration,
                                  Provider<ConfigurationProvider> configurationProvider,
                                  Provider<LocationProvider> locationProvider,
                                  Provider<RawTokenHeaderValueProvider> headerValueProvider,
                                  Provider<CertificatePinnerProvider> certificatePinnerProvider,
                                  Provider<ListUserAgentSettingsProvider> customUserAgentSettingProvider) {
        // These assert statements run only when assertions are enabled. Otherwise a null argument
        // is stored and fails later, when provideAccountsService calls get() or a module method on
        // it.
        assert module != null;
        this.module = module;
        assert configuration != null;
        this.configuration = configuration;
        assert configurationProvider != null;
        this.configurationProvider = configurationProvider;
        assert locationProvider != null;
        this.locationProvider = locationProvider;
        assert headerValueProvider != null;
        this.headerValueProvider = headerValueProvider;
        assert certificatePinnerProvider != null;
        this.certificatePinnerProvider = certificatePinnerProvider;
        assert customUserAgentSettingProvider != null;
        this.customUserAgentSettingProvider = customUserAgentSettingProvider;
    }

    public AccountsService provideAccountsService() {
        // Each provider's get() is evaluated left to right before the module call. The arguments
        // follow createAccountsService's parameter order, so a change to that signature must be
        // mirrored here.
        AccountsService service = module.createAccountsService(configuration.get(),
                configurationProvider.get(),
                locationProvider.get(),
                headerValueProvider.get(),
                certificatePinnerProvider.get(),
                customUserAgentSettingProvider.get());
        // The module method carries no nullable marker, so a null build result is raised here
        // rather than handed to whatever requested the service.
        if (service == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return service;
    }

    /**
     * Declared against the raw Factory interface, so the result is typed as Object; it is whatever
     * provideAccountsService builds on this call.
     */
    @Override
    public Object get() {
        return provideAccountsService();
    }

    /**
     * Static entry point that only wraps the constructor. The returned Factory is typed for
     * AccountsService even though the class implements the raw interface.
     */
    public static Factory<AccountsService> create(
            ApplicationModule module,
            Provider<Configuration> configuration,
            Provider<ConfigurationProvider> configurationProvider,
            Provider<LocationProvider> locationProvider,
            Provider<RawTokenHeaderValueProvider> headerValueProvider,
            Provider<CertificatePinnerProvider> certificatePinnerProvider,
            Provider<ListUserAgentSettingsProvider> customUserAgentSettingProvider) {
        return new AccountsServiceFactory(module,
                configuration,
                configurationProvider,
                locationProvider,
                headerValueProvider,
                certificatePinnerProvider,
                customUserAgentSettingProvider);
    }
}
