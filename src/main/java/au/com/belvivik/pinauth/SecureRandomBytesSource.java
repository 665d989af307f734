/*
 * Fills a new array of the requested length from one SecureRandom instance kept for the object's
 * lifetime. A negative length throws NegativeArraySizeException.
 */
package au.com.belvivik.pinauth;

import java.security.SecureRandom;

/**
 * The soft-token engine's random source: bytes from SecureRandom.
 */
public final class SecureRandomBytesSource implements RandomBytesSource {
    private final SecureRandom random = new SecureRandom();

    @Override
    public byte[] generateBytes(int byteLength) {
        byte[] bytes = new byte[byteLength];
        random.nextBytes(bytes);
        return bytes;
    }
}
