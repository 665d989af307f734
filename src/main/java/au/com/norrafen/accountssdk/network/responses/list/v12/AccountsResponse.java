/*
 * Holds the v12 account list. The accessors are named AccountDtos while the field is accounts, and
 * the list is kept by reference.
 */
package au.com.norrafen.accountssdk.network.responses.list.v12;

import java.util.List;

public class AccountsResponse {
    private List<AccountDto> accounts;

    public List<AccountDto> getAccountDtos() {
        return accounts;
    }

    public void setAccountDtos(List<AccountDto> accountDtos) {
        this.accounts = accountDtos;
    }
}
