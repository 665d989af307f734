/*
 * Unwraps a pay-to-mobile verify response by returning the inner VerifyResponse held in its
 * registerResponse field.
 */
package au.com.norrafen.identitysdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.network.responses.VerifyPayToMobileResponse;

public class VerifyPayToMobileMapper
        implements DomainMapper<VerifyPayToMobileResponse, VerifyPayToMobileResponse.VerifyResponse> {

    @Override
    public VerifyPayToMobileResponse.VerifyResponse map(VerifyPayToMobileResponse apiResponse) {
        // The field name does not match the result type's name, and a response with no
        // registerResponse yields null.
        return apiResponse.registerResponse;
    }

    @Override
    public Class<VerifyPayToMobileResponse> getApiResponseType() {
        return VerifyPayToMobileResponse.class;
    }

}
