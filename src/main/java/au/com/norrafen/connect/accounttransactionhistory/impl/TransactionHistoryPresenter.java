/*
 * Loads and holds one account's balance and transaction history for the history screen, and builds
 * the row models the list shows. reload queues a balance fetch and a history fetch on the
 * executor; loadMore, and setFilters when a filter changed, run only the history fetch. Fetched
 * data goes through handleBalanceResult or handleTransactionsResult, which turn errors into
 * session handling or an error row, and then through showTransactions to the listener. The shared
 * transactions list is guarded by synchronizing on it, and each copy sent to the listener is taken
 * inside that lock. Filters are held as pending overrides that fall back to fixed defaults.
 */
package au.com.norrafen.connect.accounttransactionhistory.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.CardAccount;
import au.com.norrafen.accountssdk.domain.Transaction;
import au.com.norrafen.accountssdk.domain.TransactionsPage;
import au.com.norrafen.accountssdk.domain.TransactionsRequestBuilder;
import au.com.norrafen.connect.accounts.AccountsContract;
import au.com.norrafen.connect.accounts.impl.AccountViewFormatter;
import au.com.norrafen.connect.accounts.impl.AccountViewModel;
import au.com.norrafen.connect.accounttransactionhistory.AccountTransactionHistoryContract;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.util.CreditCardUtils;
import au.com.norrafen.connect.common.util.Limits;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.transactionfilter.type.AmountFilterType;
import au.com.norrafen.connect.transactionfilter.type.DateFilterType;
import au.com.norrafen.connect.transactionfilter.type.TransactionTypeFilter;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.SSLException;

public class TransactionHistoryPresenter extends BaseModel implements AccountTransactionHistoryContract.HistoryModel {

    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");

    // Transaction Data
    private AccountViewModel account;

    /**
     * Default window runs from Limits.lookbackDate() to Limits.now(), computed once when the
     * presenter is built, not on each fetch.
     */
    @NonNull
    private final DateFilterType defaultDateRange = new DateFilterType(Limits.lookbackDate(), Limits.now(), true, false);

    @NonNull
    private final AmountFilterType defaultAmountRange = new AmountFilterType(Limits.MINIMUM_AMOUNT, null);

    // Empty type
    @NonNull
    private final TransactionTypeFilter defaultTransactionType = new TransactionTypeFilter(TransactionTypeFilter.TransactionType.NONE);

    /**
     * Filters currently applied; null means the default is used
     */
    @Nullable
    private DateFilterType pendingDateRange;
    @Nullable
    private AmountFilterType pendingAmountRange;
    @Nullable
    private TransactionTypeFilter pendingTransactionType;

    /**
     * Shared between worker tasks and applySearch; every read or write below happens while
     * synchronized on this list, and the listener only ever receives copies of it.
     */
    private List<TransactionRowModel> transactions = new ArrayList<>();
    /**
     * Atomic because setState and getState may run on different threads.
     */
    private AtomicReference<AccountTransactionHistoryContract.LoadState> state = new AtomicReference<>(AccountTransactionHistoryContract.LoadState.IDLE);

    private final AccountsService accountsService;
    private final Configuration configuration;
    private final AccountViewFormatter accountStore;
    private final TransactionRowFormatter itemMapper;
    private final int pageSize;

    public TransactionHistoryPresenter(ExecutorService executor,
                                       ErrorEventPublisher scheduler,
                                       AccountsService accountsService,
                                       Configuration configuration,
                                       AccountViewFormatter accountStore,
                                       TransactionRowFormatter itemMapper) {
        super(executor, scheduler);
        this.accountsService = accountsService;
        this.configuration = configuration;
        this.accountStore = accountStore;
        this.itemMapper = itemMapper;

        // Read once from configuration; it sets the request range and decides which end-of-list
        // info row is shown.
        pageSize = this.configuration.getAccountTransactionListPageSize();
    }

    /**
     * Uses the account set through setAccount; calling it before setAccount fails on the null
     * account.
     */
    @Override
    public void reload() {
        refreshAccountAndTransactions(account, transactions);
    }

    /**
     * Queues the same full history fetch as a refresh, so it re-requests positions 1 to pageSize
     * with the current filters instead of the next page.
     */
    @Override
    public void loadMore() {
        fetchTransactionsAsync(account, transactions);
    }

