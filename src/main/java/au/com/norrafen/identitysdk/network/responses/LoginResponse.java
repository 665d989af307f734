/*
 * Login response carrying the issued tokens and user-level flags under a loginResponse JSON key.
 */
package au.com.norrafen.identitysdk.network.responses;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.identitysdk.model.Token;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends NabResponse {
    /**
     * These constants are the JSON keys bound to the UserLevelFlags fields below, so changing one
     * renames the key Gson reads.
     */
    public static final String FLAG_RESTRICTED_TO_APP_TRACKER = "isRestrictedToAppTracker";
    public static final String FLAG_BUSINESS_USER = "isBusinessUser";
    public static final String FLAG_REGISTRATION_PENDING = "isRegistrationPending";

    @SerializedName("loginResponse")
    public SuccessLoginResponse successfulLoginResponse;

    public static class SuccessLoginResponse {
        public Token[] tokens;
        public UserLevelFlags userLevelFlags;
    }

    /**
     * Primitive booleans, so a flag missing from the JSON reads as false rather than null.
     */
    public static class UserLevelFlags {
        @SerializedName(value = FLAG_RESTRICTED_TO_APP_TRACKER)
        public boolean isRestrictedToAppTracker;
        @SerializedName(value = FLAG_BUSINESS_USER)
        public boolean isBusinessUser;
        @SerializedName(value = FLAG_REGISTRATION_PENDING)
        public boolean isRegistrationPending;
    }
}
