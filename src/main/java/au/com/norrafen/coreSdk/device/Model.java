/*
 * User-agent setting keyed "model" that reports the device model from a DeviceDetailProvider,
 * replacing any value that TextUtils.isASCIIString rejects with "Unknown".
 */
package au.com.norrafen.coreSdk.device;

import au.com.norrafen.coreSdk.util.TextUtils;

public class Model implements UserAgentSetting
{
    public static final String MODEL = "model";
    public static final String UNKNOWN_MODEL = "Unknown";

    private DeviceDetailProvider provider;

    public Model(DeviceDetailProvider provider)
    {
        this.provider = provider;
    }

    @Override
    public String value()
    {
        String value = this.provider.getModel();
        return TextUtils.isASCIIString(value) == false ? UNKNOWN_MODEL : value;
    }

    @Override
    public String key()
    {
        return MODEL;
    }
}
