/*
 * Gson-mapped per-device preference record holding the device registration token, the nickname,
 * the account-wide push flag and a list of category entries under the JSON key categories. The v2
 * get mapper reads only the first such record in a response and copies each of these into the
 * domain settings.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PreferencesDto implements Serializable {

    @SerializedName("deviceRegToken")
    public String deviceRegToken;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("preferences")
    public PreferenceDto preferences;

    @SerializedName("categories")
    private List<CatalogPreferenceDto> catalogPreferences;

    public List<CatalogPreferenceDto> getCatalogPreferences() {
        return catalogPreferences;
    }

    public void setCatalogPreferences(final List<CatalogPreferenceDto> catalogPreferences) {
        this.catalogPreferences = catalogPreferences;
    }
}
