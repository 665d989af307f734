/*
 * Immutable holder for an init version's signature, signed content and unsigned content, filled by
 * InitVersionMapper; unsigned content may be null because its XML element is optional.
 */
package au.com.norrafen.securitysdk.model;

/**
 * Security init version model.
 * <p/>
 */
public class InitVersion {
    public final String signature;
    public final String signedContent;
    public final String unsignedContent;

    public InitVersion(String signature, String signedContent, String unsignedContent) {
        this.signature = signature;
        this.signedContent = signedContent;
        this.unsignedContent = unsignedContent;
    }
}
