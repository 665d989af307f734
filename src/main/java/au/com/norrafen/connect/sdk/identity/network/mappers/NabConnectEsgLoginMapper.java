/*
 * Extracts the token string from an AuthToken response, returning null when the response itself is
 * null; AuthToken is reported as the expected body type.
 */
package au.com.norrafen.connect.sdk.identity.network.mappers;

import au.com.norrafen.connect.sdk.identity.network.response.AuthToken;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class NabConnectEsgLoginMapper implements DomainMapper<AuthToken, String>{


    @Override
    public String map(AuthToken response) {
        return response == null ? null : response.token;
    }

    @Override
    public Class<AuthToken> getApiResponseType() {
        return AuthToken.class;
    }
}
