/*
 * Maps a token-registration response to a TokenRegistration carrying the server time, name and pks
 * of the nested registerResponse. A null response or a null registerResponse yields null rather
 * than an object with empty fields, so callers must handle null.
 */
package au.com.norrafen.connect.sdk.identity.network.mappers;

import au.com.norrafen.connect.sdk.identity.domain.TokenRegistration;
import au.com.norrafen.connect.sdk.identity.network.response.RegisterTokenResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class TokenRegistrationMapper implements DomainMapper<RegisterTokenResponse, TokenRegistration> {

    @Override
    public TokenRegistration map(RegisterTokenResponse response) {
        if (response == null || response.registerResponse == null) {
            return null;
        }
        return new TokenRegistration(response.registerResponse.serverTime, response.registerResponse.name,
                response.registerResponse.pks);
    }

    @Override
    public Class<RegisterTokenResponse> getApiResponseType() {
        return RegisterTokenResponse.class;
    }

}
