/*
 * Declares the contract for picking the account a payment is made from. The model loads accounts
 * and balances and filters them by a search query. The view shows lists, loading and errors. The
 * presenter receives dialog cancels and query changes. The model pushes LoadState changes and
 * filtered lists through a SelectFromListView listener. The shared ViewModelT parameter keeps the
 * view, the model and the listener on one account view model type.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.from;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModelList;

public interface SelectFromContract extends MvpContracts {

    /**
     * In BaseSelectFromModel a load goes IDLE, BUSY, then ERROR_LOADING_ACCOUNT or
     * PAYMENT_ACCOUNT_READY. Only when balances are fetched does it move on to
     * PAYMENT_ACCOUNT_BALANCE_LOADING and then to PAYMENT_ACCOUNT_BALANCE_READY or
     * ERROR_LOADING_ACCOUNT_BALANCE.
     */
    enum LoadState {
        IDLE, BUSY, PAYMENT_ACCOUNT_READY, PAYMENT_ACCOUNT_BALANCE_LOADING, PAYMENT_ACCOUNT_BALANCE_READY, ERROR_LOADING_ACCOUNT, ERROR_LOADING_ACCOUNT_BALANCE
    }

    interface SelectFromNavigation extends MvpContracts.Navigator {
    }

    interface SelectFromPresenter<ViewT extends SelectFromView<ViewModelT>,
                                  ModelT extends SelectFromModel<ViewModelT>,
                                  NavigationT extends SelectFromNavigation,
                                  ViewModelT extends PaymentAccountViewModel>
            extends MvpContracts.Presenter<ViewT, ModelT, NavigationT> {

        void onDialogCancelled();

        void onSearchQueryChanged(@NonNull String searchQuery);
    }

    interface SelectFromView<ViewModelT extends PaymentAccountViewModel> extends MvpContracts.View2 {

        void showLoading();

        void hideLoading();

        void showAccounts(@NonNull PaymentAccountViewModelList<ViewModelT> accounts);

        void updateAccounts(@NonNull PaymentAccountViewModelList<ViewModelT> accounts);

        void showLoadError();

        void showBalanceError();
    }

    interface SelectFromModel<ViewModelT extends PaymentAccountViewModel> extends MvpContracts.Model2 {

        LoadState getState();

        void loadAccounts();

        void loadBalances();

        @NonNull
        PaymentAccountViewModelList<ViewModelT> getAccounts();

        /**
         * The query filters what getAccounts returns, and an empty string means no filtering.
         */
        void setSearchQuery(@NonNull String searchQuery);

        void cancelLoading();
    }

    /**
     * Receives load state changes and filtered accounts from the model.
     */
    interface SelectFromListView<ViewModelT extends PaymentAccountViewModel> extends MvpContracts.ModelListener {

        void showState(@NonNull LoadState state);

        void showAccounts(@NonNull PaymentAccountViewModelList<ViewModelT> accounts);
    }
}
