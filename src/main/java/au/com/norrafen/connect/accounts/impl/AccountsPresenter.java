/*
 * Presents the account summary list. It fetches account profiles, account groups, the user's
 * summary config and a global balance page threshold on the base executor, keeps only open
 * accounts that carry a balance summary, and turns them into view models. Two balance stores and
 * two loaders, one for current and one for end-of-day balances, are switched by the balance type,
 * and only the active loader feeds the shared listener. loadAccounts wipes cached state before
 * refreshing, refreshAccounts admits one refresh at a time, and selectAccount requests balances in
 * batches on its own single thread.
 */
package au.com.norrafen.connect.accounts.impl;

import dagger.Lazy;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pair;

import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountGroup;
import au.com.norrafen.accountssdk.domain.AccountProfileList;
import au.com.norrafen.accountssdk.domain.AccountStatus;
import au.com.norrafen.accountssdk.domain.CardAccount;
import au.com.norrafen.connect.accountgroups.AccountGroupDefaults;
import au.com.norrafen.connect.accounts.AccountsContract;
import au.com.norrafen.connect.analytics.AccountSummaryTracker;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.util.CreditCardUtils;
import au.com.norrafen.connect.common.util.NabErrorChecks;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.sdk.identity.IdentityService;
import au.com.norrafen.connect.sdk.identity.domain.AccountSummaryConfig;
import au.com.norrafen.connect.sdk.identity.domain.EsgLoginResult;
import au.com.norrafen.connect.sdk.identity.domain.GlobalConfig;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import support.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Extends BaseModel for the executor, error publisher and listener used throughout; background
 * work goes through getExecutor, except selectAccount, which uses executor2.
 */
public class AccountsPresenter extends BaseModel implements AccountsContract.AccountsPresenter {

    private final IdentityService identityService;
    private final AccountsService accountsService;
    private final SessionManager sessionManager;
    private final GlobalConfigRepository globalConfigService;

    /**
     * Open accounts that have a balance summary, sorted with the name comparator and wrapped
     * unmodifiable. Null means the profiles must be fetched again, which both resetState and a
     * fresh ESG login force.
     */
    private List<Account> accounts;
    /**
     * Rebuilt by filterAccounts from the filtered accounts. Clears, adds and iterations from
     * worker threads synchronize on this list itself.
     */
    private final List<AccountViewModel> accountViewModels;
    /**
     * Server groups with the three built-in groups prepended. Null until loaded, and while null
     * findGroupById returns null.
     */
    private List<AccountGroup> accountGroups;
    /**
     * Null until resolveSelectedGroup or selectAccountGroup sets it; filtering for current
     * balances needs it set.
     */
    private AccountGroup selectedGroup;

    private static final AccountNameComparator accountComparator = new AccountNameComparator();
    private final AccountViewFormatter accountViewUpdater;
    private final PermissionCache permissionChecker;
    private final DisclaimerFormatter dateCalculator;

    /**
     * The user's saved selection and balance type; null means it must be fetched again.
     */
    private AccountSummaryConfig accountSummaryConfig;
    private AccountsContract.BalanceType balanceType;
    private final AccountsFilter filterHelper;
    /**
     * Memoized disclaimer pairs. Set to null whenever the matching balances are invalidated or the
     * store lacks dates, so the next read recomputes them.
     */
    private Pair<String, String> currentDateRange;
    private Pair<String, String> eodDateRange;

    /**
     * Page size for current-balance batches, taken from the global config. Null means not yet
     * fetched, and getPageSize falls back to 5 meanwhile.
     */
    private Integer balancePageThreshold;
    /**
     * Copied from the filter result's hasOffshore flag for current balances and fed into the
     * current disclaimer.
     */
    private boolean hasMoreAccounts;

    private final AccountsContract.AccountBalanceStore currentBalanceCache;
    private final AccountsContract.AccountBalanceStore eodBalanceCache;
    private final AccountBalanceLoader currentBalanceLoader;
    private final EndOfDayBalanceLoader eodBalanceLoader;
    /**
     * Guards the balance type switch and the picking or clearing of the active loader, so loader
     * selection sees a consistent balance type.
     */
    private final Object balanceLock = new Object();
    /**
     * Single thread used only by selectAccount, so balance batches are formed one after another in
     * call order.
     */
    private final ExecutorService executor2;

    private AtomicReference<AccountsContract.AccountsState> state = new AtomicReference<>(AccountsContract.AccountsState.IDLE);
    /**
     * True while a refresh runs. Every exit of the refresh runnable clears it, and refresh calls
     * arriving meanwhile are dropped, not queued.
     */
    private AtomicBoolean refreshInProgress = new AtomicBoolean(false);

    private final Configuration configuration;
    /**
     * Resolved only inside ensureEsgSession, when a login is actually attempted.
     */
    private final Lazy<CrashReporter> credentialsProvider;

    /**
     * True until the first current-balance filter. While it is true and a group that is not built
     * in is selected, refreshAccounts shows BUSY.
     */
    private boolean filterPending = true;
    /**
     * Not cleared by resetState, so the login balance type is tracked once per presenter instance.
     */
    private boolean analyticsTracked = false;

    private final FeatureToggles featureToggles;

    private final AccountSummaryTracker analyticsTracker;

