package au.com.norrafen.connect.sdk.identity.network.response;

import au.com.norrafen.coreSdk.api.NabResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Domain Object containing the returned info from nabc/nabcAuth/init/esg-auth
 */

public class AuthToken extends NabResponse {
    /**
     * Null when the response has no "token" key.
     */
    @SerializedName("token")
    public String token;
}
