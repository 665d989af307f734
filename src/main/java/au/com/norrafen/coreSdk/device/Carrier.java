/*
 * User-agent setting, keyed "carrier", that reports the network operator name taken from the
 * telephony service.
 */
package au.com.norrafen.coreSdk.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import au.com.norrafen.coreSdk.util.TextUtils;

public class Carrier implements UserAgentSetting
{
    public final static String CARRIER = "carrier";

    private final TelephonyManager mTelephonyManager;
    private final String CARRIER_UNKNOWN = "Unknown";
    private final String CARRIER_OVERSEAS = "OSCarrier";

    public Carrier(Context context)
    {
        mTelephonyManager =
            (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public String value()
    {
        // Starting empty means a device without a telephony service ends up reporting "Unknown".
        String carrierName = "";

        if (mTelephonyManager != null)
        {
            carrierName = mTelephonyManager.getNetworkOperatorName();

            // A name that is not plain ASCII is replaced by "OSCarrier"; an empty name, whether
            // from the operator or a missing service, becomes "Unknown".
            if (!TextUtils.isASCIIString(carrierName))
            {
                carrierName = CARRIER_OVERSEAS;
            }
        }

        return TextUtils.isEmpty(carrierName) ? CARRIER_UNKNOWN : carrierName;
    }

    @Override
    public String key()
    {
        return Carrier.CARRIER;
    }
}
