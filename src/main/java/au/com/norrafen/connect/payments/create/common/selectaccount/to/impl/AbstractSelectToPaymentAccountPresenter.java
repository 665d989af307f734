/*
 * Loads, sorts and searches the accounts a payment can be sent to, and acts as the model of the
 * select-to-account contract. loadAccounts first asks the subclass whether loading is allowed. If
 * it is, on the executor it marks BUSY, fetches through the subclass, sorts the results, maps them
 * to view models and marks PAYMENT_ACCOUNT_READY. Each state change is stored in an atomic
 * reference and pushed at once to the current listener. setSearchQuery filters the cached list on
 * the executor and hands the matches straight to the listener without changing state.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.to.impl;

import static au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract.SelectToAccountsState.BUSY;
import static au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract.SelectToAccountsState.ERROR;
import static au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract.SelectToAccountsState.ERROR_NO_VIEW_ACCOUNT_PERMISSION;
import static au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract.SelectToAccountsState.IDLE;
import static au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract.SelectToAccountsState.PAYMENT_ACCOUNT_READY;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.payments.create.common.selectaccount.labels.AccountLabelFormatter;
import au.com.norrafen.connect.payments.create.common.selectaccount.labels.AccountNicknameComparator;
import au.com.norrafen.connect.payments.create.common.selectaccount.labels.CaseInsensitiveMatcher;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract.SelectToAccountsModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract.SelectToAccountsState;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract.SelectToAccountsView;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form.PaymentAccountViewModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form.ViewModelList;
import au.com.norrafen.connect.sdk.payments.domain.PaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.PaymentParty;
import au.com.norrafen.coreSdk.api.NabError;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractSelectToPaymentAccountPresenter<PaymentPartyResponseT extends PaymentParty, PaymentAccountT extends PaymentAccount>
        extends BaseModel implements SelectToAccountsModel<PaymentAccountT> {

    private static final AccountNicknameComparator ACCOUNT_COMPARATOR = new AccountNicknameComparator();
    protected final AccountLabelFormatter accountFilter;
    /**
     * Atomic so that getState on one thread sees the value most recently set by the executor
     * thread.
     */
    private AtomicReference<SelectToAccountsState> state = new AtomicReference<>(IDLE);
    /**
     * Null until the first successful load, replaced as a whole by each later one, and read by
     * getAccounts and setSearchQuery.
     */
    ViewModelList<PaymentAccountViewModel> accounts;
    protected ResourceProvider contextProvider;
    private au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModel<PaymentAccountT> fromAccount;
    private PaymentAccountViewModel toAccount;

    public AbstractSelectToPaymentAccountPresenter(ExecutorService executor,
                                                   ErrorEventPublisher errorEventPublisher,
                                                   ResourceProvider resourceProvider) {
        super(executor, errorEventPublisher);
        this.contextProvider = resourceProvider;
        accountFilter = new AccountLabelFormatter(resourceProvider);
    }

    @Override
    public void setFromAccount(@NonNull au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModel<PaymentAccountT> accountViewModel) {
        fromAccount = accountViewModel;
    }

    @Override
    public au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModel<PaymentAccountT> getFromAccount() {
        return fromAccount;
    }

    @Override
    public void setToAccount(PaymentAccountViewModel viewModel){
        toAccount = viewModel;
    }

    @Override
    public void loadAccounts() {

        // When a subclass refuses loading, ERROR_NO_VIEW_ACCOUNT_PERMISSION is published on the
        // calling thread and nothing is queued.
        if (!isLoadable()) {
            setPermissionDenied();
        } else {
            getExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    // From here on, every state the listener hears is published from the
                    // executor's worker thread.
                    markBusy();
                    onLoadStarted();

                    NabError<List<PaymentPartyResponseT>> paymentPartyNabError = fetchAccounts();
                    // Any error type other than NONE counts as failure. If ErrorMapper reports
                    // that it handled a session or SSL error, no ERROR is published and the state
                    // stays BUSY. onLoadFinished is not called in either error case.
                    if (paymentPartyNabError.getErrorType() != NabError.ErrorType.NONE) {
                        if (!ErrorMapper.handleSessionOrSslError(paymentPartyNabError, getErrorHandler())) {
                            markError();
                        }
                    } else {
                        // sortAccounts sorts in place, so fetchAccounts must return a mutable
                        // list. accounts is assigned before markReady, so a listener that reacts
                        // to PAYMENT_ACCOUNT_READY by calling getAccounts already finds the new
                        // list.
                        List<PaymentPartyResponseT> payees = paymentPartyNabError.getResponse();
                        sortAccounts(payees);
                        accounts = createAccountList(payees);
                        markReady();
                        onLoadFinished();
                    }
                }
            });
        }
    }

    @Override
    public SelectToAccountsState getState() {
        return state.get();
    }

    /**
     * When no listener is attached the push is skipped, and the new state can then only be read
     * through getState.
     */
    void publishState() {
        SelectToAccountsView view = (SelectToAccountsView) getListener();
        if (view != null) {
            view.setState(this.state.get());
        }
    }

    protected void updateState(SelectToAccountsState state) {
        this.state.set(state);
        publishState();
    }

    /**
     * Collections.sort is stable, so accounts the comparator treats as equal keep the order
     * fetchAccounts returned.
     */
    protected void sortAccounts(List<PaymentPartyResponseT> accounts) {
        Collections.sort(accounts, ACCOUNT_COMPARATOR);
    }

    protected abstract boolean isLoadable();

    /**
     * Runs on the executor thread. The result carries either an error type or, when that type is
     * NONE, the response list.
     */
    public abstract NabError<List<PaymentPartyResponseT>> fetchAccounts();

    /**
     * Called only on success, with the list already sorted. Its result becomes the cached list
     * that searches filter.
     */
    public abstract ViewModelList<PaymentAccountViewModel> createAccountList(@NonNull List<PaymentPartyResponseT> payees);

    protected abstract void onLoadStarted();

    protected abstract void onLoadFinished();

    @Nullable
    @Override
    public ViewModelList<PaymentAccountViewModel> getAccounts() {
        return this.accounts;
    }

    @Override
    public void setSearchQuery(@NonNull final String query) {
        // With no loaded list the query is dropped and the listener hears nothing. Example: with
        // cached entries [X, null, Y] and a query matching only Y, the listener receives a new
        // list holding just Y. The null is skipped and the cached list is not changed.
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (accounts != null) {
                    ViewModelList<PaymentAccountViewModel> filteredAccounts = new ViewModelList<>();
                    for (int i = 0; i < accounts.count(); i++) {
                        PaymentAccountViewModel account = accounts.get(i);
                        if (account != null && matchesQuery(account, query)) {
                            filteredAccounts.add(account);
                        }
                    }

                    SelectToAccountsView view = (SelectToAccountsView) getListener();
                    if (view != null) {
                        view.setAccounts(filteredAccounts);
                    }
                }
            }
        });
    }

    protected void setPermissionDenied() {
        updateState(ERROR_NO_VIEW_ACCOUNT_PERMISSION);
    }

    protected void markBusy() {
        updateState(BUSY);
    }

    protected void markReady() {
        updateState(PAYMENT_ACCOUNT_READY);
    }

    protected void markError() {
        updateState(ERROR);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public boolean matchesQuery(@NonNull PaymentAccountViewModel account, @NonNull String query) {
        return CaseInsensitiveMatcher.containsAny(query, account.getPrimaryText(), account.getSecondaryText());
    }

}
