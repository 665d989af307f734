package au.com.norrafen.identitysdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.network.responses.RegisterNewUserSettingsResponse;

/**
 * Mapper for the register new user settings response.
 * There is no model to map to, so the result is always null.
 */
public class RegisterNewUserSettingsMapper implements DomainMapper<RegisterNewUserSettingsResponse, Void> {

    @Override
    public Class<RegisterNewUserSettingsResponse> getApiResponseType() {
        return RegisterNewUserSettingsResponse.class;
    }

    @Override
    public Void map(RegisterNewUserSettingsResponse apiResponse) {
        // The response body is ignored. Callers always get null, whatever the server returned.
        return null;
    }

}
