/*
 * Holds the JSON body, serialized by Gson under "preferencesRequest", for setting a user's push
 * preferences. The constructor creates the preferences object with the user-level flag and an
 * empty catalog list. Each add method then builds one CatalogPreferenceDto tagged with its api
 * struct type and appends it to that list through getCatalogPreferences(). The entries therefore
 * follow the order of the add calls, and every add call depends on the constructor having set up
 * the list first.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.v2.set;

import au.com.norrafen.identitysdk.features.pushnotifications.domain.CardNotificationPreference;
import au.com.norrafen.identitysdk.features.pushnotifications.network.model.CardTransactionDto;
import au.com.norrafen.identitysdk.features.pushnotifications.network.model.CatalogPreferenceDto;
import au.com.norrafen.identitysdk.features.pushnotifications.network.model.MultiAuthDto;
import au.com.norrafen.identitysdk.features.pushnotifications.network.model.PreferencesRequestDto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SetUserPushNotificationsSettingsRequest {

    @SerializedName("preferencesRequest")
    public PreferencesRequestDto preferencesRequest;

    /**
     * The enabled flag is stored as given, including null.
     */
    public SetUserPushNotificationsSettingsRequest(Boolean enabled) {
        initPreferences(enabled);
    }

    /**
     * Each call replaces preferencesRequest with a new object, dropping any entries already added.
     */
    private void initPreferences(Boolean enabled) {
        preferencesRequest = new PreferencesRequestDto();
        preferencesRequest.isUserPushEnabled = enabled;
        preferencesRequest.setCatalogPreferences(new ArrayList<CatalogPreferenceDto>());
    }

    /**
     * A null argument is kept as a null isPushEnabled. Calling this twice adds two MULTIAUTH
     * entries.
     */
    public void addMultiAuthPreferences(Boolean isMultiAuthPushNotificationEnabled) {
        MultiAuthDto multiAuthDto = new MultiAuthDto();
        multiAuthDto.isPushEnabled = isMultiAuthPushNotificationEnabled;

        CatalogPreferenceDto catalogPreferenceDto = new CatalogPreferenceDto();
        catalogPreferenceDto.apiStructType = CatalogPreferenceDto.CatalogPreferenceApiStructType.MULTIAUTH;
        catalogPreferenceDto.multiAuth = multiAuthDto;

        preferencesRequest.getCatalogPreferences().add(catalogPreferenceDto);
    }

    /**
     * Copies each card's token and push flag into a new DTO and wraps them in one
     * CARD_TRANSACTION_APPROVED entry. An empty list still adds an entry with no cards. A null
     * list throws NullPointerException in the loop, and repeated calls add separate entries.
     */
    public void addApprovedCardTransaction(List<CardNotificationPreference> isTransactionCardPushNotificationEnabled) {
        List<CardTransactionDto> cardTransactionDtos = new ArrayList<>();
        CardTransactionDto cardTransactionDto;

        for (CardNotificationPreference card : isTransactionCardPushNotificationEnabled) {
            cardTransactionDto = new CardTransactionDto();
            cardTransactionDto.cardToken = card.getCardToken();
            cardTransactionDto.isPushEnabled = card.isPushEnabled();
            cardTransactionDtos.add(cardTransactionDto);
        }

        CatalogPreferenceDto catalogPreferenceDto = new CatalogPreferenceDto();
        catalogPreferenceDto.apiStructType = CatalogPreferenceDto.CatalogPreferenceApiStructType.CARD_TRANSACTION_APPROVED;
        catalogPreferenceDto.setCardTransactionApproved(cardTransactionDtos);

        preferencesRequest.getCatalogPreferences().add(catalogPreferenceDto);
    }

    /**
     * Mirrors addApprovedCardTransaction, but tags the entry CARD_TRANSACTION_DECLINED and stores
     * the cards through the declined setter.
     */
    public void addDeclinedCardTransaction(List<CardNotificationPreference> isTransactionCardPushNotificationEnabled) {
        List<CardTransactionDto> cardTransactionDtos = new ArrayList<>();
        CardTransactionDto cardTransactionDto;

        for (CardNotificationPreference card : isTransactionCardPushNotificationEnabled) {
            cardTransactionDto = new CardTransactionDto();
            cardTransactionDto.cardToken = card.getCardToken();
            cardTransactionDto.isPushEnabled = card.isPushEnabled();
            cardTransactionDtos.add(cardTransactionDto);
        }

        CatalogPreferenceDto catalogPreferenceDto = new CatalogPreferenceDto();
        catalogPreferenceDto.apiStructType = CatalogPreferenceDto.CatalogPreferenceApiStructType.CARD_TRANSACTION_DECLINED;
        catalogPreferenceDto.setCardTransactionDeclined(cardTransactionDtos);

        preferencesRequest.getCatalogPreferences().add(catalogPreferenceDto);
    }
}
