/*
 * Converts the signing token response into the domain token, and reports which response class it
 * expects so callers can deserialise into it.
 */
package au.com.norrafen.connect.sdk.identity.sessionsigning.network.mapper;

import au.com.norrafen.connect.sdk.identity.domain.SessionSigningToken;
import au.com.norrafen.connect.sdk.identity.sessionsigning.network.response.signingtoken.v1.SessionSigningTokenResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public final class SessionSigningTokenMapper implements DomainMapper<SessionSigningTokenResponse, SessionSigningToken> {

    @Override
    public SessionSigningToken map(SessionSigningTokenResponse apiResponse) {
        // A null response still yields a token object, just with a null token value, rather than a
        // null result.
        return new SessionSigningToken(apiResponse != null ? apiResponse.getToken() : null);
    }

    @Override
    public Class<SessionSigningTokenResponse> getApiResponseType() {
        return SessionSigningTokenResponse.class;
    }
}
