/*
 * Converts a PushNotificationSettings domain object into the nested request tree sent to set a
 * user's push notification preferences. Conversion runs top-down: map wraps toPreferencesRequest,
 * which hands the type list to toNotificationGroups, which builds each Notification through
 * toNotification, and each rule descends through toRule into the amount filter, schedule and
 * account or card resource helpers. The mapper keeps no state, so one instance can be reused and
 * the helpers can be called on their own, as the request builder does with toNotificationGroups.
 * Each helper returns null for a null input instead of throwing.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.v3.set;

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

public class SetUserPushNotificationsSettingsMapper implements
        DomainMapper<PushNotificationSettings, SetUserPushNotificationsSettingsRequest> {

    /**
     * Returns null for null settings; otherwise the request carries only the preferences block
     * built below.
     */
    @Override
    public SetUserPushNotificationsSettingsRequest map(PushNotificationSettings source) {
        if (source != null) {
            SetUserPushNotificationsSettingsRequest request = new SetUserPushNotificationsSettingsRequest();
            request.preferencesRequest = toPreferencesRequest(source);
            return request;
        } else {
            return null;
        }
    }

    /**
     * Reports the source type of this mapper, which is the domain settings class and not the
     * request class it produces.
     */
    @Override
    public Class<PushNotificationSettings> getApiResponseType() {
        return PushNotificationSettings.class;
    }

    /**
     * Copies the time zone and the master push switch straight across, then groups the
     * notification types; a null type list leaves notificationGroups null rather than empty.
     */
    @VisibleForTesting
    SetUserPushNotificationsSettingsRequest.PreferencesRequest toPreferencesRequest(PushNotificationSettings source) {
        if (source != null) {
            SetUserPushNotificationsSettingsRequest.PreferencesRequest result
                    = new SetUserPushNotificationsSettingsRequest.PreferencesRequest();
            result.notificationTimeZone = source.getNotificationTimeZone();
            result.userPushEnabled = source.isEnabled();
            result.notificationGroups = toNotificationGroups(source.getNotificationTypes());
            return result;
        } else {
            return null;
        }
    }

    /**
     * Groups notification types by their group display name, keeping each type's input order
     * inside its group. For example, types A and C in group "Spending" and B in "Security" give
     * two groups, Spending with [A, C] and Security with [B]. Group order follows HashMap key
     * iteration, so it is not tied to the order of the input list.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    SetUserPushNotificationsSettingsRequest.NotificationGroup[] toNotificationGroups(
            List<PushNotificationType> pushNotificationTypes) {
        if (pushNotificationTypes != null) {
            // Keys are group display names; HashMap accepts a null key, so all types with a null
            // group name land in one group named null.
            Map<String, List<SetUserPushNotificationsSettingsRequest.Notification>> groupDisplayNameMappings
                    = new HashMap<>();
            for (PushNotificationType type : pushNotificationTypes) {
                // Looks the name up once, creates the list the first time a group name appears,
                // then appends, so every type sharing a name goes into one list.
                List<SetUserPushNotificationsSettingsRequest.Notification> notificationGroups = groupDisplayNameMappings.get(type.getGroupDisplayName());
                if (notificationGroups == null) {
                    notificationGroups = new ArrayList<>();
                    groupDisplayNameMappings.put(type.getGroupDisplayName(), notificationGroups);
                }
                notificationGroups.add(toNotification(type));
            }

            // Snapshots the keys into an array so the group array and its names are indexed the
            // same way in the loop below.
            String[] groupDisplayNames = CollectionUtils.toArray(groupDisplayNameMappings.keySet(), String.class);
            SetUserPushNotificationsSettingsRequest.NotificationGroup[] result
                    = new SetUserPushNotificationsSettingsRequest.NotificationGroup[groupDisplayNames.length];
            for (int i=0; i<result.length; i++) {
                SetUserPushNotificationsSettingsRequest.NotificationGroup notificationGroup
                        = new SetUserPushNotificationsSettingsRequest.NotificationGroup();
                notificationGroup.groupDisplayName = groupDisplayNames[i];
                notificationGroup.notifications = CollectionUtils.toArray(
                        groupDisplayNameMappings.get(groupDisplayNames[i]),
                        SetUserPushNotificationsSettingsRequest.Notification.class);
                result[i] = notificationGroup;
            }

            return result;
        } else {
            return null;
        }
    }

    /**
     * Copies the display, type, enabled, description, showAmount and maxRulesLimit fields, then
     * converts each rule in order through toRule.
     */
    @VisibleForTesting
    SetUserPushNotificationsSettingsRequest.Notification toNotification(PushNotificationType source) {
        if (source != null) {
            SetUserPushNotificationsSettingsRequest.Notification result
                    = new SetUserPushNotificationsSettingsRequest.Notification();
            result.notificationDisplayName = source.getDisplayName();
            result.notificationType = source.getType();
            result.enabled = source.isEnabled();

            result.notificationDescription = source.getDescription();
            result.showAmount = source.isShowAmount();
            result.maxRulesLimit = source.getMaxRulesLimit();

            List<PushNotificationRule> rules = source.getRules();
            // A null or empty rule list leaves rules null, so an empty list is never sent as an
            // empty array.
            if (rules != null && rules.size() > 0) {
                SetUserPushNotificationsSettingsRequest.Rule[] resultRules
                        = new SetUserPushNotificationsSettingsRequest.Rule[rules.size()];
                for(int i=0; i<rules.size(); i++) {
                    resultRules[i] = toRule(rules.get(i));
                }
                result.rules = resultRules;
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * Builds one request rule from a domain rule; filters, schedule and resources are each set
     * only when the source has them, and otherwise stay null.
     */
    @VisibleForTesting
    SetUserPushNotificationsSettingsRequest.Rule toRule(PushNotificationRule source) {
        if (source != null) {
            SetUserPushNotificationsSettingsRequest.Rule result
                    = new SetUserPushNotificationsSettingsRequest.Rule();
            result.name = source.getName();
            if (source.getAmountFilter() != null) {
                SetUserPushNotificationsSettingsRequest.Filter filter
                        = new SetUserPushNotificationsSettingsRequest.Filter();
                filter.amountFilter = toAmountFilter(source.getAmountFilter());
                // The request models filters as an array, so the one amount filter becomes its
                // only element.
                result.filters = new SetUserPushNotificationsSettingsRequest.Filter[] { filter };
            }
            if (source.getSchedule() != null) {
                result.schedule = toSchedule(source.getSchedule());
            }
            // Accounts take precedence: when a rule has both accounts and cards, only the accounts
            // are sent and the cards are dropped.
            if (source.getAccounts() != null) {
                result.resources = toAccountResources(source.getAccounts());
            } else if (source.getCards() != null) {
                result.resources = toCardResources(source.getCards());
            }

            return result;
        } else {
            return null;
        }
    }

    /**
     * Copies the enabled flag and formats each bound that is present through ApiAmountString; a
     * missing bound stays null, so a filter may be open at either end.
     */
    @VisibleForTesting
    SetUserPushNotificationsSettingsRequest.AmountFilter toAmountFilter(
            PushNotificationAmountFilter source) {
        if (source != null) {
            SetUserPushNotificationsSettingsRequest.AmountFilter result
                    = new SetUserPushNotificationsSettingsRequest.AmountFilter();
            result.enabled = source.isEnabled();
            if (source.getFromAmount() != null) {
                result.amountFrom = ApiAmountString.to(new ApiAmountString(source.getFromAmount()));
            }
            if (source.getToAmount() != null) {
                result.amountTo = ApiAmountString.to(new ApiAmountString(source.getToAmount()));
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * Turns the selected days into their day codes and the start and end times into four-digit
     * HHmm strings.
     */
    @VisibleForTesting
    SetUserPushNotificationsSettingsRequest.Schedule toSchedule(
            PushNotificationSchedule source) {
        if (source != null) {
            SetUserPushNotificationsSettingsRequest.Schedule result
                    = new SetUserPushNotificationsSettingsRequest.Schedule();
            Set<PushNotificationSchedule.DayOfWeek> selectedDays = source.getSelectedDays();
            // A null or empty day set leaves days null.
            if (selectedDays != null && selectedDays.size() > 0) {
                // The HashSet drops repeated codes, and its iteration order, not the order of the
                // source set, decides the order of the days array.
                Set<String> selectedDaysCollection = new HashSet<>();
                for (PushNotificationSchedule.DayOfWeek dayOfWeek : selectedDays) {
                    selectedDaysCollection.add(dayOfWeek.code);
                }
                result.days = CollectionUtils.toArray(selectedDaysCollection, String.class);
            }
            // Two-digit zero-padded hour then minute, e.g. fromHour 9 and fromMinute 5 give
            // "0905"; Locale.US keeps the digits ASCII whatever the device locale.
            result.fromTime = String.format(Locale.US, "%02d%02d", source.getFromHour(), source.getFromMinute());
            result.toTime = String.format(Locale.US, "%02d%02d", source.getToHour(), source.getToMinute());

            return result;
        } else {
            return null;
        }
    }

    /**
     * Wraps all accounts in one Resource carrying the source resource type and returns it as a
     * one-element array; a null resource list leaves accounts null but still returns the wrapper.
     */
    @VisibleForTesting
    SetUserPushNotificationsSettingsRequest.Resource[] toAccountResources(PushNotificationResources source) {
        if (source != null) {
            SetUserPushNotificationsSettingsRequest.Resource result
                    = new SetUserPushNotificationsSettingsRequest.Resource();
            result.resourceType = source.getResourceType();

            List<PushNotificationResource> resources = source.getResources();
            if (resources != null) {
                result.accounts = new SetUserPushNotificationsSettingsRequest.Account[resources.size()];
                for (int i = 0; i < resources.size(); i++) {
                    result.accounts[i] = toAccount(resources.get(i));
                }
            }
            return new SetUserPushNotificationsSettingsRequest.Resource[] { result };
        } else {
            return null;
        }
    }

    /**
     * Same shape as toAccountResources, but fills cards instead of accounts and leaves accounts
     * null.
     */
    @VisibleForTesting
    SetUserPushNotificationsSettingsRequest.Resource[] toCardResources(PushNotificationResources source) {
        if (source != null) {
            SetUserPushNotificationsSettingsRequest.Resource result
                    = new SetUserPushNotificationsSettingsRequest.Resource();
            result.resourceType = source.getResourceType();

            List<PushNotificationResource> resources = source.getResources();
            if (resources != null) {
                result.cards = new SetUserPushNotificationsSettingsRequest.Card[resources.size()];
                for (int i = 0; i < resources.size(); i++) {
                    result.cards[i] = toCard(resources.get(i));
                }
            }
            return new SetUserPushNotificationsSettingsRequest.Resource[] { result };
        } else {
            return null;
        }
    }

    /**
     * Maps a resource's token to accountToken along with its enabled flag; toCard does the same
     * into cardToken.
     */
    @VisibleForTesting
    SetUserPushNotificationsSettingsRequest.Account toAccount(PushNotificationResource source) {
        if (source != null) {
            SetUserPushNotificationsSettingsRequest.Account result
                    = new SetUserPushNotificationsSettingsRequest.Account();
            result.accountToken = source.getResourceToken();
            result.enabled = source.isEnabled();

            return result;
        } else {
            return null;
        }
    }

    @VisibleForTesting
    SetUserPushNotificationsSettingsRequest.Card toCard(PushNotificationResource source) {
        if (source != null) {
            SetUserPushNotificationsSettingsRequest.Card result
                    = new SetUserPushNotificationsSettingsRequest.Card();
            result.cardToken = source.getResourceToken();
            result.enabled = source.isEnabled();

            return result;
        } else {
            return null;
        }
    }
}
