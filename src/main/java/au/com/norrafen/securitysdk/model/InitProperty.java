/*
 * Immutable holder for an init property's signature, signed content and unsigned content, filled
 * by InitPropertyMapper; unsigned content may be null because its XML element is optional.
 */
package au.com.norrafen.securitysdk.model;

/**
 * Security init property model.
 * <p/>
 */
public class InitProperty {

    public final String signature;
    public final String signedContent;
    public final String unsignedContent;

    public InitProperty(String signature, String signedContent, String unsignedContent) {
        this.signature = signature;
        this.signedContent = signedContent;
        this.unsignedContent = unsignedContent;
    }
}
