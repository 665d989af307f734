/*
 * Converts between bytes and hex text, two characters per byte with the high nibble first. encode
 * always writes upper case, while decode accepts either case, so decode(encode(b)) returns b for
 * any non-empty array.
 */
package au.com.belvivik.pinauth;

/**
 * Internal utility methods for converting binary data to hex text and back.
 */
class HexCodec {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Converts binary data to an upper case hex representation as a string.
     */
    static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        int dataLen = data.length;
        char[] text = new char[dataLen * 2];
        for (int i = 0, h = 0; i < dataLen; i++) {
            byte b = data[i];
            // Masking after the shift removes sign extension: byte 0xA5 is -91, which shifts to
            // -6, and & 0xf then gives 10, so 'A'.
            text[h++] = HEX_DIGITS[(b >> 4) & 0xf];
            text[h++] = HEX_DIGITS[b & 0xf];
        }
        return new String(text);
    }

    /**
     * Converts a hexadecimal representation of the data string to binary bytes.
     */
    static byte[] decode(String hex) {
        if (hex == null) {
            return null;
        }
        // Empty and one-character input return null rather than an empty array or an exception. A
        // length of 3 passes this check and throws at the odd-length check.
        if (hex.length() < 2) {
            return null;
        }
        if ((hex.length() & 1) != 0) {
            throw new NumberFormatException(
                    "The hex string must have an even number of characters");
        }
        char[] chars = hex.toCharArray();
        int charCount = chars.length;
        byte[] data = new byte[charCount >> 1];
        for (int i = 0, j = 0; i < charCount; i++) {
            int ch1 = Character.digit(chars[i], 16);
            if (ch1 < 0) {
                throw new NumberFormatException(
                        "Character '" + chars[i] + "' not hex at index " + i);
            }
            // i is incremented a second time here because each pass reads a pair, and the even
            // length guarantees that chars[i] exists.
            i++;
            int ch2 = Character.digit(chars[i], 16);
            if (ch2 < 0) {
                throw new NumberFormatException(
                        "Character '" + chars[i] + "' not hex at index " + i);
            }
            data[j++] = (byte) (((ch1 << 4) & 0xf0) | (ch2 & 0xf));
        }
        return data;
    }
}
