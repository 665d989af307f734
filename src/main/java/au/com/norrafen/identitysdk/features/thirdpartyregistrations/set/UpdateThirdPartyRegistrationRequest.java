/*
 * Request body holding an approval flag and an optional user secret, serialized by Gson under the
 * names given in the annotations.
 */
package au.com.norrafen.identitysdk.features.thirdpartyregistrations.set;

import com.google.gson.annotations.SerializedName;

public class UpdateThirdPartyRegistrationRequest {
    @SerializedName("isApproved")
    public final Boolean mApproved;

    @SerializedName("userSecret")
    public final String mUserSecret;

    public UpdateThirdPartyRegistrationRequest(boolean approved, String userSecret) {
        mApproved = approved;
        mUserSecret = userSecret;
    }

    /**
     * This constructor leaves the secret null; mApproved is never null, because both constructors
     * take a primitive boolean.
     */
    public UpdateThirdPartyRegistrationRequest(boolean approved) {
        mApproved = approved;
        mUserSecret = null;
    }
}
