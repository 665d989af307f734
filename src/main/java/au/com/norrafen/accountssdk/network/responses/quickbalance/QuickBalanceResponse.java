/*
 * Keeps a list of QuickBalanceAccountDto entries. The list is returned as stored, with no copy and
 * no null check.
 */
package au.com.norrafen.accountssdk.network.responses.quickbalance;

import java.util.List;

public class QuickBalanceResponse {
    private List<QuickBalanceAccountDto> accounts;

    public List<QuickBalanceAccountDto> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<QuickBalanceAccountDto> accounts) {
        this.accounts = accounts;
    }
}
