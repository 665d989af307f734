package au.com.norrafen.connect.common.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.util.TextUtils;

public class PhoneNumberFormatter {

    /**
     * Assumes the phone is not already formatted, i.e. in the correct api format and instead just
     * has the characters -()+ etc mixed in or numbers that still need to be concatenated together.
     */
    @Nullable
    public String formatPhoneNumber(@NonNull String countryCode,
                                    @Nullable String phoneNumber) {
        // Null or blank input is returned unchanged. With countryCode "61", both "+61 (0)4 1234"
        // and "04 1234" become "+61-41234".
        if (TextUtils.isNotBlank(phoneNumber)) {
            String countryPrefix = "+" + countryCode;
            // The prefix test compares text only, so with code "61" an input such as "+612..."
            // also takes this branch.
            if (phoneNumber.startsWith(countryPrefix)) {
                String restOfNumber = phoneNumber.substring(countryPrefix.length());
                restOfNumber = digitsOnly(restOfNumber);
                restOfNumber = stripLeadingZeros(restOfNumber);
                return countryPrefix + "-" + restOfNumber;
            } else if (phoneNumber.startsWith("+")) {
                // Assume some other country without the user's country code
                String restOfNumber = phoneNumber.substring(1);
                restOfNumber = digitsOnly(restOfNumber);
                // Unlike the other branches, no "-" separator is added and leading zeros are kept.
                return "+" + restOfNumber;
            } else {
                phoneNumber = digitsOnly(phoneNumber);
                phoneNumber = stripLeadingZeros(phoneNumber);
                return countryPrefix + "-" + phoneNumber;
            }
        }
        return phoneNumber;
    }


    /**
     * Removes any non-digit characters.
     */
    private String digitsOnly(String input) {
        return input.replaceAll("[^\\d]", "");
    }


    /**
     * Strip leading zeros as long as the phone does not only contain zeros.
     */
    private String stripLeadingZeros(String input) {
        // The lookahead keeps one zero when the input is all zeros, so "000" becomes "0", and ""
        // stays "".
        return input.replaceFirst("^0+(?!$)", "");
    }

}
