/*
 * Contract for the constants the PIN code reads, with DefaultPinConfig as the fixed
 * implementation. getKeyLength and getSaltLength count bytes, while getValidationLength counts
 * bits, and CryptoUtil.validationValue yields at most 24 meaningful bits.
 */
package au.com.belvivik.pinauth;

/**
 * Defines the configuration values used by the crypto routines.
 */
public interface PinConfig {

    /**
     * Returns the configuration code.
     */
    String getDeviceTag();

    /**
     * Returns the header length.
     */
    int getPinLength();

    /**
     * Returns the trailer length.
     */
    int getMaxAttempts();

    int getIterations();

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
    int getSaltLength();

    /** Length of the password that protects QR content and recovers activation data. */
    int getContentLength();

    /** Bits of the PIN validation number; 0 stores none. */
    int getValidationLength();
}
