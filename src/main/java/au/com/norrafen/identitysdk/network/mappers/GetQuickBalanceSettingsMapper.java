package au.com.norrafen.identitysdk.network.mappers;

import au.com.norrafen.identitysdk.model.userInfo.QuickBalanceAccountSetting;
import au.com.norrafen.identitysdk.network.responses.GetUserSettingsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper for fetching data to setup Quick Balance feature from user settings
 */
public class GetQuickBalanceSettingsMapper extends QuickBalanceSettingsMapper {

    /**
     * Allows you to map all account details held in User Settings
     */
    public static final String[] IDENTIFIER_ALL = {
            "accountToken",
            "accountId",
            "bsb",
            "accountNickname",
            "enabled",
            "highThreshold",
            "lowThreshold",
            "accountType"
    };

    @Override
    public List<QuickBalanceAccountSetting> map(GetUserSettingsResponse response) {
        List<QuickBalanceAccountSetting> results = new ArrayList<>();

        // Build a list of all configured quickBalance settings in the response
        List<GetUserSettingsResponse.Setting> settingList = new ArrayList<>();
        // searchForNodes is called with a List, so the response array is copied into one first.
        for (GetUserSettingsResponse.Setting setting : response.settingsResponse) {
            settingList.add(setting);
        }
        List<GetUserSettingsResponse.Setting> tempSettings = GetUserSettingsResponse.Setting.searchForNodes("quickBalance", settingList);
        // The second search runs over the results of the first, not over the full response.
        tempSettings = GetUserSettingsResponse.Setting.searchForNodes("account", tempSettings);

        // Create a QuickBalance object for each setting node
        for (GetUserSettingsResponse.Setting setting : tempSettings) {
            // One setting object per node found, in the order searchForNodes returned them, each
            // built with every identifier in IDENTIFIER_ALL.
            results.add(getAccountRequestObject(setting, IDENTIFIER_ALL));
        }
        return results;
    }

    @Override
    public Class<GetUserSettingsResponse> getApiResponseType() {
        return GetUserSettingsResponse.class;
    }
}
