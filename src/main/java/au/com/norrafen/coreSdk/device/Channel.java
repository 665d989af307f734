/*
 * User-agent setting that reports a caller-supplied channel string under the short key "ch",
 * passed through unchanged.
 */
package au.com.norrafen.coreSdk.device;

public class Channel implements UserAgentSetting
{
    public final static String CHANNEL = "ch";

    private final String mChannel;

    public Channel(String channel)
    {
        mChannel=channel;
    }

    @Override
    public String value()
    {
        return mChannel;
    }

    @Override
    public String key()
    {
        return Channel.CHANNEL;
    }
}
