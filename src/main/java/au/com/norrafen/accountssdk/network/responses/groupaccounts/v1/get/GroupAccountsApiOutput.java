/*
 * Response model for one account group's details. The NabResponse subclass wraps an
 * AccountGroupDetailResponse that carries the group's id, name and attribute, plus an array of
 * Account entries, each with a token and display id. Every field has an explicit @SerializedName
 * equal to its Java name, so renaming a Java field does not change the JSON key it reads.
 */
package au.com.norrafen.accountssdk.network.responses.groupaccounts.v1.get;

import au.com.norrafen.coreSdk.api.NabResponse;

import com.google.gson.annotations.SerializedName;

public class GroupAccountsApiOutput extends NabResponse {

// model
    @SerializedName("accountGroupDetailResponse")
    public final AccountGroupDetailResponse accountGroupDetailResponse;

    @SuppressWarnings({"WeakerAccess"})
    public GroupAccountsApiOutput(AccountGroupDetailResponse accountGroupDetailResponse) {
        this.accountGroupDetailResponse = accountGroupDetailResponse;
    }

// inner models

    public static class AccountGroupDetailResponse {
        @SerializedName("groupId")
        public final String groupId;

        @SerializedName("groupName")
        public final String groupName;

        @SerializedName("groupAttribute")
        public final String groupAttribute;

        /**
         * The suppression covers an array this code never writes element by element; the
         * constructor's array is stored by reference.
         */
        @SuppressWarnings({"MismatchedReadAndWriteOfArray"})
        @SerializedName("accounts")
        public final Account[] accounts;

        public AccountGroupDetailResponse(String groupId, String groupName, String groupAttribute, Account[] accounts) {
            this.groupId = groupId;
            this.groupName = groupName;
            this.groupAttribute = groupAttribute;
            this.accounts = accounts;
        }
    }

    /**
     * A separate type from AccountGroupsApiOutput.Account even though the fields match, so the two
     * are not interchangeable.
     */
    public static class Account {
        @SerializedName("accountToken")
        public final String accountToken;

        @SerializedName("accountIdDisplay")
        public final String accountIdDisplay;

        public Account(String accountToken, String accountIdDisplay) {
            this.accountToken = accountToken;
            this.accountIdDisplay = accountIdDisplay;
        }
    }
}
