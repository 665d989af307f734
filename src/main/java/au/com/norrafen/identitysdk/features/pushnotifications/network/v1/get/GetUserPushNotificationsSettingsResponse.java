/*
 * Gson-mapped v1 get-settings body, nested as pushPreferencesResponse, then isUserPushEnabled and
 * a categories object holding the multi-auth flag. The v1 get mapper reads the public fields
 * directly, and the accessors expose those same fields.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.v1.get;

import au.com.norrafen.coreSdk.api.NabResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetUserPushNotificationsSettingsResponse extends NabResponse {

    public static class Categories implements Serializable {
        /**
         * Boxed, so a missing key leaves null, which the mapper reads as off.
         */
        @SerializedName("isMultiAuthEnabled")
        public Boolean isMultiAuthEnabled;

        /**
         * Returns the boxed value as it is, so callers may get null when the key was missing.
         */
        public Boolean isMultiAuth() {
            return isMultiAuthEnabled;
        }

        public void setIsMultiAuthEnabled(final Boolean multiAuthEnabled) {
            isMultiAuthEnabled = multiAuthEnabled;
        }
    }

    public static class PushPreferencesResponse implements Serializable {

        /**
         * Primitive, so an absent key deserializes as false.
         */
        @SerializedName("isUserPushEnabled")
        public boolean isUserPushEnabled;

        /**
         * Null when the JSON has no categories object; the mapper then skips the multi-auth step
         * entirely.
         */
        @SerializedName("categories")
        public Categories categories;

        public boolean isUserPushEnabled() {
            return isUserPushEnabled;
        }

        public void setUserPushEnabled(boolean userPushEnabled) {
            isUserPushEnabled = userPushEnabled;
        }

        public Categories getCategories() {
            return categories;
        }

        public void setCategories(Categories categories) {
            this.categories = categories;
        }
    }

    /**
     * Null when the key is missing, which the v1 mapper does not guard against for a non-null
     * response.
     */
    @SerializedName("pushPreferencesResponse")
    public PushPreferencesResponse pushPreferencesResponse;

    public PushPreferencesResponse getPushPreferencesResponse() {
        return pushPreferencesResponse;
    }

    public void setPushPreferencesResponse(PushPreferencesResponse pushPreferencesResponse) {
        this.pushPreferencesResponse = pushPreferencesResponse;
    }
}
