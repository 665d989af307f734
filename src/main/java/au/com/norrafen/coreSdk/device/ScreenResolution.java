/*
 * User-agent setting keyed "res" that reports the display size as width by height in pixels, so
 * 1080 and 2340 give "1080x2340", read afresh on each call.
 */
package au.com.norrafen.coreSdk.device;

import android.util.DisplayMetrics;

public class ScreenResolution implements UserAgentSetting
{
    public final static String RESOLUTION = "res";

    private final DeviceDetailProvider deviceDetailProvider;

    public ScreenResolution(DeviceDetailProvider deviceDetailProvider)
    {
        this.deviceDetailProvider = deviceDetailProvider;
    }

    @Override
    public String value()
    {
        DisplayMetrics metrics = this.deviceDetailProvider.getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    @Override
    public String key()
    {
        return ScreenResolution.RESOLUTION;
    }
}
