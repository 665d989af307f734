/*
 * One third-party registration as it arrives in JSON, mapped by Gson onto public fields through
 * the @SerializedName keys. GetThirdPartyRegistrationMapper.mapEntity reads it through the getters
 * and copies it into a ThirdPartyEntityDTO. The @NonNull and @Nullable marks describe the expected
 * payload only. Gson fills the fields without checking them, and a missing key leaves a reference
 * field null.
 */
package au.com.norrafen.identitysdk.features.thirdpartyregistrations.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateTimeUtcString;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThirdPartyEntityResponse {

    @SerializedName("organisation")
    @NonNull
    public String mOrganisation;

    @SerializedName("application")
    @NonNull
    public String mApplication;

    @SerializedName("id")
    @NonNull
    public String mId;

    /**
     * Timestamps stay in their wrapper type here; mapEntity unwraps each wrapper's date field and
     * turns a null wrapper into a null date.
     */
    @SerializedName("createdAt")
    @NonNull
    public ApiDateTimeUtcString mCreatedAt;

    @SerializedName("expiresAt")
    @NonNull
    public ApiDateTimeUtcString mExpiresAt;

    @Nullable
    @SerializedName("approvedAt")
    public ApiDateTimeUtcString mApprovedAt;

    /**
     * Holds keys into the response's scope definitions, not the definitions themselves; mapEntity
     * resolves them and drops any key with no match.
     */
    @NonNull
    @SerializedName("scopes")
    public List<String> mScopes;

    @Nullable
    @SerializedName("logoUri")
    public String mLogoUri;

    @SerializedName("tandcUri")
    @NonNull
    public String mTandcUri;

    @SerializedName("privacyUri")
    @NonNull
    public String mPrivacyUri;

    /**
     * The JSON key is "isPinRequired" while the Java name speaks of a user auth token; a payload
     * without the key leaves the primitive false.
     */
    @SerializedName("isPinRequired")
    public boolean mRequiresUserAuthToken;

    public String getOrganisation() {
        return mOrganisation;
    }

    public void setOrganisation(final String organisation) {
        mOrganisation = organisation;
    }

    public String getApplication() {
        return mApplication;
    }

    public void setApplication(final String application) {
        mApplication = application;
    }

    public String getId() {
        return mId;
    }

    public void setId(final String id) {
        mId = id;
    }

    public ApiDateTimeUtcString getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(final ApiDateTimeUtcString createdAt) {
        mCreatedAt = createdAt;
    }

    public ApiDateTimeUtcString getExpiresAt() {
        return mExpiresAt;
    }

    public void setExpiresAt(final ApiDateTimeUtcString expiresAt) {
        mExpiresAt = expiresAt;
    }

    public ApiDateTimeUtcString getApprovedAt() {
        return mApprovedAt;
    }

    public void setApprovedAt(final ApiDateTimeUtcString approvedAt) {
        mApprovedAt = approvedAt;
    }

    public List<String> getScopes() {
        return mScopes;
    }

    public void setScopes(final List<String> scopes) {
        this.mScopes = scopes;
    }

    public String getLogoUri() {
        return mLogoUri;
    }

    public void setLogoUri(final String logoUris) {
        this.mLogoUri = logoUris;
    }

    public String getTandcUri() {
        return mTandcUri;
    }

    public void setTandcUri(@NonNull final String tandcUris) {
        this.mTandcUri = tandcUris;
    }

    public String getPrivacyUri() {
        return mPrivacyUri;
    }

    public void setPrivacyUri(@NonNull final String privacyUris) {
        this.mPrivacyUri = privacyUris;
    }

    public boolean isRequiresUserAuthToken() {
        return mRequiresUserAuthToken;
    }

    public void setRequiresUserAuthToken(final boolean requiresUserAuthToken) {
        mRequiresUserAuthToken = requiresUserAuthToken;
    }
}
