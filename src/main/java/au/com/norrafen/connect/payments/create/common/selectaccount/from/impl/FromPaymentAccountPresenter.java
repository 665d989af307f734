/*
 * Drives the select-from-account screen from the model's load state. When a view binds, the
 * model's current state is replayed onto it, and later changes arrive through showState and take
 * the same applyState path. IDLE resets and asks the model to load balances; the other states
 * toggle the loading indicator, the errors and the account list. Search text from
 * onSearchQueryChanged goes to the model, accounts from showAccounts go to the view, and
 * cancelling the dialog cancels the model's loading. Each view call is skipped while no view is
 * attached.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.from.impl;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.SelectFromContract;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModelList;

public abstract class FromPaymentAccountPresenter<ViewT extends SelectFromContract.SelectFromView<ViewModelT>,
        ModelT extends SelectFromContract.SelectFromModel<ViewModelT>, NavigationT extends SelectFromContract.SelectFromNavigation,
        ViewModelT extends PaymentAccountViewModel>
        extends BasePresenter<ViewT, ModelT, NavigationT>
        implements SelectFromContract.SelectFromListView<ViewModelT>,
        SelectFromContract.SelectFromPresenter<ViewT, ModelT, NavigationT, ViewModelT> {

    public FromPaymentAccountPresenter(@NonNull ModelT model) {
        super(model);
    }

    @Override
    protected void onBindView(@NonNull ViewT view) {
        // With a null state the freshly bound view is left as it is; otherwise it is brought up to
        // date without waiting for the next state change.
        SelectFromContract.LoadState state = getModel().getState();
        if (state != null) {
            applyState(view, state);
        }
    }

    @Override
    public void showAccounts(@NonNull PaymentAccountViewModelList<ViewModelT> accounts) {
        ViewT view = getView();
        if (view != null) {
            view.showAccounts(accounts);
        }
    }

    @Override
    public void onSearchQueryChanged(@NonNull String query) {
        getModel().setSearchQuery(query);
    }

    @Override
    public void showState(@NonNull SelectFromContract.LoadState state) {
        // getView() can be null here; applyState still acts on IDLE in that case because that
        // branch never touches the view.
        applyState(getView(), state);
    }

    @VisibleForTesting
    void applyState(final @Nullable ViewT view, final @NonNull SelectFromContract.LoadState state) {
        switch (state) {
            case IDLE:
                // onReset runs before the load so subclasses can clear their own state first;
                // @CallSuper requires overrides to call this one.
                onReset();
                getModel().loadBalances();
                break;
            case BUSY:
                if (view != null) {
                    view.showLoading();
                }
                break;
            case ERROR_LOADING_ACCOUNT:
                if (view != null) {
                    view.hideLoading();
                    view.showLoadError();
                }
                break;
            // Unlike the other error state, the loading indicator is not hidden here, and the list
            // is refreshed with whatever accounts the model already holds.
            case ERROR_LOADING_ACCOUNT_BALANCE:
                if (view != null) {
                    view.updateAccounts(getModel().getAccounts());
                }
                break;
            case PAYMENT_ACCOUNT_READY:
                if (view != null) {
                    view.hideLoading();
                    // An empty list shows a balance error instead of an update: for example,
                    // count() 0 leads to showBalanceError, and count() 3 leads to updateAccounts.
                    if (getModel().getAccounts().count() > 0) {
                        view.updateAccounts(getModel().getAccounts());
                    } else {
                        view.showBalanceError();
                    }
                }
                break;
            case PAYMENT_ACCOUNT_BALANCE_LOADING:
                if (view != null) {
                    view.hideLoading();
                    view.updateAccounts(getModel().getAccounts());
                }
                break;
            case PAYMENT_ACCOUNT_BALANCE_READY:
                if (view != null) {
                    view.hideLoading();
                    view.updateAccounts(getModel().getAccounts());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hook run on each IDLE state just before balances load; empty here.
     */
    @CallSuper
    public void onReset() {
        /* noop */
    }

    @Override
    public void onDialogCancelled() {
        getModel().cancelLoading();
    }
}
