/*
 * Extracts the authentication token from an ESG login response.
 */
package au.com.norrafen.connect.sdk.identity.network.mappers;

import au.com.norrafen.connect.sdk.identity.domain.EsgLoginResult;
import au.com.norrafen.connect.sdk.identity.network.response.EsgLoginResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.CollectionUtils;

public class EsgLoginMapper implements DomainMapper<EsgLoginResponse, EsgLoginResult> {

    @Override
    public EsgLoginResult map(EsgLoginResponse response) {
        // Returns null when the response or its login response is null, or when the token list
        // fails CollectionUtils.isNotEmpty. Otherwise only the first token's value is kept.
        return response == null || response.loginResponse == null || !CollectionUtils.isNotEmpty(response.loginResponse.tokens)
                ? null
                : new EsgLoginResult(response.loginResponse.tokens.get(0).value);
    }

    @Override
    public Class<EsgLoginResponse> getApiResponseType() {
        return EsgLoginResponse.class;
    }
}
