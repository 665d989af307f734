/*
 * Loads end-of-day balances with one service call per showAccounts, made on the executor with all
 * three arguments null. The returned balances are mapped onto the given accounts by token. On
 * success, each account gets its first balance or an ERROR state in both store and view. On
 * failure, unless it is handled as a session or SSL error, the store dates are cleared and every
 * given account is marked ERROR. There is no queue or failed flag: each showAccounts submits its
 * own task, and clear does nothing.
 */
package au.com.norrafen.connect.accounts.impl;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.AccountsEndOfDayBalanceList;
import au.com.norrafen.connect.accounts.AccountsContract;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * End of Day balance loader for lists of accounts.
 */
public class EndOfDayBalanceLoader implements AccountsContract.AccountsListPresenter {

    private final AccountsService service;
    private final ExecutorService executor;
    private final AccountsContract.AccountBalanceStore store;
    private final ErrorEventPublisher errorPolicy;

    /**
     * Optional view. Every callback checks it for null, so results still reach the store without
     * one.
     */
    private AccountsContract.AccountsListView listener;

    public EndOfDayBalanceLoader(AccountsService service, ExecutorService executor, AccountsContract.AccountBalanceStore store, ErrorEventPublisher errorPolicy) {
        this.service = service;
        this.executor = executor;
        this.store = store;
        this.errorPolicy = errorPolicy;
    }

    @Override
    public void attach(AccountsContract.AccountsListView listener) {
        this.listener = listener;
    }

    @Override
    public void showAccounts(List<AccountViewModel> accounts) {
        // Each call submits a fresh task. Nothing tracks or cancels it, so its results are applied
        // even after clear.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The request is not narrowed to the given accounts. Accounts absent from the
                // returned balance map end up ERROR.
                NabError<AccountsEndOfDayBalanceList> result = service.getEndOfDayAccountBalancesV1(null, null, null);
                if (result.getErrorType() == NabError.ErrorType.NONE) {
                    AccountsEndOfDayBalanceList response = result.getResponse();
                    onBalancesLoaded(accounts, response, result.getServerDate());
                } else {
                    onLoadError(accounts, result);
                }
            }
        });
    }

    /**
     * Runs on the executor thread. Example: a response map holding t1 -> [b1], with accounts t1
     * and t2, gives t1 SUCCESS with b1 and t2 ERROR with no balance.
     */
    @VisibleForTesting
    void onBalancesLoaded(List<AccountViewModel> accounts, AccountsEndOfDayBalanceList response, Date serverDate) {
        for (AccountViewModel accountViewModel : accounts) {
            final Account account = accountViewModel.getAccount();
            AccountBalance balance = null;
            AccountsContract.LoadStatus state;
            // Find corresponding balance for this account
            List<AccountBalance> balances = response.getAccountBalances().get(account.getAccountIdentifier().getAccountToken());
            if (CollectionUtils.isNotEmpty(balances)) {
                state = AccountsContract.LoadStatus.SUCCESS;
                // Use the first balance
                balance = balances.get(0);
            } else {
                // Load error or not available
                state = AccountsContract.LoadStatus.ERROR;
            }
            // Update Account balance details
            account.setAccountBalance(balance);
            accountViewModel.setState(state);
            store.putBalance(account.getAccountIdentifier().getAccountToken(), balance, state);

            if (listener != null) {
                listener.showAccount(accountViewModel);
            }
        }
        // Store fetch and server dates if not already set
        if (store.getStartDate() == null || store.getEndDate() == null) {
            // The end date comes from the response's own date and the start date from the call's
            // server date. Both are set only when either is still unset.
            store.setEndDate(response.getDate());
            store.setStartDate(serverDate);
        }
        // Update the progress indicator
        if (listener != null) {
            listener.showProgress();
        }
    }

    /**
     * Session and SSL errors handled by ErrorMapper return at once and leave the accounts and
     * store unchanged. Otherwise both dates are reset to null, so the next successful load sets
     * them again.
     */
    @VisibleForTesting
    void onLoadError(List<AccountViewModel> accounts, NabError error) {
        if (ErrorMapper.handleSessionOrSslError(error, errorPolicy)) {
            return;
        }
        if (listener != null) {
            listener.showError(error);
        }
        store.setEndDate(null);
        store.setStartDate(null);
        // Update the progress indicator
        if (listener != null) {
            listener.showProgress();
        }
        // Failed, mark the balance of every account as unavailable
        for (AccountViewModel accountViewModel : accounts) {
            accountViewModel.getAccount().setAccountBalance((AccountBalance) null);
            accountViewModel.setState(AccountsContract.LoadStatus.ERROR);
            // putBalance creates the holder if it is missing, so every given token ends up in the
            // store as ERROR with no balance.
            store.putBalance(accountViewModel.getAccount().getAccountIdentifier().getAccountToken(), null, AccountsContract.LoadStatus.ERROR);

            if (listener != null) {
                listener.showAccount(accountViewModel);
            }
        }
    }

    /**
     * Nothing is queued here, so there is nothing to cancel or reset.
     */
    @Override
    public void clear() {
    }
}
