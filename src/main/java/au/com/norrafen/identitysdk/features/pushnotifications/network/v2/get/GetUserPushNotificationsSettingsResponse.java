/*
 * Gson-mapped v2 get-settings body holding a list of per-device preference records under
 * preferencesResponse. The list is null when the key is absent, and the v2 get mapper uses only
 * its first element.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.v2.get;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.identitysdk.features.pushnotifications.network.model.PreferencesDto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetUserPushNotificationsSettingsResponse extends NabResponse {

    @SerializedName("preferencesResponse")
    private List<PreferencesDto> preferencesResponse;

    public List<PreferencesDto> getPreferencesResponse() {
        return preferencesResponse;
    }

    public void setPreferencesResponse(final List<PreferencesDto> preferencesResponse) {
        this.preferencesResponse = preferencesResponse;
    }
}
