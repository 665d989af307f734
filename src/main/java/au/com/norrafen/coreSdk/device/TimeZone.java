/*
 * User-agent setting keyed "timezone" that reports the default zone's display name, after setting
 * its ID to the short name for the current daylight state and its raw offset to the offset now in
 * effect.
 */
package au.com.norrafen.coreSdk.device;

import java.util.Date;

public class TimeZone implements UserAgentSetting
{
    public final static String TIMEZONE = "timezone";

    @Override
    public String value()
    {
        java.util.TimeZone timezone = java.util.TimeZone.getDefault();
        timezone.setID(timezone.getDisplayName(timezone.inDaylightTime(new Date()),
            java.util.TimeZone.SHORT));
        timezone.setRawOffset(timezone.getOffset(System.currentTimeMillis()));
        return timezone.getDisplayName();
    }

    @Override
    public String key()
    {
        return TimeZone.TIMEZONE;
    }
}
