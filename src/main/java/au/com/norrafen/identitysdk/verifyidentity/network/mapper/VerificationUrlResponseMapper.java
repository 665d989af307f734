/*
 * Maps the verification response body to the domain VerificationUrl by copying its one string
 * field. It also reports the response class it accepts through getApiResponseType.
 */
package au.com.norrafen.identitysdk.verifyidentity.network.mapper;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.verifyidentity.domain.VerificationUrl;
import au.com.norrafen.identitysdk.verifyidentity.network.response.VerificationUrlResponse;

public final class VerificationUrlResponseMapper implements DomainMapper<VerificationUrlResponse, VerificationUrl> {
    @Override
    public VerificationUrl map(VerificationUrlResponse response) {
        return new VerificationUrl(response.getVerificationURL());
    }

    @Override
    public Class<VerificationUrlResponse> getApiResponseType() {
        return VerificationUrlResponse.class;
    }
}
