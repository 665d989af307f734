/*
 * Plain mutable holder for the accounts screen. It holds the account view models, the account
 * group, a balance type used as sort order, and a loaded flag. Nothing is initialised, so the
 * list, group and sort order start null and loaded starts false.
 */
package au.com.norrafen.connect.accounts.impl;

import au.com.norrafen.accountssdk.domain.AccountGroup;
import au.com.norrafen.connect.accounts.AccountsContract;

import java.util.List;

/**
 * State of the Accounts UI.
 */
public class AccountsState {

    private List<AccountViewModel> accounts;
    private AccountGroup accountGroup;
    private AccountsContract.BalanceType sortOrder;
    private boolean loaded;

    public List<AccountViewModel> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<AccountViewModel> accounts) {
        this.accounts = accounts;
    }

    public AccountGroup getAccountGroup() {
        return accountGroup;
    }

    public void setAccountGroup(AccountGroup accountGroup) {
        this.accountGroup = accountGroup;
    }

    public AccountsContract.BalanceType getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(AccountsContract.BalanceType sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Package-private, so only classes in this package read or change the loaded flag.
     */
    boolean isLoaded() {
        return loaded;
    }

    void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
