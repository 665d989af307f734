/*
 * Cacheable holder for two boolean flags. Every instance reports model id "0" and compares equal
 * to any other, so instances are never told apart by id or order.
 */
package au.com.norrafen.account.model;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

public class CachedFlags implements Cacheable {

    private boolean primary;

    private boolean secondary;

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setSecondary(boolean secondary) {
        this.secondary = secondary;
    }

    @Override
    public int compareTo(@NonNull Object another) {
        // The cast still throws ClassCastException for a non-CachedFlags argument, even though the
        // result is always 0.
        CachedFlags flags = (CachedFlags) another;
        return compareByFlags(flags);
    }

    @Override
    @NonNull
    public String getModelId() {
        return "0";
    }

    public int compareByFlags(@NonNull CachedFlags flags) {
        // all instances are treated as equal
        return 0;
    }
}
