/*
 * Models the JSON body of a request that sets a user's push notification preferences as a tree of
 * immutable objects, which Gson serializes under the names given in each @SerializedName. The top
 * level holds one PreferencesRequest, which holds notification groups. Each group holds
 * notifications, each notification holds rules, and each rule holds filters, a schedule and
 * resources that list accounts and cards. Every type is created only through its nested Builder:
 * setters fill mutable builder fields and return the builder for chaining, and build() hands the
 * builder to a private constructor that copies the fields across. For required fields, setters
 * reject an explicit null with a NullPointerException from Preconditions.checkNotNull, and the
 * constructor throws IllegalArgumentException when a required field was never set.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.v5.set;

import com.google.common.base.Preconditions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the request body; it wraps exactly one non-null PreferencesRequest under the key
 * preferencesRequest, and the nested types below define everything inside it.
 */
public final class SetUserPushNotificationsSettingsRequestBody {

    /**
     * Never null once built, because the constructor rejects a builder whose preferencesRequest
     * was left unset.
     */
    @SerializedName("preferencesRequest")
    private final PreferencesRequest preferencesRequest;

    /**
     * Holds the user-wide settings: a time zone string, a master push switch and the list of
     * groups. None of the three is checked, so any of them may be null in a built object.
     */
    public final static class PreferencesRequest {

        @SerializedName("notificationTimeZone")
        private final String notificationTimeZone;
        @SerializedName("userPushEnabled")
        private final Boolean userPushEnabled;
        @SerializedName("notificationGroups")
        private final List<NotificationGroup> notificationGroups;

        /**
         * Copies the builder's current values; the notificationGroups list is stored by reference,
         * so later changes the caller makes to that list also show in this object.
         */
        private PreferencesRequest(final Builder builder) {
            this.notificationTimeZone = builder.getNotificationTimeZone();
            this.userPushEnabled = builder.getUserPushEnabled();
            this.notificationGroups = builder.getNotificationGroups();
        }

        public final String getNotificationTimeZone() {
            return notificationTimeZone;
        }

        public final Boolean getUserPushEnabled() {
            return userPushEnabled;
        }

        public final List<NotificationGroup> getNotificationGroups() {
            return notificationGroups;
        }

        /**
         * Mutable and unchecked; build() can be called more than once, and each call creates a new
         * PreferencesRequest from the values held at that moment.
         */
        public final static class Builder {

            private String notificationTimeZone;
            private Boolean userPushEnabled;
            private List<NotificationGroup> notificationGroups;

            public final String getNotificationTimeZone() {
                return notificationTimeZone;
            }

            public final Boolean getUserPushEnabled() {
                return userPushEnabled;
            }

            public final List<NotificationGroup> getNotificationGroups() {
                return notificationGroups;
            }

            public final Builder notificationTimeZone(final String notificationTimeZone) {
                this.notificationTimeZone = notificationTimeZone;
                return this;
            }

            public final Builder userPushEnabled(final Boolean userPushEnabled) {
                this.userPushEnabled = userPushEnabled;
                return this;
            }

            public final Builder notificationGroups(final List<NotificationGroup> notificationGroups) {
                this.notificationGroups = notificationGroups;
                return this;
            }

            /**
             * Never throws, since PreferencesRequest has no required fields; a fresh builder
             * yields an object whose three fields are all null.
             */
            public final PreferencesRequest build() {
                return new PreferencesRequest(this);
            }
        }
    }

    /**
     * A named group of notifications; both fields are optional and pass through from the builder
     * without checks.
     */
    public final static class NotificationGroup {

        @SerializedName("groupDisplayName")
        private final String groupDisplayName;
        @SerializedName("notifications")
        private final List<Notification> notifications;

        /**
         * Values are copied as given, so a null or empty notifications list is accepted.
         */
        private NotificationGroup(final Builder builder) {
            this.groupDisplayName = builder.getGroupDisplayName();
            this.notifications = builder.getNotifications();
        }

        public final String getGroupDisplayName() {
            return groupDisplayName;
        }

        public final List<Notification> getNotifications() {
            return notifications;
        }

