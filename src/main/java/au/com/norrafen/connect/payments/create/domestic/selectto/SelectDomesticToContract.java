/*
 * Groups the nested interfaces of the domestic select-to step, and each one extends a shared
 * select-to contract where one exists. MethodPresenter binds them together through its type
 * arguments: DetailView as the screen, View2 as the model and Router as the navigation. The di
 * package builds it from a View2 plus a CreateDomesticPaymentPresenter. Lookup progress is
 * reported as a State, and selections reach subscribed listeners through
 * SelectionListener.onSelected.
 */
package au.com.norrafen.connect.payments.create.domestic.selectto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import au.com.norrafen.account.model.CachedPayee;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract;
import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.ui.SelectPaymentMethodFragment;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;

public interface SelectDomesticToContract extends SelectToAccountContract {
    /** Progress and result of a lookup, as reported by {@link View2#getLookupState()}. */
    enum State {
        /**
         * Two progress values come first, followed by four result values, so a switch over State
         * needs all six cases to cover every lookup outcome.
         */
        IDLE, BUSY,
        SUCCESS_ALIAS_MATCH, SUCCESS_ALIAS_NOT_MATCH, NOT_FOUND, ERROR
    }

    /**
     * The module binds this to the SelectDomesticToPaymentAccountPresenter instance, not to a UI
     * class. Through ActionCallback, it also receives onAction().
     */
    interface View2 extends SelectToAccountsModel<DomesticPaymentAccount>, ActionCallback {
        void setFromAccount(DomesticBeneficiarySelection selection);

        DomesticBeneficiarySelection.SaveStatus getCallback();

        void refresh();

        State getLookupState();

        void clearErrors();

        boolean isEnabled();

        CachedPayee getResources();

        DomesticBeneficiarySelection getPayee();

        DomesticBeneficiarySelection getSelectedPayee();

        void showAliasLookup(AliasType aliasType, String aliasType2);

        void setLoading(boolean isDestinationCreditAccount);

        boolean isLoading();

        boolean isAliasValid();
    }

    /**
     * Extends SelectToAccountsView, so an implementation must meet that shared contract as well as
     * these callbacks.
     */
    interface Presenter extends SelectToAccountsView {
        void showBusy();

        void onSelectAccountClicked();

        void onRetry();

        /**
         * Both arguments are plain strings, so passing them in swapped order still compiles;
         * callers must keep the declared order.
         */
        void onAliasChanged(String description, String saveName);

        void onAddPayeeClicked();

        void onResume();

        void onDestroy();

        void onBackPressed();

        void onContinueClicked();
    }

    interface DetailView extends SelectToAccountsScreen {
        void setVisible(boolean visible);

        void showAccountDetails(String title, String description, boolean highlighted);

        void showMessage(@StringRes int subTitleResId);

        void showLoading();

        void hideLoading();

        void showErrorMessage();

        void showNotFound();

        void showSuccess();

        void showNameError();

        void hideLoading2();

        void showLoading2();

        void clearForm();

        void setButtonEnabled(boolean showInPopup);

        void finish();

        void showLoadingPrompt();

        void showNameErrorDialog();

        void showBsbError();

        void showAccountError();

        void hideErrors();
    }

    interface ActionCallback {
        void onAction();
    }

    /**
     * The selection is marked non-null, so listeners may use it without a null check.
     */
    interface SelectionListener {
        void onSelected(@NonNull DomesticBeneficiarySelection selection);
    }

    interface Router extends SelectToAccountsNavigation {
        /**
         * Only PriorityOptions may be null here; the selection must always be supplied.
         */
        void showAccount(@NonNull DomesticBeneficiarySelection selection, @Nullable PriorityOptions priorityOptions);

        void showPayeeConfirmation();

        void openNextScreen();

        void openError();

        void goBack();

        void openSuccess();

        /**
         * The beneficiary may be null, but fromAccount is marked non-null and must be given.
         */
        void showTransfer(boolean isDestinationCreditAccount, @NonNull DomesticFromAccountSelection fromAccount,
               @Nullable DomesticBeneficiarySelection beneficiary);

        void finish();

        void openAccountPicker();
    }

    /**
     * The type arguments fix which screen, model and router the shared presenter base works with;
     * SelectDomesticToModule.providePresenter returns a DomesticSelectToPresenter for this type.
     */
    interface MethodPresenter extends SelectToAccountsPresenter<DetailView, View2, Router> {
        void showError2();

        void onBackPressed();

        void onBeneficiarySelected(DomesticBeneficiarySelection selection);

        void hideProgress();

        void subscribe(SelectionListener listener);

        void onLookupRetry();

        void showEmpty();

        /**
         * The payment method is non-null and is typed by the nested type inside
         * SelectPaymentMethodFragment.MethodSelectionListener.
         */
        void showPaymentMethod(@NonNull SelectPaymentMethodFragment.MethodSelectionListener.PaymentMethod paymentMethod);

        void setEnabled(boolean forcePriority);
    }
}
