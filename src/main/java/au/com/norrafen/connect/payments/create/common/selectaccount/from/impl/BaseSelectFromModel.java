/*
 * Loads the accounts a payment can be made from, sorts them, turns them into view models and, when
 * the list is small enough, fetches and applies balances, reporting each step as a LoadState to
 * the listener. loadBalances submits one Runnable to the executor that runs the whole sequence,
 * and subclasses supply the fetch calls and the conversion to view models. accountList and
 * searchQuery are shared: the load task replaces accountList, and getAccounts filters it by the
 * current query. Starting a new load cancels the previous tracked task.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.from.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.SelectFromContract.LoadState;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.SelectFromContract.SelectFromListView;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.SelectFromContract.SelectFromModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModelList;
import au.com.norrafen.connect.payments.create.common.selectaccount.labels.AccountLabelFormatter;
import au.com.norrafen.connect.payments.create.common.selectaccount.labels.AccountNicknameComparator;
import au.com.norrafen.connect.payments.create.common.selectaccount.labels.CaseInsensitiveMatcher;
import au.com.norrafen.connect.sdk.identity.domain.GlobalConfig;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.AccountBalance;
import au.com.norrafen.connect.sdk.payments.domain.PaymentAccount;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BaseSelectFromModel<PaymentAccountResponseT extends PaymentAccount, ViewModelT extends PaymentAccountViewModel<PaymentAccountResponseT>>
        extends BaseModel
        implements SelectFromModel<ViewModelT> {

    private static final AccountNicknameComparator accountComparator = new AccountNicknameComparator();

    /**
     * Refreshed at the start of each load task and read by shouldLoadBalances; it is null until
     * the first load runs.
     */
    protected GlobalConfig config;

    /**
     * Written by the load task on an executor thread and read by getState from any thread; it
     * starts at IDLE.
     */
    private AtomicReference<LoadState> state = new AtomicReference<>(LoadState.IDLE);

    protected final PaymentsService paymentsService;
    protected final ResourceProvider resources;
    protected final GlobalConfigRepository configProvider;
    protected final Context context;
    protected final AccountLabelFormatter accountSource;
    /**
     * Null until the first successful account fetch. The load task replaces it with new view
     * models, then with the same list marked as loading, then with the list that applyBalances
     * returns.
     */
    protected PaymentAccountViewModelList<ViewModelT> accountList;
    /**
     * Empty by default, so getAccounts returns the unfiltered list until a query is set.
     */
    private String searchQuery = "";
    /**
     * The submitted load, kept so cancelLoad can interrupt it; it is null before any submit and
     * after cancelling.
     */
    private Future loadTask = null;

    public BaseSelectFromModel(ExecutorService executor,
                               ErrorEventPublisher eventPublisher,
                               PaymentsService paymentsService,
                               ResourceProvider resources,
                               GlobalConfigRepository configProvider,
                               Context context) {
        super(executor, eventPublisher);
        this.paymentsService = paymentsService;
        this.resources = resources;
        this.configProvider = configProvider;
        this.context = context;
        accountSource = new AccountLabelFormatter(resources);
    }

    /**
     * Applies the fetched balances to the loaded {@link BaseSelectFromModel#accountList}.
     */
    public abstract PaymentAccountViewModelList<ViewModelT> applyBalances(Map<String, AccountBalance> balances);

    /**
     * Empty here, so the whole sequence, account fetch included, starts only from loadBalances.
     */
    @Override
    public void loadAccounts() {
        // Do nothing here.
    }

    @Override
    public void loadBalances() {
        // createLoadTask cancels the previous tracked task before this submit, so an older load is
        // interrupted before the new one is queued.
        loadTask = getExecutor().submit(createLoadTask());
    }

    @Override
    public LoadState getState() {
        return state.get();
    }

    /**
     * Nothing is sent when no listener is attached or the stored state is null. The listener is
     * cast to SelectFromListView, so any other listener type makes this cast throw.
     */
    void notifyStateChanged() {
        LoadState state = this.state.get();
        SelectFromListView listener = (SelectFromListView) getListener();
        if (listener != null && state != null) {
            listener.showState(state);
        }
    }

    /**
     * The state is stored before notifying, so a listener that calls getState sees the new value.
     */
    protected void setState(LoadState state) {
        this.state.set(state);
        notifyStateChanged();
    }

    @NonNull
    @Override
    public PaymentAccountViewModelList<ViewModelT> getAccounts() {
        // An empty query returns the stored list itself, or an empty list if nothing has loaded.
        // A non-empty query builds a new list, which is empty if nothing has loaded.
        if (TextUtils.isNotEmpty(searchQuery)) {
            // For a query of "sav", only items that matchesQuery accepts are kept, in stored
            // order; null items are skipped.
            List<ViewModelT> filtered = new ArrayList<>();

            if (null != accountList) {
                for (int i = 0; i < accountList.count(); i++) {
                    ViewModelT viewModel = accountList.getItem(i);
                    if (viewModel != null && matchesQuery(viewModel, searchQuery)) {
                        filtered.add(viewModel);
                    }
                }
            }
            return new PaymentAccountViewModelList<>(filtered);
        }
        return accountList != null ? accountList
                : new PaymentAccountViewModelList<ViewModelT>(new ArrayList<ViewModelT>());
    }

    @Override
    public void setSearchQuery(@NonNull final String searchQuery) {
        // Stored before the task is queued so the task filters with this query. The filtered list
        // reaches the listener from the executor thread, not from the caller's thread.
        this.searchQuery = searchQuery;
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                SelectFromListView listener = (SelectFromListView) getListener();
                if (listener != null) {
                    listener.showAccounts(getAccounts());
                }
            }
        });
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public boolean matchesQuery(@NonNull PaymentAccountViewModel viewModel, @NonNull String query) {
        List<String> texts = new ArrayList<>();
        texts.add(viewModel.getPrimaryText());
        texts.add(viewModel.getSecondaryText());
        if (viewModel.isBalanceVisible()) {
            texts.add(viewModel.getBalanceText().toString());
        }
        return CaseInsensitiveMatcher.containsAny(query, texts.toArray(new String[texts.size()]));
    }

    protected void sortAccounts(List<PaymentAccountResponseT> accounts) {
        // Sorts the fetched response list in place with AccountNicknameComparator before
        // createAccountList sees it.
        Collections.sort(accounts, accountComparator);
    }

    public abstract PaymentAccountViewModelList<ViewModelT> createAccountList(List<PaymentAccountResponseT> paymentAccounts);

    private Runnable createLoadTask() {
        cancelLoad();
        return new Runnable() {
            @Override
            public void run() {
                // The steps run in order on the executor thread: BUSY, config refresh, account
                // fetch and then, if shouldLoadBalances allows it, the balance fetch.
                onBusy();

                loadConfig();

                NabError<List<PaymentAccountResponseT>> accountsError = fetchAccounts();

                // handle account error
                if (accountsError.getErrorType() != NabError.ErrorType.NONE) {
                    // Session and SSL errors are left to the error handler, and only other errors
                    // set ERROR_LOADING_ACCOUNT. In both cases the task stops before accountList
                    // is rebuilt.
                    if (!ErrorMapper.handleSessionOrSslError(accountsError, getErrorHandler())) {
                        onAccountError();
                    }
                    return;
                }

                List<PaymentAccountResponseT> paymentAccounts = accountsError.getResponse();
                sortAccounts(paymentAccounts);
                accountList = createAccountList(paymentAccounts);
                onPaymentAccountReady();

                // cancelLoad uses cancel(true), which interrupts this thread. A load cancelled
                // after its accounts were published therefore skips the balance request.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }

                if (shouldLoadBalances(accountList, config)) {
                    // Every account is marked with the loading text before the balance-loading
                    // state is reported, so a listener reading getAccounts then sees the
                    // placeholders.
                    accountList = markBalancesLoading();
                    onBalanceLoading();

                    NabError<Map<String, AccountBalance>> balanceError = fetchBalances();

                    /**
                     * {@link BaseSelectFromModel#accountList} has to be refreshed,
                     * regardless {@link BaseSelectFromModel#fetchBalances()} is
                     * successful or fail, otherwise the balance item in list
                     * is still loading.
                     */
                    accountList = applyBalances(balanceError.getResponse());

                    // As on the account path, session and SSL errors go to the error handler and
                    // others set ERROR_LOADING_ACCOUNT_BALANCE; a success sets
                    // PAYMENT_ACCOUNT_BALANCE_READY.
                    if (balanceError.getErrorType() != NabError.ErrorType.NONE) {
                        if (!ErrorMapper.handleSessionOrSslError(balanceError, getErrorHandler())) {
                            onBalanceError();
                        }
                    } else {
                        onBalanceReady();
                    }
                }
            }
        };
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public boolean shouldLoadBalances(PaymentAccountViewModelList<ViewModelT> accountList, GlobalConfig config) {
        // Falls back to GlobalConfigRepository.MAX_RETRIES when config or its threshold is null.
        // With a threshold of 5, three accounts get balances and six do not. A null or empty list
        // never gets them.
        Integer threshold = config == null || config.paymentCreationBalancesAccountThreshold == null ?
                GlobalConfigRepository.MAX_RETRIES : config.paymentCreationBalancesAccountThreshold;
        return accountList != null && accountList.count() > 0 && threshold >= accountList.count();
    }

    private void cancelLoad() {
        // Clearing the field after cancelling makes a second call do nothing.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private PaymentAccountViewModelList<ViewModelT> markBalancesLoading() {
        if (accountList != null) {
            for (int i = 0; i < accountList.count(); i++) {
                ViewModelT vm = accountList.getItem(i);
                if (vm != null) {
                    vm.setBalanceVisible(true);
                    // Each non-null item becomes balance-visible with the localized loading text,
                    // and the same list object is returned.
                    vm.setBalanceText(resources.getString(R.string.loading));
                }
            }
        }
        return accountList;
    }

    @Override
    public void cancelLoading() {
        // Only interrupts the task; no state change is reported, so the state stays at its last
        // value.
        cancelLoad();
    }

    protected void onBusy() {
        setState(LoadState.BUSY);
    }

    protected void onPaymentAccountReady() {
        setState(LoadState.PAYMENT_ACCOUNT_READY);
    }

    protected void onBalanceLoading() {
        setState(LoadState.PAYMENT_ACCOUNT_BALANCE_LOADING);
    }

    protected void onBalanceReady() {
        setState(LoadState.PAYMENT_ACCOUNT_BALANCE_READY);
    }

    protected void onAccountError() {
        setState(LoadState.ERROR_LOADING_ACCOUNT);
    }

    protected void onBalanceError() {
        setState(LoadState.ERROR_LOADING_ACCOUNT_BALANCE);
    }

    protected String formatAmount(BigDecimal amount) {
        // Always formats as AUD, whatever the account.
        return CurrencyFormatter.formatAmount("AUD", amount);
    }

    protected void loadConfig() {
        this.config = configProvider.getGlobalConfig();
    }

    /**
     * When the error type is NONE it has to return a list, because the task sorts that response in
     * place.
     */
    public abstract NabError<List<PaymentAccountResponseT>> fetchAccounts();

    /**
     * Its response is passed to applyBalances even when the error type is not NONE.
     */
    public abstract NabError<Map<String, AccountBalance>> fetchBalances();
}
