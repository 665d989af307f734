package au.com.belvivik.pinauth;

/**
 * Generates byte arrays of random data.
 */
public interface RandomBytesSource {

    /**
     * Returns the requested number of random bytes.
     */
    byte[] generateBytes(int byteLength);
}
