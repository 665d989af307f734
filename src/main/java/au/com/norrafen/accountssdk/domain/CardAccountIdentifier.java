package au.com.norrafen.accountssdk.domain;

public class CardAccountIdentifier extends AccountIdentifier {

    private final String cardNumber;

    /**
     * Card account identifier constructor.
     * 
     * @param accountToken The account token.
     * @param cardNumber The card number.
     */
    public CardAccountIdentifier(String accountToken, String cardNumber) {
        super(accountToken);
        // The card number doubles as the display id.
        setAccountIdDisplay(cardNumber);
        this.cardNumber = cardNumber;
    }

    /**
     * Get the card number.
     * 
     * @return The card number.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    @Override
    public String toString() {
        // Prints the card number, a space, then the token. Null fields print as "null".
        return cardNumber + " " + getAccountToken();
    }
}