        public final static class Builder {

            private String groupDisplayName;
            private List<Notification> notifications;

            public final String getGroupDisplayName() {
                return groupDisplayName;
            }

            public final List<Notification> getNotifications() {
                return notifications;
            }

            public final Builder groupDisplayName(final String groupDisplayName) {
                this.groupDisplayName = groupDisplayName;
                return this;
            }

            public final Builder notifications(final List<Notification> notifications) {
                this.notifications = notifications;
                return this;
            }

            public final NotificationGroup build() {
                return new NotificationGroup(this);
            }
        }
    }

    /**
     * One notification setting. Display name, type and enabled are required, while description,
     * showAmount, maxRulesLimit, groupBy and rules may stay null.
     */
    public final static class Notification {

        @SerializedName("notificationDisplayName")
        private final String notificationDisplayName;
        @SerializedName("notificationDescription")
        private final String notificationDescription;
        @SerializedName("notificationType")
        private final String notificationType;
        /**
         * Stored as a primitive, so a built Notification always carries true or false for this
         * key; the builder's nullable Boolean is what tracks whether the value was set.
         */
        @SerializedName("enabled")
        private final boolean enabled;
        @SerializedName("showAmount")
        private final Boolean showAmount;
        @SerializedName("maxRulesLimit")
        private final Integer maxRulesLimit;
        @SerializedName("groupBy")
        private final String groupBy;
        @SerializedName("rules")
        private final List<Rule> rules;

        /**
         * Checks run in field order, so the first missing required value decides the message. For
         * example, a builder given only a display name and a type, with enabled() never called,
         * passes the first two checks and then throws IllegalArgumentException reading
         * "Notification enabled must be supplied".
         */
        private Notification(final Builder builder) {
            final String notificationDisplayName = builder.getNotificationDisplayName();
            if (notificationDisplayName == null) {
                throw new IllegalArgumentException("notificationDisplayName must be supplied");
            }
            this.notificationDisplayName = notificationDisplayName;
            this.notificationDescription = builder.getNotificationDescription();
            final String notificationType = builder.getNotificationType();
            if (notificationType == null) {
                throw new IllegalArgumentException("notificationType must be supplied");
            }
            this.notificationType = notificationType;
            // Unboxing happens only after the null check. Assigning a null Boolean straight to the
            // primitive field would throw NullPointerException instead of the
            // IllegalArgumentException used for every other missing field.
            final Boolean enabled = builder.getEnabled();
            if (enabled == null) {
                throw new IllegalArgumentException("Notification enabled must be supplied");
            }
            this.enabled = enabled;
            this.showAmount = builder.getShowAmount();
            this.maxRulesLimit = builder.getMaxRulesLimit();
            this.groupBy = builder.getGroupBy();
            this.rules = builder.getRules();
        }

        public final String getNotificationDisplayName() {
            return notificationDisplayName;
        }

        public final String getNotificationDescription() {
            return notificationDescription;
        }

        public final String getNotificationType() {
            return notificationType;
        }

        /**
         * Returns the primitive, so callers never see null here, even though the builder allows
         * the value to be missing until build().
         */
        public final boolean getEnabled() {
            return enabled;
        }

        public final Boolean getShowAmount() {
            return showAmount;
        }

        public final Integer getMaxRulesLimit() {
            return maxRulesLimit;
        }

        public final String getGroupBy() {
            return groupBy;
        }

        public final List<Rule> getRules() {
            return rules;
        }

        /**
         * Holds nullable values until build(); its getters let the Notification constructor read
         * them, including nulls for fields that were not set.
         */
        public final static class Builder {

            private String notificationDisplayName;
            private String notificationDescription;
            private String notificationType;
            /**
             * Boxed so that null can mean enabled() has not been called, which the Notification
             * constructor treats as missing; the setter takes a primitive and so can never store
             * null itself.
             */
            private Boolean enabled;
            private Boolean showAmount;
            private Integer maxRulesLimit;
            private String groupBy;
            private List<Rule> rules;

