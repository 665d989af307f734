/*
 * Immutable, serializable pairing of an offer id with a card colour string, both fixed by the
 * constructor.
 */
package au.com.norrafen.accountssdk.domain.openaccount;

import java.io.Serializable;

public class Offer implements Serializable {
    private final String offerId;
    private final String cardColour;

    public Offer(String offerId, String cardColour) {
        this.offerId = offerId;
        this.cardColour = cardColour;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getCardColour() {
        return cardColour;
    }
}
