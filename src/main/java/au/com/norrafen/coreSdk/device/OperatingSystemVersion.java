/*
 * User-agent setting keyed "os" that reports the platform release string prefixed with "Android ".
 */
package au.com.norrafen.coreSdk.device;

public class OperatingSystemVersion implements UserAgentSetting
{
    public final static String OS = "os";

    @Override
    public String value()
    {
        return "Android " + android.os.Build.VERSION.RELEASE;
    }

    @Override
    public String key()
    {
        return OperatingSystemVersion.OS;
    }
}