    public AccountsPresenter(ExecutorService executor,
                             ErrorEventPublisher errorHandler,
                             IdentityService identityService,
                             AccountsService accountsService,
                             SessionManager sessionManager,
                             AccountViewFormatter accountViewUpdater,
                             DisclaimerFormatter dateCalculator,
                             AccountsFilter filterHelper,
                             AccountBalanceLoader currentBalanceLoader,
                             EndOfDayBalanceLoader eodBalanceLoader,
                             PermissionCache permissionChecker,
                             GlobalConfigRepository globalConfigService,
                             AccountsContract.AccountBalanceStore currentBalanceCache,
                             AccountsContract.AccountBalanceStore eodBalanceCache,
                             Configuration configuration,
                             Lazy<CrashReporter> credentialsProvider,
                             AccountSummaryTracker analyticsTracker,
                             FeatureToggles featureToggles) {
        super(executor, errorHandler);
        this.identityService = identityService;
        this.accountsService = accountsService;
        this.sessionManager = sessionManager;
        this.globalConfigService = globalConfigService;
        this.accountViewUpdater = accountViewUpdater;
        this.permissionChecker = permissionChecker;
        this.dateCalculator = dateCalculator;
        // Starts on end-of-day; waitForAccountSummaryConfig switches to current only when the
        // config asks for it.
        this.balanceType = AccountsContract.BalanceType.END_OF_DAY;
        // A private single-thread executor per presenter, separate from the base executor.
        this.executor2 = Executors.newSingleThreadExecutor();
        this.currentBalanceLoader = currentBalanceLoader;
        this.eodBalanceLoader = eodBalanceLoader;
        this.filterHelper = filterHelper;
        this.currentBalanceCache = currentBalanceCache;
        this.eodBalanceCache = eodBalanceCache;
        this.accountViewModels = new ArrayList<>();
        this.configuration = configuration;
        this.analyticsTracker = analyticsTracker;
        this.featureToggles = featureToggles;
        this.credentialsProvider = credentialsProvider;
    }

    @Override
    public AccountsContract.AccountsState getState() {
        return state.get();
    }

    @Override
    public List<AccountViewModel> getAccounts() {
        // Returns the live internal list, not a copy; worker threads clear and refill it.
        return accountViewModels;
    }

    @Override
    public AccountGroup getAccountGroup() {
        return selectedGroup;
    }

    @Override
    public AccountsContract.BalanceType getBalanceType() {
        return balanceType;
    }

    @VisibleForTesting
    @NonNull
    Pair<String, String> computeCurrentDateRange(@NonNull Date startDate) {
        // Computed once from the view-model count, the hasMoreAccounts flag and the date, then
        // reused until invalidateCurrentBalances or clearDateRanges nulls it. A later call with
        // another date returns the old pair.
        if (this.currentDateRange == null) {
            this.currentDateRange = this.dateCalculator.formatCurrentDisclaimer(CollectionUtils.safeSizeOf(getAccounts()), this.hasMoreAccounts, startDate);
        }
        return this.currentDateRange;
    }

    @VisibleForTesting
    @NonNull
    Pair<String, String> computeEodDateRange(@NonNull Date endDate) {
        // Same memoization as the current pair, but without the hasMoreAccounts flag. Only
        // invalidateEodBalances or clearDateRanges forces a recompute.
        if (this.eodDateRange == null) {
            this.eodDateRange = this.dateCalculator.formatEndOfDayDisclaimer(CollectionUtils.safeSizeOf(getAccounts()), endDate);
        }
        return this.eodDateRange;
    }

    @VisibleForTesting
    void clearDateRanges() {
        this.currentDateRange = null;
        this.eodDateRange = null;
    }

    @Override
    public String getAccountId() {
        // Both dates of the active store must be set. Current balances take the pair's first
        // element from the store's start date, end-of-day takes it from the store's end date. A
        // missing date clears both memoized pairs and yields null.
        final AccountsContract.AccountBalanceStore store = getActiveBalanceCache();
        final Date startDate = store.getEndDate();
        final Date endDate = store.getStartDate();

        String accountId = null;
        if (startDate != null && endDate != null) {
            if (getBalanceType() == AccountsContract.BalanceType.CURRENT) {
                accountId = computeCurrentDateRange(endDate).first;
            } else {
                accountId = computeEodDateRange(startDate).first;
            }
        } else {
            clearDateRanges();
        }
        return accountId;
    }

    @Override
    public String getAccountGroupId() {
        // Mirrors getAccountId with the pair's second element, so both values come from one
        // memoized pair and stay consistent.
        final AccountsContract.AccountBalanceStore store = getActiveBalanceCache();
        final Date startDate = store.getEndDate();
        final Date endDate = store.getStartDate();

        String accountGroupId = null;
        if (startDate != null && endDate != null) {
            if (getBalanceType() == AccountsContract.BalanceType.CURRENT) {
                accountGroupId = computeCurrentDateRange(endDate).second;
            } else {
                accountGroupId = computeEodDateRange(startDate).second;
            }
        } else {
            clearDateRanges();
        }
        return accountGroupId;
    }

    @Override
    public void loadAccounts() {
        // Nulls every cached list, config and balance first, so the refresh that follows fetches
        // everything again. resetState leaves the state untouched, so loadBalances still picks its
        // purge from the previous state.
        resetState();
        loadBalances();
    }

