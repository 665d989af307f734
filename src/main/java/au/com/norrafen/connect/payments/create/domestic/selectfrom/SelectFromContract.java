/*
 * Declares the domestic versions of the select-from-account roles. These are a screen view that
 * navigates to payment with the chosen account and priority options, a screen presenter, a
 * presenter holding the from and to selections and balance state, and a view for errors, progress
 * and dialogs. Each extends a shared base interface and fixes the account type to
 * DomesticFromAccountSelection.
 */
package au.com.norrafen.connect.payments.create.domestic.selectfrom;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;

/**
 * The parent is named with its full package because it has the same simple name as this interface.
 */
public interface SelectFromContract
        extends au.com.norrafen.connect.payments.create.common.selectaccount.from.SelectFromContract {

    interface ScreenView extends SelectFromNavigation {
        void onContinueClicked();
        void navigateToPayment(@NonNull DomesticFromAccountSelection selectedItem, PriorityOptions priorityOptions);
        void onFromAccountSelected(@NonNull DomesticFromAccountSelection selectedItem);
    }

    interface ScreenPresenter extends SelectFromPresenter<View, Presenter,
            ScreenView, DomesticFromAccountSelection> {
        void onFromAccountSelected(DomesticFromAccountSelection selectedItem);
    }

    /**
     * Through Refreshable, a caller holding only this presenter can ask it to reload with
     * refresh().
     */
    interface Presenter extends SelectFromModel<DomesticFromAccountSelection>, Refreshable {
        void setFromAccount(DomesticFromAccountSelection value);
        void setToAccount(DomesticBeneficiarySelection value);
        DomesticFromAccountSelection getFromAccount();
        void setSelectedFromAccount(DomesticFromAccountSelection fromAccount);
        boolean isBalancesLoaded();
        DomesticBeneficiarySelection getToAccount();
    }

    interface View extends SelectFromView<DomesticFromAccountSelection> {
        void showError(@StringRes int error);
        void hideProgress();
        void showInsufficientFundsDialog();
        void showPay059Dialog();
    }

    interface PresenterContract extends SelectFromListView<DomesticFromAccountSelection> {
    }

    interface Refreshable {

        void refresh();
    }
}
