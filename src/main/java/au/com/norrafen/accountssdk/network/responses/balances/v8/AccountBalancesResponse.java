package au.com.norrafen.accountssdk.network.responses.balances.v8;

import java.util.List;

/**
 * {@link AccountBalancesResponse} used to parse the response from the backend.
 */
public class AccountBalancesResponse {
    /**
     * Field-based parsers such as Gson bind to this field name, not to the accessor names, so
     * renaming the field changes the key it reads.
     */
    private List<AccountWithBalanceDto> accounts;

    public List<AccountWithBalanceDto> getAccountsBalancesDtos() {
        return accounts;
    }

    public void setAccountsBalancesDtos(List<AccountWithBalanceDto> accountsBalancesDtos) {
        this.accounts = accountsBalancesDtos;
    }
}
