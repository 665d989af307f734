package au.com.norrafen.accountssdk.network.responses.list.v13;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Accounts Response Field to fetch list of Accounts.
 */
public class AccountsResponse {
    /**
     * Deserialized by the Gson when parsing Api Response.
     */
    @SuppressWarnings("WeakerAccess")
    public AccountsResponse() {
    }

    /**
     * The JSON key is "accounts" although the accessors say AccountDtos. The list is null if the
     * key is absent and is handed out without copying.
     */
    @SerializedName("accounts")
    private List<AccountDto> accounts;

    /**
     * Get List of Account in the Accounts Response.
     * @return Account List
     */
    public List<AccountDto> getAccountDtos() {
        return accounts;
    }

    /**
     * Set List of Account in the Accounts Response.
     * @param accountDtos Account List
     */
    public void setAccountDtos(List<AccountDto> accountDtos) {
        accounts = accountDtos;
    }
}
