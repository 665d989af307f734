/*
 * String helpers that treat null as empty where that fits: emptiness and blankness tests, joining,
 * padding, repetition, null-defaulting toString, an ASCII check, case-insensitive containment and
 * whitespace removal. Methods that take a default return it for null input. join, isASCIIString
 * and containsIgnoreCase expect non-null arguments.
 */
package au.com.norrafen.coreSdk.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utilities of handling text objects.
 */
public final class TextUtils {

    public static final String EMPTY = "";
    public static final String SPACE = " ";
    public static final String TAB = "\t";
    public static final String CR = "\r";
    public static final String LF = "\n";
    @SuppressWarnings("unused")
    public static final String CRLF = "\r\n";
    public static final String COLON = ":";
    public static final String COMMA = ",";
    public static final String MINUS = "-";
    public static final String SEMICOLON = ";";

    public static int safeLengthOf(@Nullable CharSequence str) {
        return str == null ? 0 : str.length();
    }

    public static boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * True for null, for empty text, or for text made only of Character.isWhitespace characters;
     * for example, " \t\n" is blank.
     */
    public static boolean isBlank(CharSequence str) {
        if (isEmpty(str)) {
            return true;
        }

        int sz = str.length();
        for (int i = 0; i < sz; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    /**
     * Converts the collection to an Object array and delegates; a null collection yields an empty
     * string.
     */
    public static String join(CharSequence delimiter, Collection<String> strings) {
        return join(delimiter, CollectionUtils.toArray(strings, Object.class));
    }

    /**
     * The delimiter goes before each element once the builder is non-empty, so an empty first
     * element lets the next start without one: join(",", "", "a") gives "a". Elements must be
     * non-null.
     */
    public static String join(CharSequence delimiter, Object... strings) {
        StringBuilder sb = new StringBuilder();
        for (Object str : strings) {
            if (sb.length() > 0) sb.append(delimiter);
            sb.append(str.toString());
        }

        return sb.toString();
    }

    /**
     * Prepends padChar until the string reaches padWidth, and null stays null. For example,
     * padLeft("42", '0', 5) gives "00042". A string already at or beyond padWidth comes back with
     * the same content.
     */
    public static String padLeft(String str, char padChar, int padWidth) {
        String result = str;

        if (result != null) {
            int zeroCount = padWidth - str.length();
            String zeros = repeat(padChar, zeroCount);
            result = zeros + str;
        }

        return result;
    }

    /**
     * Same as padLeft, but the padding is appended.
     */
    public static String padRight(String str, char padChar, int padWidth) {
        String result = str;

        if (result != null) {
            int zeroCount = padWidth - str.length();
            String zeros = repeat(padChar, zeroCount);
            result = str + zeros;
        }

        return result;
    }

    /**
     * Returns an empty string for zero or negative counts.
     */
    public static String repeat(char c, int n) {
        if (n <= 0) return EMPTY;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Returns defaultVal only when obj is null.
     */
    public static String toString(final Object obj, final String defaultVal) {
        String string = defaultVal;
        if (obj != null) {
            string = obj.toString();
        }
        return string;
    }

    /**
     * Null input gives null.
     */
    public static String toString(final Object obj) {
        return toString(obj, null);
    }

    /**
     * matches() must cover the whole string, so the result is true only when every char is ASCII.
     * An empty string gives true. The pattern is compiled on each call.
     */
    public static boolean isASCIIString(final String string) {
        final Pattern pattern = Pattern.compile("\\p{ASCII}*$");
        final Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }

    /**
     * Both sides are lower-cased with the default locale before the substring test.
     */
    public static boolean containsIgnoreCase(@NonNull String where, @NonNull String what) {
        return where.toLowerCase().contains(what.toLowerCase());
    }

    public static String removeWhiteSpaces(@Nullable String input, String defaultVal) {
        String result = defaultVal;
        if (input != null) {
            // In Java, \s matches only space, tab, newline, vertical tab, form feed and carriage
            // return.
            result = input.replaceAll("\\s", "");
        }
        return result;
    }

    /**
     * Null input gives null.
     */
    public static String removeWhiteSpaces(@Nullable String input) {
        return removeWhiteSpaces(input, null);
    }

    /**
     * Prevent object creation.
     */
    private TextUtils() {
    }


}
