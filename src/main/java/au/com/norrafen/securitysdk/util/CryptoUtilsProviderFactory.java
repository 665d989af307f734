/*
 * Maps a version string to a provider: PREVIOUS_VERSION gives the Build.SERIAL variant and
 * CURRENT_VERSION gives the ANDROID_ID one.
 */
package au.com.norrafen.securitysdk.util;

import android.content.Context;

public class CryptoUtilsProviderFactory
{
    public static CryptoUtilsProvider getCryptoUtilsProvider(Context context, String version)
    {
        if (CryptoUtils.PREVIOUS_VERSION.equals(version))
        {
            return new BuildSerialCryptoUtils(context);
        }
        else if (CryptoUtils.CURRENT_VERSION.equals(version))
        {
            return new AndroidIdCryptoUtils(context);
        }
        // Unknown or null versions fall back to the Build.SERIAL variant, not the current one.
        return new BuildSerialCryptoUtils(context);
    }

}
