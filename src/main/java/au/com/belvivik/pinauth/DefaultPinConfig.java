/*
 * Fixed singleton configuration: every getter returns a constant, and the private constructor
 * leaves INSTANCE as the only object. Its 24-byte key length matches CryptoUtil.sourceKey, and its
 * 20-bit validation length fits within the 24 bits validationValue can extract.
 */
package au.com.belvivik.pinauth;

/**
 * Default implementation of {@link PinConfig}.
 */
public final class DefaultPinConfig implements PinConfig {

    /** Shared instance. */
    public static final DefaultPinConfig INSTANCE = new DefaultPinConfig();

    /**
     * Static, and shared by every caller of getRandomSource, including CryptoUtil.randomBytes.
     */
    private final static RandomBytesSource randomSource = new SecureRandomBytesSource();

    private DefaultPinConfig() {}

    @Override
    public String getDeviceTag() { return "6100107"; }

    @Override
    public int getPinLength() { return 4; }

    @Override
    public int getMaxAttempts() { return 4; }

    @Override
    public int getIterations() { return 5; }

    @Override
    public String getAlgorithm() { return "DESede"; }

    @Override
    public int getKeyLength() { return 24; }

    @Override
    public RandomBytesSource getRandomSource() { return randomSource;}

    @Override
    public String getPublicKey() {
        // Returned as it stands, in the form that verifySignature decodes with Base64 and
        // X509EncodedKeySpec.
        return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCVCyahyWdfzo3GRMl6Ui01VL04SrrwVBZ8lm/CqB0IhKgpsWgCfz1IHnQpXZ4J7qld2T7obikUxBHvk6sOGp1oKHsxKRjFXVn8wujUhiFJcuZvCcpZAImgxVkJNi2fnXjSI1SnU7LUbjDovSLFZkAFf0/EqLRjaCTijDLV/NcTDQIDAQAB";
    }

    @Override
    public int getSaltLength() {
        return 8;
    }

    @Override
    public int getContentLength() { return 8; }

    @Override
    public int getValidationLength() { return 20; }
}
