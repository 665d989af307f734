/*
 * Loads current balances for batches of accounts, one batch at a time, on an executor. Each result
 * is written into the shared balance store and pushed as an updated view model to the attached
 * view. showAccounts queues a BalanceRequest and starts it only when no batch is current. A
 * successful batch ends in onBalancesLoaded, which calls runNext to start the next one, so batches
 * run strictly in sequence. The requests queue is also the lock for the queue, currentRequest and
 * the failed flag in clear, runNext and showAccounts. A failed batch sets failed, and later
 * batches are dropped until clear is called.
 */
package au.com.norrafen.connect.accounts.impl;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.connect.accounts.AccountsContract;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Current balance loader for lists of accounts.
 */
public class AccountBalanceLoader implements AccountsContract.AccountsListPresenter {

    private final AccountsService service;
    private final ExecutorService executor;
    private final AccountsContract.AccountBalanceStore store;
    /**
     * Pending batches in arrival order. It also serves as the monitor that clear, runNext and
     * showAccounts hold while changing currentRequest or the queue.
     */
    private final Queue<BalanceRequest> requests;
    private final ErrorEventPublisher errorPolicy;

    /**
     * Optional view for per-account updates. When it is null, results go only to the store, and on
     * error the store entries are marked ERROR instead.
     */
    private AccountsContract.AccountsListView listener;
    /**
     * Set by onLoadError. While it is true, showAccounts drops new batches. Only clear resets it.
     */
    @VisibleForTesting
    boolean failed = false;

    /**
     * Batch handed to the executor that has not yet been followed by runNext. It is null after
     * clear or when the queue was empty at the last poll. Only then does showAccounts start work
     * directly.
     */
    private BalanceRequest currentRequest;

    public AccountBalanceLoader(AccountsService service, ExecutorService executor,
            AccountsContract.AccountBalanceStore store, Queue<BalanceRequest> requests, ErrorEventPublisher errorPolicy) {
        this.service = service;
        this.executor = executor;
        this.store = store;
        this.errorPolicy = errorPolicy;
        this.requests = requests;
    }

    @Override
    public void attach(AccountsContract.AccountsListView listener) {
        this.listener = listener;
    }

    /**
     * Cancelling only sets a flag. A batch already inside the service call still finishes, but its
     * run method then discards the result instead of touching the store or view. Resetting failed
     * lets the next showAccounts load again.
     */
    @Override
    public void clear() {
        synchronized (requests) {
            if (currentRequest != null) {
                timber.log.Timber.d("cancelling %d", currentRequest.hashCode());
                currentRequest.cancel();
                currentRequest = null;
            }
            failed = false;
            requests.clear();
        }
    }

    /**
     * Polls the head of the queue into currentRequest and hands it to the executor. An empty queue
     * leaves currentRequest null, which lets the next showAccounts start work itself.
     */
    @VisibleForTesting
    void runNext() {
        synchronized (requests) {
            timber.log.Timber.d("runNextAccountBalanceRequest");
            currentRequest = requests.poll();
            if (currentRequest != null) {
                executor.execute(currentRequest);
            }
        }
    }

    @Override
    public void showAccounts(List<AccountViewModel> accounts) {
        // Queue work to load balances
        synchronized (requests) {
            // In the failed state the batch is dropped, not queued, so it is not retried when
            // clear later resets the flag.
            if (!failed) {
                timber.log.Timber.d("loadAccountBalances for %d accounts", accounts.size());
                requests.add(new BalanceRequest(accounts));
                // Starts work only when no batch is running. Otherwise it
                // waits for runNext after an earlier batch completes.
                if (currentRequest == null) {
                    runNext();
                }
            } else {
                timber.log.Timber.d("loadAccountBalances error state");
            }
        }
    }

