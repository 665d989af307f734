/*
 * User-agent setting keyed "mf" that reports the device manufacturer obtained from a
 * DeviceDetailProvider.
 */
package au.com.norrafen.coreSdk.device;

import au.com.norrafen.coreSdk.util.TextUtils;

public class Manufacturer implements UserAgentSetting
{
    public final static String MANUFACTURER = "mf";
    public final static String UNKNOWN_MANUFACTURER = "Unknown";

    private final DeviceDetailProvider deviceDetailProvider;

    public Manufacturer(DeviceDetailProvider provider)
    {
        this.deviceDetailProvider = provider;
    }

    @Override
    public String value()
    {
        String value = this.deviceDetailProvider.getManufacturer();

        // Any value that TextUtils.isASCIIString rejects is reported as "Unknown" rather than
        // passed through.
        return TextUtils.isASCIIString(value) == false ? UNKNOWN_MANUFACTURER : value;
    }

    @Override
    public String key()
    {
        return Manufacturer.MANUFACTURER;
    }
}
