package au.com.norrafen.accountssdk.domain;

import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.util.CardFormatterUtil;

import java.util.Date;

/**
 * A base class used for any card type accounts in the app. Though specific types of card accounts may not hold the same
 * information, fields which are deemed to be common (or can apply to any card account) can be added to this base
 * class.
 */
public class CardAccount extends Account<CardAccountIdentifier> {

    private CardScheme scheme;

    private Date cardExpiry;

    @Deprecated
    private CardType cardType;
    /**
     * Transient cache, left out of serialization and rebuilt on the next getFormattedCardNumber
     * call.
     */
    private transient String formattedCardNumber;

    public CardScheme getScheme() {
        return scheme;
    }

    public void setScheme(CardScheme scheme) {
        this.scheme = scheme;
    }

    public Date getCardExpiry() {
        return cardExpiry;
    }

    public void setCardExpiry(Date cardExpiry) {
        this.cardExpiry = cardExpiry;
    }

    public enum CardScheme {
        VISA,
        MASTER_CARD,
        @Deprecated AMEX,
        @Deprecated TRAVELLER_CARD;

        /**
         * Matching is exact and case-sensitive. Null throws NullPointerException from the string
         * switch. Any other unmatched value throws RuntimeException, so callers must handle
         * unknown schemes.
         */
        public static CardScheme parse(String schemeStr) {
            switch (schemeStr) {
                case "Visa":
                    return VISA;
                case "Mastercard":
                    return MASTER_CARD;
                case "AmericanExpress":
                    return AMEX;
                case "TravellerCard":
                    return TRAVELLER_CARD;
                default:
                    throw new RuntimeException("Unknown scheme: " + schemeStr);
            }
        }
    }

    @Deprecated
    public enum CardType {
        /** American Express accounts. */
        AMEX("ACD"),
        /** Master Card accounts. */
        MASTER_CARD("MCD"),
        /** Visa accounts. */
        VISA("VCD"),
		/** NAB Traveller Card. */
        NAB_TRAVEL_CARD("NTC"),
        /** Primary NAB Traveller Card. */
        NAB_TRAVEL_CARD_PRIMARY("NTCP"),
        /** Secondary NAB Traveller Card. */
        NAB_TRAVEL_CARD_SECONDARY("NTCS"),
        /** NAB Traveller Card holding. */
        NAB_TRAVEL_CARD_HOLDING("NTCH"),
        /** Unknown. */
        UNKNOWN(null);

        public final String identifier;

        CardType(String accountIdentifier) {
            this.identifier = accountIdentifier;
        }

        /**
         * Get Account card type from code.
         *
         * @param code Account card type code.
         * @return Account card type assigned to this code.
         */
        public static CardType fromAccountType(String code) {
            // Same lookup rules as AccountType.fromAccountType: the code is trimmed and matched
            // ignoring case, and null or no match gives UNKNOWN.
            if (code == null) {
                return UNKNOWN;
            }

            String name = code.trim();
            for (CardType value : CardType.values()) {
                if (value.identifier != null && value.identifier.equalsIgnoreCase(name)) {
                    return value;
                }
            }

            return UNKNOWN;
        }
    }

    @Deprecated
    public CardType getCardType() {
        return cardType;
    }

    @Deprecated
    public void setCardType(CardType cardType) {
        // Does not clear formattedCardNumber. A value already cached stays until
        // setFormattedCardNumber replaces it.
        this.cardType = cardType;
    }

    @Nullable
    public String getFormattedCardNumber() {
        // Computed once and cached. Returns null when there is no identifier, no card number, or
        // neither cardType nor getType() is set.
        if (this.formattedCardNumber == null && getAccountIdentifier() != null
                && getAccountIdentifier().getCardNumber() != null) {
            if (cardType != null || getType() != null) {
                // When both are present, the deprecated cardType takes precedence over getType().
                if (cardType == null) {
                    this.formattedCardNumber = CardFormatterUtil.getFormattedCardNumber(
                            getAccountIdentifier().getCardNumber(), getType());
                } else {
                    this.formattedCardNumber = CardFormatterUtil.getFormattedCardNumber(
                            getAccountIdentifier().getCardNumber(), cardType);
                }
            }
        }

        return formattedCardNumber;
    }

    public void setFormattedCardNumber(String formattedCardNumber) {
        this.formattedCardNumber = formattedCardNumber;
    }
}
