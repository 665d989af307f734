package au.com.norrafen.securitysdk.network.responses;

import org.simpleframework.xml.Element;

/**
 * Security init version response model for XML parsing using Simple XML
 * <p/>
 */
public class InitVersionResponse {
    /**
     * signature and signedcontent are required, so a response missing either fails to parse.
     */
    @Element(name = "signature")
    public String signature;
    @Element(name = "signedcontent")
    public String signedcontent;
    /**
     * Optional element: when it is missing, the field stays null.
     */
    @Element(name = "unsignedcontent", required = false)
    public String unsignedcontent;
}
