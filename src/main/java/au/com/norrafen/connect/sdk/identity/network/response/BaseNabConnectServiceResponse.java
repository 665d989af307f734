/*
 * Immutable holder for the error code, message and attribute array of a service call, shared by
 * the response types that extend it.
 */
package au.com.norrafen.connect.sdk.identity.network.response;

public class BaseNabConnectServiceResponse {

    public final int errorCode;
    public final String errorMessage;
    public final String[] errorAttributes;

    public BaseNabConnectServiceResponse(int errorCode, String errorMessage, String[] errorAttributes) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorAttributes = errorAttributes;
    }
}
