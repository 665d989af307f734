/*
 * Gson envelope for the list call: the object under the "oAuthRegistrationsResponse" key lands in
 * the public mResponse field, which GetThirdPartyRegistrationsMapper reads directly rather than
 * through getResponse.
 */
package au.com.norrafen.identitysdk.features.thirdpartyregistrations.get;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.network.ThirdPartiesResponse;

import com.google.gson.annotations.SerializedName;

public class GetThirdPartyRegistrationsResponse extends NabResponse {

    @SerializedName("oAuthRegistrationsResponse")
    public ThirdPartiesResponse mResponse;

    public ThirdPartiesResponse getResponse() {
        return mResponse;
    }

    public void setResponse(final ThirdPartiesResponse response) {
        mResponse = response;
    }

}
