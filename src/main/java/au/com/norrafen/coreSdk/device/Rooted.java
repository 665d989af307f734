/*
 * User-agent setting keyed "jailbroken" that reports how many root checks fired as a decimal
 * count, rerunning every check on each call.
 */
package au.com.norrafen.coreSdk.device;

public class Rooted implements UserAgentSetting
{
    public final static String ROOTED = "jailbroken";

    @Override
    public String value()
    {
        return Integer.toString(DeviceRootUtils.numberOfRootChecksTriggered());
    }

    @Override
    public String key()
    {
        return Rooted.ROOTED;
    }
}
