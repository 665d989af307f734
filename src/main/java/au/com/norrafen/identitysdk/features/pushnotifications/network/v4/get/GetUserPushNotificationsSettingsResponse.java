/*
 * Holds the fields of the settings response as a tree of public nested classes: preferences, then
 * groups, notifications and rules, and each rule's resources, schedule and filters. The get mapper
 * walks this tree and null-checks most of its arrays and objects before use.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.v4.get;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiAmountString;

public class GetUserPushNotificationsSettingsResponse extends NabResponse{

    public PreferencesResponse preferencesResponse;

    public static class PreferencesResponse {
        public String notificationTimeZone = null;
        /**
         * Primitive booleans here and in Notification, Account and Card cannot be null, so the
         * mapper copies them without checks, unlike the boxed Boolean fields.
         */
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

    /**
     * One entry may hold accounts, cards or both; the mapper reads each array separately and skips
     * the entry wherever that array is null.
     */
    public static class Resource {
        public String resourceType = null;
        public Account[] accounts;
        public Card[] cards;
        public Boolean isPrimaryCardsOnly = null;
    }

    public static class Schedule {
        public String[] days = null;
        /**
         * The mapper reads both times as four digits, hours then minutes; any other shape becomes
         * zero.
         */
        public String fromTime = null;
        public String toTime = null;
    }

    public static class Filter {
        public String filterType = null;
        public AmountFilter amountFilter = null;
    }

    public static class AmountFilter {
        /**
         * Limits arrive as ApiAmountString objects, and the mapper reads their amount field as a
         * BigDecimal.
         */
        public ApiAmountString amountLowerLimit = null;
        public ApiAmountString amountUpperLimit = null;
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
