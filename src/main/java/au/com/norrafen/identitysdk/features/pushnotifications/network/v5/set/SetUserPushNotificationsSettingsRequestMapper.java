/*
 * Turns a domain push-notification settings object into the v5 request body by walking it top-down
 * and filling a nested builder at each level. map is the only public entry point: the preferences
 * carry the enabled flag, an optional time zone and notification groups. Notification types are
 * bucketed into groups by display name, each type becomes a notification with its rules, and each
 * rule may carry an amount filter, a schedule and either account or card resources. The mapper
 * keeps no fields, so calls share no state.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.v5.set;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiAmountString;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationAmountFilter;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationResource;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationResources;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationRule;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSchedule;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationType;
import au.com.norrafen.identitysdk.features.pushnotifications.network.v5.set.SetUserPushNotificationsSettingsRequestBody.Account;
import au.com.norrafen.identitysdk.features.pushnotifications.network.v5.set.SetUserPushNotificationsSettingsRequestBody.AmountFilter;
import au.com.norrafen.identitysdk.features.pushnotifications.network.v5.set.SetUserPushNotificationsSettingsRequestBody.Card;
import au.com.norrafen.identitysdk.features.pushnotifications.network.v5.set.SetUserPushNotificationsSettingsRequestBody.Filter;
import au.com.norrafen.identitysdk.features.pushnotifications.network.v5.set.SetUserPushNotificationsSettingsRequestBody.Notification;
import au.com.norrafen.identitysdk.features.pushnotifications.network.v5.set.SetUserPushNotificationsSettingsRequestBody.NotificationGroup;
import au.com.norrafen.identitysdk.features.pushnotifications.network.v5.set.SetUserPushNotificationsSettingsRequestBody.Resource;
import au.com.norrafen.identitysdk.features.pushnotifications.network.v5.set.SetUserPushNotificationsSettingsRequestBody.Rule;
import au.com.norrafen.identitysdk.features.pushnotifications.network.v5.set.SetUserPushNotificationsSettingsRequestBody.Schedule;

import kotlin.collections.CollectionsKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * V5 {@link PushNotificationSettings}
 * request to API request model mapper
 */
public final class SetUserPushNotificationsSettingsRequestMapper {

    @Nullable
    public final SetUserPushNotificationsSettingsRequestBody map(
        @Nullable PushNotificationSettings pnSettings) {
        // A null settings object yields a null body rather than a body with empty preferences.
        if (pnSettings == null) {
            return null;
        }
        return new SetUserPushNotificationsSettingsRequestBody
            .Builder()
            .preferencesRequest(toPreferencesRequest(pnSettings))
            .build();
    }

    @NonNull
    private SetUserPushNotificationsSettingsRequestBody.PreferencesRequest
    toPreferencesRequest(@NonNull PushNotificationSettings pnSettings) {
        // The enabled flag is always copied, but the time zone is only passed to the builder when
        // it is non-null, so a missing zone is left unset instead of being sent as null.
        SetUserPushNotificationsSettingsRequestBody.PreferencesRequest.Builder prfBuilder =
            new SetUserPushNotificationsSettingsRequestBody.PreferencesRequest.Builder()
                .userPushEnabled(pnSettings.isEnabled());
        String timeZone = pnSettings.getNotificationTimeZone();
        if (timeZone != null) {
            prfBuilder.notificationTimeZone(timeZone);
        }
        final List<PushNotificationType> pnTypes = pnSettings.getNotificationTypes();
        prfBuilder.notificationGroups(toNotificationGroups(pnTypes));

        return prfBuilder.build();
    }

    @NonNull
    private List<NotificationGroup>
    toNotificationGroups(List<? extends PushNotificationType> pnTypes) {
        // The result list is filled only after every type has been bucketed, so each group appears
        // once with all of its notifications.
        final List<NotificationGroup> notificationGroups = new ArrayList<>();
        // A LinkedHashMap keeps groups in the order their names first appear. For example, types
        // t1 in group A, t2 in B and t3 in A become [A: t1, t3] and [B: t2]. A null group name is
        // a valid key here and forms its own group.
        final Map<String, List<SetUserPushNotificationsSettingsRequestBody.Notification>>
            notificationGroupsMap = new LinkedHashMap<>();

        for (PushNotificationType pnType : pnTypes) {
            List<SetUserPushNotificationsSettingsRequestBody.Notification>
                notifications = notificationGroupsMap.get(pnType.getGroupDisplayName());
            // The first type seen for a group name creates that group's list. Later types with the
            // same name append to it, so the order of types within a group follows the input
            // order.
            if (notifications == null) {
                notifications = new ArrayList<>();
                String groupName = pnType.getGroupDisplayName();
                notificationGroupsMap.put(groupName, notifications);
            }
            notifications.add(toNotification(pnType));
        }
        // Iterating keySet of the LinkedHashMap gives the insertion order, so group order in the
        // request matches the first-seen order described above.
        for (String notificationGroupName: notificationGroupsMap.keySet()) {
            NotificationGroup ntGroup = new NotificationGroup.Builder()
                    .groupDisplayName(notificationGroupName)
                    .notifications(notificationGroupsMap.get(notificationGroupName))
                    .build();
            notificationGroups.add(ntGroup);
        }
        return notificationGroups;
    }