    /**
     * Runs on the executor thread. Accounts are matched by account token. A missing or empty list
     * gives ERROR with a null balance; otherwise the first entry wins. Example: for accounts t1
     * and t2 and a response holding only t1 -> [b1, b2], t1 gets b1 with SUCCESS and t2 gets null
     * with ERROR.
     */
    @VisibleForTesting
    void onBalancesLoaded(List<AccountViewModel> accounts, Map<String, List<AccountBalance>> response, Date serverDate) {
        timber.log.Timber.d("onAccountBalanceLoadSuccess: %d", response.size());
        for (AccountViewModel accountViewModel : accounts) {
            final Account account = accountViewModel.getAccount();
            AccountBalance balance = null;
            AccountsContract.LoadStatus state;
            // Find corresponding balance for this account
            List<AccountBalance> balances = response.get(account.getAccountIdentifier().getAccountToken());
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
            // The store keeps one entry per token, so a later batch with the same token overwrites
            // this one.
            store.putBalance(account.getAccountIdentifier().getAccountToken(), balance, state);

            if (listener != null) {
                listener.showAccount(accountViewModel);
            }
        }
        // Store fetch and server dates if not already set
        if (store.getStartDate() == null || store.getEndDate() == null) {
            // Start and end date both receive the same server date. This happens only for the
            // first successful batch after the dates were cleared.
            store.setEndDate(serverDate);
            store.setStartDate(serverDate);
        }
        // Update the progress indicator
        if (listener != null) {
            listener.showProgress();
        }
        // Start the next queued request
        runNext();
    }

    /**
     * Clears the queue so no later batch runs. currentRequest still holds the failed batch and
     * failed is true, so showAccounts neither queues nor starts anything until clear. When
     * ErrorMapper reports the error as a handled session or SSL error, the method returns without
     * touching the view or store.
     */
    @VisibleForTesting
    void onLoadError(NabError error) {
        timber.log.Timber.d("onAccountBalanceLoadError");
        // Stop loading further balances until cleared
        failed = true;
        synchronized (requests) {
            requests.clear();
        }
        // Check for session errors and common data load errors
        if (ErrorMapper.handleSessionOrSslError(error, errorPolicy)) {
            return;
        }
        // With a view attached, entries still LOADING or IDLE in the store are left unchanged;
        // only the view is told.
        if (listener != null) {
            listener.showError(error);
            listener.hideProgress();
        } else {
            // Without a listener, mark all pending balances as failed
            for (AccountsContract.AccountBalanceHolder entry : store.getAllBalances()) {
                // Replace loading balance state with error state
                if (entry.getStatus() == AccountsContract.LoadStatus.LOADING || entry.getStatus() == AccountsContract.LoadStatus.IDLE) {
                    entry.setBalance((AccountBalance) null);
                    entry.setStatus(AccountsContract.LoadStatus.ERROR);
                }
            }
        }
    }

    /**
     * Loads the balances of one batch of accounts; can be cancelled.
     */
    public class BalanceRequest implements Runnable {

        /**
         * Checked only after the blocking service call returns. Cancelling therefore stops the
         * result from being applied but does not interrupt the call.
         */
        private final AtomicBoolean cancelled = new AtomicBoolean(false);
        private final List<AccountViewModel> accounts;

        BalanceRequest(List<AccountViewModel> accounts) {
            this.accounts = accounts;
        }

        void cancel() {
            cancelled.set(true);
        }

        /**
         * Fetches the whole batch in one service call. The callbacks run on this executor thread,
         * so store and view calls happen there, not on the caller's thread.
         */
        @Override
        public void run() {
            timber.log.Timber.d("run: %d", accounts.size());
            List<Account> batch = new ArrayList<>(accounts.size());
            for (AccountViewModel accountViewModel : accounts) {
                batch.add(accountViewModel.getAccount());
            }
            NabError<Map<String, List<AccountBalance>>> result = service.retrieveAccountBalancesV1(batch);
            if (cancelled.get()) {
                timber.log.Timber.d("cancelled %d", hashCode());
            } else if (NabError.ErrorType.NONE == result.getErrorType()) {
                onBalancesLoaded(accounts, result.getResponse(), result.getServerDate());
            } else {
                onLoadError(result);
            }
        }
    }
}
