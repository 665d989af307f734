/*
 * Holds a signature and the signed text, parsed by SimpleXml from a content element, and checks
 * that pair against a public key through SignatureValidationUtil. With strict = false, other child
 * elements are ignored instead of failing the parse.
 */
package au.com.norrafen.appstartupsdk.network.signedxmlcontent;

import au.com.norrafen.appstartupsdk.util.SignatureValidationUtil;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SignedXmlContent {

    @Element(name = "signature")
    private String signature;

    @Element(name = "signedcontent")
    private String signedContent;

    public SignedXmlContent(String signature, String signedContent) {
        this.signature = signature;
        this.signedContent = signedContent;
    }

    // used by SimpleXml when deserializing
    SignedXmlContent() {
        this(null, null);
    }

    public String getSignature() {
        return signature;
    }

    public String getSignedContent() {
        return signedContent;
    }

    /**
     * Never throws: the util turns null fields, bad encoding or a bad key into false, just like a
     * signature that doesn't match.
     */
    public boolean isValidSignedContent(String publicKeyForValidation) {
        return SignatureValidationUtil.validateSignedContentSignature(signature, signedContent, publicKeyForValidation);
    }

    @Override
    public String toString() {
        return "SignedXmlContent{" +
                "signature='" + signature + '\'' +
                ", signedContent='" + signedContent + '\'' +
                '}';
    }
}