            public final String getNotificationDisplayName() {
                return notificationDisplayName;
            }

            public final String getNotificationDescription() {
                return notificationDescription;
            }

            public final String getNotificationType() {
                return notificationType;
            }

            public final Boolean getEnabled() {
                return enabled;
            }

            public final Boolean getShowAmount() {
                return showAmount;
            }

            public final Integer getMaxRulesLimit() {
                return maxRulesLimit;
            }

            public final String getGroupBy() {
                return groupBy;
            }

            public final List<Rule> getRules() {
                return rules;
            }

            /**
             * Fails fast with NullPointerException on an explicit null, so the constructor's null
             * check is reached only when this setter was skipped.
             */
            public final Builder notificationDisplayName(final String notificationDisplayName) {
                Preconditions.checkNotNull(notificationDisplayName, "notificationDisplayName");
                this.notificationDisplayName = notificationDisplayName;
                return this;
            }

            public final Builder notificationDescription(final String notificationDescription) {
                this.notificationDescription = notificationDescription;
                return this;
            }

            public final Builder notificationType(final String notificationType) {
                Preconditions.checkNotNull(notificationType, "notificationType");
                this.notificationType = notificationType;
                return this;
            }

            /**
             * The primitive argument is autoboxed into the Boolean field, so calling this with
             * false still marks the value as supplied.
             */
            public final Builder enabled(final boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            public final Builder showAmount(final Boolean showAmount) {
                this.showAmount = showAmount;
                return this;
            }

            public final Builder maxRulesLimit(final Integer maxRulesLimit) {
                this.maxRulesLimit = maxRulesLimit;
                return this;
            }

            public final Builder groupBy(final String groupBy) {
                this.groupBy = groupBy;
                return this;
            }

            public final Builder rules(final List<Rule> rules) {
                this.rules = rules;
                return this;
            }

            /**
             * Delegates all validation to the private constructor, so this call is where a missing
             * display name, type or enabled flag surfaces as IllegalArgumentException.
             */
            public final Notification build() {
                return new Notification(this);
            }
        }
    }

    /**
     * One rule of a notification: an optional name, the filters that select events, an optional
     * Schedule and the resources the rule covers.
     */
    public final static class Rule {

        @SerializedName("name")
        private final String name;
        @SerializedName("filters")
        private final List<Filter> filters;
        @SerializedName("schedule")
        private final Schedule schedule;
        @SerializedName("resources")
        private final List<Resource> resources;

        /**
         * Each value is copied as given, including a null schedule or null resources, since Rule
         * requires none of its fields.
         */
        private Rule(final Builder builder) {
            this.name = builder.getName();
            this.filters = builder.getFilters();
            this.schedule = builder.getSchedule();
            this.resources = builder.getResources();
        }

        public final String getName() {
            return name;
        }

        public final List<Filter> getFilters() {
            return filters;
        }

        public final Schedule getSchedule() {
            return schedule;
        }

        public final List<Resource> getResources() {
            return resources;
        }

        public final static class Builder {

            private String name;
            private List<Filter> filters;
            private Schedule schedule;
            private List<Resource> resources;

            public final String getName() {
                return name;
            }

            public final List<Filter> getFilters() {
                return filters;
            }

            public final Schedule getSchedule() {
                return schedule;
            }

            public final List<Resource> getResources() {
                return resources;
            }

            public final Builder name(final String name) {
                this.name = name;
                return this;
            }

            /**
             * An explicit null is rejected here, but the Rule constructor does not require
             * filters, so a builder that never calls this setter still builds a Rule whose filters
             * are null.
             */
            public final Builder filters(final List<Filter> filters) {
                Preconditions.checkNotNull(filters, "filters");
                this.filters = filters;
                return this;
            }

            public final Builder schedule(final Schedule schedule) {
                this.schedule = schedule;
                return this;
            }

            public final Builder resources(final List<Resource> resources) {
                this.resources = resources;
                return this;
            }

            public final Rule build() {
                return new Rule(this);
            }
        }
    }

    /**
     * A single filter on a rule; filterType is required, while amountFilter may be null.
     */
    public final static class Filter {

