package au.com.norrafen.connect.sdk.identity.network.response;

/**
 * Response holding a session signing token together with the error details of the call.
 *
 * @deprecated the returned obj from
 * {@link au.com.norrafen.connect.sdk.identity.network.retrofit.IdentityNabConnectApi#getSessionSigningToken(String, au.com.norrafen.connect.sdk.identity.network.request.SessionSigningTokenRequest)}
 * is now {@code Void}.
 */
@Deprecated
public class SessionSigningTokenResponse extends BaseNabConnectServiceResponse {

    public final String token;

    /**
     * Takes the token first, ahead of the error fields, unlike the base constructor's argument
     * order.
     */
    public SessionSigningTokenResponse(String token, int errorCode, String errorMessage, String[] errorAttributes) {
        super(errorCode, errorMessage, errorAttributes);
        this.token = token;
    }

}
