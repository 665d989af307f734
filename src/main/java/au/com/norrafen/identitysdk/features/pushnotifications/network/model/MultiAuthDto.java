/*
 * Gson-mapped multi-auth payload whose boxed flag stays null when the key is absent, which the v2
 * mapper reads as off.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MultiAuthDto implements Serializable {

    @SerializedName("isPushEnabled")
    public Boolean isPushEnabled;
}
