package au.com.norrafen.identitysdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.identitysdk.model.PasscodeSetup;
import au.com.norrafen.identitysdk.model.UserSettings;
import au.com.norrafen.identitysdk.network.responses.GetUserSettingsResponse;

import java.util.Arrays;

/**
 * Pulls individual values out of the settings tree by category and identifier. Values not found
 * stay null, flags become false and the TnC value is left unset.
 */
public class GetUserSettingsMapper implements DomainMapper<GetUserSettingsResponse, UserSettings> {

    // Values to search for in the settings response
    public static class UserSetting {
        public String identifier;
        public String category;

        /**
         * Arguments are category then identifier, the reverse of the field order.
         */
        UserSetting(String category, String identifier) {
            this.identifier = identifier;
            this.category = category;
        }
    }

    /**
     * Category names are compared exactly with a node's category whenever the node has one.
     */
    private static final String KISS_USER = "KISSUSER";
    private static final String USER = "USER";
    private static final String USER_DEVICE = "USERDEVICE";

    private static final UserSetting USER_USER_ID = new UserSetting(USER, "userid");
    private static final UserSetting USER_PREF_NAME = new UserSetting(USER, "prefName");
    private static final UserSetting USER_PASSCODE_SETUP = new UserSetting(USER, "passcodeSetup");
    private static final UserSetting USER_PASSCODE_ENABLED = new UserSetting(USER_DEVICE, "passcodeEnabled");
    private static final UserSetting USER_DEVICE_PAYMENT_LIMIT_INCREASED = new UserSetting(USER_DEVICE, "epaReg");
    private static final UserSetting USER_SMS_SECURITY_REGISTERED = new UserSetting(USER, "smsRegistered");
    private static final UserSetting USER_MOBILE_NUMBER = new UserSetting(USER, "mobileNumber");
    private static final UserSetting KISS_USER_ACCOUNT = new UserSetting(KISS_USER, "account");
    private static final UserSetting KISS_USER_BSB = new UserSetting(KISS_USER, "bsb");
    private static final UserSetting KISS_USER_ACCEPTED_TNC = new UserSetting(KISS_USER, "acceptedTnCAndroid");

    // Static paths to reference when searching a response for the values above
    private static final UserSetting[] PATH_USER_USER_ID = new UserSetting[]{USER_USER_ID};
    private static final UserSetting[] PATH_PREF_NAME = new UserSetting[]{USER_PREF_NAME};
    private static final UserSetting[] PATH_PASSCODE_SETUP = new UserSetting[]{USER_PASSCODE_SETUP};
    private static final UserSetting[] PATH_PASSCODE_ENABLED = new UserSetting[]{USER_PASSCODE_ENABLED};
    private static final UserSetting[] PATH_USER_DEVICE_PAYMENT_LIMIT_INCREASED = new UserSetting[]{USER_DEVICE_PAYMENT_LIMIT_INCREASED};
    private static final UserSetting[] PATH_USER_SMS_SECURITY_REGISTERED = new UserSetting[]{USER_SMS_SECURITY_REGISTERED};
    private static final UserSetting[] PATH_USER_MOBILE_NUMBER = new UserSetting[]{USER_MOBILE_NUMBER};
    private static final UserSetting[] PATH_KISS_USER_ACCOUNT = new UserSetting[]{KISS_USER_ACCOUNT};
    private static final UserSetting[] PATH_KISS_USER_BSB = new UserSetting[]{KISS_USER_BSB};
    private static final UserSetting[] PATH_KISS_USER_ACCEPTED_TNC = new UserSetting[]{KISS_USER_ACCEPTED_TNC};

