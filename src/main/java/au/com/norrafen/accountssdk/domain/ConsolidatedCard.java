package au.com.norrafen.accountssdk.domain;

import java.io.Serializable;

/**
 * ConsolidatedCard is linked card in {@link CreditCardAccount}.
 */
public class ConsolidatedCard implements Serializable {

    private String consolidatedCardType;
    private String description;
    private String cardNumber;
    /**
     * Set by the caller, not derived from cardNumber. getCardEnding reads only this field.
     */
    private String formattedCardNumber;

    /**
     * Get consolidated card type.
     *
     * @return consolidated card type.
     */
    public String getConsolidatedCardType() {
        return consolidatedCardType;
    }

    /**
     * Set consolidated card type.
     *
     * @param consolidatedCardType consolidated card type.
     */
    public void setConsolidatedCardType(String consolidatedCardType) {
        this.consolidatedCardType = consolidatedCardType;
    }

    /**
     * Get consolidated card description.
     *
     * @return consolidated card description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Set consolidate card description.
     *
     * @param description description.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Get the card number.
     * 
     * @return The card number.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Set the card number.
     * 
     * @param cardNumber The card number.
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Get formatted card number.
     * 
     * @return formatted card number.
     */
    public String getFormattedCardNumber() {
        return formattedCardNumber;
    }

    /**
     * Set formatted card number.
     * 
     * @param formattedCardNumber formatted card number.
     */
    public void setFormattedCardNumber(String formattedCardNumber) {
        this.formattedCardNumber = formattedCardNumber;
    }

    /**
     * Get card ending.
     *
     * @return card ending.
     */
    public String getCardEnding() {
        if (formattedCardNumber != null) {
            // Takes the last four characters of the formatted number as stored, so trailing
            // separators or spaces count toward the four. The value must hold at least four
            // characters or substring throws. A null value returns null.
            return formattedCardNumber.substring(formattedCardNumber.length() - 4);
        }
        return null;
    }

}
