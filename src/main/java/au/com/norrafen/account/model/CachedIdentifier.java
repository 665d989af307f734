/*
 * Cacheable wrapper around one identifier string, which serves as both the model id and the sort
 * key.
 */
package au.com.norrafen.account.model;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

public class CachedIdentifier implements Cacheable {

    @NonNull
    private String identifier;

    @Override
    public int compareTo(@NonNull Object another) {
        CachedIdentifier scanEntry = (CachedIdentifier) another;
        return compareById(scanEntry);
    }

    @Override
    @NonNull
    public String getModelId() {
        return this.identifier;
    }

    public int compareById(@NonNull CachedIdentifier scanEntry) {
        // Uses plain String ordering, which is case-sensitive and lexicographic; e.g. "B" sorts
        // before "a".
        return this.identifier.compareTo(scanEntry.identifier);
    }

}
