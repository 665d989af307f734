/*
 * User-agent setting keyed "nfc" that reports whether the device has the NFC system feature, as
 * the text "true" or "false".
 */
package au.com.norrafen.coreSdk.device;

public class NfcFeature implements UserAgentSetting
{
    public final static String NFC = "nfc";

    private final DeviceDetailProvider deviceDetailProvider;

    public NfcFeature(DeviceDetailProvider deviceDetailProvider)
    {
        this.deviceDetailProvider = deviceDetailProvider;
    }

    @Override
    public String value()
    {
        return Boolean.toString(this.deviceDetailProvider.supportsNfc());
    }

    @Override
    public String key()
    {
        return NfcFeature.NFC;
    }
}
