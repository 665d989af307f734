/*
 * Converts a parsed token response into the domain AuthToken by passing its seven values in
 * constructor order. getApiResponseType names the class the response body is parsed into.
 */
package au.com.norrafen.identitysdk.idpauth.network.oauthtoken.v1;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.idpauth.domain.AuthToken;

/**
 * {@link DomainMapper} implementation for OauthToken Responses.
 */
public final class AuthResponseMapper implements DomainMapper<AuthResponse, AuthToken> {
    @Override
    public AuthToken map(AuthResponse response) {
        // A null response maps to null instead of throwing, so callers must handle a null
        // AuthToken.
        return response != null ? new AuthToken(
                response.getAccessToken(),
                response.getTokenType(),
                response.getExpiresIn(),
                response.getRefreshToken(),
                response.getIdToken(),
                response.getIdleTimeout(),
                response.getBearerToken()
        ) : null;
    }

    @Override
    public Class<AuthResponse> getApiResponseType() {
        return AuthResponse.class;
    }
}
