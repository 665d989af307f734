package au.com.norrafen.accountssdk.util;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.AccountType;
import au.com.norrafen.accountssdk.domain.CardAccount;

public class CardFormatterUtil {
    public static final String DEFAULT_CARD_SEPARATOR = "-";
    public static final String DEFAULT_CARD_MASKING_CHARACTER = "X";

    /**
     * Groups are ascending boundary indices, and each consecutive pair is one substring. With 0,
     * 4, 8 you get chars 0-3 and 4-7 joined by the separator. Indices outside the string throw
     * StringIndexOutOfBoundsException.
     */
    public static String formatCardNumber(String cardNumber, String separator, int... groups) {
        if(groups.length < 2) {
            throw new IllegalArgumentException("Must supply at least 2 positions");
        }
        StringBuilder cardNumberStringBuilder = new StringBuilder();
        for(int i = 0; i < groups.length - 1; i++) {
            int start = groups[i];
            int end = groups[i + 1];
            cardNumberStringBuilder.append(cardNumber.substring(start, end));
            // The separator goes only between groups, never after the last one.
            if(i < groups.length -2) {
                cardNumberStringBuilder.append(separator);
            }
        }
        return cardNumberStringBuilder.toString();
    }

    // Format amex string with dash as delimiter, e.g. '1234-567890-12345'
    public static String formatAmexCardNumber(String cardNum) throws NumberFormatException {
        if (cardNum == null || cardNum.length() != 15) {
            throw new NumberFormatException("cardNum length must be 15");
        }
    	// Amex grouping is 4-6-5 over exactly 15 characters.
    	return formatCardNumber(cardNum, DEFAULT_CARD_SEPARATOR, 0, 4, 10, cardNum.length());
    }

    // Format masterCard cc number with dash as delimiter, e.g. '1234-5678-9012-3456'
    public static String formatMasterCardCardNumber(String cardNum) throws NumberFormatException {
        if (cardNum == null || cardNum.length() != 16) {
            throw new NumberFormatException("cardNum length must be 16");
        }
        return formatCardNumber(cardNum, DEFAULT_CARD_SEPARATOR, 0, 4, 8, 12, cardNum.length());
    }

    // Format visa cc number with dash as delimiter, e.g. '1234-5678-9012-3456'
    public static String formatVisaCardNumber(String cardNum) throws NumberFormatException {
    	// Visa uses the same 16-character 4-4-4-4 check and grouping.
    	return formatMasterCardCardNumber(cardNum);
    }
    
    // Format nabTraveller cc number with dash as delimiter, e.g. '1234-5678-9012-3456'
    public static String formatNabTravelCardNumber(String cardNum) throws NumberFormatException {
    	// The travel card also uses the 16-character 4-4-4-4 rule.
    	return formatMasterCardCardNumber(cardNum);
    }

    // Processes the card number provided by the API, e.g. '1234 5678 9012 3456' is converted to '1234-5678-9012-3456'
    public static String processApiFormattedCardNumber(String cardNum) {
        return processApiFormattedCardNumber(cardNum, DEFAULT_CARD_SEPARATOR);
    }

    // Processes the card number provided by the API, replacing spaces with the given separator
    public static String processApiFormattedCardNumber(String cardNum, String separator) {
        // replaceAll reads the separator as a replacement string, so "$" or "\" in it are treated
        // specially. Each space maps to exactly one separator.
        return cardNum.replaceAll(" ",separator);
    }

    // Masks a card number with a masking character
    public static String maskCardNumber(String cardNum) {
        // The separator is spliced into a regex character class, where "-" is literal only because
        // it comes first. Every other character, including spaces, becomes X, e.g. "1234-5678"
        // gives "XXXX-XXXX".
        return cardNum.replaceAll("[^" + DEFAULT_CARD_SEPARATOR  + "]",DEFAULT_CARD_MASKING_CHARACTER);
    }

    /**
     * Examines CardType and formats the cardNum.
     * The original cardNum is returned if it cannot be formatted.
     *
     * @param cardNum
     * @param cardType
     * @return String
     */
    public static String getFormattedCardNumber(@NonNull String cardNum, @NonNull CardAccount.CardType cardType) {
        String formattedCardNumber = cardNum;
        // A wrong length throws NumberFormatException, which is swallowed so the unformatted input
        // comes back.
        try {
        	
            switch (cardType) {
            case AMEX:
            	formattedCardNumber = formatAmexCardNumber(cardNum);
                break;
            case MASTER_CARD:
                formattedCardNumber = formatMasterCardCardNumber(cardNum);
                break;
            case VISA:
            	formattedCardNumber = formatVisaCardNumber(cardNum);
            	break;
            case NAB_TRAVEL_CARD:
            	formattedCardNumber = formatNabTravelCardNumber(cardNum);
            	break;
            default:
                // formattedCardNumber remains as the original string
                break;
            }
        } catch (NumberFormatException e) { 
        }
        return formattedCardNumber;
    }

    /**
     * Examines AccountType and formats the cardNum.
     * The original cardNum is returned if it cannot be formatted.
     *
     * @param cardNum
     * @param accountType
     * @return String
     */
    public static String getFormattedCardNumber(@NonNull String cardNum, @NonNull AccountType accountType) {
        String formattedCardNumber = cardNum;
        // Same rules as the CardType overload; the travel card constant here is
        // NAB_TRAVELLER_CARD.
        try {
            switch (accountType) {
                case AMEX:
                    formattedCardNumber = formatAmexCardNumber(cardNum);
                    break;
                case MASTER_CARD:
                    formattedCardNumber = formatMasterCardCardNumber(cardNum);
                    break;
                case VISA:
                    formattedCardNumber = formatVisaCardNumber(cardNum);
                    break;
                case NAB_TRAVELLER_CARD:
                    formattedCardNumber = formatNabTravelCardNumber(cardNum);
                    break;
                default:
                    // formattedCardNumber remains as the original string
                    break;
            }
        } catch (NumberFormatException e) {
        }
        return formattedCardNumber;
    }

}
