/*
 * Wires UserAgentModule into a UserAgentSettings instance. The Builder takes a required module,
 * and build creates the component. initialize turns each module method into a factory, wraps it in
 * a ScopedProvider and hands all eighteen providers to UserAgentSettings_MembersInjector; inject
 * then delegates to that injector. UserAgentSettings.inject builds a fresh component on every
 * call, so the cached setting objects belong to one UserAgentSettings instance and are not shared
 * with others.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import dagger.internal.ScopedProvider;

import au.com.norrafen.coreSdk.device.Build;
import au.com.norrafen.coreSdk.device.Carrier;
import au.com.norrafen.coreSdk.device.Channel;
import au.com.norrafen.coreSdk.device.Environment;
import au.com.norrafen.coreSdk.device.Gps;
import au.com.norrafen.coreSdk.device.IpAddress;
import au.com.norrafen.coreSdk.device.Keyboard;
import au.com.norrafen.coreSdk.device.Locale;
import au.com.norrafen.coreSdk.device.Manufacturer;
import au.com.norrafen.coreSdk.device.Model;
import au.com.norrafen.coreSdk.device.Network;
import au.com.norrafen.coreSdk.device.NfcFeature;
import au.com.norrafen.coreSdk.device.OperatingSystemVersion;
import au.com.norrafen.coreSdk.device.Rooted;
import au.com.norrafen.coreSdk.device.ScreenResolution;
import au.com.norrafen.coreSdk.device.SerialNumber;
import au.com.norrafen.coreSdk.device.SystemId;
import au.com.norrafen.coreSdk.device.TimeZone;
import au.com.norrafen.coreSdk.device.UserAgentSettings;
import au.com.norrafen.coreSdk.device.UserAgentSettings_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaggerUserAgentComponent implements UserAgentComponent {
    private Provider<Channel> provideChannelProvider;
    private Provider<Build> provideBuildProvider;
    private Provider<OperatingSystemVersion> provideOSVersionProvider;
    private Provider<Model> provideDeviceModelProvider;
    private Provider<Rooted> provideRootedProvider;
    private Provider<ScreenResolution> provideScreenResolutionProvider;
    private Provider<Manufacturer> provideManufacturerProvider;
    private Provider<Network> provideNetworkProvider;
    private Provider<NfcFeature> provideNfcFeatureProvider;
    private Provider<Environment> provideEnvironmentProvider;
    private Provider<TimeZone> provideTimezoneProvider;
    private Provider<Locale> provideLocaleProvider;
    private Provider<IpAddress> provideIpProvider;
    private Provider<SerialNumber> provideSerialNoProvider;
    private Provider<Carrier> provideCarrierProvider;
    private Provider<Keyboard> provideKeyboardProvider;
    private Provider<SystemId> provideSystemIdProvider;
    private Provider<Gps> provideGpsProvider;
    /**
     * Built last in initialize from the providers above; inject depends on it, and it is always
     * set because initialize runs in the constructor.
     */
    private MembersInjector<UserAgentSettings> userAgentSettingsMembersInjector;

    /**
     * Private, so instances come only from Builder.build, which has already checked that a module
     * is present.
     */
    private DaggerUserAgentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every factory reads the same module instance, so all settings draw on the one
     * HeaderValueProvider and LocationProvider passed to UserAgentModule. ScopedProvider calls the
     * wrapped factory on the first get and returns that same object on later calls from this
     * component.
     */
    private void initialize(final Builder builder) {
        this.provideChannelProvider = ScopedProvider.create(UserAgentModule_ProvideChannelFactory.create(builder.userAgentModule));
        this.provideBuildProvider = ScopedProvider.create(UserAgentModule_ProvideBuildFactory.create(builder.userAgentModule));
        this.provideOSVersionProvider = ScopedProvider.create(UserAgentModule_ProvideOSVersionFactory.create(builder.userAgentModule));
        this.provideDeviceModelProvider = ScopedProvider.create(UserAgentModule_ProvideDeviceModelFactory.create(builder.userAgentModule));
        this.provideRootedProvider = ScopedProvider.create(UserAgentModule_ProvideRootedFactory.create(builder.userAgentModule));
        this.provideScreenResolutionProvider = ScopedProvider.create(UserAgentModule_ProvideScreenResolutionFactory.create(builder.userAgentModule));
        this.provideManufacturerProvider = ScopedProvider.create(UserAgentModule_ProvideManufacturerFactory.create(builder.userAgentModule));
        this.provideNetworkProvider = ScopedProvider.create(UserAgentModule_ProvideNetworkFactory.create(builder.userAgentModule));
        this.provideNfcFeatureProvider = ScopedProvider.create(UserAgentModule_ProvideNfcFeatureFactory.create(builder.userAgentModule));
        this.provideEnvironmentProvider = ScopedProvider.create(UserAgentModule_ProvideEnvironmentFactory.create(builder.userAgentModule));
        this.provideTimezoneProvider = ScopedProvider.create(UserAgentModule_ProvideTimezoneFactory.create(builder.userAgentModule));
        this.provideLocaleProvider = ScopedProvider.create(UserAgentModule_ProvideLocaleFactory.create(builder.userAgentModule));
        this.provideIpProvider = ScopedProvider.create(UserAgentModule_ProvideIpFactory.create(builder.userAgentModule));
        this.provideSerialNoProvider = ScopedProvider.create(UserAgentModule_ProvideSerialNoFactory.create(builder.userAgentModule));
        this.provideCarrierProvider = ScopedProvider.create(UserAgentModule_ProvideCarrierFactory.create(builder.userAgentModule));
        this.provideKeyboardProvider = ScopedProvider.create(UserAgentModule_ProvideKeyboardFactory.create(builder.userAgentModule));
        this.provideSystemIdProvider = ScopedProvider.create(UserAgentModule_ProvideSystemIdFactory.create(builder.userAgentModule));
        this.provideGpsProvider = ScopedProvider.create(UserAgentModule_ProvideGpsFactory.create(builder.userAgentModule));
        // All providers must be assigned before this call, because the injector keeps the
        // references it receives; a field still null at this point would reach the injector as a
        // null provider.
        this.userAgentSettingsMembersInjector = UserAgentSettings_MembersInjector.create(
                provideChannelProvider,
                provideBuildProvider,
                provideOSVersionProvider,
                provideDeviceModelProvider,
                provideRootedProvider,
                provideScreenResolutionProvider,
                provideManufacturerProvider,
                provideNetworkProvider,
                provideNfcFeatureProvider,
                provideEnvironmentProvider,
                provideTimezoneProvider,
                provideLocaleProvider,
                provideIpProvider,
                provideSerialNoProvider,
                provideCarrierProvider,
                provideKeyboardProvider,
                provideSystemIdProvider,
                provideGpsProvider);
    }

    @Override
    public void inject(UserAgentSettings userAgentSettings) {
        // Each call reuses the scoped providers, so a second instance injected through the same
        // component would receive the same setting objects as the first.
        userAgentSettingsMembersInjector.injectMembers(userAgentSettings);
    }

    public static final class Builder {
        private UserAgentModule userAgentModule;

        private Builder() {
        }

        /**
         * A missing module is reported here as IllegalStateException rather than later as a null
         * module inside a factory.
         */
        public UserAgentComponent build() {
            if (userAgentModule == null) {
                throw new IllegalStateException("userAgentModule must be set");
            }
            return new DaggerUserAgentComponent(this);
        }

        /**
         * Rejects null immediately; a later call replaces the module set earlier, and the builder
         * returns itself for chaining, as UserAgentSettings.inject does.
         */
        public Builder userAgentModule(UserAgentModule userAgentModule) {
            if (userAgentModule == null) {
                throw new NullPointerException("userAgentModule");
            }
            this.userAgentModule = userAgentModule;
            return this;
        }
    }
}
