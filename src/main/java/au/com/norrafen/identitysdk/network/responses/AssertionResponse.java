/*
 * Response holding an assertion string and its type, which Gson reads from a nested JSON object
 * keyed assertionResponse rather than the field name.
 */
package au.com.norrafen.identitysdk.network.responses;

import au.com.norrafen.coreSdk.api.NabResponse;

import com.google.gson.annotations.SerializedName;

public class AssertionResponse extends NabResponse {

    @SerializedName("assertionResponse")
    public AssertionResponseData assertionResponseData;

    public static class AssertionResponseData {
        public String assertion;
        public String assertionType;
    }
}
