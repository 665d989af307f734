package au.com.norrafen.coreSdk.device;

import au.com.norrafen.coreSdk.headers.HeaderValueProvider;
import au.com.norrafen.coreSdk.headers.dagger.DaggerUserAgentComponent;
import au.com.norrafen.coreSdk.headers.dagger.UserAgentModule;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * User agent setting which serve as the backbone for the User Agent's header
 * value on each request.
 */
public class UserAgentSettings {

    /**
     * These fields are filled only by inject() and stay null until the constructor calls it. A
     * field that is not also added to the list in the constructor never reaches the header or the
     * map.
     */
    Channel mChannel;
    Build build;
    OperatingSystemVersion operatingSystemVersion;
    Model model;
    Rooted rooted;
    ScreenResolution mScreenResolution;
    Manufacturer mManufacturer;
    Network mNetwork;
    NfcFeature mNfcFeature;
    Environment mEnvironment;
    TimeZone mTimezone;
    Locale mLocale;
    IpAddress mIpAddress;
    SerialNumber mSerialNumber;
    Carrier mCarrier;
    Keyboard mKeyboard;
    SystemId mSystemId;
    Gps mGps;
    // Plug into any source and add a new User Agent Setting which implements the UserAgentSetting interface.
    // You will need to add an attribute here for injection and construction.

    // An immutable List of configured settings for the library
    private List<UserAgentSetting> userAgentSettings;

    /**
     * Constructs a new UserAgentSettings object as a list of UserAgentSetting.
     */
    public UserAgentSettings(HeaderValueProvider headerValueProvider, LocationProvider locationProvider) {
        // A null custom provider means only the built-in settings are used.
        this(headerValueProvider, locationProvider, null);
    }

    /**
     * Constructs a new UserAgentSettings object as a list of UserAgentSetting. Accept and append custom settings.
     */
    public UserAgentSettings(HeaderValueProvider headerValueProvider, LocationProvider locationProvider, CustomUserAgentSettingProvider customUserAgentSettingProvider) {
        // Injection must run before the list is built, or every entry added below would be null.
        inject(headerValueProvider, locationProvider);
        List<UserAgentSetting> aList = new ArrayList<>();

        // List order is output order: asString emits entries in exactly this sequence.
        aList.add(mChannel);
        aList.add(build);
        aList.add(operatingSystemVersion);
        aList.add(model);
        aList.add(rooted);
        aList.add(mScreenResolution);
        aList.add(mManufacturer);
        aList.add(mNetwork);
        aList.add(mNfcFeature);
        aList.add(mEnvironment);
        aList.add(mTimezone);
        aList.add(mLocale);
        aList.add(mIpAddress);
        aList.add(mSerialNumber);
        aList.add(mCarrier);
        aList.add(mKeyboard);
        aList.add(mSystemId);
        aList.add(mGps);

        // Put custom last so custom settings and existing settings may be overridden
        if (customUserAgentSettingProvider != null) {
            // A null provider or a null collection both add nothing. Elements must not be null,
            // because asString and asMap call value() on each one.
            Collection<UserAgentSetting> customUserAgentSettings = customUserAgentSettingProvider.provideCustomUserAgentSettings();
            if (customUserAgentSettings != null) {
                // Appended after the built-in settings. In asMap a later entry with the same key
                // replaces an earlier one. asString emits both, in list order.
                aList.addAll(customUserAgentSettings);
            }
        }

        // The list is fixed from here on. Calling inject() again replaces the fields but not the
        // entries already captured here.
        userAgentSettings = Collections.unmodifiableList(aList);
    }

    /**
     * Injection of all parameters happens here.
     */
    public void inject(HeaderValueProvider headerValueProvider, LocationProvider locationProvider) {
        // Each call builds a new component, so providers are never shared between
        // UserAgentSettings instances.
        DaggerUserAgentComponent.builder().userAgentModule(new UserAgentModule(headerValueProvider, locationProvider))
                .build()
                .inject(this);
    }

    /**
     * Returns a string representation of the user agent.
     */
    public String asString() {
        // value() is read on every call, so the string reflects each setting as it is at call
        // time.
        StringBuilder userAgentBuilder = new StringBuilder();
        for (UserAgentSetting userAgentSetting : userAgentSettings) {
            String value = userAgentSetting.value();
            // A setting whose value is blank is dropped entirely, key included.
            if (!TextUtils.isBlank(value)) {
                userAgentBuilder.append(formatUserAgentEntry(userAgentSetting.key(), value));
            }
        }
        String userAgent = userAgentBuilder.toString();

        // A line break inside a header value would split the header, so each "\n" becomes a space.
        // Only "\n" is replaced. Example: "a=x\ny;" gives "a=x y;".
        return userAgent.replaceAll("\n", " ");
    }

    /**
     * Returns the format which the entries should be formatted in for the user agent header.
     *
     * @param key   the key you want formatted
     * @param value the value you want formatted
     * @return the key and value in format key=value;
     */
    public String formatUserAgentEntry(String key, String value) {
        // Entries are joined with no separator. Example: ("k","1") then ("m","2") gives
        // "k=1;m=2;".
        return key + "=" + value + ";";
    }

    /**
     * @return the key value pairs as represented in a Map data type.
     */
    public Map<String, String> asMap() {
        // HashMap order is unspecified. When keys repeat, the last setting in the list wins.
        Map<String, String> userAgentMap = new HashMap<>();
        for (UserAgentSetting userAgentSetting : userAgentSettings) {
            String value = userAgentSetting.value();
            if (!TextUtils.isBlank(value)) {
                userAgentMap.put(userAgentSetting.key(), value);
            }
        }

        return userAgentMap;
    }
}
