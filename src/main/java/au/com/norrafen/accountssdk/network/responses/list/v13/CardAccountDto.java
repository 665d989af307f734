package au.com.norrafen.accountssdk.network.responses.list.v13;

/**
 * Card account block. The expiry is an API ISO date-time string; the scheme is parsed by CardScheme.
 */
public class CardAccountDto {
    private String cardNumber;
    private String cardExpiry;
    private String scheme;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardExpiry() {
        return cardExpiry;
    }

    public String getScheme() {
        return scheme;
    }
}
