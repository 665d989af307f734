/*
 * Extracts the assertion string from an assertion response by reading its nested data object, and
 * reports AssertionResponse as the response class it accepts.
 */
package au.com.norrafen.identitysdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.network.responses.AssertionResponse;

public class AssertionMapper implements DomainMapper<AssertionResponse, String> {

    @Override
    public String map(AssertionResponse apiResponse) {
        return apiResponse.assertionResponseData.assertion;
    }

    @Override
    public Class<AssertionResponse> getApiResponseType() {
        return AssertionResponse.class;
    }
}
