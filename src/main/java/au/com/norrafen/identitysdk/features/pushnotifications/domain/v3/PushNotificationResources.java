/*
 * Immutable group of PushNotificationResource items under one resource type, used by a rule for
 * its accounts and for its cards. The list may be null, and the two-argument constructor leaves
 * primaryCardsOnly null, so callers of getResources and isPrimaryCardsOnly must handle null.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.domain.v3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class PushNotificationResources {

    @NonNull
    private final String resourceType;
    @Nullable
    private final List<PushNotificationResource> resources;
    /**
     * Boxed Boolean with three states: true, false, or null when not given; unboxing null throws.
     */
    private final Boolean primaryCardsOnly;

    public PushNotificationResources(@NonNull String resourceType,
                                     @Nullable List<PushNotificationResource> resources) {
        this(resourceType, resources, null);
    }

    public PushNotificationResources(@NonNull String resourceType,
                                     @Nullable List<PushNotificationResource> resources,
                                     Boolean primaryCardsOnly) {
        this.resourceType = resourceType;
        this.resources = resources;
        this.primaryCardsOnly = primaryCardsOnly;
    }

    @NonNull
    public String getResourceType() {
        return resourceType;
    }

    @Nullable
    public List<PushNotificationResource> getResources() {
        return resources;
    }

    public Boolean isPrimaryCardsOnly() {
        return primaryCardsOnly;
    }
}
