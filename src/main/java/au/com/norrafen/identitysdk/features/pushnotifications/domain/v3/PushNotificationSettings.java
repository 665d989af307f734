/*
 * Cacheable top-level notification settings: an optional time zone string, a non-null list of
 * PushNotificationType entries and an overall enabled flag. All fields are final, so any change
 * means building a new instance. As in the deprecated settings class, every instance returns the
 * same model id and compareTo reports any two as equal.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.domain.v3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.caching.Cacheable;

import java.util.List;

public class PushNotificationSettings implements Cacheable<PushNotificationSettings> {

    /**
     * Differs from the model id of the deprecated settings class in the parent package.
     */
    public static final String PUSH_NOTIFICATION_SETTINGS_MODEL_ID =
        "push_notifications_settings";
    @Nullable
    private final String notificationTimeZone;
    @NonNull
    private final List<PushNotificationType> notificationTypes;
    private final boolean enabled;

    /**
     * Leaves notificationTimeZone null, so getNotificationTimeZone returns null for objects built
     * this way.
     */
    public PushNotificationSettings(
        @NonNull List<PushNotificationType> notificationTypes,
        boolean enabled) {
        this(null, notificationTypes, enabled);
    }

    public PushNotificationSettings(
        @Nullable String notificationTimeZone,
        @NonNull List<PushNotificationType> notificationTypes,
        boolean enabled) {
        this.notificationTimeZone = notificationTimeZone;
        this.notificationTypes = notificationTypes;
        this.enabled = enabled;
    }

    @Nullable
    public String getNotificationTimeZone() {
        return notificationTimeZone;
    }

    @NonNull
    public List<PushNotificationType> getNotificationTypes() {
        return notificationTypes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int compareTo(@NonNull PushNotificationSettings another) {
        return 0;
    }

    @NonNull
    @Override
    public String getModelId() {
        return PUSH_NOTIFICATION_SETTINGS_MODEL_ID;
    }
}
