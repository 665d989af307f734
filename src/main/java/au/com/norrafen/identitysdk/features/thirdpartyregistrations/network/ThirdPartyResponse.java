/*
 * JSON body of the single-registration call: one registration plus the scope definitions its scope
 * keys point to. GetThirdPartyRegistrationMapper reads it through the getters. The fields are
 * private, and Gson sets them by reflection under the given keys.
 */
package au.com.norrafen.identitysdk.features.thirdpartyregistrations.network;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ThirdPartyResponse implements Serializable {

    @SerializedName("registration")
    @NonNull
    private ThirdPartyEntityResponse registration;

    @SerializedName("scopeDefinitions")
    @NonNull
    private List<ThirdPartyEntityScopeResponse> scopes;

    public ThirdPartyEntityResponse getRegistration() {
        return registration;
    }

    public void setRegistration(final ThirdPartyEntityResponse registration) {
        this.registration = registration;
    }

    public List<ThirdPartyEntityScopeResponse> getScopes() {
        return scopes;
    }

    public void setScopes(final List<ThirdPartyEntityScopeResponse> scopes) {
        this.scopes = scopes;
    }
}
