/*
 * Card helpers: a check of a card account's number against fixed start patterns, and building of a
 * "card ending" label from a localised prefix and the last four digits.
 */
package au.com.norrafen.connect.common.util;

import android.content.Context;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.CardAccount;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

public class CreditCardUtils {

    /**
     * Each pattern is anchored at the start: six fixed digits, then one digit from 0 to 8, then
     * anything, since matches() must cover the whole number.
     */
    private static final String[] CARD_PREFIXES = {
            "^471527[0-8].*",
            "^555001[0-8].*",
            "^455704[0-8].*",
            "^531357[0-8].*",
            "^433687[0-8].*",
            "^558388[0-8].*"};

    public static boolean matchesRestrictedPrefix(@NonNull CardAccount cardAccount) {
        // The card number must be non-null here, because matches() is called on it directly.
        final String fullCardNumber = cardAccount.getAccountIdentifier().getCardNumber();
        for (String matcher: CARD_PREFIXES) {
            if (fullCardNumber.matches(matcher)) return true;
        }
        return false;
    }

    public static final String cardEndingText(Context context, String cardNumber) {
        return maskedCardEnding(context.getString(R.string.creditcard_ending_text), cardNumber);
    }

    public static String cardEndingTextFrom(ResourceProvider resourceProvider, String cardNumber) {
        return maskedCardEnding(resourceProvider.getString(R.string.creditcard_ending_text), cardNumber);
    }

    /**
     * For "1234567890123456" this returns endingText plus "3456"; for "123" it returns "123"
     * unmasked with no prefix; an empty number gives null.
     */
    private static String maskedCardEnding(String endingText, String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return null;
        } else if (cardNumber.length() < 4) {
            return cardNumber;
        } else {
            return endingText + cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        }
    }

}
