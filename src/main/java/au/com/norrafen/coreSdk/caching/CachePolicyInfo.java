/*
 * Serves as the map key under which CacheManager stores and looks up cache policies and request
 * coordinators, pairing a cache id class with a request type string. Two infos are equal only when
 * both parts are equal.
 */
package au.com.norrafen.coreSdk.caching;

import androidx.annotation.NonNull;

public class CachePolicyInfo {

    /**
     * Both fields are final, so the hash code cannot change while an instance sits in a HashMap.
     */
    private final Class mCacheId;
    private final String mRequestType;

    public CachePolicyInfo(@NonNull Class cacheId, @NonNull String requestType) {
        mCacheId = cacheId;
        mRequestType = requestType;
    }

    public CachePolicyInfo(@NonNull Class cacheId, @NonNull Enum<?> requestType) {
        // Enum.name() makes an enum constant equal to a key built from its name string.
        this(cacheId, requestType.name());
    }

    /**
     * Creates policy info that uses the {@link NoValue} class as its cache id.
     */
    public CachePolicyInfo(@NonNull String requestType) {
        this(NoValue.class, requestType);
    }

    public Class getCacheId() {
        return mCacheId;
    }

    public String getRequestType() {
        return mRequestType;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Equal infos have the same two fields, so they get the same hash code.
        result |= mCacheId.hashCode();
        result |= mRequestType.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof CachePolicyInfo) {
            boolean result = false;

            CachePolicyInfo candidate = (CachePolicyInfo) other;

            result = mCacheId.equals(candidate.getCacheId());
            result &= mRequestType.equals(candidate.getRequestType());

            return result;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + " " + mCacheId.getSimpleName() + " " + mRequestType;
    }
}
