/*
 * Declares the v3 get-preferences response as plain public-field classes nested to mirror the
 * payload. Preferences hold groups, groups hold notifications, notifications hold rules, and each
 * rule holds resources, a schedule and filters. The mapper in this package reads these fields
 * directly and null-checks most references and arrays. Primitive boolean fields can never be null.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.v3.get;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiAmountString;

/**
 * Typed representation of the user push notification preferences response
 */
public class GetUserPushNotificationsSettingsResponse extends NabResponse {
    public PreferencesResponse preferencesResponse;

    public static class PreferencesResponse {
        public String notificationTimeZone;

        public boolean userPushEnabled;

        public NotificationGroup[] notificationGroups;
    }

    public static class NotificationGroup {
        public String groupDisplayName;

        public Notification[] notifications;
    }

    public static class Notification {
        public String notificationType;

        public String notificationDisplayName;

        public String notificationDescription;

        /**
         * These boxed values may be null and reach the domain builder unchanged.
         */
        public Integer maxRulesLimit;

        public Boolean showAmount;

        public boolean enabled;

        public Rule[] rules;
    }

    public static class Rule {
        public String name;

        public Resource[] resources;

        public Schedule schedule;

        public Filter[] filters;
    }

    public static class Schedule {
        /**
         * Each code is resolved through DayOfWeek.getByCode.
         */
        public String[] days;

        /**
         * Read as "HHmm". Anything other than four digits maps to hour 0, minute 0.
         */
        public String fromTime;

        public String toTime;
    }

    public static class Filter {
        public AmountFilter amountFilter;
    }

    public static class AmountFilter {
        public ApiAmountString amountFrom;

        public ApiAmountString amountTo;

        public boolean enabled;
    }

    /**
     * A resource can carry accounts, cards or both, and the mapper turns each kind into a separate
     * resource set.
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
