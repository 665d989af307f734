/*
 * Static helpers that turn response text into values without throwing: one parses a decimal and
 * one percent-encodes a string for a URL path.
 */
package au.com.norrafen.accountssdk.util;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;

public class DataConversionUtil {

    /**
     * Null, blank or non-numeric text gives null instead of throwing.
     */
    @Nullable
    public static BigDecimal convertStringToBigDecimal(@Nullable String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            // Trimming first lets " 12.50 " parse to 12.50, where BigDecimal alone would reject
            // the spaces.
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Encodes text as one URL path segment: spaces become %20 and '/' becomes %2F.
     */
    @Nullable
    public static String encodePath(@Nullable String value) {
        if (value == null) {
            return null;
        }
        try {
            // URLEncoder writes a space as '+', so only those become %20; a literal '+' in the
            // input is already %2B and is untouched.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
