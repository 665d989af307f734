package au.com.norrafen.identitysdk.network.mappers;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.identitysdk.model.FilterCriterion;
import au.com.norrafen.identitysdk.model.userInfo.QuickBalanceAccountSetting;
import au.com.norrafen.identitysdk.network.requests.settings.UserSetting;
import au.com.norrafen.identitysdk.network.responses.GetUserSettingsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper for converting the response from the getUserSettings API to a list of {@link QuickBalanceAccountSetting}.
 * This mapper can also convert a list of accounts into an array of {@link UserSetting.Value}.
 */
public abstract class QuickBalanceSettingsMapper implements DomainMapper<GetUserSettingsResponse, List<QuickBalanceAccountSetting>> {

    /**
     * @return a list of accounts, each with its account token and its QuickBalance enabled flag.
     */
    public static UserSetting.Value[] getQuickBalanceAccountsSaveData(@NonNull List<QuickBalanceAccountSetting> accounts) {
        return getAccountResponseData(accounts, "accountToken", "enabled");
    }

    /**
     * @return a list of accounts, each with its account token and its SMS balance alert flag.
     */
    public static UserSetting.Value[] getSMSAlertAccountsSaveData(@NonNull List<QuickBalanceAccountSetting> accounts) {
        return getAccountResponseData(accounts, "accountToken", "alertBalanceSms");
    }

    /**
     * @return the accounts that have enabled = true, each with its account token and its SMS balance alert flag.
     */
    public static UserSetting.Value[] getQuickBalanceSMSAlertAccountsOffData(@NonNull List<QuickBalanceAccountSetting> accounts) {
        // Only accounts passing the filter "enabled" = "true" are mapped; the value is given as
        // the string "true". Each kept account carries its token and SMS alert flag.
        return getAccountResponseDataAND(accounts, new String[]{"accountToken", "alertBalanceSms"}, new FilterCriterion<>("enabled", "true"));
    }

    /**
     * @return a compacted array of response data as API-specific objects
     */
    public static UserSetting.Value[] getAccountResponseDataAND(@NonNull List<QuickBalanceAccountSetting> quickBalanceAccountSettings, final String[] propertyNames, FilterCriterion... includedValues) {
        // Filtering runs before mapping, so accounts that fail the criteria never reach the
        // output.
        return getAccountResponseData(FilterCriterion.AND_PASS.matchesAnd(quickBalanceAccountSettings, includedValues), propertyNames);
    }

    /**
     * @return a compacted array of response data as API-specific objects
     */
    public static UserSetting.Value[] getAccountResponseDataOR(@NonNull List<QuickBalanceAccountSetting> quickBalanceAccountSettings, final String[] propertyNames, FilterCriterion... includedValues) {
        return getAccountResponseData(FilterCriterion.OR_PASS.matchesOr(quickBalanceAccountSettings, includedValues), propertyNames);
    }

    /**
     * @return a compacted array of response data as API-specific objects
     */
    public static UserSetting.Value[] getAccountResponseData(@NonNull List<QuickBalanceAccountSetting> quickBalanceAccountSettings, final String... propertyNames) {
        // The result is compacted. Properties that are null are left out. An account with none of
        // the requested properties is dropped, so the array can be shorter than the input. Empty
        // input gives an empty array.
        List<UserSetting.Value> values = new ArrayList<>();

        for (QuickBalanceAccountSetting quickBalanceAccountSetting : quickBalanceAccountSettings) {
            List<UserSetting.SubValue> subValues = new ArrayList<>();
            for (String property : propertyNames) {
                // A null property is omitted rather than sent as a null sub-value.
                if (quickBalanceAccountSetting.getProperty(property) != null) {
                    subValues.add(new UserSetting.SubValue(property, quickBalanceAccountSetting.getProperty(property)));
                }
            }
            // This skips accounts that would otherwise produce an empty "account" entry.
            if (subValues.size() > 0) {
                UserSetting.SubValue[] subValuesArray = CollectionUtils.toArray(subValues, UserSetting.SubValue.class);
                // Sub-values keep the order of propertyNames. For example, ("accountToken",
                // "enabled") gives the token first.
                values.add(new UserSetting.Value("account", subValuesArray));
            }
        }

        return CollectionUtils.toArray(values, UserSetting.Value.class);
    }

    /**
     * This getter merely populates the API-specific object QuickBalanceAccountSetting properties with the specified list of property names
     */
    public QuickBalanceAccountSetting getAccountRequestObject(@NonNull GetUserSettingsResponse.Setting setting, @NonNull String... propertyNames) {
        QuickBalanceAccountSetting quickBalanceAccountSetting = new QuickBalanceAccountSetting();
        for (String property : propertyNames) {
            // A property missing from the response is set to null rather than skipped.
            // getAccountResponseData later omits such null properties.
            GetUserSettingsResponse.Setting searchNode = GetUserSettingsResponse.Setting.searchForNode(property, setting);
            String value = searchNode != null ? searchNode.value : null;
            quickBalanceAccountSetting.setProperty(property, value);
        }
        return quickBalanceAccountSetting;
    }

}