    @VisibleForTesting
    void fetchTransactionsAsync(final AccountViewModel model, final List<TransactionRowModel> items) {
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                fetchTransactions(model, items);
            }
        });
    }

    @VisibleForTesting
    void refreshAccountAndTransactions(final AccountViewModel model, final List<TransactionRowModel> items) {
        // Refresh balance
        model.setState(AccountsContract.LoadStatus.LOADING);
        // Runs on the caller's thread so the LOADING state reaches the view before either
        // background task starts.
        updateAccountView(model);
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                fetchAccountBalance(model);
            }
        });

        // Refresh history
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                fetchTransactions(model, items);
            }
        });

        // Set as soon as both tasks are queued, not when they finish; the rows report completion
        // on their own through showTransactions.
        setState(AccountTransactionHistoryContract.LoadState.READY);
    }

    /**
     * Fetches the account balance.
     */
    @WorkerThread
    @VisibleForTesting
    void fetchAccountBalance(final AccountViewModel model) {
        Account account = model.getAccount();

        // A card whose number matches a restricted prefix is marked selected before its balance is
        // fetched.
        if (account instanceof CardAccount && CreditCardUtils.matchesRestrictedPrefix((CardAccount) account)) {
            model.setSelected(true);
        }

        // Invalidate cached balances when some are cached for this account
        List<AccountBalance> balanceCache = accountsService.getBalanceFromCache(account.getAccountIdentifier().getAccountToken());
        // If this token has cached balances, all cached balances are invalidated before the
        // fetch.
        if (CollectionUtils.isNotEmpty(balanceCache)) {
            // Clears every cached balance, not only this account's, and only when this token
            // already has cached entries, so the fetch below cannot be served stale data.
            accountsService.invalidateAccountBalances();
        }

        // Fetch balance
        NabError<Map<String, List<AccountBalance>>> response = accountsService.retrieveAccountBalancesV1(Collections.singleton(model.getAccount()));
        // A false result means a session or SSL error was already passed to the error handler, so
        // the view is left as it is.
        if (!handleBalanceResult(response, model)) {
            return;
        }

        updateAccountView(model);
    }

    /**
     * Fetches the transaction history
     */
    @WorkerThread
    @VisibleForTesting
    void fetchTransactions(final AccountViewModel model, List<TransactionRowModel> items) {

        // The loading row is published first, so the list shows progress while the network call
        // runs outside the lock.
        synchronized (items) {
            items.clear();
            addLoadingItem(items);
            showTransactions(new ArrayList<>(items));
        }

        // Construct a request
        String accountToken = model.getAccount().getAccountIdentifier().getAccountToken();

        // Cleared so the service goes to the network instead of returning the history cached
        // before this fetch.
        accountsService.clearTransactionHistoryCacheForAccount(accountToken);

        // Amount and date bounds come from the effective filters: the pending values when set,
        // otherwise the defaults.
        TransactionsRequestBuilder requestBuilder = new TransactionsRequestBuilder(accountToken)
                .setFromAmount(getDefaultCategoryFilter().getMinAmount())
                .setToAmount(getDefaultCategoryFilter().getMaxAmount())
                .setFromDate(getDefaultDateFilter().getStartDate())
                .setToDate(getDefaultDateFilter().getEndDate())
                .setFrom(1)
                .setTo(pageSize);

        applyTransactionTypeFilter(requestBuilder);

        // Retrieve transactions
        NabError<TransactionsPage> response = accountsService.retrieveTransactions(requestBuilder);
        // handleTransactionsResult clears and refills the list, so the whole step holds the lock
        // to keep applySearch from seeing a half-built list.
        synchronized (items) {
            if (!handleTransactionsResult(response, items)) {
                return;
            }

            // Show transactions
            showTransactions(new ArrayList<>(items));
        }
    }

    private void applyTransactionTypeFilter(TransactionsRequestBuilder requestBuilder) {
        // NONE, like null, means no type filter, so the request goes out without transaction
        // types.
        TransactionTypeFilter.TransactionType type = getDefaultSortOrder().getType();
        if (type != null && type != TransactionTypeFilter.TransactionType.NONE) {
            requestBuilder.setTransactionTypes(type.code);
        }
    }

    /**
     * Placeholder row marked only by its highlighted amount flag; the adapter relies on that flag
     * to render it as a loading row.
     */
    @VisibleForTesting
    void addLoadingItem(List<TransactionRowModel> items) {
        TransactionRowModel item = new TransactionRowModel();
        item.setAmountHighlighted(true);
        items.add(item);
    }

    /**
     * Handles a "Response" object from the accounts service for an account balance call.
     *
     * @param response from the accounts service
     * @param model    the account model to populate
     * @return true if the result was ok, false if a fatal exception occurred and abort is implied.
     */
    @VisibleForTesting
    boolean handleBalanceResult(NabError<Map<String, List<AccountBalance>>> response, AccountViewModel model) {
        // Status starts as ERROR, so a successful response with no balances for this token still
        // ends as ERROR with a null balance.
        AccountsContract.LoadStatus status = AccountsContract.LoadStatus.ERROR;

        AccountBalance balance = null;
        // The result map is keyed by account token; only the first balance in this account's list
        // is used.
        if (response.getErrorType() == NabError.ErrorType.NONE) {
            Map<String, List<AccountBalance>> response1 = response.getResponse();
            List<AccountBalance> balances = response1.get(model.getAccount().getAccountIdentifier().getAccountToken());
            if (CollectionUtils.isNotEmpty(balances)) {
                balance = balances.get(0);
                status = AccountsContract.LoadStatus.SUCCESS;
            }
        } else {
            // Session and SSL errors stop here with the model untouched; any other error falls
            // through and stores a null balance with ERROR status.
            if (handleGenericError(response)) {
                return false;
            }
        }

        // Stored even when null, so a failed refresh clears a balance shown earlier.
        model.getAccount().setAccountBalance(balance);
        model.setState(status);
        updateAccountView(model);
        return true;
    }

    @VisibleForTesting
    void addTransactionItems(TransactionsPage response, List<TransactionRowModel> items) {

        // A null transactions list counts as empty, so the page falls through to the filter
        // summary row.
        int transactionCount = CollectionUtils.safeSizeOf(response.transactions);
        boolean hasNullDates = false;

        // One transaction without a date voids the whole page: no transaction rows are added, only
        // the filter summary row.
        if (transactionCount > 0) {
            for (Transaction transaction : response.transactions) {
                if (transaction.getDate() == null) {
                    hasNullDates = true;
                    break;
                }
            }
        }
        if (transactionCount > 0 && !hasNullDates) {
            // Loop the transactions
            Date lastDate = null;
            for (Transaction transaction : response.transactions) {
                TransactionRowModel item = new TransactionRowModel();
                item.setTransaction(transaction);
                // Only the first row of each date run shows a running balance. Example: dates D1,
                // D1, D2 flag rows one and three; the date must not repeat later in the page, or
                // its rows start a new run.
                if (!transaction.getDate().equals(lastDate)) {
                    lastDate = transaction.getDate();
                    item.setShowRunningBalance(true);
                }
                itemMapper.fillRow(item);
                items.add(item);
            }

            // The closing info row depends on the page: R.string.CT0024 when the service reports
            // incomplete data, CT0025 when all matches fit in one page (pageSize 20, 15 matches),
            // otherwise CT0029 (pageSize 20, 40 matches).
            if (response.incompleteTransactionsReturned) {
                addInfoItem(items, R.string.CT0024);
            } else if (response.allTransactionsCount <= pageSize) {
                addInfoItem(items, R.string.CT0025);
            } else {
                addInfoItem(items, R.string.CT0029);
            }
        } else {
            // Reached on an empty page or on one with a missing date; the row carries the active
            // filter count so the view can describe why nothing is listed.
            addFilterSummaryItem(items);
        }
    }

    /**
     * Add an information banner
     *
     * @param items       the list of row items
     * @param messageRes the message to show
     */
    @VisibleForTesting
    void addInfoItem(List<TransactionRowModel> items, @StringRes int messageRes) {
        // Info rows are told apart by the selected flag, with the message resource stored in the
        // view type.
        TransactionRowModel item = new TransactionRowModel();
        item.setSelected(true);
        item.setViewType(messageRes);
        items.add(item);
    }

    /**
     * Add an error banner
     *
     * @param items       the list of row items
     * @param messageRes the message to show
     */
    @VisibleForTesting
    void addErrorItem(List<TransactionRowModel> items, @StringRes int messageRes) {
        TransactionRowModel item = new TransactionRowModel();
        // Error rows are told apart by the highlighted flag; like info rows, the message resource
        // is held in the view type.
        item.setHighlighted(true);
        item.setViewType(messageRes);
        items.add(item);
    }

    /**
     * Add an info banner, this is shown when no results exist
     *
     * @param items the list of row items
     */
    @VisibleForTesting
    void addFilterSummaryItem(List<TransactionRowModel> items) {
        TransactionRowModel item = new TransactionRowModel();
        item.setReferenceVisible(true);
        // The icon resource slot carries the active filter count (0 to 3), not a drawable id.
        item.setIconRes(countActiveFilters());
        items.add(item);
    }

    /**
     * Handles a "Response" object from the accounts service for a transactions call.
     *
     * @param response from the accounts service
     * @param items    the list of row items
     * @return true if the result was ok, false if a fatal exception occurred and abort is implied.
     */
    @VisibleForTesting
    boolean handleTransactionsResult(NabError<TransactionsPage> response, List<TransactionRowModel> items) {
        // Cleared first so the loading row is gone whatever happens next; when this returns false,
        // the list is left empty.
        items.clear();

        if (response.getErrorType() == NabError.ErrorType.NONE) {
            TransactionsPage response1 = response.getResponse();
            addTransactionItems(response1, items);
        } else {
            // Timeouts and SSL network failures are raised to session errors here before the
            // generic handling runs.
            ErrorMapper.ErrorCategory category = classifyError(response);

            if (category == ErrorMapper.ErrorCategory.SESSION_ERROR) {
                getErrorHandler().onSessionError(response);
                return false;
            }

            // Second chance for session or SSL errors that classifyError didn't raise; anything
            // else becomes a single error row with R.string.ACC009.
            if (handleGenericError(response)) {
                return false;
            }

            addErrorItem(items, R.string.ACC009);
        }
        return true;
    }

    /**
     * Refreshes the account view
     *
     * @param model the account view model
     */
    @VisibleForTesting
    void updateAccountView(AccountViewModel model) {
        // Reformats the model's display fields, then tells the listener to clear its filters, so
        // each balance update also resets the filter UI.
        accountStore.format(model, true);

        AccountTransactionHistoryContract.HistoryActions listener = (AccountTransactionHistoryContract.HistoryActions) getListener();
        if (listener != null) {
            listener.clearFilters();
        }
    }

    @VisibleForTesting
    void showTransactions(List<TransactionRowModel> items) {
        // Nothing is delivered when no listener is attached; the rows are not queued for a
        // listener that attaches later.
        AccountTransactionHistoryContract.HistoryActions listener = (AccountTransactionHistoryContract.HistoryActions) getListener();
        if (listener != null) {
            listener.setTransactions(items);
        }
    }

    @Override
    public AccountTransactionHistoryContract.LoadState getState() {
        return state.get();
    }

    @Override
    public List<TransactionRowModel> getTransactions() {
        return transactions;
    }

    @Override
    public void setAccount(AccountViewModel account) {
        this.account = account;
    }

    @Override
    public AccountViewModel getAccount() {
        return account;
    }

    /**
     * Runs on the executor and filters the fetched rows in memory; nothing is requested from the
     * service.
     */
    @Override
    public void applySearch(final String text) {
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<TransactionRowModel> searchList = new ArrayList<TransactionRowModel>();

                if (TextUtils.isEmpty(text)) {
                    // An empty query hands over a copy of the transactions list and adds no info
                    // row.
                    synchronized (transactions) {
                        searchList = new ArrayList<>(transactions);
                    }
                } else {
                    // Case-insensitive substring match over the row's text fields; the query is
                    // lowercased for each row it is compared against.
                    synchronized (transactions) {
                        for (TransactionRowModel item : transactions) {
                            if (matchesQuery(item, text.toLowerCase())) {
                                searchList.add(item);
                            }
                        }
                    }

                    // Added even when nothing matched, so a search result always ends with the
                    // R.string.CT0026 info row.
                    addInfoItem(searchList, R.string.CT0026);
                }

                AccountTransactionHistoryContract.HistoryActions listener = (AccountTransactionHistoryContract.HistoryActions) getListener();
                if (listener != null) {
                    listener.addTransactions(searchList);
                }
            }
        });
    }

    /**
     * Changes the load status of the entire activity
     *
     * @param state the new load status
     */
    void setState(AccountTransactionHistoryContract.LoadState state) {
        // The new state is stored before the notice, so notifyStateChanged reads the value just
        // set.
        this.state.set(state);
        notifyStateChanged();
    }

    void notifyStateChanged() {
        AccountTransactionHistoryContract.HistoryActions listener = (AccountTransactionHistoryContract.HistoryActions) getListener();
        if (listener != null) {
            listener.setState(state.get());
        }
    }

    /**
     * Checks the error type, if it is a timeout or an SSL network error, we present a session error
     *
     * @param errorResponse the response
     * @return error category
     */
    @VisibleForTesting
    ErrorMapper.ErrorCategory classifyError(NabError errorResponse) {
        ErrorMapper.ErrorCategory category = ErrorMapper.categorize(errorResponse);
        // Timeouts and network errors caused by an SSLException map to SESSION_ERROR; every other
        // category passes through from ErrorMapper.
        if (category.equals(ErrorMapper.ErrorCategory.TIMEOUT_ERROR)) {
            category = ErrorMapper.ErrorCategory.SESSION_ERROR;
        } else if (errorResponse.getErrorType().equals(NabError.ErrorType.NETWORK) &&
                errorResponse.getCause() instanceof SSLException) {
            category = ErrorMapper.ErrorCategory.SESSION_ERROR;
        }
        return category;
    }

    /**
     * Handles the Session or SSL error if available and returned true if it is the case.
     *
     * @param errorResponse the error response
     * @return true if a session or SSL error is handled, otherwise returns false.
     */
    @VisibleForTesting
    boolean handleGenericError(NabError errorResponse) {
        // Returns true only when ErrorMapper handled the error as a session or SSL case through
        // the error handler.
        return ErrorMapper.handleSessionOrSslError(errorResponse, getErrorHandler());
    }

    @VisibleForTesting
    boolean matchesQuery(TransactionRowModel model, String query) {

        // The date matches on its toString form, so the query must follow that text's format to
        // hit.
        if ((model.getNarrativeDescription() != null && model.getNarrativeDescription().toString().toLowerCase().contains(query)) ||
                (model.getAmountText() != null && model.getAmountText().toString().toLowerCase().contains(query)) ||
                (model.getDescription() != null && model.getDescription().toString().toLowerCase().contains(query)) ||
                (model.getDate() != null && model.getDate().toString().toLowerCase().contains(query))) {
            return true;
        }

        return false;
    }

    @Override
    public void setFilters(@Nullable DateFilterType dateRange, @Nullable AmountFilterType amountRange, @Nullable TransactionTypeFilter sortOrder) {
        // Each filter is compared with the current effective value; a pending value is replaced
        // only when the new one differs, and the same call with the same values does nothing.
        boolean changed = false;

        if (!getDefaultDateFilter().equals(dateRange)) {
            changed = true;
            pendingDateRange = dateRange;
        }

        if (!getDefaultCategoryFilter().equals(amountRange)) {
            changed = true;
            pendingAmountRange = amountRange;
        }

        if (!getDefaultSortOrder().equals(sortOrder)) {
            changed = true;
            pendingTransactionType = sortOrder;
        }

        // On any change: update the filter count in the view, drop the cached history, then
        // refetch with the new filters.
        if (changed) {
            AccountTransactionHistoryContract.HistoryActions listener = (AccountTransactionHistoryContract.HistoryActions) getListener();
            if (listener != null) {
                listener.selectPeriod(countActiveFilters());
            }

            // Clear the cached history for this account
            accountsService.clearTransactionHistoryCacheForAccount(account.getAccount().getAccountIdentifier().getAccountToken());

            loadMore();
        }
    }

    @Override
    @NonNull
    public DateFilterType getDateFilter() {
        // Returns the fixed default, not the applied filter; countActiveFilters compares it with
        // getDefaultDateFilter, which returns the pending value when one is set.
        return defaultDateRange;
    }

    @Override
    @NonNull
    public AmountFilterType getCategoryFilter() {
        return defaultAmountRange;
    }

    @Override
    @NonNull
    public TransactionTypeFilter getSortOrder() {
        return defaultTransactionType;
    }

    @Override
    @NonNull
    public DateFilterType getDefaultDateFilter() {
        // Effective filter: the pending override when set, otherwise the default. The fetch uses
        // these three getters to build its request.
        return pendingDateRange != null ? pendingDateRange : defaultDateRange;
    }

    @Override
    @NonNull
    public AmountFilterType getDefaultCategoryFilter() {
        return pendingAmountRange != null ? pendingAmountRange : defaultAmountRange;
    }

    @Override
    @NonNull
    public TransactionTypeFilter getDefaultSortOrder() {
        return pendingTransactionType != null ? pendingTransactionType : defaultTransactionType;
    }

    /**
     * Counts the number of active filters
     *
     * @return number of active filters
     */
    public int countActiveFilters() {
        int activeFilters = 0;

        // Counts filters whose effective value differs from the default. Example: only a custom
        // date range applied gives 1; date and type both changed gives 2.
        if (!getDateFilter().equals(getDefaultDateFilter())) {
            activeFilters++;
        }

        if (!getCategoryFilter().equals(getDefaultCategoryFilter())) {
            activeFilters++;
        }

        if (!getSortOrder().equals(getDefaultSortOrder())) {
            activeFilters++;
        }

        return activeFilters;
    }
}
