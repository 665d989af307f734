/*
 * Serializable pair of a card token and a push-enabled flag, with getters and setters for both and
 * two constructors.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.domain;

import java.io.Serializable;

@Deprecated
public class CardNotificationPreference implements Serializable {

    private String cardToken;
    private boolean pushEnabled;

    /**
     * Leaves cardToken null and pushEnabled false until the setters run.
     */
    public CardNotificationPreference() {
    }

    public CardNotificationPreference(String cardToken, boolean pushEnabled) {
        this.cardToken = cardToken;
        this.pushEnabled = pushEnabled;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }
}