        @SerializedName("filterType")
        private final String filterType;
        @SerializedName("amountFilter")
        private final AmountFilter amountFilter;

        /**
         * Follows the same two-stage check as the other required fields: the setter blocks
         * explicit nulls, and this check catches a filterType that was never set.
         */
        private Filter(final Builder builder) {
            final String filterType = builder.getFilterType();
            if (filterType == null) {
                throw new IllegalArgumentException("filterType must be supplied");
            }
            this.filterType = filterType;
            this.amountFilter = builder.getAmountFilter();
        }

        public final String getFilterType() {
            return filterType;
        }

        public final AmountFilter getAmountFilter() {
            return amountFilter;
        }

        public final static class Builder {

            private String filterType;
            private AmountFilter amountFilter;

            public final String getFilterType() {
                return filterType;
            }

            public final AmountFilter getAmountFilter() {
                return amountFilter;
            }

            public final Builder filterType(final String filterType) {
                Preconditions.checkNotNull(filterType, "filterType");
                this.filterType = filterType;
                return this;
            }

            public final Builder amountFilter(final AmountFilter amountFilter) {
                this.amountFilter = amountFilter;
                return this;
            }

            public final Filter build() {
                return new Filter(this);
            }
        }
    }

    /**
     * Optional amount bounds for a filter. All three fields may be null, and enabled here is a
     * Boolean, so unlike Notification, Account and Card a built AmountFilter can leave it null.
     */
    public final static class AmountFilter {
        @SerializedName("enabled")
        private final Boolean enabled;
        /**
         * The limits are strings copied through unchanged; this class does no parsing or range
         * check on them.
         */
        @SerializedName("amountLowerLimit")
        private final String amountLowerLimit;
        @SerializedName("amountUpperLimit")
        private final String amountUpperLimit;

        /**
         * No field is validated, so an empty builder builds an AmountFilter with all three values
         * null.
         */
        private AmountFilter(final Builder builder) {
            this.enabled = builder.getEnabled();
            this.amountLowerLimit = builder.getAmountLowerLimit();
            this.amountUpperLimit = builder.getAmountUpperLimit();
        }

        public final Boolean getEnabled() {
            return enabled;
        }

        public final String getAmountLowerLimit() {
            return amountLowerLimit;
        }

        public final String getAmountUpperLimit() {
            return amountUpperLimit;
        }

        public final static class Builder {

            private Boolean enabled;
            private String amountLowerLimit;
            private String amountUpperLimit;

            public final Boolean getEnabled() {
                return enabled;
            }

            public final String getAmountLowerLimit() {
                return amountLowerLimit;
            }

            public final String getAmountUpperLimit() {
                return amountUpperLimit;
            }

            public final Builder enabled(final Boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            public final Builder amountLowerLimit(final String amountLowerLimit) {
                this.amountLowerLimit = amountLowerLimit;
                return this;
            }

            public final Builder amountUpperLimit(final String amountUpperLimit) {
                this.amountUpperLimit = amountUpperLimit;
                return this;
            }

            public final AmountFilter build() {
                return new AmountFilter(this);
            }
        }
    }

    /**
     * The time window for a rule. All three fields are required, and each builder setter also
     * rejects null.
     */
    public final static class Schedule {

        @SerializedName("days")
        private final List<String> days;
        @SerializedName("fromTime")
        private final String fromTime;
        @SerializedName("toTime")
        private final String toTime;

        /**
         * Days are checked before fromTime and toTime, so a builder missing all three reports days
         * first. Only presence is checked: an empty days list and any time string are accepted as
         * they are.
         */
        private Schedule(final Builder builder) {
            final List<String> days = builder.getDays();
            if (days == null) {
                throw new IllegalArgumentException("days must be supplied");
            }
            this.days = days;
            final String fromTime = builder.getFromTime();
            if (fromTime == null) {
                throw new IllegalArgumentException("fromTime must be supplied");
            }
            this.fromTime = fromTime;
            final String toTime = builder.getToTime();
            if (toTime == null) {
                throw new IllegalArgumentException("toTime must be supplied");
            }
            this.toTime = toTime;
        }

