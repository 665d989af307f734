/*
 * Tells the identity SDK which version of each API to call, returning fixed enum constants so the
 * choice changes only with this code.
 */
package au.com.norrafen.connect.common.configuration;

import androidx.annotation.NonNull;

import au.com.norrafen.identitysdk.ConfigurationProvider;
import au.com.norrafen.identitysdk.LoginWithCredentialsApiVersion;
import au.com.norrafen.identitysdk.PushNotificationPrefGetApiVersion;
import au.com.norrafen.identitysdk.PushNotificationPrefSetApiVersion;

public class SdkConfigurationProvider implements ConfigurationProvider {

    @Override
    @NonNull
    public LoginWithCredentialsApiVersion getLoginWithCredentialsApiVersion() {
        // Login with credentials uses V8, while both push-notification preference calls, get and
        // set, use V5.
        return LoginWithCredentialsApiVersion.V8;
    }

    @Override
    @NonNull
    public PushNotificationPrefGetApiVersion getPushNotificationPrefGetApiVersion() {
        return PushNotificationPrefGetApiVersion.V5;
    }

    @Override
    @NonNull
    public PushNotificationPrefSetApiVersion getPushNotificationPrefSetApiVersion() {
        return PushNotificationPrefSetApiVersion.V5;
    }
}
