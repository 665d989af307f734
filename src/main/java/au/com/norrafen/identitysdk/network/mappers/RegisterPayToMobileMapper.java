/*
 * Unwraps a pay-to-mobile registration response by returning its nested RegistrationResponse
 * object, unchanged, as the domain result.
 */
package au.com.norrafen.identitysdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.network.responses.RegisterPayToMobileResponse;

public class RegisterPayToMobileMapper
        implements DomainMapper<RegisterPayToMobileResponse, RegisterPayToMobileResponse.RegistrationResponse> {

    @Override
    public RegisterPayToMobileResponse.RegistrationResponse map(RegisterPayToMobileResponse apiResponse) {
        // No check is made here, so a wrapper with no registrationResponse yields null.
        return apiResponse.registrationResponse;
    }

    @Override
    public Class<RegisterPayToMobileResponse> getApiResponseType() {
        return RegisterPayToMobileResponse.class;
    }

}
