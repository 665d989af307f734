/*
 * Builds the v1 set-settings request from domain PushNotificationSettings. It copies the
 * account-wide enabled flag and the multi-auth flag into the request's nested shape.
 * getApiResponseType reports PushNotificationSettings, the input type of this mapper.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.v1.set;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.PushNotificationSettings;

public class SetUserPushNotificationsSettingsMapper implements DomainMapper<PushNotificationSettings, SetUserPushNotificationsSettingsRequest> {

    @Override
    public SetUserPushNotificationsSettingsRequest map(final PushNotificationSettings pushNotificationSettings) {
        // Null settings give a null request rather than an empty one. Absent multi-auth
        // preferences are sent as off, as PushNotificationSettings.getMultiAuth reads them.
        if (pushNotificationSettings != null) {
            // Both values are unboxed into primitive boolean parameters inside the request's
            // nested constructors, so a null Boolean from either getter throws
            // NullPointerException there.
            return new SetUserPushNotificationsSettingsRequest(
                    pushNotificationSettings.getEnabled(),
                    pushNotificationSettings.getMultiAuthPreferences() != null ?
                            pushNotificationSettings.getMultiAuthPreferences().getMultiAuth() :
                            false
            );
        }
        return null;
    }

    @Override
    public Class<PushNotificationSettings> getApiResponseType() {
        return PushNotificationSettings.class;
    }
}