        public final List<String> getDays() {
            return days;
        }

        public final String getFromTime() {
            return fromTime;
        }

        public final String getToTime() {
            return toTime;
        }

        public final static class Builder {

            private List<String> days;
            private String fromTime;
            private String toTime;

            public final List<String> getDays() {
                return days;
            }

            public final String getFromTime() {
                return fromTime;
            }

            public final String getToTime() {
                return toTime;
            }

            /**
             * The list reference is kept, not copied, so later edits to the caller's list reach
             * the built Schedule.
             */
            public final Builder days(final List<String> days) {
                Preconditions.checkNotNull(days, "days");
                this.days = days;
                return this;
            }

            public final Builder fromTime(final String fromTime) {
                Preconditions.checkNotNull(fromTime, "fromTime");
                this.fromTime = fromTime;
                return this;
            }

            public final Builder toTime(final String toTime) {
                Preconditions.checkNotNull(toTime, "toTime");
                this.toTime = toTime;
                return this;
            }

            public final Schedule build() {
                return new Schedule(this);
            }
        }
    }

    /**
     * Describes what a rule applies to: a required resourceType plus optional lists of accounts
     * and cards and an optional primary-cards flag.
     */
    public final static class Resource {

        @SerializedName("resourceType")
        private final String resourceType;
        /**
         * Serialized under isPrimaryCardsOnly; both this class and its builder expose it through
         * an is-prefixed getter rather than a get-prefixed one.
         */
        @SerializedName("isPrimaryCardsOnly")
        private final Boolean isPrimaryCardsOnly;
        @SerializedName("accounts")
        private final List<Account> accounts;
        @SerializedName("cards")
        private final List<Card> cards;

        /**
         * Only resourceType is validated; accounts, cards and the flag may all be null.
         */
        private Resource(final Builder builder) {
            final String resourceType = builder.getResourceType();
            if (resourceType == null) {
                throw new IllegalArgumentException("resourceType must be supplied");
            }
            this.resourceType = resourceType;
            this.isPrimaryCardsOnly = builder.isPrimaryCardsOnly();
            this.accounts = builder.getAccounts();
            this.cards = builder.getCards();
        }

        public final String getResourceType() {
            return resourceType;
        }

        public final Boolean isPrimaryCardsOnly() {
            return isPrimaryCardsOnly;
        }

        public final List<Account> getAccounts() {
            return accounts;
        }

        public final List<Card> getCards() {
            return cards;
        }

        /**
         * Its isPrimaryCardsOnly() getter returns the raw Boolean, which stays null until the
         * setter is called with a non-null value.
         */
        public final static class Builder {

            private String resourceType;
            private Boolean isPrimaryCardsOnly;
            private List<Account> accounts;
            private List<Card> cards;

            public final String getResourceType() {
                return resourceType;
            }

            public final Boolean isPrimaryCardsOnly() {
                return isPrimaryCardsOnly;
            }

            public final List<Account> getAccounts() {
                return accounts;
            }

            public final List<Card> getCards() {
                return cards;
            }

            public final Builder resourceType(final String resourceType) {
                Preconditions.checkNotNull(resourceType, "resourceType");
                this.resourceType = resourceType;
                return this;
            }

            public final Builder isPrimaryCardsOnly(final Boolean isPrimaryCardsOnly) {
                this.isPrimaryCardsOnly = isPrimaryCardsOnly;
                return this;
            }

            public final Builder accounts(final List<Account> accounts) {
                this.accounts = accounts;
                return this;
            }

            public final Builder cards(final List<Card> cards) {
                this.cards = cards;
                return this;
            }

            public final Resource build() {
                return new Resource(this);
            }
        }
    }

    /**
     * One account entry in a resource, pairing a required account token with a required on or off
     * state.
     */
    public final static class Account {

        @SerializedName("accountToken")
        private final String accountToken;
        @SerializedName("enabled")
        private final boolean enabled;

