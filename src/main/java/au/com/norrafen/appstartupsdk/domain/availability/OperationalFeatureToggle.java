/*
 * Holds an optional array of version strings for a feature toggle; the getter returns the stored
 * array itself, so callers can change its elements.
 */
package au.com.norrafen.appstartupsdk.domain.availability;

import androidx.annotation.Nullable;

public final class OperationalFeatureToggle {
    /**
     * Versions of the feature toggle.
     * e.g. ["2.0.0", "2.0.1"]
     */
    @Nullable
    private String[] versions;

    public OperationalFeatureToggle(@Nullable String[] versions) {
        this.versions = versions;
    }

    @Nullable
    public String[] getVersions() {
        return versions;
    }
}
