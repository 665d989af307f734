/*
 * Reports reachability from the device's active network state alone; the url argument is never
 * read, so every url, including null, gets the same answer.
 */
package au.com.norrafen.connect.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;

import au.com.norrafen.appstartupsdk.ConnectivityChecker;

public final class NetworkConnectivityChecker implements ConnectivityChecker {

    private final Context context;

    public NetworkConnectivityChecker(Context context) {
        this.context = context;
    }

    @Override
    public boolean isUrlReachable(@Nullable String url) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A network that is still connecting counts as reachable; no active network gives
            // false.
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
        // Without a connectivity service the answer is false.
        return false;
    }
}
