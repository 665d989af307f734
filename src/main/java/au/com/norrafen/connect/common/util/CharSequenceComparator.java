/*
 * Orders two character sequences by comparing chars one by one, falling back to their length
 * difference when one is a prefix of the other.
 */
package au.com.norrafen.connect.common.util;

public class CharSequenceComparator {

    public static int compare(CharSequence value1, CharSequence value2) {
        return compareStrings(value1, value2);
    }

    public static int compareStrings(CharSequence value1, CharSequence value2) {
        if (value1 == null || value2 == null) {
            return -1;
        }
        // E.g. "ab" vs "abc" keeps -1; "ac" vs "ab" returns 1.
        int length = value1.length() - value2.length();
        for (int i = 0; i < Math.min(value1.length(), value2.length()); i++) {
            char char1 = value1.charAt(i);
            char char2 = value2.charAt(i);
            if (char1 != char2) {
                length = char1 - char2;
                break;
            }
        }
        return length;
    }
}