    @NonNull
    private SetUserPushNotificationsSettingsRequestBody.Notification
    toNotification(@NonNull PushNotificationType pnType) {
        // Every scalar field is copied unconditionally, including any nulls; only the rules list
        // is guarded below.
        Notification.Builder nBuilder = new Notification.Builder();

        nBuilder.notificationDisplayName(pnType.getDisplayName());
        nBuilder.notificationType(pnType.getType());
        nBuilder.enabled(pnType.isEnabled());
        nBuilder.notificationDescription(pnType.getDescription());
        nBuilder.showAmount(pnType.isShowAmount());
        nBuilder.maxRulesLimit(pnType.getMaxRulesLimit());
        nBuilder.groupBy(pnType.getGroupBy());

        final List<PushNotificationRule> pnRules = pnType.getRules();
        // A null rules list leaves rules unset, while an empty list sends an empty rules list. The
        // two cases reach the request differently.
        if (pnRules != null) {
            List<SetUserPushNotificationsSettingsRequestBody.Rule>
                rules = new ArrayList<>();
            for (PushNotificationRule pnRule : pnRules) {
                rules.add(toRule(pnRule));
            }
            nBuilder.rules(rules);
        }
        return nBuilder.build();
    }

    @NonNull
    private SetUserPushNotificationsSettingsRequestBody.Rule
    toRule(@NonNull PushNotificationRule pnRule) {
        Rule.Builder rBuilder = new Rule.Builder()
            .name(pnRule.getName());

        final PushNotificationAmountFilter pnAmountFilter = pnRule.getAmountFilter();
        // When an amount filter exists, it is wrapped as the single element of the filters list.
        // Its filterType is copied from the domain filter next to the converted amount limits.
        if (pnAmountFilter != null) {
            rBuilder.filters(
                CollectionsKt.listOf(new Filter[]{
                    new Filter
                        .Builder()
                        .amountFilter(toAmountFilter(pnAmountFilter))
                        .filterType(pnAmountFilter.getFilterType())
                        .build()}));
        }

        if (pnRule.getSchedule() != null) {
            rBuilder.schedule(toSchedule(pnRule.getSchedule()));
        }

        // Accounts take precedence: if a rule has both accounts and cards, only the accounts are
        // mapped. With neither, resources stay unset. Each branch produces a one-element resource
        // list.
        if (pnRule.getAccounts() != null) {
            PushNotificationResources pnAccount = pnRule.getAccounts();
            rBuilder.resources(toAccountResources(pnAccount));

        } else if (pnRule.getCards() != null) {
            PushNotificationResources pnCard = pnRule.getCards();
            rBuilder.resources(toCardResources(pnCard));
        }
        return rBuilder.build();
    }

    @NonNull
    private SetUserPushNotificationsSettingsRequestBody.AmountFilter
    toAmountFilter(@NonNull PushNotificationAmountFilter pnAmountFilter) {
        AmountFilter.Builder afBuilder = new AmountFilter.Builder();
        afBuilder.enabled(pnAmountFilter.isEnabled());

        // Each limit is handled on its own. A null amount, or a null string back from
        // ApiAmountString.to, leaves that bound unset, so a filter can carry only a lower bound,
        // only an upper bound, or neither.
        BigDecimal fromAmount = pnAmountFilter.getFromAmount();
        if (fromAmount != null) {
            String strLowerLimit = ApiAmountString.to(new ApiAmountString(fromAmount));
            if (strLowerLimit != null) {
                afBuilder.amountLowerLimit(strLowerLimit);
            }
        }
        BigDecimal toAmount = pnAmountFilter.getToAmount();
        if (toAmount != null) {
            String strUpperLimit = ApiAmountString.to(new ApiAmountString(toAmount));
            if (strUpperLimit != null) {
                afBuilder.amountUpperLimit(strUpperLimit);
            }
        }
        return afBuilder.build();
    }

