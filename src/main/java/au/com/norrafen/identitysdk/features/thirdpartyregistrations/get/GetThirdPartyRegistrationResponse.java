/*
 * Gson envelope for the single-registration call: the object under "oAuthRegistrationResponse" is
 * held in response, read through getResponse and mapped by GetThirdPartyRegistrationMapper.
 */
package au.com.norrafen.identitysdk.features.thirdpartyregistrations.get;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.network.ThirdPartyResponse;

import com.google.gson.annotations.SerializedName;

public class GetThirdPartyRegistrationResponse extends NabResponse {

    @SerializedName("oAuthRegistrationResponse")
    private final ThirdPartyResponse response;

    public GetThirdPartyRegistrationResponse(final ThirdPartyResponse response) {
        this.response = response;
    }

    public ThirdPartyResponse getResponse() {
        return response;
    }

}
