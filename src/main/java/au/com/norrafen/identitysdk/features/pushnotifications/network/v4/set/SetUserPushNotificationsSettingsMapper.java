/*
 * Converts a PushNotificationSettings domain object back into the settings request. map builds the
 * request shell, mapPreferences copies the top-level fields, and mapNotificationGroups regroups
 * the flat list of types by group display name, turning each type into a Notification through
 * mapNotification. Each rule then goes through mapRule, which hands off to the amount-filter,
 * schedule and account or card resource mappers. Every helper returns null for null input, and
 * null nested values are left out of the request instead of being sent as empty objects.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.v4.set;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiAmountString;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationAmountFilter;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationResource;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationResources;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationRule;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSchedule;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SetUserPushNotificationsSettingsMapper implements DomainMapper<PushNotificationSettings, SetUserPushNotificationsSettingsRequest> {
    @Override
    public SetUserPushNotificationsSettingsRequest map(PushNotificationSettings domain) {
        // A null domain object gives a null request, not an empty one.
        SetUserPushNotificationsSettingsRequest request = null;
        if (domain != null) {
            request = new SetUserPushNotificationsSettingsRequest();
            request.preferencesRequest = mapPreferences(domain);
        }
        return request;
    }

    @Override
    public Class<PushNotificationSettings> getApiResponseType() {
        return PushNotificationSettings.class;
    }

    @VisibleForTesting
    SetUserPushNotificationsSettingsRequest.PreferencesRequest mapPreferences(PushNotificationSettings preferences) {
        SetUserPushNotificationsSettingsRequest.PreferencesRequest request = null;
        if (preferences == null) {
            return request;
        }

        request = new SetUserPushNotificationsSettingsRequest.PreferencesRequest();
        request.notificationTimeZone = preferences.getNotificationTimeZone();
        // The settings' isEnabled value becomes userPushEnabled, the same field the get mapper
        // reads into the settings.
        request.userPushEnabled = preferences.isEnabled();
        request.notificationGroups = mapNotificationGroups(preferences.getNotificationTypes());

        return request;
    }

    /**
     * A null list gives null, but an empty list gives an empty array.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    SetUserPushNotificationsSettingsRequest.NotificationGroup[] mapNotificationGroups(List<PushNotificationType> pushNotificationTypes) {
        SetUserPushNotificationsSettingsRequest.NotificationGroup[] notificationGroupsArray = null;
        if (pushNotificationTypes == null) {
            return null;
        }

        // Group the notification
        Map<String, List<SetUserPushNotificationsSettingsRequest.Notification>> notificationGroups = new HashMap<>();
        // Types are grouped by getGroupDisplayName. A null name is a valid HashMap key and forms
        // its own group, and within a group the notifications keep the input order.
        for (PushNotificationType pushNotificationType : pushNotificationTypes) {
            List<SetUserPushNotificationsSettingsRequest.Notification> notifications = notificationGroups.get(pushNotificationType.getGroupDisplayName());
            if (notifications == null) {
                notifications = new ArrayList<>();
                notificationGroups.put(pushNotificationType.getGroupDisplayName(), notifications);
            }
            notifications.add(mapNotification(pushNotificationType));
        }

        // Group order in the array follows the HashMap's key iteration, not the order of the input
        // list.
        String[] groupDisplayNames = CollectionUtils.toArray(notificationGroups.keySet(), String.class);
        notificationGroupsArray = new SetUserPushNotificationsSettingsRequest.NotificationGroup[groupDisplayNames.length];
        for (int i = 0; i < notificationGroupsArray.length; i++) {
            SetUserPushNotificationsSettingsRequest.NotificationGroup notificationGroup = new SetUserPushNotificationsSettingsRequest.NotificationGroup();
            notificationGroup.groupDisplayName = groupDisplayNames[i];
            // For types A and B in group "Cards" and C in "Accounts", the result has two groups,
            // one holding [A, B] and the other [C], in whatever order the key set yields them.
            notificationGroup.notifications = CollectionUtils.toArray(notificationGroups.get(groupDisplayNames[i]),
                    SetUserPushNotificationsSettingsRequest.Notification.class);
            notificationGroupsArray[i] = notificationGroup;
        }

        return notificationGroupsArray;
    }

    /**
     * Copies the type's scalar fields one to one. Rules are written only when the list is
     * non-empty, so a null or empty list leaves rules null.
     */
    @VisibleForTesting
    SetUserPushNotificationsSettingsRequest.Notification mapNotification(PushNotificationType pushNotificationType) {
        SetUserPushNotificationsSettingsRequest.Notification notification = null;
        if (pushNotificationType == null) {
            return notification;
        }

        notification = new SetUserPushNotificationsSettingsRequest.Notification();
        notification.notificationDisplayName = pushNotificationType.getDisplayName();
        notification.notificationType = pushNotificationType.getType();
        notification.enabled = pushNotificationType.isEnabled();
        notification.notificationDescription = pushNotificationType.getDescription();
        notification.showAmount = pushNotificationType.isShowAmount();
        notification.maxRulesLimit = pushNotificationType.getMaxRulesLimit();
        notification.groupBy = pushNotificationType.getGroupBy();

        List<PushNotificationRule> rules = pushNotificationType.getRules();
        if (rules != null && rules.size() > 0) {
            notification.rules = new SetUserPushNotificationsSettingsRequest.Rule[rules.size()];
            for (int i = 0; i < rules.size(); i++) {
                // Each rule is mapped to the same index, so the array order matches the list
                // order.
                notification.rules[i] = mapRule(rules.get(i));
            }
        }

        return notification;
    }

    /**
     * A rule gets at most one Filter, which wraps its amount filter. The filterType is taken from
     * the amount filter object, the place where the get mapper stores it.
     */
    @VisibleForTesting
    SetUserPushNotificationsSettingsRequest.Rule mapRule(PushNotificationRule pushNotificationRule) {
        SetUserPushNotificationsSettingsRequest.Rule rule = null;
        if (pushNotificationRule == null) {
            return rule;
        }

        rule = new SetUserPushNotificationsSettingsRequest.Rule();
        rule.name = pushNotificationRule.getName();

        // Map amount filter
        if (pushNotificationRule.getAmountFilter() != null) {
            SetUserPushNotificationsSettingsRequest.Filter filter = new SetUserPushNotificationsSettingsRequest.Filter();
            filter.filterType = pushNotificationRule.getAmountFilter().getFilterType();
            filter.amountFilter = mapAmountFilter(pushNotificationRule.getAmountFilter());
            rule.filters = new SetUserPushNotificationsSettingsRequest.Filter[] {filter};
        }

        // Map the schedule
        if (pushNotificationRule.getSchedule() != null) {
            rule.schedule = mapSchedule(pushNotificationRule.getSchedule());
        }

        // Map the resources
        if (pushNotificationRule.getAccounts() != null) {
            // Accounts take precedence: when a rule has both accounts and cards, only the accounts
            // are sent, and cards are used only when accounts are null.
            rule.resources = mapAccountResources(pushNotificationRule.getAccounts());
        } else if (pushNotificationRule.getCards() != null) {
            rule.resources = mapCardResources(pushNotificationRule.getCards());
        }

        return rule;
    }

    /**
     * Null limits stay null in the request, so a one-sided range is sent with only that side.
     */
    @VisibleForTesting
    SetUserPushNotificationsSettingsRequest.AmountFilter mapAmountFilter(PushNotificationAmountFilter amountFilter) {
        SetUserPushNotificationsSettingsRequest.AmountFilter filter = null;
        if (amountFilter != null) {
            filter = new SetUserPushNotificationsSettingsRequest.AmountFilter();
            filter.enabled = amountFilter.isEnabled();

            // Format fromAmount and toAmount to ApiAmountString
            if (amountFilter.getFromAmount() != null) {
                // The BigDecimal is wrapped in ApiAmountString and converted with
                // ApiAmountString.to into the String that the request field holds.
                filter.amountLowerLimit = ApiAmountString.to(new ApiAmountString(amountFilter.getFromAmount()));
            }
            if (amountFilter.getToAmount() != null) {
                filter.amountUpperLimit = ApiAmountString.to(new ApiAmountString(amountFilter.getToAmount()));
            }
        }
        return filter;
    }

    /**
     * Always returns a schedule for non-null input; days are sent only when at least one day is
     * selected.
     */
    @VisibleForTesting
    SetUserPushNotificationsSettingsRequest.Schedule mapSchedule(PushNotificationSchedule schedule) {
        SetUserPushNotificationsSettingsRequest.Schedule result = null;
        if (schedule != null) {
            result = new SetUserPushNotificationsSettingsRequest.Schedule();
            Set<PushNotificationSchedule.DayOfWeek> selectedDays = schedule.getSelectedDays();
            if (selectedDays != null && selectedDays.size() > 0) {
                // Day codes are collected in a HashSet, so the array order is not tied to the
                // order of the domain set.
                Set<String> selectedDaysString = new HashSet<>();
                for (PushNotificationSchedule.DayOfWeek day : selectedDays) {
                    selectedDaysString.add(day.code);
                }

                result.days = CollectionUtils.toArray(selectedDaysString, String.class);
            }
            // Locale.US keeps the digits ASCII whatever the device locale is. For example 9:05
            // becomes "0905", which the get mapper's parseTime reads back as [9, 5].
            result.fromTime = String.format(Locale.US, "%02d%02d", schedule.getFromHour(), schedule.getFromMinute());
            result.toTime =  String.format(Locale.US, "%02d%02d", schedule.getToHour(), schedule.getToMinute());
        }

        return result;
    }

    /**
     * Wraps the account list in a single-element Resource array. A null list leaves accounts null,
     * while an empty list gives an empty array, and null entries stay null because mapAccount
     * returns null for them.
     */
    @VisibleForTesting
    SetUserPushNotificationsSettingsRequest.Resource[] mapAccountResources(PushNotificationResources accountResources) {
        SetUserPushNotificationsSettingsRequest.Resource[] result = null;
        if (accountResources != null) {
            SetUserPushNotificationsSettingsRequest.Resource resource = new SetUserPushNotificationsSettingsRequest.Resource();
            resource.resourceType = accountResources.getResourceType();

            List<PushNotificationResource> resources = accountResources.getResources();
            if (resources != null) {
                resource.accounts = new SetUserPushNotificationsSettingsRequest.Account[resources.size()];
                for (int i = 0; i < resources.size(); i++) {
                    resource.accounts[i] = mapAccount(resources.get(i));
                }
            }

            result = new SetUserPushNotificationsSettingsRequest.Resource[] {resource};
        }
        return result;
    }

    /**
     * Same shape as mapAccountResources, plus the isPrimaryCardsOnly flag, which only card
     * resources carry.
     */
    @VisibleForTesting
    SetUserPushNotificationsSettingsRequest.Resource[] mapCardResources(PushNotificationResources cardResources) {
        SetUserPushNotificationsSettingsRequest.Resource[] result = null;
        if (cardResources != null) {
            SetUserPushNotificationsSettingsRequest.Resource resource = new SetUserPushNotificationsSettingsRequest.Resource();
            resource.resourceType = cardResources.getResourceType();
            resource.isPrimaryCardsOnly = cardResources.isPrimaryCardsOnly();

            List<PushNotificationResource> resources = cardResources.getResources();
            if (resources != null) {
                resource.cards = new SetUserPushNotificationsSettingsRequest.Card[resources.size()];
                for (int i = 0; i < resources.size(); i++) {
                    resource.cards[i] = mapCard(resources.get(i));
                }
            }

            result = new SetUserPushNotificationsSettingsRequest.Resource[] {resource};
        }
        return result;
    }

    /**
     * Only the token and the enabled state are sent; the resource type is written once on the
     * enclosing Resource, not on each account.
     */
    @VisibleForTesting
    SetUserPushNotificationsSettingsRequest.Account mapAccount(PushNotificationResource pushNotificationResource) {
        SetUserPushNotificationsSettingsRequest.Account account = null;
        if (pushNotificationResource != null) {
            account = new SetUserPushNotificationsSettingsRequest.Account();
            account.accountToken = pushNotificationResource.getResourceToken();
            account.enabled = pushNotificationResource.isEnabled();
        }
        return account;
    }

    /**
     * Card counterpart of mapAccount, copying the same two fields into cardToken and enabled.
     */
    @VisibleForTesting
    SetUserPushNotificationsSettingsRequest.Card mapCard(PushNotificationResource pushNotificationResource) {
        SetUserPushNotificationsSettingsRequest.Card card = null;
        if (pushNotificationResource != null) {
            card = new SetUserPushNotificationsSettingsRequest.Card();
            card.cardToken = pushNotificationResource.getResourceToken();
            card.enabled = pushNotificationResource.isEnabled();
        }
        return card;
    }
}
