/*
 * Turns a v2 get-settings response into domain PushNotificationSettings. It reads only the first
 * PreferencesDto in the response list and copies its push flag, device registration token and
 * nickname. It then walks that record's category entries, and each entry, by its apiStructType,
 * either sets the multi-auth flag or replaces the approved or declined card list. A null response,
 * a null list or an empty list maps to null.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.v2.get;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.CardNotificationPreference;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.PushNotificationSettings;
import au.com.norrafen.identitysdk.features.pushnotifications.network.model.CardTransactionDto;
import au.com.norrafen.identitysdk.features.pushnotifications.network.model.CatalogPreferenceDto;
import au.com.norrafen.identitysdk.features.pushnotifications.network.model.PreferencesDto;

import java.util.ArrayList;
import java.util.List;

public class GetUserPushNotificationsSettingsMapper implements DomainMapper<GetUserPushNotificationsSettingsResponse, PushNotificationSettings> {

    @Override
    public PushNotificationSettings map(final GetUserPushNotificationsSettingsResponse response) {
        PushNotificationSettings settings = null;
        if (response != null && response.getPreferencesResponse() != null && CollectionUtils.isNotEmpty(response.getPreferencesResponse())) {
            // Records after index 0 are ignored; for example, a list with two device records
            // yields the first device's settings only.
            PreferencesDto preferencesDto = response.getPreferencesResponse().get(0);
            // A missing preferences object reads as push off.
            boolean isUserPushEnabled = preferencesDto.preferences != null ? preferencesDto.preferences.isUserPushEnabled : false;
            settings = new PushNotificationSettings(isUserPushEnabled);
            settings.setDeviceRegToken(preferencesDto.deviceRegToken);
            settings.setNickName(preferencesDto.nickname);

            if (CollectionUtils.isNotEmpty(preferencesDto.getCatalogPreferences())) {
                // Entries apply in list order, so a later entry of the same type overwrites an
                // earlier one; for example, MULTIAUTH entries with true and then false leave
                // multi-auth false.
                for (final CatalogPreferenceDto catalogPreferenceDto : preferencesDto.getCatalogPreferences()) {
                    if (CatalogPreferenceDto.CatalogPreferenceApiStructType.MULTIAUTH.equals(catalogPreferenceDto.apiStructType)) {
                        // Precondition: a MULTIAUTH entry must carry a multiAuth object, which is
                        // dereferenced without a null check; a null isPushEnabled inside it reads
                        // as false.
                        settings.getMultiAuthPreferences().setMultiAuth(Boolean.TRUE.equals(catalogPreferenceDto.multiAuth.isPushEnabled));
                    }
                    // An approved entry with a null or empty list is skipped, so cards set by an
                    // earlier entry stay in place. Otherwise each card becomes one
                    // CardNotificationPreference in order; for example, cards A (on) and B (off)
                    // give a two-item list.
                    if (CatalogPreferenceDto.CatalogPreferenceApiStructType.CARD_TRANSACTION_APPROVED.equals(catalogPreferenceDto.apiStructType) &&
                            CollectionUtils.isNotEmpty(catalogPreferenceDto.getCardTransactionApproved())) {
                        final List<CardNotificationPreference> cardNotificationPreferences = new ArrayList<>();
                        for (final CardTransactionDto cardTransactionDto : catalogPreferenceDto.getCardTransactionApproved()) {
                            cardNotificationPreferences.add(new CardNotificationPreference(cardTransactionDto.cardToken, cardTransactionDto.isPushEnabled));
                        }
                        settings.setApprovedTransactionCards(cardNotificationPreferences);
                    }
                    // Works like the approved branch but fills the declined cards. Entries whose
                    // type is null or UNKNOWN match none of the three branches and change nothing.
                    if (CatalogPreferenceDto.CatalogPreferenceApiStructType.CARD_TRANSACTION_DECLINED.equals(catalogPreferenceDto.apiStructType) &&
                            CollectionUtils.isNotEmpty(catalogPreferenceDto.getCardTransactionDeclined())) {
                        final List<CardNotificationPreference> cardNotificationPreferences = new ArrayList<>();
                        for (final CardTransactionDto cardTransactionDto : catalogPreferenceDto.getCardTransactionDeclined()) {
                            cardNotificationPreferences.add(new CardNotificationPreference(cardTransactionDto.cardToken, cardTransactionDto.isPushEnabled));
                        }
                        settings.setDeclinedTransactionCards(cardNotificationPreferences);
                    }
                }
            }
        }
        return settings;
    }

    @Override
    public Class<GetUserPushNotificationsSettingsResponse> getApiResponseType() {
        return GetUserPushNotificationsSettingsResponse.class;
    }
}
