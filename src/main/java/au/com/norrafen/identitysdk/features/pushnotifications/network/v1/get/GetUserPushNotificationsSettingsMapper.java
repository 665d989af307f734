/*
 * Turns a v1 get-settings response into domain PushNotificationSettings. The account-wide flag
 * comes from pushPreferencesResponse, and the multi-auth flag comes from that object's categories.
 * A null response maps to null, and getApiResponseType reports the response class this mapper
 * expects.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.v1.get;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.PushNotificationSettings;

public class GetUserPushNotificationsSettingsMapper implements DomainMapper<GetUserPushNotificationsSettingsResponse, PushNotificationSettings> {

    @Override
    public PushNotificationSettings map(final GetUserPushNotificationsSettingsResponse response) {
        PushNotificationSettings settings = null;
        if (response != null) {
            // Precondition: a non-null response must carry pushPreferencesResponse, because the
            // next line dereferences it without a null check.
            GetUserPushNotificationsSettingsResponse.PushPreferencesResponse preferencesResponse = response.pushPreferencesResponse;
            settings = new PushNotificationSettings(preferencesResponse.isUserPushEnabled);

            // Without categories, the multi-auth preference is left as the settings object was
            // constructed (off). A missing flag under categories reads as off too.
            if (preferencesResponse.categories != null) {
                settings.getMultiAuthPreferences().setMultiAuth(Boolean.TRUE.equals(preferencesResponse.categories.isMultiAuthEnabled));
            }
        }
        return settings;
    }

    @Override
    public Class<GetUserPushNotificationsSettingsResponse> getApiResponseType() {
        return GetUserPushNotificationsSettingsResponse.class;
    }
}
