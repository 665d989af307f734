/*
 * Gson-mapped request body that carries the account-wide push flag plus category entries under the
 * key categories, in the same CatalogPreferenceDto shape the v2 response uses.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PreferencesRequestDto implements Serializable {

    /**
     * Because the flag is primitive, Gson always writes it, as false when it is never set.
     */
    @SerializedName("isUserPushEnabled")
    public boolean isUserPushEnabled;

    @SerializedName("categories")
    private List<CatalogPreferenceDto> catalogPreferences;

    public List<CatalogPreferenceDto> getCatalogPreferences() {
        return catalogPreferences;
    }

    public void setCatalogPreferences(final List<CatalogPreferenceDto> catalogPreferences) {
        this.catalogPreferences = catalogPreferences;
    }

}
