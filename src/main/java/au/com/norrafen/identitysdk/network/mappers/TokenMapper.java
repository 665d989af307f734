/*
 * Returns the token string from a token response's nested tokenResponse as the mapper's whole
 * result, reading that nested object with no null check.
 */
package au.com.norrafen.identitysdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.network.responses.TokenResponse;

public class TokenMapper
        implements DomainMapper<TokenResponse, String> {

    @Override
    public String map(TokenResponse apiResponse) {
        return apiResponse.tokenResponse.token;
    }

    @Override
    public Class<TokenResponse> getApiResponseType() {
        return TokenResponse.class;
    }

}
