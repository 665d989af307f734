package au.com.norrafen.connect.sdk.identity.network.response;

/**
 * Response object for when checking the health of the Session Signing service
 *
 * @deprecated the returned obj from {@link au.com.norrafen.connect.sdk.identity.network.retrofit.IdentityNabConnectApi#logonHealthCheck()} is now {@code Void}.
 */
@Deprecated
public class SessionSigningHealthCheckResponse extends BaseNabConnectServiceResponse {
    /**
     * Adds nothing to the base class; all three error values pass straight through.
     */
    public SessionSigningHealthCheckResponse(int errorCode, String errorMessage, String[] errorAttributes) {
        super(errorCode, errorMessage, errorAttributes);
    }
}
