/*
 * Pulls the Token out of the nested app-init section of a bearer-token response.
 * getApiResponseType reports BearerTokenResponse as the response class this mapper accepts.
 */
package au.com.norrafen.identitysdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.model.Token;
import au.com.norrafen.identitysdk.network.responses.BearerTokenResponse;

public class BearerTokenMapper implements DomainMapper<BearerTokenResponse, Token> {

    @Override
    public Token map(BearerTokenResponse apiResponse) {
        return apiResponse.appInitResponse.token;
    }

    @Override
    public Class<BearerTokenResponse> getApiResponseType() {
        return BearerTokenResponse.class;
    }
}
