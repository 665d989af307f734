/*
 * Immutable item identified by a resource token and a resource type, with an enabled flag. Both
 * strings are marked @NonNull, but the constructor only carries the annotation and does not check
 * the values passed in.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.domain.v3;

import androidx.annotation.NonNull;

public class PushNotificationResource {

    @NonNull
    private final String resourceToken;
    @NonNull
    private final String resourceType;
    private final boolean enabled;

    public PushNotificationResource(@NonNull String resourceToken,
                                    @NonNull String resourceType,
                                    boolean enabled) {
        this.resourceToken = resourceToken;
        this.resourceType = resourceType;
        this.enabled = enabled;
    }

    @NonNull
    public String getResourceToken() {
        return resourceToken;
    }

    @NonNull
    public String getResourceType() {
        return resourceType;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