    @Override
    public void retry() {
        AccountsContract.AccountsState state = getState();
        // Only a list already shown, or a balance error, under current balances gets a refresh
        // that purges current balances. Every other case just invalidates current balances in the
        // background, without refiltering or changing state.
        if ((state == AccountsContract.AccountsState.ACCOUNT_LIST_READY || state == AccountsContract.AccountsState.ACCOUNT_BALANCE_ERROR) &&
                getBalanceType() == AccountsContract.BalanceType.CURRENT) {
            refreshAccounts(AccountsContract.BalanceFilter.CURRENT);
        } else {
            // force an invalidation of the current balance cache
            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    invalidateCurrentBalances();
                }
            });
        }
    }


    @Override
    public void loadBalances() {
        final AccountsContract.AccountsState state = getState();
        final AccountsContract.BalanceFilter purge;

        // Maps the previous outcome to what to purge. For example ACCOUNTS_ERROR purges both
        // balance kinds, BUSY purges nothing, and ACCOUNT_LIST_READY with end-of-day selected
        // purges only end-of-day balances.
        switch (state) {
            case ACCOUNTS_ERROR:
            case ACCOUNT_GROUPS_ERROR:
            case USER_CONFIG_ERROR:
            case ESG_SESSION_ERROR:
            case ACCOUNTS_PERMISSION_ERROR:
            case ACCOUNTS_WITHIN_GROUP_ERROR:
                // force full refresh
                purge = AccountsContract.BalanceFilter.ALL;
                break;
            case IDLE:
            case BUSY:
                purge = AccountsContract.BalanceFilter.NONE;
                break;
            default:
                // selectively purge balances based on what needs to be reloaded
                purge = getBalanceType() == AccountsContract.BalanceType.CURRENT ?
                        AccountsContract.BalanceFilter.CURRENT :
                        AccountsContract.BalanceFilter.END_OF_DAY;
                break;
        }
        refreshAccounts(purge);
    }

    @VisibleForTesting
    void invalidateCurrentBalances() {
        // Drops the service-side balance cache, the local store and the memoized current
        // disclaimer together, so none of them serves a stale value.
        this.accountsService.invalidateAccountBalances();
        this.currentBalanceCache.clearBalances();
        this.currentDateRange = null;
    }

    @VisibleForTesting
    void invalidateEodBalances() {
        this.accountsService.invalidateEndOfDayBalanceCache();
        this.eodBalanceCache.clearBalances();
        this.eodDateRange = null;
    }

    @VisibleForTesting
    void refreshAccounts(@NonNull final AccountsContract.BalanceFilter filter) {
        // Permission is checked on the calling thread before the refresh flag is taken. A refusal
        // sets the error state, and no refresh starts.
        if (!this.permissionChecker.isViewAndDownloadAllowed()) {
            setState(AccountsContract.AccountsState.ACCOUNTS_PERMISSION_ERROR);
            return;
        }
        // Only the caller that flips the flag from false to true runs a refresh; a concurrent call
        // returns without doing anything.
        if (refreshInProgress.compareAndSet(false, true)) {
            Logger.log("refreshAccounts, mBalanceType: " + getBalanceType());
            // BUSY is shown only when something must be fetched, the session is inactive, or a
            // first current-balance filter is due for a group that is not built in. Otherwise the
            // current list stays visible while the refresh runs.
            if (this.accounts == null ||
                    this.accountSummaryConfig == null ||
                    this.balancePageThreshold == null ||
                    this.accountGroups == null ||
                    !this.sessionManager.isEsgSessionActive() ||
                    ((getBalanceType() == AccountsContract.BalanceType.CURRENT && filterPending) &&
                            (this.selectedGroup == null || !isSpecialGroup(this.selectedGroup)))) {
                setState(AccountsContract.AccountsState.BUSY);
            }
            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // The session check comes before the accounts null test below, because a new
                    // login nulls the accounts and that then forces the profile fetch.
                    if (!ensureEsgSession()) {
                        setState(AccountsContract.AccountsState.ESG_SESSION_ERROR);
                        refreshInProgress.set(false);
                        return;
                    }

                    // NONE invalidates nothing, CURRENT and END_OF_DAY invalidate their own kind,
                    // and ALL invalidates both.
                    if (filter == AccountsContract.BalanceFilter.CURRENT ||
                            filter == AccountsContract.BalanceFilter.ALL) {
                        invalidateCurrentBalances();
                    }
                    if (filter == AccountsContract.BalanceFilter.END_OF_DAY ||
                            filter == AccountsContract.BalanceFilter.ALL) {
                        invalidateEodBalances();
                    }
                    // execute all the async calls
                    final Future<NabError<AccountProfileList>> accountProfilesFuture;
                    final Future<NabError<AccountSummaryConfig>> accountSummaryConfigFuture;
                    final Future<GlobalConfig> globalConfigFuture;
                    final Future<NabError<List<AccountGroup>>> accountGroupsFuture;

                    // Each fetch is submitted only for data that is still null, and all of them
                    // are submitted before any is awaited, so data already loaded is reused.
                    if (AccountsPresenter.this.accounts == null) {
                        // force reload all accounts
                        accountProfilesFuture = getExecutor().submit(new Callable<NabError<AccountProfileList>>() {
                            @Override
                            public NabError<AccountProfileList> call() throws Exception {
                                return accountsService.retrieveAccountProfiles();
                            }
                        });
                    } else {
                        accountProfilesFuture = null;
                    }

                    if (AccountsPresenter.this.accountSummaryConfig == null) {
                        accountSummaryConfigFuture = getExecutor().submit(new Callable<NabError<AccountSummaryConfig>>() {
                            @Override
                            public NabError<AccountSummaryConfig> call() {
                                return identityService.getUserAccountSummaryConfig();
                            }
                        });
                    } else {
                        accountSummaryConfigFuture = null;
                    }

                    if (AccountsPresenter.this.balancePageThreshold == null) {
                        // fetch balance page threshold
                        globalConfigFuture = getExecutor().submit(new Callable<GlobalConfig>() {
                            @Override
                            public GlobalConfig call() throws Exception {
                                return globalConfigService.fetchGlobalConfig();
                            }
                        });
                    } else {
                        globalConfigFuture = null;
                    }

                    if (AccountsPresenter.this.accountGroups == null) {
                        // force reload
                        accountGroupsFuture = getExecutor().submit(new Callable<NabError<List<AccountGroup>>>() {
                            @Override
                            public NabError<List<AccountGroup>> call() throws Exception {
                                return accountsService.getUserAccountGroups();
                            }
                        });
                    } else {
                        accountGroupsFuture = null;
                    }

                    // Profiles and groups are awaited before the summary config because
                    // waitForAccountSummaryConfig looks the saved group up in accountGroups. Each
                    // failure maps to its own error state and releases the refresh flag.
                    if (accountProfilesFuture != null &&
                            !waitForAccountProfiles(accountProfilesFuture)) {
                        setState(AccountsContract.AccountsState.ACCOUNTS_ERROR);
                        refreshInProgress.set(false);
                        return;
                    }

                    if (accountGroupsFuture != null &&
                            !waitForAccountGroups(accountGroupsFuture)) {
                        setState(AccountsContract.AccountsState.ACCOUNT_GROUPS_ERROR);
                        refreshInProgress.set(false);
                        return;
                    }

                    if (accountSummaryConfigFuture != null &&
                            !waitForAccountSummaryConfig(accountSummaryConfigFuture)) {
                        setState(AccountsContract.AccountsState.USER_CONFIG_ERROR);
                        refreshInProgress.set(false);
                        return;
                    }

                    // waitForGlobalConfig falls back to a threshold of 5 on any failure rather
                    // than reporting an error state.
                    if (globalConfigFuture != null &&
                            !waitForGlobalConfig(globalConfigFuture)) {
                        refreshInProgress.set(false);
                        return;
                    }

                    // track the balance type once per session
                    trackBalanceTypeOnce(getBalanceType());

                    // look up selected group and attach list views
                    resolveSelectedGroup();
                    // Detaching the inactive loader keeps its balances from reaching the listener.
                    // filterAccounts then clears the active loader and rebuilds the view models.
                    attachViewListeners();
                    filterAccounts();
                    refreshInProgress.set(false);
                }
            });
        }
    }

    /**
     * Find the group based on account selection. If none found then use all group
     */
    void resolveSelectedGroup() {
        // A group chosen earlier is kept; otherwise the config's saved selection is matched by
        // name. This needs accountSummaryConfig and accountGroups to be non-null, and each group
        // name must be non-null.
        if (selectedGroup == null) {
            final String accountSelection = accountSummaryConfig.getAccountSelection();
            for (final AccountGroup accountGroup : accountGroups) {
                if (accountGroup.getGroupName().equals(accountSelection)) {
                    selectedGroup = accountGroup;
                    break;
                }
            }
        }

        // For example, a saved selection naming a built-in group that was not found above still
        // ends on the all-accounts group here.
        if (selectedGroup == null) {
            // pick default - all
            selectedGroup = AccountGroupDefaults.allAccounts;
        }
    }

    /**
     * Leaves state, refreshInProgress and analyticsTracked as they are. The nulls set here are
     * what make refreshAccounts fetch profiles, groups, config and threshold again.
     */
    private void resetState() {
        this.accounts = null;
        synchronized (accountViewModels) {
            this.accountViewModels.clear();
        }
        this.accountGroups = null;
        this.accountSummaryConfig = null;
        this.balancePageThreshold = null;
        this.hasMoreAccounts = false;
        this.filterPending = true;
        this.balanceType = AccountsContract.BalanceType.END_OF_DAY;
        this.selectedGroup = null;
        this.currentBalanceCache.clearBalances();
        this.eodBalanceCache.clearBalances();
    }

    @VisibleForTesting
    boolean waitForAccountProfiles(Future<NabError<AccountProfileList>> future) {
        boolean success = false;
        try {
            // Waits at most the configured timeout. An interrupt, a failed task or a timeout all
            // count as failure without reaching the error handler.
            final NabError<AccountProfileList> apiResult = future.get(configuration.getTimeoutDuration(), configuration.getTimeUnit());
            success = handleAccountProfiles(apiResult);

        } catch (InterruptedException | ExecutionException | TimeoutException ex) {
            success = false;
        }

        return success;
    }

    @VisibleForTesting
    boolean handleAccountProfiles(NabError<AccountProfileList> apiResult) {
        boolean success = false;
        // Short-circuit: when the session/SSL mapper already handled the result, handleErrorResult is
        // not called.
        if (ErrorMapper.handleSessionOrSslError(apiResult, getErrorHandler()) ||
                handleErrorResult(apiResult)) {
            success = false;
        } else {
            // Filters the response list in place through its iterator, so the list returned by the
            // service must support removal.
            final AccountProfileList list = apiResult.getResponse();
            final List<Account> allAccounts = list.getAccounts();

            final Iterator<Account> it = allAccounts.iterator();
            while (it.hasNext()) {
                final Account acc = it.next();
                // Accounts that are not OPEN, or that lack the Account_Balance_Summary attribute,
                // are dropped. Each kept account gets an IDLE entry with no balance in both
                // stores, so its view model starts IDLE whichever type is active.
                if (acc.getAccountStatus() != AccountStatus.OPEN ||
                        !hasBalanceSummary(acc)) {
                    it.remove();
                } else {
                    this.eodBalanceCache.putBalance(acc.getAccountIdentifier().getAccountToken(), null, AccountsContract.LoadStatus.IDLE);
                    this.currentBalanceCache.putBalance(acc.getAccountIdentifier().getAccountToken(), null, AccountsContract.LoadStatus.IDLE);
                }
            }

            // Sorting happens after filtering, so only kept accounts are ordered, and view models
            // follow this order.
            Collections.sort(allAccounts, accountComparator);

            // replace main list
            this.accounts = Collections.unmodifiableList(allAccounts);
            success = true;
        }
        return success;
    }

    @VisibleForTesting
    boolean waitForAccountSummaryConfig(Future<NabError<AccountSummaryConfig>> future) {
        try {
            final NabError<AccountSummaryConfig> apiResult = future.get(configuration.getTimeoutDuration(), configuration.getTimeUnit());

            // Any error ends here with false after the session/SSL mapper has seen it.
            // handleErrorResult is not consulted, so its session clearing does not run on this
            // path.
            if (apiResult.getErrorType() != NabError.ErrorType.NONE) {
                ErrorMapper.handleSessionOrSslError(apiResult, getErrorHandler());
                return false;
            }
            this.accountSummaryConfig = apiResult.getResponse();
            if (this.accountSummaryConfig == null) {
                // reset to default if not configured
                this.accountSummaryConfig = new AccountSummaryConfig();
            }

            // A missing selection, or a name that is neither built in nor among the loaded groups,
            // resets to the all-accounts group and forces end-of-day. For example, a saved name no
            // longer in accountGroups falls back to all accounts with end-of-day balances.
            final String accountSelection = this.accountSummaryConfig.getAccountSelection();
            if (accountSelection == null ||
                    (!isSpecialGroupName(accountSelection) && findGroupByName(accountSelection) == null)) {
                // default to all group
                this.accountSummaryConfig.setAccountSelection(AccountGroupDefaults.allAccounts.getGroupName());
                this.accountSummaryConfig.setBalancesValue("eofBalances");
            }
            // A valid selection without a balance value defaults to end-of-day.
            if (this.accountSummaryConfig.getBalancesValue() == null) {
                this.accountSummaryConfig.setBalancesValue("eofBalances");
            }
        } catch (InterruptedException | ExecutionException | TimeoutException ex) {
            return false;
        }

        // Only the exact value currentBalances selects current balances; eofBalances or any other
        // string selects end-of-day.
        if ("currentBalances".equals(this.accountSummaryConfig.getBalancesValue())) {
            this.balanceType = AccountsContract.BalanceType.CURRENT;
        } else {
            this.balanceType = AccountsContract.BalanceType.END_OF_DAY;
        }
        Logger.log("handleUserConfigResponse, mBalanceType: " + getBalanceType());

        return true;
    }

    @VisibleForTesting
    boolean waitForGlobalConfig(Future<GlobalConfig> future) {
        boolean success = false;
        GlobalConfig globalConfig = null;
        try {
            globalConfig = future.get(configuration.getTimeoutDuration(), configuration.getTimeUnit());
        } catch (InterruptedException | ExecutionException | TimeoutException ex) {
            // fall back to the default threshold below
        }
        // Failures are swallowed above and success is true on every path. A null config, a null
        // threshold or one at or below zero yields 5, so 0 becomes 5 and 8 stays 8.
        success = true;
        if (globalConfig == null ||
                globalConfig.accountBalancePageThreshold == null ||
                globalConfig.accountBalancePageThreshold <= 0) {
            // paging not configured, default threshold
            this.balancePageThreshold = 5;
        } else {
            this.balancePageThreshold = globalConfig.accountBalancePageThreshold;
        }
        return success;
    }

    @VisibleForTesting
    boolean waitForAccountGroups(Future<NabError<List<AccountGroup>>> future) {
        boolean success = false;
        try {
            // Same timeout and failure handling as the profile wait; any error or exception leaves
            // accountGroups null.
            final NabError<List<AccountGroup>> apiResult = future.get(configuration.getTimeoutDuration(), configuration.getTimeUnit());
            if (ErrorMapper.handleSessionOrSslError(apiResult, getErrorHandler()) ||
                    handleErrorResult(apiResult)) {
                success = false;
            } else {
                this.accountGroups = apiResult.getResponse();
                // Each insert goes to index 0, so afterwards the list starts with all accounts,
                // credit cards and term deposits, then the server groups. The service list must
                // accept insertion.
                this.accountGroups.add(0, AccountGroupDefaults.termDeposits);
                this.accountGroups.add(0, AccountGroupDefaults.creditCards);
                this.accountGroups.add(0, AccountGroupDefaults.allAccounts);

                success = true;
            }
        } catch (InterruptedException | ExecutionException | TimeoutException ex) {
            success = false;
        }

        return success;
    }

    /**
     * Switches the selected group on the base executor without taking the refreshInProgress flag.
     * BUSY is set at once on the calling thread.
     */
    @Override
    public void selectAccountGroup(final String groupId) {
        Logger.log("onAccountGroupChanged: %s", groupId);
        setState(AccountsContract.AccountsState.BUSY);
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // find the group
                final AccountGroup group = findGroupById(groupId);
                // findGroupById returns null while groups are unloaded, which is reported as a
                // group error.
                if (group == null) {
                    setState(AccountsContract.AccountsState.ACCOUNT_GROUPS_ERROR);
                    return;
                }

                if (!ensureEsgSession()) {
                    setState(AccountsContract.AccountsState.ESG_SESSION_ERROR);
                    return;
                }

                // Profiles are fetched synchronously here, without the configured timeout that
                // refreshAccounts applies.
                if (AccountsPresenter.this.accounts == null) {
                    // first time load account profiles
                    final NabError<AccountProfileList> apiResult = accountsService.retrieveAccountProfiles();
                    boolean success = handleAccountProfiles(apiResult);
                    if (!success) {
                        setState(AccountsContract.AccountsState.ACCOUNTS_ERROR);
                        return;
                    }
                }

                // update group
                selectedGroup = group;
                // force a purge on current balances
                invalidateCurrentBalances();
                // Only current balances are purged because only the current-balance list is
                // filtered by group; end-of-day shows every account.
                filterAccounts();
            }
        });
    }

    @VisibleForTesting
    void setState(AccountsContract.AccountsState state) {
        // Writes the state, then notifies the listener with the value read back, which can already
        // be a newer state if another thread set one in between.
        this.state.set(state);
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        // The listener must be a state view, or the cast throws; with no listener, the change is
        // simply not reported.
        final AccountsContract.AccountsStateView view = (AccountsContract.AccountsStateView) getListener();
        if (view != null) {
            view.onStateChanged(this.state.get());
        }
    }

    @VisibleForTesting
    boolean ensureEsgSession() {
        // With the DAF login toggle enabled nothing is attempted, and the session status is
        // returned as it is.
        boolean isActive = sessionManager.isEsgSessionActive();

        if (!this.featureToggles.getDafLogin().getEnabled() && !isActive) {
            final NabError<EsgLoginResult> loginResponse;
            CrashReporter crashReporter = credentialsProvider.get();
            // The security-header login, using the crash reporter's session id, is used only when
            // that reporter is both supported and enabled.
            if (crashReporter.isSupported() && crashReporter.isEnabled()) {
                loginResponse = identityService.esgLoginWithSecurityHeader(crashReporter.getSessionId());
            } else {
                loginResponse = identityService.esgLogin();
            }


            if (loginResponse.getErrorType() == NabError.ErrorType.NONE) {
                final EsgLoginResult result = loginResponse.getResponse();
                // After a new session, the service's profile and balance caches are invalidated
                // and accounts is nulled, so the caller fetches profiles against the new session.
                this.sessionManager.startEsgSession(result.authenticationToken);
                // invalidate all ESG dependent caches

                this.accountsService.invalidateAccountProfilesAndBalancesCache();
                // force reload
                this.accounts = null;
                isActive = true;
            } else {
                // A failed login leaves isActive false, so callers report ESG_SESSION_ERROR.
                ErrorMapper.handleSessionOrSslError(loginResponse, getErrorHandler());
            }
        }
        return isActive;
    }

    @VisibleForTesting
    void addAccountView(final Account account) {
        final AccountViewModel viewModel = new AccountViewModel(account);
        // Card accounts that match the restricted prefix check start with their view model
        // selected.
        if (account instanceof CardAccount) {
            if (CreditCardUtils.matchesRestrictedPrefix((CardAccount) account)) {
                viewModel.setSelected(true);
            }
        }

        // Status and balance come from the store for the active type. A missing entry or null
        // fields leave the view model's default and the account's own balance. A found balance is
        // written onto the shared Account object itself.
        final AccountsContract.AccountBalanceStore balanceCache = getActiveBalanceCache();
        final AccountsContract.AccountBalanceHolder accountHolder = balanceCache.getBalance(account.getAccountIdentifier().getAccountToken());

        if (accountHolder != null) {
            if (accountHolder.getStatus() != null) {
                viewModel.setState(accountHolder.getStatus());
            }
            if (accountHolder.getBalance() != null) {
                account.setAccountBalance(accountHolder.getBalance());
            }
        }
        this.accountViewUpdater.format(viewModel, true);
        // Formatting happens before the add, so the list only ever holds formatted models.
        synchronized (accountViewModels) {
            this.accountViewModels.add(viewModel);
        }
    }

    @VisibleForTesting
    AccountsContract.AccountBalanceStore getActiveBalanceCache() {
        final AccountsContract.AccountBalanceStore balanceCache;
        // Chosen on every call from the balance type, so it follows a switch made in
        // isBalanceTypeSupported.
        if (this.getBalanceType() == AccountsContract.BalanceType.CURRENT) {
            balanceCache = this.currentBalanceCache;
        } else {
            balanceCache = this.eodBalanceCache;
        }
        return balanceCache;
    }

    @VisibleForTesting
    void filterAccounts() {
        // update views based on filtered and sorted accounts
        Logger.log("filterAccounts, mBalanceType: " + getBalanceType());

        // Clearing the active loader under balanceLock cancels pending requests before the view
        // models they would update are discarded.
        synchronized (balanceLock) {
            // cancel all balance requests
            getActiveBalanceLoader().clear();
        }
        this.hasMoreAccounts = false;
        synchronized (accountViewModels) {
            this.accountViewModels.clear();
        }

        List<Account> filteredAccounts = new ArrayList<>();
        // End-of-day shows every loaded account whatever group is selected. Current balances go
        // through the group filter, which needs selectedGroup set.
        if (getBalanceType() == AccountsContract.BalanceType.END_OF_DAY) {
            filteredAccounts = this.accounts;
        } else {
            // clear the initial load flag
            filterPending = false;
            // filter for group
            final AccountsFilter.FilterResult result = this.filterHelper.filterAccounts(this.accounts, this.selectedGroup.getGroupId());
            // hasMoreAccounts only becomes true through a successful current-balance filter; every
            // filter pass resets it first.
            if (result.error == null) {
                this.hasMoreAccounts = result.hasOffshore;
                filteredAccounts.addAll(result.accounts);
            } else {
                // On a filter error the list stays empty and ACCOUNT_LIST_READY is not set. The
                // group error state is set only when the mapper or handleErrorResult reports the
                // error.
                if (ErrorMapper.handleSessionOrSslError(result.error, getErrorHandler()) ||
                        handleErrorResult(result.error)) {
                    setState(AccountsContract.AccountsState.ACCOUNTS_WITHIN_GROUP_ERROR);
                }
                return;
            }
        }
        for (final Account account : filteredAccounts) {
            addAccountView(account);
        }
        // Reached only after every filtered account has a view model.
        setState(AccountsContract.AccountsState.ACCOUNT_LIST_READY);
    }

    @VisibleForTesting
    AccountGroup findGroupById(String groupId) {
        // Linear search returning the first match, or null when groups are unloaded or nothing
        // matches. Each group's id must be non-null for the equals call.
        AccountGroup ret = null;
        if (this.accountGroups != null) {
            for (final AccountGroup group : this.accountGroups) {
                if (group.getGroupId().equals(groupId)) {
                    ret = group;
                    break;
                }
            }
        }
        return ret;
    }

    @VisibleForTesting
    AccountGroup findGroupByName(String groupName) {
        AccountGroup ret = null;
        if (this.accountGroups != null) {
            for (final AccountGroup group : this.accountGroups) {
                if (group.getGroupName().equals(groupName)) {
                    ret = group;
                    break;
                }
            }
        }
        return ret;
    }

    @VisibleForTesting
    boolean hasBalanceSummary(final Account<?> account) {
        // Exact, case-sensitive match on the attribute; an empty attribute list counts as having
        // no summary.
        boolean hasSummary = false;
        if (CollectionUtils.isNotEmpty(account.getAccountAttributes())) {
            for (final String attr : account.getAccountAttributes()) {
                if ("Account_Balance_Summary".equals(attr)) {
                    hasSummary = true;
                    break;
                }
            }
        }

        return hasSummary;
    }

    @Override
    public void selectAccount(final AccountViewModel viewModel) {
        // Runs on executor2, so batch selection is serialized. Only a tap on an IDLE model starts
        // a batch, so tapping a model that is loading, loaded or failed does nothing.
        executor2.execute(new Runnable() {
            @Override
            public void run() {
                final List<AccountViewModel> accounts = new ArrayList<>();
                // Read before the locks are taken. It is Integer.MAX_VALUE for end-of-day and the
                // page size for current balances.
                final int batchSize = getBalanceBatchSize();

                synchronized (balanceLock) {
                    if (viewModel.getState() == AccountsContract.LoadStatus.IDLE) {
                        Logger.log("loadAccountBalances onAccountViewLoaded %s", viewModel.getDetail());
                        // followed by others en-block
                        synchronized (accountViewModels) {
                            // Collects IDLE models in list order, not just the tapped one, and
                            // marks each LOADING before the locks are released. For example, with
                            // a threshold of 5 and 12 idle current-balance models, the first 5 are
                            // taken and the other 7 wait for the next tap.
                            for (final AccountViewModel vm : accountViewModels) {
                                if (vm.getState() == AccountsContract.LoadStatus.IDLE) {
                                    accounts.add(vm);
                                    // mark as loading
                                    vm.setState(AccountsContract.LoadStatus.LOADING);
                                    updateAccountView(vm);
                                    if (accounts.size() >= batchSize) {
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        Logger.log("loadAccountBalances ignored");
                    }
                }

                // Only picking the loader is guarded; the request itself is made outside the
                // locks.
                if (!accounts.isEmpty()) {
                    notifyViewUpdated();
                    final AccountsContract.AccountsListPresenter loader;
                    synchronized (balanceLock) {
                        loader = getActiveBalanceLoader();
                    }
                    loader.showAccounts(accounts);
                }
            }
        });
    }

    /**
     * Reformats in place; the model stays in accountViewModels, so no list change is needed.
     */
    void updateAccountView(final AccountViewModel viewModel) {
        this.accountViewUpdater.format(viewModel, true);
    }

    /**
     * Gives up on every pending balance: IDLE and LOADING models become ERROR on the base
     * executor. The error is recorded in the current-balance store whichever type is active, so
     * addAccountView later restores ERROR for those accounts under current balances.
     */
    @Override
    public void unsubscribe() {
        Logger.log("onRetryLoadAccountBalances, mBalanceType: " + getBalanceType());

        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // identify all LOADING/IDLE models
                synchronized (accountViewModels) {
                    for (final AccountViewModel model : accountViewModels) {
                        if (model.getState() == AccountsContract.LoadStatus.IDLE ||
                                model.getState() == AccountsContract.LoadStatus.LOADING) {
                            model.setState(AccountsContract.LoadStatus.ERROR);
                            currentBalanceCache.putBalance(model.getAccount().getAccountIdentifier().getAccountToken(), null, AccountsContract.LoadStatus.ERROR);
                            updateAccountView(model);
                        }
                    }
                }
                notifyViewUpdated();
            }
        });
    }

    /**
     * Clears the active loader, then re-sends all LOADING models in chunks of getPageSize for
     * either balance type. For example, 12 loading models with a page size of 5 go out as 5, 5 and
     * 2. IDLE models are left for selectAccount.
     */
    @Override
    public void subscribe() {
        Logger.log("onRetryLoadAccountBalances, mBalanceType: " + getBalanceType());

        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // re-request balances for all LOADING models
                final AccountsContract.AccountsListPresenter loader;
                synchronized (balanceLock) {
                    loader = getActiveBalanceLoader();
                }
                loader.clear();
                List<AccountViewModel> models = new ArrayList<>();

                synchronized (accountViewModels) {
                    for (final AccountViewModel model : accountViewModels) {
                        if (model.getState() == AccountsContract.LoadStatus.LOADING) {
                            models.add(model);
                            // A new list is started after each send, so a chunk already handed to
                            // the loader is not changed afterwards.
                            if (models.size() >= getPageSize()) {
                                // fire immediately
                                loader.showAccounts(models);
                                models = new ArrayList<>();
                            }
                        }
                    }
                }
                if (!models.isEmpty()) {
                    // send another batch
                    loader.showAccounts(models);
                }
                notifyViewUpdated();
            }
        });
    }

    /**
     * Switches the active balance type when it differs, then refreshes without purging caches, and
     * returns true. If a refresh is already running, the new one is dropped but the type stays
     * switched. The same type returns false and changes nothing.
     */
    @Override
    public boolean isBalanceTypeSupported(AccountsContract.BalanceType type) {
        boolean updated = false;
        synchronized (balanceLock) {
            if (type != getBalanceType()) {
                Logger.log("onBalanceTypeSelected: %s", type);
                this.balanceType = type;
                updated = true;
            }
        }

        if (updated) {
            refreshAccounts(AccountsContract.BalanceFilter.NONE);
        }
        return updated;
    }

    /**
     * Both loaders are detached first, so only the loader for the active type reports to
     * viewListener.
     */
    private void attachViewListeners() {
        // unsubscribe from others
        eodBalanceLoader.attach(null);
        currentBalanceLoader.attach(null);
        getActiveBalanceLoader().attach(viewListener);
    }

    private AccountsContract.AccountsListPresenter getActiveBalanceLoader() {
        final AccountsContract.AccountsListPresenter loader;
        if (getBalanceType() == AccountsContract.BalanceType.END_OF_DAY) {
            loader = eodBalanceLoader;
        } else {
            loader = currentBalanceLoader;
        }
        return loader;
    }

    /**
     * End-of-day takes every IDLE model in one batch; current balances are limited to the page
     * size.
     */
    private int getBalanceBatchSize() {
        final int batchSize;
        if (getBalanceType() == AccountsContract.BalanceType.END_OF_DAY) {
            batchSize = Integer.MAX_VALUE;
        } else {
            batchSize = getPageSize();
        }
        return batchSize;
    }

    @VisibleForTesting
    int getPageSize() {
        final int pageSize;
        // Falls back to 5 until the global config has been loaded.
        if (this.balancePageThreshold == null) {
            pageSize = 5;
        } else {
            pageSize = this.balancePageThreshold;
        }
        return pageSize;
    }

    /**
     * Reports load started to the state view; used for loader progress and after models change.
     */
    private void notifyViewUpdated() {
        final AccountsContract.AccountsStateView view = (AccountsContract.AccountsStateView) getListener();
        if (view != null) {
            view.onLoadStarted();
        }
    }

    /**
     * Sets ACCOUNT_BALANCE_ERROR directly, without onStateChanged, then reports load finished;
     * retry treats this state like a ready list.
     */
    private void notifyBalanceError() {
        state.set(AccountsContract.AccountsState.ACCOUNT_BALANCE_ERROR);
        final AccountsContract.AccountsStateView view = (AccountsContract.AccountsStateView) getListener();
        if (view != null) {
            view.onLoadFinished();
        }
    }

    /**
     * Bridge attached to the active loader. A shown balance reformats its model, progress maps to
     * load started, hidden progress maps to the balance error state, and errors go to BaseModel's
     * handleError.
     */
    private final AccountsContract.AccountsListView viewListener = new AccountsContract.AccountsListView() {
        @Override
        public void showAccount(AccountViewModel viewModel) {
            updateAccountView(viewModel);
        }

        @Override
        public void showProgress() {
            notifyViewUpdated();
        }

        @Override
        public void hideProgress() {
            notifyBalanceError();
        }

        @Override
        public void showError(NabError error) {
            handleError(error);
        }
    };

    /**
     * A null error or type NONE counts as no error, and any other type is an error. Errors matched
     * by hasCode443Or2188 also end the ESG session, so the next ensureEsgSession logs in again
     * while the DAF toggle is off.
     */
    private boolean handleErrorResult(NabError error) {
        boolean hasError = false;
        if (error != null && error.getErrorType() != NabError.ErrorType.NONE) {
            hasError = true;
            if (NabErrorChecks.hasCode443Or2188(error)) {
                this.sessionManager.clearEsgSession();
            }
        }
        return hasError;
    }

    @VisibleForTesting
    boolean isSpecialGroup(@NonNull final AccountGroup accountGroup) {
        return isSpecialGroupId(accountGroup.getGroupId());
    }

    @VisibleForTesting
    boolean isSpecialGroupName(@NonNull final String name) {
        // Built-in group names; a saved selection matching one is kept without being looked up in
        // accountGroups.
        return "All accounts".equals(name) ||
                "Credit cards".equals(name) ||
                "Term deposits".equals(name);
    }

    @VisibleForTesting
    boolean isSpecialGroupId(@NonNull final String groupId) {
        // Ids of the three built-in groups prepended in waitForAccountGroups.
        return "ACCOUNT_GROUP_ID_ALL".equals(groupId) ||
                "ACCOUNT_GROUP_ID_CREDIT_CARDS".equals(groupId) ||
                "ACCOUNT_GROUP_ID_TERM_DEPOSITS".equals(groupId);
    }

    public void trackBalanceTypeOnce(@NonNull AccountsContract.BalanceType type) {
        // The flag is set only after one of the two tracker calls, so no event is recorded for a
        // type other than these two.
        if (!this.analyticsTracked) {
            if (type == AccountsContract.BalanceType.CURRENT) {
                this.analyticsTracker.trackCurrentBalanceLogin();
                this.analyticsTracked = true;
            } else if (type == AccountsContract.BalanceType.END_OF_DAY) {
                this.analyticsTracker.trackEodBalanceLogin();
                this.analyticsTracked = true;
            }
        }
    }

    @Override
    public void onBalanceTypeChanged(@NonNull AccountsContract.BalanceType type) {
        // Records a view event on every call, unlike the login tracking above, and does not change
        // balanceType itself.
        if (type == AccountsContract.BalanceType.CURRENT) {
            this.analyticsTracker.trackCurrentBalanceView();
        } else if (type == AccountsContract.BalanceType.END_OF_DAY) {
            this.analyticsTracker.trackEodBalanceView();
        }
    }

    @Override
    public void onAccountClicked(@NonNull Account account) {
        // Tracks a transaction-history event tagged with the account's gold type, which must be
        // non-null.
        this.analyticsTracker.trackTransactionHistory(account.getAccountGoldType().getGoldType());
    }
}
