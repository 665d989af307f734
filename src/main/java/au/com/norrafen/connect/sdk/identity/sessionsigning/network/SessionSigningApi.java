/*
 * Retrofit endpoint description for requesting a session signing token. The request object is
 * serialised as the POST body, and the reply is parsed into the response type.
 */
package au.com.norrafen.connect.sdk.identity.sessionsigning.network;

import au.com.norrafen.connect.sdk.identity.sessionsigning.network.request.signingtoken.v1.SessionSigningTokenRequest;
import au.com.norrafen.connect.sdk.identity.sessionsigning.network.response.signingtoken.v1.SessionSigningTokenResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SessionSigningApi {

    @POST("v1/nabc/signingTokens/")
    Call<SessionSigningTokenResponse> getSessionSigningToken(@Body SessionSigningTokenRequest tokenRequest);
}
