/*
 * Gson-mapped result of soft token registration, carrying the returned name, pks and server time
 * inside a nested registerResponse object.
 */
package au.com.norrafen.connect.sdk.identity.network.response;

import au.com.norrafen.coreSdk.api.NabResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Domain Object returned from registering a soft token
 * init/token/registration?v=1 - put
 */

public class RegisterTokenResponse extends NabResponse {

    @SerializedName("registerResponse")
    public  RegistrationData registerResponse;

    /**
     * All fields are strings, serverTime included, and stay null when the JSON omits them.
     */
    public static class RegistrationData {
        @SerializedName("name")
        public String name;
        @SerializedName("pks")
        public String pks;
        @SerializedName("serverTime")
        public String serverTime;
    }

}
