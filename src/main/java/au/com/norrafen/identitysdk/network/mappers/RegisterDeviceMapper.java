/*
 * Turns a device registration response into a RegisterDeviceSuccess that holds only the device
 * registration token. getApiResponseType reports the response class this mapper accepts.
 */
package au.com.norrafen.identitysdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.model.RegisterDeviceSuccess;
import au.com.norrafen.identitysdk.network.responses.RegisterDeviceResponse;

public class RegisterDeviceMapper
        implements DomainMapper<RegisterDeviceResponse, RegisterDeviceSuccess> {

    @Override
    public RegisterDeviceSuccess map(RegisterDeviceResponse apiResponse) {
        // The nested registrationResponse is dereferenced without a check, so a response that
        // lacks it ends in a NullPointerException.
        RegisterDeviceSuccess response = new RegisterDeviceSuccess(apiResponse.registrationResponse.deviceRegIdToken);
        return response;
    }

    @Override
    public Class<RegisterDeviceResponse> getApiResponseType() {
        return RegisterDeviceResponse.class;
    }
}
