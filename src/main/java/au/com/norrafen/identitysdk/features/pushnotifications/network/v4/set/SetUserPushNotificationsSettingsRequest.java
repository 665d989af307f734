/*
 * Describes the body sent to save settings. It has the same nested shape as the settings response,
 * except that amount limits are plain Strings. It can be built two ways: the set mapper uses the
 * package-private no-argument constructor and fills the fields itself, while Builder collects a
 * time zone, the push flag and the types and then lets a new set mapper group them. Both paths
 * group the types through the same mapNotificationGroups call.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.v4.set;

import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationType;

import java.util.ArrayList;
import java.util.List;

public class SetUserPushNotificationsSettingsRequest {

    public PreferencesRequest preferencesRequest;

    /**
     * Package-private, so only code in this package, such as the set mapper, can create an empty
     * request and fill preferencesRequest directly.
     */
    SetUserPushNotificationsSettingsRequest() {
    }

    private SetUserPushNotificationsSettingsRequest(Builder builder) {
        this.preferencesRequest = new PreferencesRequest();
        this.preferencesRequest.notificationTimeZone = builder.notificationTimeZone;
        this.preferencesRequest.userPushEnabled = builder.userPushEnabled;

        // Grouping is handed to the mapper, so requests made by the builder use the same
        // group-by-display-name logic as mapped ones.
        SetUserPushNotificationsSettingsMapper mapper = new SetUserPushNotificationsSettingsMapper();
        this.preferencesRequest.notificationGroups = mapper.mapNotificationGroups(builder.pushNotificationTypes);
    }

    public static class Builder {
        private String notificationTimeZone;
        private boolean userPushEnabled;
        /**
         * Final and created up front, so the list is never null and build always yields a
         * notificationGroups array, which is empty when no type was added.
         */
        private final List<PushNotificationType> pushNotificationTypes = new ArrayList<>();

        public Builder setNotificationTimeZone(String notificationTimeZone) {
            this.notificationTimeZone = notificationTimeZone;
            return this;
        }

        public Builder setUserPushEnabled(boolean userPushEnabled) {
            this.userPushEnabled = userPushEnabled;
            return this;
        }

        /**
         * Types are kept in call order, and within each group they are sent in that order.
         */
        public Builder addPushNotificationType(PushNotificationType type) {
            this.pushNotificationTypes.add(type);
            return this;
        }

        /**
         * Each call builds a new request from the builder's current values.
         */
        public SetUserPushNotificationsSettingsRequest build() {
            return new SetUserPushNotificationsSettingsRequest(this);
        }
    }

    public static class PreferencesRequest {
        public String notificationTimeZone = null;
        public boolean userPushEnabled;
        public NotificationGroup[] notificationGroups;
    }

    public static class NotificationGroup {
        public String groupDisplayName = null;
        public Notification[] notifications;
    }

    public static class Notification {
        public String notificationType = null;
        public String notificationDisplayName = null;
        public String notificationDescription = null;
        public boolean enabled;
        public Boolean showAmount = null;
        public Integer maxRulesLimit = null;
        public String groupBy = null;
        public Rule[] rules;
    }

    public static class Rule {
        public String name = null;
        public Resource[] resources;
        public Schedule schedule = null;
        public Filter[] filters;
    }

    public static class Resource {
        public String resourceType = null;
        public Account[] accounts;
        public Card[] cards;
        public Boolean isPrimaryCardsOnly = null;
    }

    public static class Schedule {
        public String[] days = null;
        public String fromTime = null;
        public String toTime = null;
    }

    public static class Filter {
        public String filterType = null;
        public AmountFilter amountFilter = null;
    }

    public static class AmountFilter {
        /**
         * Limits are Strings here, produced by ApiAmountString.to in the set mapper, unlike the
         * ApiAmountString objects read from the response.
         */
        public String amountLowerLimit = null;
        public String amountUpperLimit = null;
        public Boolean enabled = null;
    }

    public static class Account {
        public String accountToken = null;
        public boolean enabled;
    }

    public static class Card {
        public String cardToken = null;
        public boolean enabled;
    }
}
