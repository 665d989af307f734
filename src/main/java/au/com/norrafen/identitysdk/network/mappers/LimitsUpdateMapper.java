/*
 * Accepts a limits-update response without extracting any data. map always returns null, and Void
 * is used as the domain type.
 */
package au.com.norrafen.identitysdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.network.responses.LimitsUpdateResponse;

public class LimitsUpdateMapper implements DomainMapper<LimitsUpdateResponse, Void> {
    @Override
    public Class<LimitsUpdateResponse> getApiResponseType() {
        return LimitsUpdateResponse.class;
    }

    @Override
    public Void map(LimitsUpdateResponse apiResponse) {
        return null;
    }
}
