/*
 * Supplies the app identity, token, session id, channel, environment flag and Context that headers
 * and settings read.
 */
package au.com.norrafen.coreSdk.headers;

import android.content.Context;

public interface HeaderValueProvider {

    String getAppId();
    String getAppVersion();
    String getAuthorizationToken();
    String getFraudDetectionSessionId();
    String getChannel();
    boolean isProduction();
    Context getContext();
}
