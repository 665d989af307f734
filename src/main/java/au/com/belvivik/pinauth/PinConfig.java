package au.com.belvivik.pinauth;

/**
 * Defines the configuration values used by the crypto routines.
 */
public interface PinConfig {

    /**
     * Returns the configuration code.
     */
    String getCode();

    /**
     * Returns the header length.
     */
    int getHeaderLength();

    /**
     * Returns the trailer length.
     */
    int getTrailerLength();

    int getRoundCount();

    /**
     * Returns the algorithm used for symmetric cryptography.
     */
    String getAlgorithm();

    /**
     * Returns the number of bytes used for the encryption key.
     */
    int getKeyLength();

    /**
     * Returns the random number generator to use when creating encryption keys.
     */
    RandomBytesSource getRandomSource();

    /**
     * Returns the encoded RSA public key.
     */
    String getPublicKey();

    /**
     * Returns the number of bytes used for the block encryption.
     */
    int getBlockSize();
}
