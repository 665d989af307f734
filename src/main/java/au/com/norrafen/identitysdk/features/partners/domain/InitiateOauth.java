/*
 * Pair of an authorisation URL and the token taken from it, both fixed at construction; the URL is
 * declared non-null while the token may be null.
 */
package au.com.norrafen.identitysdk.features.partners.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.util.CompareUtils;

/**
 * This immutable domain entity represents an InitiateOauth.
 */
public class InitiateOauth {

    @NonNull
    private final String authUrl;

    private final String authToken;

    public InitiateOauth(@NonNull String authUrl, String authToken) {
        this.authUrl = authUrl;
        this.authToken = authToken;
    }

    @NonNull
    public String getAuthUrl() {
        return authUrl;
    }

    public String getAuthToken() {
        return authToken;
    }

    /**
     * Equality and the hash code rest on the token alone, so instances with different URLs but the
     * same token are equal. A null token hashes to 0.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InitiateOauth) {
            InitiateOauth that = (InitiateOauth) obj;
            return CompareUtils.nullSafeEquals(this.authToken, that.authToken);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.authToken != null
                ? this.authToken.hashCode() : 0;
    }
}
