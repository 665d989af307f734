/*
 * User-agent setting keyed "systemId" that reports the secure Android ID, read once when
 * constructed; it is the same value SerialNumber reports under "serialno".
 */
package au.com.norrafen.coreSdk.device;

import android.content.Context;
import android.provider.Settings;

public class SystemId implements UserAgentSetting
{
    public final static String SYSTEMID = "systemId";

    private final String mSystemId;

    public SystemId(Context context)
    {
        mSystemId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String value()
    {
        return mSystemId;
    }

    @Override
    public String key()
    {
        return SystemId.SYSTEMID;
    }
}
