/*
 * Gson-mapped holder of the account-wide push flag; because the flag is primitive, a missing key
 * leaves it false.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreferenceDto implements Serializable {

    @SerializedName("isUserPushEnabled")
    public boolean isUserPushEnabled;
}