        private Account(final Builder builder) {
            final String accountToken = builder.getAccountToken();
            if (accountToken == null) {
                throw new IllegalArgumentException("accountToken must be supplied");
            }
            this.accountToken = accountToken;
            // As in Notification, enabled is read as a Boolean and null-checked before unboxing
            // into the primitive field. For example, a builder given only accountToken(t) throws
            // IllegalArgumentException with "enabled must be supplied".
            final Boolean enabled = builder.getEnabled();
            if (enabled == null) {
                throw new IllegalArgumentException("enabled must be supplied");
            }
            this.enabled = enabled;
        }

        public final String getAccountToken() {
            return accountToken;
        }

        public final boolean getEnabled() {
            return enabled;
        }

        public final static class Builder {

            private String accountToken;
            private Boolean enabled;

            public final String getAccountToken() {
                return accountToken;
            }

            public final Boolean getEnabled() {
                return enabled;
            }

            public final Builder accountToken(final String accountToken) {
                Preconditions.checkNotNull(accountToken, "accountToken");
                this.accountToken = accountToken;
                return this;
            }

            /**
             * Autoboxing the argument means any call, true or false, satisfies the constructor's
             * enabled check.
             */
            public final Builder enabled(final boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            public final Account build() {
                return new Account(this);
            }
        }
    }

    /**
     * Has the same shape and checks as Account, keyed by a card token instead of an account token.
     */
    public final static class Card {

        @SerializedName("cardToken")
        private final String cardToken;
        @SerializedName("enabled")
        private final boolean enabled;

        /**
         * An unset cardToken fails first; only when the token is present can a missing enabled
         * raise its own IllegalArgumentException.
         */
        private Card(final Builder builder) {
            final String cardToken = builder.getCardToken();
            if (cardToken == null) {
                throw new IllegalArgumentException("cardToken must be supplied");
            }
            this.cardToken = cardToken;
            final Boolean enabled = builder.getEnabled();
            if (enabled == null) {
                throw new IllegalArgumentException("enabled must be supplied");
            }
            this.enabled = enabled;
        }

        public final String getCardToken() {
            return cardToken;
        }

        public final boolean getEnabled() {
            return enabled;
        }

        public final static class Builder {

            private String cardToken;
            private Boolean enabled;

            public final String getCardToken() {
                return cardToken;
            }

            public final Boolean getEnabled() {
                return enabled;
            }

            public final Builder cardToken(final String cardToken) {
                Preconditions.checkNotNull(cardToken, "cardToken");
                this.cardToken = cardToken;
                return this;
            }

            public final Builder enabled(final boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            public final Card build() {
                return new Card(this);
            }
        }
    }

    /**
     * A Builder with no preferencesRequest throws IllegalArgumentException here; the contents of
     * the PreferencesRequest are not inspected again.
     */
    private SetUserPushNotificationsSettingsRequestBody(final Builder builder) {
        final PreferencesRequest preferencesRequest = builder.getPreferencesRequest();
        if (preferencesRequest == null) {
            throw new IllegalArgumentException("preferencesRequest must be supplied");
        }
        this.preferencesRequest = preferencesRequest;
    }

    public final PreferencesRequest getPreferencesRequest() {
        return preferencesRequest;
    }

    /**
     * Entry point for callers: build the inner objects first with their own builders, then pass
     * the finished PreferencesRequest here.
     */
    public final static class Builder {

        private PreferencesRequest preferencesRequest;

        public final PreferencesRequest getPreferencesRequest() {
            return preferencesRequest;
        }

        /**
         * Rejects null immediately with a NullPointerException whose message is the field name.
         */
        public final Builder preferencesRequest(final PreferencesRequest preferencesRequest) {
            Preconditions.checkNotNull(preferencesRequest, "preferencesRequest");
            this.preferencesRequest = preferencesRequest;
            return this;
        }

        /**
         * Missing-field validation happens at this call rather than when the setters run, so
         * build() on a fresh Builder throws IllegalArgumentException.
         */
        public final SetUserPushNotificationsSettingsRequestBody build() {
            return new SetUserPushNotificationsSettingsRequestBody(this);
        }
    }
}
