/*
 * Converts the settings response into a PushNotificationSettings domain object. map walks each
 * notification group, mapGroupTypes turns each notification into a PushNotificationType through
 * mapNotificationType, and that method sends every rule's resources, schedule and amount filter
 * through the helper mappers. Rules whose name carries the default-template prefix become the
 * type's separate template rule, and the others go to its rule list. Times arrive as four-digit
 * strings and are split into hour and minute by parseTime.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.v4.get;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.ArrayUtils;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationAmountFilter;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationResource;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationResources;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationRule;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSchedule;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GetUserPushNotificationsSettingsMapper implements DomainMapper<GetUserPushNotificationsSettingsResponse, PushNotificationSettings> {
    @Override
    public PushNotificationSettings map(GetUserPushNotificationsSettingsResponse apiResponse) {
        // Stays null when the response or its preferencesResponse is missing, so callers must
        // handle a null settings object.
        PushNotificationSettings result = null;
        if (apiResponse != null && apiResponse.preferencesResponse != null) {
            List<PushNotificationType> pushNotificationTypes = new ArrayList<>();
            // The group loop below adds to the same list instance that is passed here; a null
            // notificationGroups array leaves it empty.
            result = new PushNotificationSettings(apiResponse.preferencesResponse.notificationTimeZone,
                    pushNotificationTypes, apiResponse.preferencesResponse.userPushEnabled);

            // Map the group types
            if (apiResponse.preferencesResponse.notificationGroups != null) {
                // Types from all groups are flattened into one list in response order, and each
                // type keeps its group's display name in place of a nested group structure.
                for (GetUserPushNotificationsSettingsResponse.NotificationGroup group : apiResponse.preferencesResponse.notificationGroups) {
                    pushNotificationTypes.addAll(mapGroupTypes(group));
                }
            }
        }

        return result;
    }

    @NonNull
    private List<PushNotificationType> mapGroupTypes(GetUserPushNotificationsSettingsResponse.NotificationGroup group) {
        // Never returns null: a null group or a null notifications array yields an empty list,
        // which addAll accepts.
        List<PushNotificationType> pushNotificationTypes = new ArrayList<>();
        if (group != null && group.notifications != null) {
            for (GetUserPushNotificationsSettingsResponse.Notification notification : group.notifications) {
                pushNotificationTypes.add(mapNotificationType(group, notification));
            }
        }
        return pushNotificationTypes;
    }

    /**
     * Expects a non-null group and notification, since it reads fields from both without checks.
     * Each rule's resources go to both the account mapper and the card mapper, so one rule can
     * carry accounts, cards, both or neither.
     */
    @VisibleForTesting
    PushNotificationType mapNotificationType(GetUserPushNotificationsSettingsResponse.NotificationGroup group, GetUserPushNotificationsSettingsResponse.Notification notification) {
        // Map the rules
        PushNotificationRule templateRule = null;
        // rules stays null when the notification has no rules, but becomes an empty list when
        // every rule is a template, so callers see two different empty states.
        List<PushNotificationRule> rules = null;
        if (ArrayUtils.isNotEmpty(notification.rules)) {
            rules = new ArrayList<>();
            // Map the rules individually
            for (GetUserPushNotificationsSettingsResponse.Rule rule : notification.rules) {
                PushNotificationResources accountResources = mapAccountResources(rule.resources);
                PushNotificationResources cardResources = mapCardResources(rule.resources);
                PushNotificationSchedule schedule = mapSchedule(rule.schedule);
                PushNotificationAmountFilter amountFilter = mapAmountFilter(rule.filters);

                // Check if the rule name starts with "default-template", if so, we remove the default-template prefix
                PushNotificationRule pushNotificationRule;
                if (rule.name != null && rule.name.startsWith("default-template:")) {
                    // For example "default-template: Weekday" becomes "Weekday": replaceFirst
                    // removes the prefix, which has no regex metacharacters, and trim drops the
                    // leftover space.
                    pushNotificationRule = new PushNotificationRule(rule.name.replaceFirst("default-template:", "").trim(),
                            accountResources, cardResources, schedule, amountFilter, true);
                } else {
                    pushNotificationRule = new PushNotificationRule(rule.name, accountResources, cardResources, schedule,
                            amountFilter, false);
                }

                // If this is the template rule, just assign it to templateRule variable, else add it to the rules list
                if (pushNotificationRule.isTemplate()) {
                    // If several rules carry the prefix, each one overwrites the previous one, so
                    // the last template rule in the array is kept.
                    templateRule = pushNotificationRule;
                } else {
                    rules.add(pushNotificationRule);
                }
            }
        }

        // The template rule and the ordinary rules are set separately, and a null rules value is
        // passed to the builder as it is.
        return new PushNotificationType.Builder()
                .setType(notification.notificationType)
                .setDisplayName(notification.notificationDisplayName)
                .setDescription(notification.notificationDescription)
                .setMaxRulesLimit(notification.maxRulesLimit)
                .setGroupDisplayName(group.groupDisplayName)
                .setEnabled(notification.enabled)
                .setShowAmount(notification.showAmount)
                .setRules(rules)
                .setTemplateRule(templateRule)
                .setGroupBy(notification.groupBy)
                .build();
    }

    /**
     * Combines the cards of every resource entry that has a cards array into one list; entries
     * with a null cards array are skipped.
     */
    @VisibleForTesting
    PushNotificationResources mapCardResources(GetUserPushNotificationsSettingsResponse.Resource[] resources) {
        PushNotificationResources pushNotificationResources = null;
        if (ArrayUtils.isNotEmpty(resources)) {
            List<PushNotificationResource> pushNotificationResourceList = new ArrayList<>();
            String resourceType = null;
            Boolean isPrimaryCardsOnly = null;
            for (GetUserPushNotificationsSettingsResponse.Resource resource : resources) {
                if (resource.cards == null) {
                    continue;
                }
                // Both values are overwritten on each entry that has cards, so the container takes
                // them from the last such entry, while each card below keeps its own entry's
                // resourceType.
                resourceType = resource.resourceType;
                isPrimaryCardsOnly = resource.isPrimaryCardsOnly;
                for (GetUserPushNotificationsSettingsResponse.Card card : resource.cards) {
                    pushNotificationResourceList.add(new PushNotificationResource(card.cardToken, resource.resourceType, card.enabled));
                }
            }

            // Only initialise the PushNotificationResources object if there are cards in the group
            if (resourceType != null) {
                // A container is built only when the last entry with cards had a resourceType;
                // otherwise null is returned even if cards were collected. A non-null but empty
                // cards array still yields a container with no cards.
                pushNotificationResources = new PushNotificationResources(resourceType, pushNotificationResourceList, isPrimaryCardsOnly);
            }
        }
        return pushNotificationResources;
    }

    /**
     * Same walk as mapCardResources but over accounts and without an isPrimaryCardsOnly flag; null
     * or empty input gives null.
     */
    @VisibleForTesting
    PushNotificationResources mapAccountResources(GetUserPushNotificationsSettingsResponse.Resource[] resources) {
        PushNotificationResources pushNotificationResources = null;
        if (ArrayUtils.isNotEmpty(resources)) {
            List<PushNotificationResource> pushNotificationResourceList = new ArrayList<>();
            String resourceType = null;
            for (GetUserPushNotificationsSettingsResponse.Resource resource : resources) {
                if (resource.accounts == null) {
                    continue;
                }
                resourceType = resource.resourceType;
                for (GetUserPushNotificationsSettingsResponse.Account account : resource.accounts) {
                    pushNotificationResourceList.add(new PushNotificationResource(account.accountToken, resource.resourceType, account.enabled));
                }
            }

            // Only initialise the PushNotificationResources object if there are accounts in the group
            if (resourceType != null) {
                // As with cards, null is returned when the last entry with accounts had no
                // resourceType, even if accounts were collected.
                pushNotificationResources = new PushNotificationResources(resourceType, pushNotificationResourceList);
            }
        }
        return pushNotificationResources;
    }

    /**
     * Entries whose amountFilter is null are skipped. The filterType is taken from the enclosing
     * Filter, not from the amount object.
     */
    @VisibleForTesting
    PushNotificationAmountFilter mapAmountFilter(GetUserPushNotificationsSettingsResponse.Filter[] filters) {
        // If there are more than one amount filter in the filter list, we only take the last one
        PushNotificationAmountFilter pushNotificationAmountFilter = null;
        if (ArrayUtils.isNotEmpty(filters)) {
            for (GetUserPushNotificationsSettingsResponse.Filter filter : filters) {
                if (filter.amountFilter == null) {
                    continue;
                }

                // Extract the amounts from the API amount objects
                BigDecimal fromAmount = filter.amountFilter.amountLowerLimit != null ? filter.amountFilter.amountLowerLimit.amount : null;
                // A missing limit gives a null amount, so a filter can carry only a lower bound,
                // only an upper bound, or neither.
                BigDecimal toAmount = filter.amountFilter.amountUpperLimit != null ? filter.amountFilter.amountUpperLimit.amount : null;

                pushNotificationAmountFilter = new PushNotificationAmountFilter(fromAmount, toAmount, filter.amountFilter.enabled, filter.filterType);
            }
        }
        return pushNotificationAmountFilter;
    }

    /**
     * Returns null for a null schedule; otherwise it always builds one, with days left null when
     * the day array is null or empty.
     */
    private PushNotificationSchedule mapSchedule(GetUserPushNotificationsSettingsResponse.Schedule schedule) {
        PushNotificationSchedule pushNotificationSchedule = null;
        if (schedule != null) {
            Set<PushNotificationSchedule.DayOfWeek> days = null;
            if (ArrayUtils.isNotEmpty(schedule.days)) {
                // The HashSet drops repeated day codes and does not keep the response order.
                days = new HashSet<>();
                for (String day : schedule.days) {
                    days.add(PushNotificationSchedule.DayOfWeek.getByCode(day));
                }
            }

            // Missing or malformed times become 00:00 instead of failing, because parseTime
            // returns zeros for them.
            int[] fromTimes = parseTime(schedule.fromTime);
            int[] toTimes = parseTime(schedule.toTime);

            // Index 0 of each array is the hour and index 1 is the minute.
            pushNotificationSchedule = new PushNotificationSchedule(days, fromTimes[0], fromTimes[1], toTimes[0], toTimes[1]);
        }
        return pushNotificationSchedule;
    }

    /**
     * Never returns null. Only exactly four digits are parsed, split as HHMM: "0930" gives [9,
     * 30], while "930", "09:30" or null give [0, 0]. Values are not range-checked, so "9999" gives
     * [99, 99].
     */
    @NonNull
    @VisibleForTesting
    int[] parseTime(String time) {
        int result[] = new int[2];
        if (time != null && time.matches("\\d{4}")) {
            result[0] = Integer.valueOf(time.substring(0, 2));
            result[1] = Integer.valueOf(time.substring(2));
        }
        return result;
    }

    @Override
    public Class<GetUserPushNotificationsSettingsResponse> getApiResponseType() {
        return GetUserPushNotificationsSettingsResponse.class;
    }
}
