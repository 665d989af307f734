/*
 * User-agent setting keyed "network" that reports the connection kind as "wifi", "mobile" or an
 * empty string. It asks the connectivity service about each network type in turn and reports the
 * first one that is connected.
 */
package au.com.norrafen.coreSdk.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Network implements UserAgentSetting
{
    public final static String NETWORK = "network";

    private ConnectivityManager mConnectivityManager;

    public Network(Context context)
    {
        this.mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public String value()
    {
        Type value;
        // Wi-Fi is checked first, so a device connected to both networks reports "wifi".
        if (isConnected(ConnectivityManager.TYPE_WIFI))
        {
            value = Type.WIFI;
        }
        else if(isConnected(ConnectivityManager.TYPE_MOBILE))
        {
            value = Type.MOBILE;
        }
        else
        {
            value = Type.NONE;
        }

        return value.getValueStr();
    }

    private NetworkInfo getNetworkInfo (int type) {

        return mConnectivityManager.getNetworkInfo(type);

    }

    private boolean isConnected (int type) {

        NetworkInfo info = getNetworkInfo(type);

        // A type counts as connected only when its info exists, reports itself connected, and is
        // in the CONNECTED state.
        return (info != null && info.isConnected() &&
                info.getState() == NetworkInfo.State.CONNECTED);
    }

    @Override
    public String key()
    {
        return Network.NETWORK;
    }

    public enum Type
    {
        /**
         * NONE maps to an empty string, so a device with no connection reports an empty value.
         */
        NONE(""), WIFI("wifi"), MOBILE("mobile");

        private String valueStr;

        Type(String valueStr)
        {
            this.valueStr = valueStr;
        }

        public String getValueStr()
        {
            return valueStr;
        }
    }
}
