/*
 * Wraps an okio ByteString decoded from hex text. The private constructor makes decode the only
 * way to build one, and toByteArray reads the bytes back out.
 */
package encoding;

import okio.ByteString;

/** Bytes given as hex text, as the signed start-up files carry their signatures and keys. */
public final class EncodedBytes {

    private final ByteString bytes;

    private EncodedBytes(ByteString bytes) {
        this.bytes = bytes;
    }

    /** Throws IllegalArgumentException when the text is not hex of even length. */
    public static EncodedBytes decode(String hex) {
        return new EncodedBytes(ByteString.decodeHex(hex));
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
