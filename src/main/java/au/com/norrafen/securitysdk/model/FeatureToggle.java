/*
 * Immutable holder for three strings: a signature plus signed and unsigned content, copied as-is
 * from the XML response by FeatureToggleMapper.
 */
package au.com.norrafen.securitysdk.model;

/**
 * Security feature toggle model.
 * <p/>
 */
public class FeatureToggle {
    public final String signature;
    public final String signedContent;
    public final String unsignedContent;

    public FeatureToggle(String signature, String signedContent, String unsignedContent) {
        this.signature = signature;
        this.signedContent = signedContent;
        this.unsignedContent = unsignedContent;
    }
}
