/*
 * Converts a domain PushNotificationSettings into the v2 request body that sets a user's push
 * preferences. It builds the request from the user-level enabled flag, then appends a multi-auth
 * entry, followed by approved and declined card-transaction entries when those lists are
 * non-empty, in that order.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.v2.set;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.PushNotificationSettings;

public class SetUserPushNotificationsSettingsMapper implements DomainMapper<PushNotificationSettings,
        SetUserPushNotificationsSettingsRequest> {

    @Override
    public SetUserPushNotificationsSettingsRequest map(PushNotificationSettings pushNotificationSettings) {
        // A null input yields a null request rather than an empty one.
        SetUserPushNotificationsSettingsRequest setUserPushNotificationsSettingsRequest = null;
        if (pushNotificationSettings != null) {
            setUserPushNotificationsSettingsRequest =
                    new SetUserPushNotificationsSettingsRequest(pushNotificationSettings.getEnabled());

            // A missing multi-auth preferences object becomes a null flag, but the MULTIAUTH entry
            // is still added on the next line, carrying that null.
            Boolean multiAuthPreference = pushNotificationSettings.getMultiAuthPreferences() != null ? pushNotificationSettings.getMultiAuthPreferences()
                    .getMultiAuth() : null;
            setUserPushNotificationsSettingsRequest.addMultiAuthPreferences(multiAuthPreference);

            // Empty card lists are skipped, so the request never carries an approved or declined
            // entry with no cards.
            if (CollectionUtils.isNotEmpty(pushNotificationSettings.getApprovedTransactionCards())) {
                setUserPushNotificationsSettingsRequest.addApprovedCardTransaction(pushNotificationSettings.getApprovedTransactionCards());
            }

            if (CollectionUtils.isNotEmpty(pushNotificationSettings.getDeclinedTransactionCards())) {
                setUserPushNotificationsSettingsRequest.addDeclinedCardTransaction(pushNotificationSettings.getDeclinedTransactionCards());
            }
        }

        return setUserPushNotificationsSettingsRequest;
    }

    /**
     * Reports the domain input type handled by this mapper.
     */
    @Override
    public Class<PushNotificationSettings> getApiResponseType() {
        return PushNotificationSettings.class;
    }
}
