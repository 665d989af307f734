/*
 * Copies one object from each of eighteen providers into the matching package-private field of a
 * UserAgentSettings instance. DaggerUserAgentComponent builds this injector through create with
 * its scoped providers and calls injectMembers from its inject method, which
 * UserAgentSettings.inject triggers at the start of the UserAgentSettings constructor. The
 * constructor then adds those same fields to its setting list, so every field must be filled
 * before that list is built. The injector sits in the package of UserAgentSettings because the
 * fields it writes have default access.
 */
package au.com.norrafen.coreSdk.device;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAgentSettings_MembersInjector implements MembersInjector<UserAgentSettings> {
    /**
     * One provider per injected field, in the same order as the setting list in UserAgentSettings,
     * which fixes where each entry appears in the user agent string.
     */
    private final Provider<Channel> channelProvider;
    private final Provider<Build> buildProvider;
    private final Provider<OperatingSystemVersion> osVersionProvider;
    private final Provider<Model> deviceModelProvider;
    private final Provider<Rooted> rootedProvider;
    private final Provider<ScreenResolution> screenResolutionProvider;
    private final Provider<Manufacturer> manufacturerProvider;
    private final Provider<Network> networkProvider;
    private final Provider<NfcFeature> nfcFeatureProvider;
    private final Provider<Environment> environmentProvider;
    private final Provider<TimeZone> timezoneProvider;
    private final Provider<Locale> localeProvider;
    private final Provider<IpAddress> ipProvider;
    private final Provider<SerialNumber> serialNoProvider;
    private final Provider<Carrier> carrierProvider;
    private final Provider<Keyboard> keyboardProvider;
    private final Provider<SystemId> systemIdProvider;
    private final Provider<Gps> gpsProvider;

    /**
     * Takes the providers by position; each parameter has its own Provider type, so swapping two
     * arguments fails to compile. Adding a setting means extending the fields, this parameter
     * list, injectMembers and create together.
     */
    public UserAgentSettings_MembersInjector(Provider<Channel> channelProvider,
                                             Provider<Build> buildProvider,
                                             Provider<OperatingSystemVersion> osVersionProvider,
                                             Provider<Model> deviceModelProvider,
                                             Provider<Rooted> rootedProvider,
                                             Provider<ScreenResolution> screenResolutionProvider,
                                             Provider<Manufacturer> manufacturerProvider,
                                             Provider<Network> networkProvider,
                                             Provider<NfcFeature> nfcFeatureProvider,
                                             Provider<Environment> environmentProvider,
                                             Provider<TimeZone> timezoneProvider,
                                             Provider<Locale> localeProvider,
                                             Provider<IpAddress> ipProvider,
                                             Provider<SerialNumber> serialNoProvider,
                                             Provider<Carrier> carrierProvider,
                                             Provider<Keyboard> keyboardProvider,
                                             Provider<SystemId> systemIdProvider,
                                             Provider<Gps> gpsProvider) {
        // These null checks run only when the JVM has assertions enabled; otherwise a null
        // provider is stored here and fails with a NullPointerException when injectMembers calls
        // get on it.
        assert channelProvider != null;
        this.channelProvider = channelProvider;
        assert buildProvider != null;
        this.buildProvider = buildProvider;
        assert osVersionProvider != null;
        this.osVersionProvider = osVersionProvider;
        assert deviceModelProvider != null;
        this.deviceModelProvider = deviceModelProvider;
        assert rootedProvider != null;
        this.rootedProvider = rootedProvider;
        assert screenResolutionProvider != null;
        this.screenResolutionProvider = screenResolutionProvider;
        assert manufacturerProvider != null;
        this.manufacturerProvider = manufacturerProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
        assert nfcFeatureProvider != null;
        this.nfcFeatureProvider = nfcFeatureProvider;
        assert environmentProvider != null;
        this.environmentProvider = environmentProvider;
        assert timezoneProvider != null;
        this.timezoneProvider = timezoneProvider;
        assert localeProvider != null;
        this.localeProvider = localeProvider;
        assert ipProvider != null;
        this.ipProvider = ipProvider;
        assert serialNoProvider != null;
        this.serialNoProvider = serialNoProvider;
        assert carrierProvider != null;
        this.carrierProvider = carrierProvider;
        assert keyboardProvider != null;
        this.keyboardProvider = keyboardProvider;
        assert systemIdProvider != null;
        this.systemIdProvider = systemIdProvider;
        assert gpsProvider != null;
        this.gpsProvider = gpsProvider;
    }

    @Override
    public void injectMembers(UserAgentSettings instance) {
        // Rejects a null target before any provider runs, so no setting object is created for an
        // instance that cannot receive it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // On the scoped providers from DaggerUserAgentComponent, get creates the setting on its
        // first call and returns the cached one afterwards. Calls run in field order, so if one
        // provider throws, earlier fields stay set and later ones stay null.
        instance.mChannel = channelProvider.get();
        instance.build = buildProvider.get();
        instance.operatingSystemVersion = osVersionProvider.get();
        instance.model = deviceModelProvider.get();
        instance.rooted = rootedProvider.get();
        instance.mScreenResolution = screenResolutionProvider.get();
        instance.mManufacturer = manufacturerProvider.get();
        instance.mNetwork = networkProvider.get();
        instance.mNfcFeature = nfcFeatureProvider.get();
        instance.mEnvironment = environmentProvider.get();
        instance.mTimezone = timezoneProvider.get();
        instance.mLocale = localeProvider.get();
        instance.mIpAddress = ipProvider.get();
        instance.mSerialNumber = serialNoProvider.get();
        instance.mCarrier = carrierProvider.get();
        instance.mKeyboard = keyboardProvider.get();
        instance.mSystemId = systemIdProvider.get();
        instance.mGps = gpsProvider.get();
    }

    /**
     * Static entry point used by DaggerUserAgentComponent.initialize; it forwards the providers in
     * the same order to the constructor and returns a new injector on every call.
     */
    public static MembersInjector<UserAgentSettings> create(Provider<Channel> channelProvider,
                                                            Provider<Build> buildProvider,
                                                            Provider<OperatingSystemVersion> osVersionProvider,
                                                            Provider<Model> deviceModelProvider,
                                                            Provider<Rooted> rootedProvider,
                                                            Provider<ScreenResolution> screenResolutionProvider,
                                                            Provider<Manufacturer> manufacturerProvider,
                                                            Provider<Network> networkProvider,
                                                            Provider<NfcFeature> nfcFeatureProvider,
                                                            Provider<Environment> environmentProvider,
                                                            Provider<TimeZone> timezoneProvider,
                                                            Provider<Locale> localeProvider,
                                                            Provider<IpAddress> ipProvider,
                                                            Provider<SerialNumber> serialNoProvider,
                                                            Provider<Carrier> carrierProvider,
                                                            Provider<Keyboard> keyboardProvider,
                                                            Provider<SystemId> systemIdProvider,
                                                            Provider<Gps> gpsProvider) {
        return new UserAgentSettings_MembersInjector(channelProvider,
                buildProvider,
                osVersionProvider,
                deviceModelProvider,
                rootedProvider,
                screenResolutionProvider,
                manufacturerProvider,
                networkProvider,
                nfcFeatureProvider,
                environmentProvider,
                timezoneProvider,
                localeProvider,
                ipProvider,
                serialNoProvider,
                carrierProvider,
                keyboardProvider,
                systemIdProvider,
                gpsProvider);
    }
}
