/*
 * Builds a CachedFlags from a validation response, setting primary from result.isValid and
 * secondary from result.isEligible. map delegates to mapFlags.
 */
package au.com.norrafen.account.api.mapper;

import au.com.norrafen.response.payee.ValidationResponse;
import au.com.norrafen.account.model.CachedFlags;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class FlagMapper implements DomainMapper<ValidationResponse, CachedFlags> {

    @Override
    public CachedFlags map(ValidationResponse response) {
        return mapFlags(response);
    }

    @Override
    public Class<ValidationResponse> getApiResponseType() {
        return ValidationResponse.class;
    }

    public CachedFlags mapFlags(ValidationResponse response) {
        // Unlike the list mappers, a missing response or result gives null rather than an empty
        // object, so callers must check for null.
        if (null != response && null != response.result) {
            ValidationResponse.ValidationResult result = response.result;

            CachedFlags flags = new CachedFlags();
            flags.setPrimary(result.isValid);
            flags.setSecondary(result.isEligible);

            return flags;
        }
        return null;
    }
}
