package au.com.norrafen.appstartupsdk.domain.availability;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

/**
 * Keeps the given set and map references as they are, so later changes to them show through the
 * getters.
 */
public class VersionDetails {
    @NonNull
    private Set<String> excludedSdkVersions;

    private boolean beta;

    @Nullable
    private String upgradeMessage;

    /**
     * Free-form key/value properties for the version; annotated NonNull but not checked.
     */
    @NonNull
    private Map<String, String> properties;

    public VersionDetails(@NonNull Set<String> excludedSdkVersions, boolean beta, @Nullable String upgradeMessage, @NonNull Map<String, String> properties) {
        this.excludedSdkVersions = excludedSdkVersions;
        this.beta = beta;
        this.upgradeMessage = upgradeMessage;
        this.properties = properties;
    }

    /**
     * Gets the set of excluded sdk versions.
     *
     * @return set of excluded sdk versions.
     */
    @NonNull
    public Set<String> getExcludedSdkVersions() {
        return excludedSdkVersions;
    }

    /**
     * Gets the flag for whether version is a beta one or not.
     *
     * @return whether the version is a beta one.
     */
    public boolean isBeta() {
        return beta;
    }

    /**
     * Gets the upgrade message for the version.
     *
     * @return the version upgrade message.
     */
    @Nullable
    public String getUpgradeMessage() {
        return upgradeMessage;
    }

    /**
     * Gets the properties for a particular version.
     *
     * @return the version properties.
     */
    @NonNull
    public Map<String, String> getProperties() {
        return properties;
    }
}
