/*
 * User-agent setting keyed "IP" that reports the device's Wi-Fi IPv4 address in dotted form.
 */
package au.com.norrafen.coreSdk.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

public class IpAddress implements UserAgentSetting
{
    public final static String IP = "IP";

    private final WifiManager mWifiManager;

    public IpAddress(Context context)
    {
        mWifiManager =
            (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    @SuppressWarnings("deprecation")
    @Override
    public String value()
    {
        String                       address;
        WifiInfo wifi = mWifiManager.getConnectionInfo();

        if(wifi != null)
        {
            int number = wifi.getIpAddress();

            address = Formatter.formatIpAddress(number);
        }
        else
        {
            address = "0.0.0.0";
        }

        return address;
    }

    @Override
    public String key()
    {
        return IpAddress.IP;
    }
}
