/*
 * Converts the v3 get-preferences response into the domain v3 PushNotificationSettings. map builds
 * the settings from the time zone and user-level flag, then flattens every notification of every
 * group into one PushNotificationType list. Each notification's rules are split into ordinary
 * rules and a single template rule. Separate helpers convert each rule's resources, schedule and
 * amount filter, and they return null when there is nothing to map.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.v3.get;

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

public class GetUserPushNotificationsSettingsMapper implements DomainMapper<GetUserPushNotificationsSettingsResponse,
        PushNotificationSettings> {

    @Override
    public PushNotificationSettings map(GetUserPushNotificationsSettingsResponse getUserPushNotificationsSettingsResponse) {
        PushNotificationSettings pushNotificationSettings = null;
        // A null response, or one without preferencesResponse, maps to null.
        if (getUserPushNotificationsSettingsResponse == null ||
                getUserPushNotificationsSettingsResponse.preferencesResponse == null) {
            return pushNotificationSettings;
        }
        // Types are added after the settings object is built, into the same list object passed to
        // its constructor.
        List<PushNotificationType> pushNotificationTypes = new ArrayList<>();
        pushNotificationSettings = new PushNotificationSettings(getUserPushNotificationsSettingsResponse.preferencesResponse.notificationTimeZone,
                pushNotificationTypes,
                getUserPushNotificationsSettingsResponse.preferencesResponse.userPushEnabled);
        // Null groups leave the type list empty.
        if (getUserPushNotificationsSettingsResponse.preferencesResponse.notificationGroups != null) {
            for (GetUserPushNotificationsSettingsResponse.NotificationGroup group : getUserPushNotificationsSettingsResponse.preferencesResponse.notificationGroups) {
                pushNotificationTypes.addAll(toNotificationTypes(group));
            }
        }
        return pushNotificationSettings;
    }

    @NonNull
    private List<PushNotificationType> toNotificationTypes(GetUserPushNotificationsSettingsResponse.NotificationGroup v3NotificationGroup) {
        List<PushNotificationType> pushNotificationTypes = new ArrayList<>();
        // A null group or null notifications array gives an empty list, never null.
        if (v3NotificationGroup == null || v3NotificationGroup.notifications == null) {
            return pushNotificationTypes;
        }

        PushNotificationType pushNotificationType;
        for (GetUserPushNotificationsSettingsResponse.Notification notification : v3NotificationGroup.notifications) {
            pushNotificationType = toNotificationType(v3NotificationGroup, notification);
            pushNotificationTypes.add(pushNotificationType);
        }

        return pushNotificationTypes;
    }

    private PushNotificationType toNotificationType(GetUserPushNotificationsSettingsResponse.NotificationGroup v3NotificationGroup,
                                                    GetUserPushNotificationsSettingsResponse.Notification notification) {
        PushNotificationType pushNotificationType;

        // Both stay null when the notification has no rules, so the builder gets null rather than
        // an empty list.
        List<PushNotificationRule> pushNotificationRules = null;
        PushNotificationRule templatePushNotificationRule = null;
        if (ArrayUtils.isNotEmpty(notification.rules)) {
            pushNotificationRules = new ArrayList<>();
            for (GetUserPushNotificationsSettingsResponse.Rule ruleDto : notification.rules) {
                PushNotificationResources accountDetails = toAccountResources(ruleDto.resources);
                PushNotificationResources cardTokens = toCardResources(ruleDto.resources);

                PushNotificationSchedule schedule = toSchedule(ruleDto.schedule);
                PushNotificationAmountFilter amountFilter = toAmountFilter(ruleDto.filters);

                PushNotificationRule pushNotificationRule;
                // The "default-template:" prefix marks a template rule. The prefix is removed and
                // the rest trimmed, so "default-template: Large spend" becomes the name "Large
                // spend".
                if (ruleDto.name != null && ruleDto.name.startsWith("default-template:")) {
                    pushNotificationRule = new PushNotificationRule(ruleDto.name.replaceFirst("default-template:", "").trim(), accountDetails, cardTokens,
                            schedule, amountFilter, true);
                } else {
                    pushNotificationRule = new PushNotificationRule(ruleDto.name, accountDetails, cardTokens,
                            schedule, amountFilter, false);
                }
                // Templates are kept out of the rules list. If several rules are templates, the
                // last one seen becomes the template rule.
                if (pushNotificationRule.isTemplate()) {
                    templatePushNotificationRule = pushNotificationRule;
                } else {
                    pushNotificationRules.add(pushNotificationRule);
                }
            }
        }

        pushNotificationType = new PushNotificationType.Builder()
                .setType(notification.notificationType)
                .setDisplayName(notification.notificationDisplayName)
                .setDescription(notification.notificationDescription)
                .setMaxRulesLimit(notification.maxRulesLimit)
                .setGroupDisplayName(v3NotificationGroup.groupDisplayName)
                .setEnabled(notification.enabled)
                .setShowAmount(notification.showAmount)
                .setRules(pushNotificationRules)
                .setTemplateRule(templatePushNotificationRule)
                .build();
        return pushNotificationType;
    }

    @VisibleForTesting
    PushNotificationResources toCardResources(GetUserPushNotificationsSettingsResponse.Resource[] v3Resources) {
        if (!ArrayUtils.isNotEmpty(v3Resources)) {
            return null;
        }
        List<PushNotificationResource> pushNotificationResources = new ArrayList<>();

        String resourceType = null;
        for (GetUserPushNotificationsSettingsResponse.Resource resource : v3Resources) {
            if (resource.cards != null) {
                resourceType = resource.resourceType;
                for (GetUserPushNotificationsSettingsResponse.Card card : resource.cards) {
                    pushNotificationResources.add(new PushNotificationResource(card.cardToken, resource.resourceType, card.enabled));
                }
            }
        }
        if (resourceType != null) {
            return new PushNotificationResources(resourceType, pushNotificationResources);
        }
        return null;
    }

    @VisibleForTesting
    PushNotificationResources toAccountResources(GetUserPushNotificationsSettingsResponse.Resource[] v3Resources) {
        if (!ArrayUtils.isNotEmpty(v3Resources)) {
            return null;
        }
        List<PushNotificationResource> pushNotificationResources = new ArrayList<>();

        String resourceType = null;
        for (GetUserPushNotificationsSettingsResponse.Resource resource : v3Resources) {
            if (resource.accounts != null) {
                resourceType = resource.resourceType;
                for (GetUserPushNotificationsSettingsResponse.Account account : resource.accounts) {
                    pushNotificationResources.add(new PushNotificationResource(account.accountToken, resource.resourceType, account.enabled));
                }
            }
        }
        if (resourceType != null) {
            return new PushNotificationResources(resourceType, pushNotificationResources);
        }
        return null;
    }

    @VisibleForTesting
    PushNotificationAmountFilter toAmountFilter(GetUserPushNotificationsSettingsResponse.Filter[] v3Filters) {
        if (!ArrayUtils.isNotEmpty(v3Filters)) {
            return null;
        }
        PushNotificationAmountFilter amountFilter = null;
        // Only filters with an amountFilter count, and if several have one, the last wins. A
        // missing amountFrom or amountTo becomes a null bound.
        for (GetUserPushNotificationsSettingsResponse.Filter filter : v3Filters) {
            if (filter.amountFilter != null) {
                BigDecimal amountFrom = filter.amountFilter.amountFrom != null ? filter.amountFilter.amountFrom.amount : null;
                BigDecimal amountTo = filter.amountFilter.amountTo != null ? filter.amountFilter.amountTo.amount : null;
                amountFilter = new PushNotificationAmountFilter(amountFrom,
                        amountTo,
                        filter.amountFilter.enabled);
            }
        }
        return amountFilter;
    }

    private PushNotificationSchedule toSchedule(GetUserPushNotificationsSettingsResponse.Schedule v3Schedule) {
        PushNotificationSchedule schedule = null;
        if (v3Schedule != null) {
            // The day set stays null when days is null or empty. Because it is a HashSet, repeated
            // day codes collapse into one entry.
            Set<PushNotificationSchedule.DayOfWeek> daysOfWeek = null;
            if (ArrayUtils.isNotEmpty(v3Schedule.days)) {
                daysOfWeek = new HashSet<>();
                for (String day : v3Schedule.days) {
                    daysOfWeek.add(PushNotificationSchedule.DayOfWeek.getByCode(day));
                }
            }
            // Missing or malformed times come back as 0 hours and 0 minutes, so the schedule
            // always receives numbers.
            int[] fromTime = parseTime(v3Schedule.fromTime);
            int[] toTime = parseTime(v3Schedule.toTime);
            schedule = new PushNotificationSchedule(daysOfWeek, fromTime[0], fromTime[1], toTime[0], toTime[1]);
        }
        return schedule;
    }

    @NonNull
    @VisibleForTesting
    int[] parseTime(String time) {
        int[] timeFields = new int[2]; // hours, minutes from "HHmm"
        // Accepts exactly four digits with no range check. For example, "0930" gives [9, 30],
        // "2575" gives [25, 75], and "930" or null gives [0, 0].
        if (time != null && time.matches("\\d{4}")) {
            timeFields[0] = Integer.valueOf(time.substring(0, 2));
            timeFields[1] = Integer.valueOf(time.substring(2));
        }
        return timeFields;
    }

    /**
     * This class is used as the response type for the mapper.
     */
    @Override
    public Class<GetUserPushNotificationsSettingsResponse> getApiResponseType() {
        return GetUserPushNotificationsSettingsResponse.class;
    }
}
