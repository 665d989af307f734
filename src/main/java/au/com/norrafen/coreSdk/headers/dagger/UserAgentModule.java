/*
 * Creates each user agent setting object from the HeaderValueProvider and LocationProvider given
 * at construction, with each factory class calling one method. Every method builds a new object on
 * each call. The settings that need Android APIs receive the provider's Context, and some get it
 * wrapped in their own new AndroidManufacturerProvider.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.AndroidManufacturerProvider;
import au.com.norrafen.coreSdk.device.Build;
import au.com.norrafen.coreSdk.device.Carrier;
import au.com.norrafen.coreSdk.device.Channel;
import au.com.norrafen.coreSdk.device.Environment;
import au.com.norrafen.coreSdk.device.Gps;
import au.com.norrafen.coreSdk.device.IpAddress;
import au.com.norrafen.coreSdk.device.Keyboard;
import au.com.norrafen.coreSdk.device.Locale;
import au.com.norrafen.coreSdk.device.LocationProvider;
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
import au.com.norrafen.coreSdk.headers.HeaderValueProvider;

public class UserAgentModule {
    private final HeaderValueProvider mHeaderValueProvider;
    private final LocationProvider mLocationProvider;

    /**
     * Neither argument is checked here; a null HeaderValueProvider surfaces only as a
     * NullPointerException when a provide method that reads it runs.
     */
    public UserAgentModule(HeaderValueProvider headerValueProvider, LocationProvider locationProvider) {
        mHeaderValueProvider = headerValueProvider;
        mLocationProvider = locationProvider;
    }

    public OperatingSystemVersion provideOSVersion() {
        return new OperatingSystemVersion();
    }

    /**
     * Model, ScreenResolution, Manufacturer, NfcFeature and Locale each get a separate
     * AndroidManufacturerProvider over the same Context rather than a shared one.
     */
    public Model provideDeviceModel() {
        return new Model(new AndroidManufacturerProvider(mHeaderValueProvider.getContext()));
    }

    public Rooted provideRooted() {
        return new Rooted();
    }

    public ScreenResolution provideScreenResolution() {
        return new ScreenResolution(new AndroidManufacturerProvider(mHeaderValueProvider.getContext()));
    }

    public Manufacturer provideManufacturer() {
        return new Manufacturer(new AndroidManufacturerProvider(mHeaderValueProvider.getContext()));
    }

    public NfcFeature provideNfcFeature() {
        return new NfcFeature(new AndroidManufacturerProvider(mHeaderValueProvider.getContext()));
    }

    public Network provideNetwork() {
        return new Network(mHeaderValueProvider.getContext());
    }

    /**
     * isProduction, getAppVersion and getChannel are read once, when their provide method runs,
     * and the result is passed into the constructor.
     */
    public Environment provideEnvironment() {
        return new Environment(mHeaderValueProvider.isProduction());
    }

    public Build provideBuild() {
        return new Build(mHeaderValueProvider.getAppVersion());
    }

    public Channel provideChannel() {
        return new Channel(mHeaderValueProvider.getChannel());
    }

    public TimeZone provideTimezone() {
        return new TimeZone();
    }

    public Locale provideLocale() {
        return new Locale(new AndroidManufacturerProvider(mHeaderValueProvider.getContext()));
    }

    public IpAddress provideIp() {
        return new IpAddress(mHeaderValueProvider.getContext());
    }

    public SerialNumber provideSerialNo() {
        return new SerialNumber(mHeaderValueProvider.getContext());
    }

    public Carrier provideCarrier() {
        return new Carrier(mHeaderValueProvider.getContext());
    }

    public Keyboard provideKeyboard() {
        return new Keyboard(mHeaderValueProvider.getContext());
    }

    public SystemId provideSystemId() {
        return new SystemId(mHeaderValueProvider.getContext());
    }

    /**
     * Gps is the only setting built from the LocationProvider instead of the HeaderValueProvider.
     */
    public Gps provideGps() {
        return new Gps(mLocationProvider);
    }
}
