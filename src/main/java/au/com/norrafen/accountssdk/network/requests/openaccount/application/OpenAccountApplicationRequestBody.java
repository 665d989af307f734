/*
 * Builds the body for an account-opening application. It copies each chosen offer's id and card
 * colour into an OfferDto array and sends it with the consent flag and email.
 */
package au.com.norrafen.accountssdk.network.requests.openaccount.application;

import au.com.norrafen.accountssdk.domain.openaccount.Offer;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class OpenAccountApplicationRequestBody {

    public ApplicationRequest applicationRequest;

    public static class ApplicationRequest {
        public final OfferDto[] offers;
        public final boolean isPartyDetailsConsent;
        public final String email;

        /**
         * offerList must be non-null. An empty list gives an empty offers array, and offer order
         * is kept.
         */
        public ApplicationRequest(List<Offer> offerList, boolean isPartyDetailsConsent, String email) {
            List<OfferDto> offerDtoList = new ArrayList<>();
            for(Offer offer : offerList) {
                OfferDto tmp = new OfferDto();
                tmp.offerId = offer.getOfferId();
                tmp.cardColour = offer.getCardColour();
                offerDtoList.add(tmp);
            }
            offers = CollectionUtils.toArray(offerDtoList, OfferDto.class);
            // The consent flag and email are copied unchanged, with no check on the email.
            this.isPartyDetailsConsent = isPartyDetailsConsent;
            this.email = email;
        }
    }

    public static class OfferDto {
        public String offerId;
        public String cardColour;
    }
}
