/*
 * Gson-serialized v1 set-settings body, nested as pushPreferencesRequest holding isUserPushEnabled
 * and categories, which holds isMultiAuthEnabled. Every field is final and set only in
 * constructors, so an instance cannot change once built.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.v1.set;

import com.google.gson.annotations.SerializedName;

public class SetUserPushNotificationsSettingsRequest {

    public static class Categories {
        @SerializedName("isMultiAuthEnabled")
        public final Boolean isMultiAuthEnabled;

        public Categories(final boolean isMultiAuthEnabled) {
            this.isMultiAuthEnabled = isMultiAuthEnabled;
        }
    }

    public static class PushPreferencesRequest {
        @SerializedName("isUserPushEnabled")
        public final Boolean isUserPushEnabled;

        @SerializedName("categories")
        public final Categories categories;

        public PushPreferencesRequest(boolean isUserPushEnabled, Categories categories) {
            this.isUserPushEnabled = isUserPushEnabled;
            this.categories = categories;
        }
    }

    @SerializedName("pushPreferencesRequest")
    public final PushPreferencesRequest pushPreferencesRequest;

    /**
     * Both Boolean arguments are unboxed into boolean constructor parameters, so passing null for
     * either throws NullPointerException; the values are boxed again into the final fields.
     */
    public SetUserPushNotificationsSettingsRequest(final Boolean isUserPushEnabled, final Boolean isMultiAuthEnabled) {
        this.pushPreferencesRequest = new PushPreferencesRequest(isUserPushEnabled, new Categories(isMultiAuthEnabled));
    }
}