    @NonNull
    private SetUserPushNotificationsSettingsRequestBody.Schedule
    toSchedule(@NonNull PushNotificationSchedule pnSchedule) {
        Schedule.Builder sBuilder = new Schedule.Builder();

        // A null day set leaves days unset. Otherwise null days are skipped, and the LinkedHashSet
        // drops repeated codes while keeping the iteration order of the source set.
        final Set<PushNotificationSchedule.DayOfWeek> pnDays = pnSchedule.getSelectedDays();
        if (pnDays != null) {
            final Set<String> strDays = new LinkedHashSet<>();
            for (PushNotificationSchedule.DayOfWeek dayOfWeek: pnDays) {
                if (dayOfWeek != null) {
                    strDays.add(dayOfWeek.code);
                }
            }
            sBuilder.days(CollectionsKt.toList(strDays));
        }

        // Times are packed as four zero-padded digits, hours then minutes. For example, hour 7 and
        // minute 5 give "0705", and 23:30 gives "2330". Locale.US keeps the digits ASCII whatever
        // the device locale is.
        String fromTime = String.format(Locale.US, "%02d%02d", (Object[])
            new Integer[]{pnSchedule.getFromHour(), pnSchedule.getFromMinute()});
        sBuilder.fromTime(fromTime);

        // The end time uses the same HHMM packing as the start time, so the two strings always
        // have matching formats.
        String toTime = String.format(Locale.US, "%02d%02d", (Object[])
            new Integer[]{pnSchedule.getToHour(), pnSchedule.getToMinute()});
        sBuilder.toTime(toTime);

        return sBuilder.build();
    }

    @NonNull
    private List<Resource>
    toAccountResources(@NonNull PushNotificationResources pnResources) {
        // Unlike the card variant, the account resource sets no primary-cards flag, only the
        // resource type and accounts.
        Resource.Builder rBuilder = new Resource.Builder();
        rBuilder.resourceType(pnResources.getResourceType());

        final List<PushNotificationResource> pnAccounts = pnResources.getResources();
        // A null resource list leaves accounts unset. Null entries inside the list are skipped
        // rather than mapped.
        if (pnAccounts != null) {
            List<Account> accounts = new ArrayList<>();
            for (PushNotificationResource pnAccount : pnAccounts) {
                if (pnAccount != null) {
                    accounts.add(toAccount(pnAccount));
                }
            }
            rBuilder.accounts(accounts);
        }
        return CollectionsKt.listOf(rBuilder.build());
    }

    @NonNull
    private List<Resource>
    toCardResources(@NonNull PushNotificationResources pnResources) {
        Resource.Builder rBuilder = new Resource.Builder();
        // Card resources additionally carry the isPrimaryCardsOnly flag from the domain resources,
        // alongside the resource type.
        rBuilder.isPrimaryCardsOnly(pnResources.isPrimaryCardsOnly());
        rBuilder.resourceType(pnResources.getResourceType());

        final List<PushNotificationResource> pnCards = pnResources.getResources();
        // Null handling mirrors the account variant: a null list leaves cards unset and null
        // entries are dropped.
        if (pnCards != null) {
            List<Card> cards = new ArrayList<>();
            for (PushNotificationResource pnCard : pnCards) {
                if (pnCard != null) {
                    cards.add(toCard(pnCard));
                }
            }
            rBuilder.cards(cards);
        }
        return CollectionsKt.listOf(rBuilder.build());
    }

    /**
     * The domain resource token becomes the account token, together with the per-account enabled
     * flag.
     */
    private SetUserPushNotificationsSettingsRequestBody.Account
    toAccount(@NonNull PushNotificationResource account) {
        Account.Builder aBuilder = new Account.Builder();
        return aBuilder
            .accountToken(account.getResourceToken())
            .enabled(account.isEnabled())
            .build();
    }

    /**
     * The same resource token field is sent as the card token here, so the only difference from an
     * account is which token field receives it.
     */
    private Card
    toCard(@NonNull PushNotificationResource card) {
        Card.Builder cBuilder = new Card.Builder()
            .enabled(card.isEnabled());
        return cBuilder.cardToken(card.getResourceToken()).build();
    }
}
