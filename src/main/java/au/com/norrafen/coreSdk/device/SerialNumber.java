/*
 * User-agent setting keyed "serialno" that reports the secure Android ID, read once at
 * construction; SystemId reports the same value under another key.
 */
package au.com.norrafen.coreSdk.device;

import android.content.Context;
import android.provider.Settings;

public class SerialNumber implements UserAgentSetting
{
    public final static String SERIALNO = "serialno";

    private final String serialNumber;

    public SerialNumber(Context context)
    {
        this.serialNumber = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String value()
    {
        return this.serialNumber;
    }

    @Override
    public String key()
    {
        return SerialNumber.SERIALNO;
    }
}