    /**
     * Helper to map a user setting to a boolean. If the value is null or empty, the return value is false.
     *
     * @param setting Value of the user setting
     * @return Boolean: true only if the trimmed value was y or Y
     */
    public static boolean mapSettingToBoolean(String setting) {
        // For example " y " and "Y" give true, while "yes", "n", "" and null give false.
        if (TextUtils.isEmpty(setting) || !setting.trim().equalsIgnoreCase("y")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Searches each top-level setting in the response for the value at the given path
     *
     * @param response UserSettings request response object
     * @param path     Search terms
     * @return Setting value or null if not found.
     */
    public static String searchForValue(GetUserSettingsResponse response, UserSetting[] path) {
        // The first top-level setting that yields a non-null value wins, and later duplicates are
        // ignored. A null or empty settings array gives null.
        if (response.settingsResponse != null && response.settingsResponse.length > 0) {
            for (GetUserSettingsResponse.Setting setting : response.settingsResponse) {
                String value = searchForValue(setting, path);

                if (value != null) {
                    return value;
                }
            }
        }

        return null;
    }

    /**
     * Searches a settings node for the value of the last identifier in the list.
     *
     * @param parent Node to search for the value
     * @param path   Search terms
     * @return Setting value or null if not found.
     */
    public static String searchForValue(GetUserSettingsResponse.Setting parent, UserSetting[] path) {
        if (parent == null || path == null || path.length == 0) {
            return null;
        }

        // A single-element path is matched against parent itself.
        if (path.length == 1 && isRequiredSettingNode(parent, path[0])) {
            return parent.value;
        }

        // For longer paths parent is not compared with path[0]. Children are matched against
        // path[1], and the search continues with the path shortened by one.
        if (path.length > 1 && parent.values != null && parent.values.length > 0) {
            for (GetUserSettingsResponse.Setting child : parent.values) {
                if (isRequiredSettingNode(child, path[1])) {
                    UserSetting[] newPath = Arrays.copyOfRange(path, 1, path.length);
                    // Only the first child matching path[1] is followed, and its result is
                    // returned even when null, so later matching siblings are never tried.
                    return searchForValue(child, newPath);
                }
            }
        }

        return null;
    }

    /**
     * Check if a settings node object is the correct branch to follow when searching for a value
     *
     * @param setting     Setting object to check
     * @param currentPath Search object above
     * @return True if the node matches the search term
     */
    private static boolean isRequiredSettingNode(GetUserSettingsResponse.Setting setting, UserSetting currentPath) {
        // The node's identifier is dereferenced here, so it must be non-null.
        boolean nodeMatches = setting.identifier.equals(currentPath.identifier);
        // A node without a category matches on identifier alone.
        if (setting.category != null) {
            nodeMatches = nodeMatches && (setting.category.equals(currentPath.category));
        }

        return nodeMatches;
    }

    /**
     * Maps the value from the API response to the UserSettings object
     *
     * @param apiResponse UserSettings Response from the API
     * @return UserSettings object
     */
    @Override
    public UserSettings map(GetUserSettingsResponse apiResponse) {

        UserSettings.UserSettingsBuilder builder = new UserSettings.UserSettingsBuilder();
        builder.setUserId(searchForValue(apiResponse, PATH_USER_USER_ID));
        builder.setUserPreferredName(searchForValue(apiResponse, PATH_PREF_NAME));
        builder.setPasscodeSetup(PasscodeSetup.from(searchForValue(apiResponse, PATH_PASSCODE_SETUP)));
        // A missing flag maps to false through mapSettingToBoolean.
        builder.setPasscodeEnabled(mapSettingToBoolean(searchForValue(apiResponse, PATH_PASSCODE_ENABLED)));
        builder.setUserDevicePaymentLimitIncreased(mapSettingToBoolean(searchForValue(apiResponse, PATH_USER_DEVICE_PAYMENT_LIMIT_INCREASED)));
        builder.setUserSmsSecurityRegistered(mapSettingToBoolean(searchForValue(apiResponse, PATH_USER_SMS_SECURITY_REGISTERED)));
        builder.setUserMobileNumber(searchForValue(apiResponse, PATH_USER_MOBILE_NUMBER));
        builder.setKissBsb(searchForValue(apiResponse, PATH_KISS_USER_BSB));
        builder.setKissAccountNumber(searchForValue(apiResponse, PATH_KISS_USER_ACCOUNT));

        String tncAcceptedValueString = searchForValue(apiResponse, PATH_KISS_USER_ACCEPTED_TNC);
        // The builder receives a TnC value only when one is present and non-empty; otherwise it
        // keeps its own default.
        if (TextUtils.isNotEmpty(tncAcceptedValueString)) {
            // Integer.valueOf throws NumberFormatException for a non-numeric or space-padded
            // value, which fails the whole map call.
            Integer acceptedValue = Integer.valueOf(tncAcceptedValueString);
            builder.setKissAcceptedTermsAndConditions(acceptedValue);
        }

        return builder.build();
    }

    @Override
    public Class<GetUserSettingsResponse> getApiResponseType() {
        return GetUserSettingsResponse.class;
    }
}
