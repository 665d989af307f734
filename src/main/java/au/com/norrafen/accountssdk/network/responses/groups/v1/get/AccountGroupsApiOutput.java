/*
 * Response model listing account groups. The NabResponse subclass wraps an AccountGroupsResponse
 * that holds an array of AccountGroup entries, each with an id, name, attribute and an array of
 * Account entries giving a token and display id. No field has @SerializedName, so Gson's JSON keys
 * must match the Java field names.
 */
package au.com.norrafen.accountssdk.network.responses.groups.v1.get;

import au.com.norrafen.coreSdk.api.NabResponse;

public class AccountGroupsApiOutput extends NabResponse {

// model
    public final AccountGroupsResponse accountGroupsResponse;

    @SuppressWarnings({"WeakerAccess"})
    public AccountGroupsApiOutput(AccountGroupsResponse accountGroupsResponse) {
        this.accountGroupsResponse = accountGroupsResponse;
    }

// inner models

    public static class AccountGroupsResponse {
        /**
         * Arrays here and in AccountGroup are stored by reference as given, with no copy made.
         */
        public final AccountGroup[] accountGroups;

        public AccountGroupsResponse(AccountGroup[] accountGroups) {
            this.accountGroups = accountGroups;
        }
    }

    public static class AccountGroup {
        public final String groupId;
        public final String groupName;
        public final String groupAttribute;

        public final Account[] accounts;

        public AccountGroup(String groupId, String groupName, String groupAttribute, Account[] accounts) {
            this.groupId = groupId;
            this.groupName = groupName;
            this.groupAttribute = groupAttribute;
            this.accounts = accounts;
        }
    }

    public static class Account {
        public final String accountToken;
        public final String accountIdDisplay;

        public Account(String accountToken, String accountIdDisplay) {
            this.accountToken = accountToken;
            this.accountIdDisplay = accountIdDisplay;
        }
    }
}
