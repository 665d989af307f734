/*
 * Defines the contract for the screen that picks the account a payment goes to, split into model,
 * view listener, presenter, screen and navigation roles. The model loads accounts in the
 * background, reports progress as a SelectToAccountsState and pushes state changes and filtered
 * lists to a SelectToAccountsView listener. The screen shows loading, the full list or search
 * results. The model is given the selected from account and, optionally, a previously chosen to
 * account.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.to;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form.PaymentAccountViewModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form.ViewModelList;
import au.com.norrafen.connect.sdk.payments.domain.PaymentAccount;

public interface SelectToAccountContract {
    /**
     * Load lifecycle as the model uses it: IDLE at creation, BUSY while fetching,
     * PAYMENT_ACCOUNT_READY after a successful load, ERROR after a failure the error mapper does
     * not handle, and ERROR_NO_VIEW_ACCOUNT_PERMISSION when loading is refused before any fetch.
     */
    enum SelectToAccountsState {
        IDLE,
        BUSY,
        PAYMENT_ACCOUNT_READY,
        ERROR,
        ERROR_NO_VIEW_ACCOUNT_PERMISSION,
    }

    interface SelectToAccountsModel<PaymentAccountT extends PaymentAccount>
            extends MvpContracts.Model2 {
        SelectToAccountsState getState();
        void resetState();
        void loadAccounts();
        ViewModelList getAccounts();
        void setSearchQuery(@NonNull String query);
        /**
         * The from account uses the view model type from the from-account package, which is a
         * different class from the PaymentAccountViewModel used for to accounts.
         */
        void setFromAccount(@NonNull au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModel<PaymentAccountT> accountViewModel);
        au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModel<PaymentAccountT> getFromAccount();
        void setToAccount(PaymentAccountViewModel viewModel);
    }

    interface SelectToAccountsView extends MvpContracts.ModelListener {
        /**
         * The model calls this from its executor task, so an implementation may be called off the
         * main thread.
         */
        void setState(@NonNull SelectToAccountsState state);
        void setAccounts(@NonNull ViewModelList accountViewModels);
    }

    interface SelectToAccountsPresenter<ViewT extends SelectToAccountsScreen, ModelT extends SelectToAccountsModel, NavigationT extends SelectToAccountsNavigation>
            extends MvpContracts.Presenter<ViewT, ModelT, NavigationT> {

        void onCancel();
        void onSearchQuery(@NonNull String query);
    }

    interface SelectToAccountsScreen extends MvpContracts.View2 {
        void showLoading();
        void hideLoading();
        void showAccounts(@NonNull ViewModelList accountViewModels);
        void showSearchResults(@NonNull ViewModelList accountViewModels);
        void registerKeyboardListener();
        void unregisterKeyboardListener();
    }

    interface SelectToAccountsNavigation extends MvpContracts.Navigator {
    }

}
