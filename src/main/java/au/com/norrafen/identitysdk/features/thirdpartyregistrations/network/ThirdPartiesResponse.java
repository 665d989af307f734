/*
 * JSON body of the list call as Gson fills it: pending and active registrations, plus the scope
 * definitions they refer to by key. The Java field for the "active" key is named mApproved, and
 * the mapper reads these public fields directly.
 */
package au.com.norrafen.identitysdk.features.thirdpartyregistrations.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThirdPartiesResponse {

    @SerializedName("pending")
    @Nullable
    public List<ThirdPartyEntityResponse> mPending;

    @Nullable
    @SerializedName("active")
    public List<ThirdPartyEntityResponse> mApproved;

    /**
     * Gson does not check the nullness annotations, so a payload without "scopeDefinitions" leaves
     * this null.
     */
    @NonNull
    @SerializedName("scopeDefinitions")
    public List<ThirdPartyEntityScopeResponse> mScopes;

    public List<ThirdPartyEntityResponse> getPending() {
        return mPending;
    }

    public void setPending(final List<ThirdPartyEntityResponse> pending) {
        mPending = pending;
    }

    public List<ThirdPartyEntityResponse> getApproved() {
        return mApproved;
    }

    public void setApproved(final List<ThirdPartyEntityResponse> approved) {
        mApproved = approved;
    }

    public List<ThirdPartyEntityScopeResponse> getScopes() {
        return mScopes;
    }

    public void setScopes(final List<ThirdPartyEntityScopeResponse> scopes) {
        mScopes = scopes;
    }
}
