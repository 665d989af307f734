/*
 * Gson-bound body of the verification response; its single field is filled from the JSON key
 * verificationURL and read by the mapper through the getter.
 */
package au.com.norrafen.identitysdk.verifyidentity.network.response;

import com.google.gson.annotations.SerializedName;

public final class VerificationUrlResponse {
    @SerializedName("verificationURL")
    private final String verificationURL;

    public VerificationUrlResponse(String verificationURL) {
        this.verificationURL = verificationURL;
    }

    public final String getVerificationURL() {
        return this.verificationURL;
    }
}
