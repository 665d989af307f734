package au.com.norrafen.connect.common.util;

import au.com.norrafen.coreSdk.util.TextUtils;

public class StringUtils {

    /**
     * Concatenate the specified strings into a single string.
     *
     * @param args The strings to concatenate.
     * @return The concatenated string, where null is equivalent to blank.
     */
    public static final String concatStrings(String ... args) {
        // Only the joined result is trimmed, so inner spaces survive: ("a ", null, " b") gives "a
        // b". A null array gives "".
        if (args != null) {
            StringBuilder builder = new StringBuilder();
            for (String arg : args) {
                if (arg == null) {
                    arg = "";
                }
                builder.append(arg);
            }
            return builder.toString().trim();
        }
        return "";
    }

    /**
     * Convert the specified null reference to an empty string.
     *
     * @param s The string to convert.
     * @return An empty string if the specified string is a null reference;
     * otherwise the specified string.
     */
    public static final String nullToEmpty(String s) {
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        return s;
    }

    /**
     * Strip all trailing zeros on the number and also the trailing dot if present. Eg.
     * 1000 -> 1000
     * 10.00 -> 10
     * 10.01 -> 10.01
     *
     * @param s The string to strip.
     * @return The stripped string.
     */
    public static final String stripTrailingZeros(String s) {
        // Only strings containing a dot are changed, so "1000" stays. "10.50" gives "10.5",
        // "10.00" passes through "10." to "10", and ".00" ends as "".
        if (TextUtils.isEmpty(s)) {
            s = "";
        } else if (s.contains(".")) {
            s = s.replaceAll("0*$", "");
            s = s.replaceAll("\\.$", "");
        }
        return s;
    }

    /**
     * @param string message string
     * @return the string with first letter converted to uppercase
     */
    public static String capitalize(final String string) {
        if (string == null) {
            return string;
        }

        final int strLen = string.length();
        if (strLen == 0) {
            return string;
        }

        // Title case is used, not upper case. Reading by code point keeps a supplementary first
        // character whole.
        final int firstCodepoint = string.codePointAt(0);
        final int newCodePoint = Character.toTitleCase(firstCodepoint);
        if (firstCodepoint == newCodePoint) {
            // already capitalized
            return string;
        }

        final int newCodePoints[] = new int[strLen]; // cannot be longer than the char array
        int outOffset = 0;
        newCodePoints[outOffset++] = newCodePoint; // copy the first codepoint
        for (int inOffset = Character.charCount(firstCodepoint); inOffset < strLen; ) {
            final int codepoint = string.codePointAt(inOffset);
            newCodePoints[outOffset++] = codepoint; // copy the remaining ones
            inOffset += Character.charCount(codepoint);
         }
        return new String(newCodePoints, 0, outOffset);
    }

    public static String capitalizeWords(String string) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        // split drops trailing empty parts, and a space is only added once the result is
        // non-empty. Leading and trailing spaces are therefore lost while inner runs stay: "  a  b
        // " gives "A  B".
        String[] words = string.split(" ");
        StringBuilder result = new StringBuilder(string.length());
        for (String word : words) {
            if (result.length() > 0) {
                result.append(" ");
            }
            result.append(capitalize(word));
        }
        return result.toString();
    }

    public static String toReadableText(String text) {
        if (TextUtils.isNotEmpty(text)) {
            // Lower-cases with the default locale, then turns underscores into spaces:
            // "ACCOUNT_TYPE" gives "account type".
            text = text.toLowerCase().replaceAll("_", " ");
        }
        return text;
    }
}
