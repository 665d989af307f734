package au.com.norrafen.securitysdk.network.responses;

import au.com.norrafen.coreSdk.api.NabResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Security init property response model for XML parsing using Simple XML
 * <p/>
 */
@Root(name = "content")
public class InitPropertyResponse extends NabResponse {

    /**
     * The root element must be named content; signature and signedcontent are required.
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
