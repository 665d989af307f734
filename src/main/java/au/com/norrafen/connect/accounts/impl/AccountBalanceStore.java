/*
 * Keeps one balance holder per account token in a HashMap, plus start and end dates for the loaded
 * balances. putBalance reuses an existing holder, so references from getBalance or getAllBalances
 * see later updates. clearBalances resets holders in place instead of removing them, so every
 * token once stored stays listed in getAllBalances.
 */
package au.com.norrafen.connect.accounts.impl;

import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.connect.accounts.AccountsContract;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Balance store that keeps all balances in memory.
 */
public class AccountBalanceStore implements AccountsContract.AccountBalanceStore {

    private final Map<String, AccountsContract.AccountBalanceHolder> balances = new HashMap<>();
    private Date fetchDate;
    private Date serverDate;

    @Override
    public AccountsContract.AccountBalanceHolder getBalance(String accountIdentifier) {
        return balances.get(accountIdentifier);
    }

    @Override
    public Collection<AccountsContract.AccountBalanceHolder> getAllBalances() {
        // Returns the map's live values view rather than a copy, so later puts and resets show
        // through it.
        return balances.values();
    }

    @Override
    public void putBalance(String accountIdentifier, AccountBalance balance,
            AccountsContract.LoadStatus status) {
        // An unknown token gets a fresh holder, which starts IDLE and is then overwritten with the
        // given balance and status.
        AccountsContract.AccountBalanceHolder holder = balances.get(accountIdentifier);
        if (holder == null) {
            holder = new BalanceEntry();
            balances.put(accountIdentifier, holder);
        }
        holder.setBalance(balance);
        holder.setStatus(status);
    }

    /**
     * Entries stay in the map with a null balance and IDLE status. Both dates return to null, so
     * the next successful load sets them again.
     */
    @Override
    public void clearBalances() {
        for (AccountsContract.AccountBalanceHolder entry : balances.values()) {
            entry.setBalance((AccountBalance) null);
            entry.setStatus(AccountsContract.LoadStatus.IDLE);
        }
        serverDate = null;
        fetchDate = null;
    }

    @Override
    public Date getStartDate() {
        return fetchDate;
    }

    @Override
    public void setStartDate(Date requestTime) {
        fetchDate = requestTime;
    }

    @Override
    public Date getEndDate() {
        return serverDate;
    }

    @Override
    public void setEndDate(Date serverDate) {
        this.serverDate = serverDate;
    }

    /**
     * Mutable holder for one account's balance and status. A new entry starts IDLE with no
     * balance, and both values accept null.
     */
    static class BalanceEntry implements AccountsContract.AccountBalanceHolder {

        @Nullable
        private AccountBalance balance;
        @Nullable
        private AccountsContract.LoadStatus state = AccountsContract.LoadStatus.IDLE;

        @Override
        @Nullable
        public AccountBalance getBalance() {
            return balance;
        }

        @Override
        @Nullable
        public AccountsContract.LoadStatus getStatus() {
            return state;
        }

        @Override
        public void setBalance(@Nullable AccountBalance b) {
            balance = b;
        }

        @Override
        public void setStatus(@Nullable AccountsContract.LoadStatus newState) {
            state = newState;
        }
    }
}
