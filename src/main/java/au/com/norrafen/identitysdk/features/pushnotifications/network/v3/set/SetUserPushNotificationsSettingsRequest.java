/*
 * Holds the JSON-shaped request body for setting push notification preferences, as nested
 * public-field classes running from preferences down to groups, notifications, rules, filters,
 * schedules and resources. Instances come either from the mapper through the package-private
 * constructor or from Builder, which fills the top-level fields itself and borrows the mapper's
 * grouping logic for notification types.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.v3.set;

import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationType;

import java.util.ArrayList;
import java.util.List;

public class SetUserPushNotificationsSettingsRequest {

    public PreferencesRequest preferencesRequest;

    /**
     * Package-private so the mapper in this package can create an empty request and fill
     * preferencesRequest itself.
     */
    SetUserPushNotificationsSettingsRequest() {}

    /**
     * Always creates a preferences block, unlike the mapper, which returns null for null settings.
     * Groups are built by toNotificationGroups, and because the builder's list is never null, the
     * groups field is set even when no types were added.
     */
    private SetUserPushNotificationsSettingsRequest(Builder builder) {
        this.preferencesRequest = new PreferencesRequest();
        this.preferencesRequest.notificationTimeZone = builder.notificationTimeZone;
        this.preferencesRequest.userPushEnabled = builder.userPushEnabled;

        SetUserPushNotificationsSettingsMapper mapper
                = new SetUserPushNotificationsSettingsMapper();
        this.preferencesRequest.notificationGroups
                = mapper.toNotificationGroups(builder.notificationTypes);
    }

    public static class Builder {
        private String notificationTimeZone;
        private boolean userPushEnabled;
        /**
         * Final and created up front, so addPushNotificationType always appends to one list and
         * build never sees null.
         */
        private final List<PushNotificationType> notificationTypes = new ArrayList<>();

        public Builder setNotificationTimeZone(String value) {
            this.notificationTimeZone = value;
            return this;
        }

        public Builder setUserPushEnabled(boolean value) {
            this.userPushEnabled = value;
            return this;
        }

        public Builder addPushNotificationType(PushNotificationType type) {
            this.notificationTypes.add(type);
            return this;
        }

        public SetUserPushNotificationsSettingsRequest build() {
            return new SetUserPushNotificationsSettingsRequest(this);
        }
    }

    public static class PreferencesRequest {
        public String notificationTimeZone;
        public boolean userPushEnabled;
        public NotificationGroup[] notificationGroups;
    }

    public static class NotificationGroup {
        public String groupDisplayName;
        public Notification[] notifications;
    }

    /**
     * The last three fields are boxed and can be null, unlike the primitive enabled, which
     * defaults to false when not set.
     */
    public static class Notification {
        public String notificationDisplayName;
        public String notificationType;
        public boolean enabled;
        public Rule[] rules;

        public String notificationDescription;
        public Boolean showAmount;
        public Integer maxRulesLimit;
    }

    public static class Rule {
        public String name;
        public Filter[] filters;
        public Schedule schedule;
        public Resource[] resources;
    }

    public static class Filter {
        public AmountFilter amountFilter;
    }

    public static class Schedule {
        public String[] days;
        public String fromTime;
        public String toTime;
    }

    public static class AmountFilter {
        public boolean enabled;
        public String amountFrom;
        public String amountTo;
    }

    /**
     * A resource fills either accounts or cards; the mapper sets only one of them per resource.
     */
    public static class Resource {
        public String resourceType;
        public Account[] accounts;
        public Card[] cards;
    }

    public static class Account {
        public String accountToken;
        public boolean enabled;
    }

    public static class Card {
        public String cardToken;
        public boolean enabled;
    }
}
