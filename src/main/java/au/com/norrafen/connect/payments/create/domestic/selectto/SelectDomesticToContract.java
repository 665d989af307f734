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

/**
 * Groups the roles of the domestic pay-to flow. Each nested interface narrows a shared
 * select-to-account role to domestic types.
 */
public interface SelectDomesticToContract extends SelectToAccountContract {
    /** Progress and result of a lookup, as reported by {@link View2#getState()}. */
    enum State {
        IDLE, BUSY,
        SUCCESS_ALIAS_MATCH, SUCCESS_ALIAS_NOT_MATCH, NOT_FOUND, ERROR
    }

    /**
     * The module binds this to the SelectDomesticToPaymentAccountPresenter instance, not to a UI
     * class. Through Callback2, it also receives onUpdated().
     */
    interface View2 extends SelectToAccountsModel<DomesticPaymentAccount>, Callback2 {
        void setBeneficiarySelection(DomesticBeneficiarySelection selection);

        DomesticBeneficiarySelection.SaveStatus getSaveStatus();

        void reset();

        State getState2();

        void clear();

        boolean isReady();

        CachedPayee getCachedPayee();

        DomesticBeneficiarySelection getSelection();

        DomesticBeneficiarySelection getPreviousSelection();

        void lookUpAlias(AliasType aliasType, String aliasType2);

        void setDestinationCreditAccount(boolean isDestinationCreditAccount);

        boolean isEditable();

        boolean isValid();
    }

    interface Presenter extends SelectToAccountsView {
        void onCancelClicked();

        void onSaveClicked();

        void onHelpClicked();

        void onDetailsEntered(String description, String saveName);

        void onAddClicked();

        void onEditClicked();

        void onDeleteClicked();

        void onRetryClicked();

        void onContinueClicked();
    }

    interface DetailView extends SelectToAccountsScreen {
        void setContentVisible(boolean visible);

        void showDetails(String title, String description, boolean highlighted);

        /**
         * Takes a string resource ID, not display text.
         */
        void setSubTitle(@StringRes int subTitleResId);

        void showLoading();

        void hideLoading();

        void showError();

        void showNotFound();

        void showAliasMatch();

        void showAliasNotMatch();

        void hideAliasResult();

        void showIdle();

        void resetForm();

        void showPaymentMethodPicker(boolean showInPopup);

        void dismiss();

        void refresh();
    }

    interface Callback2 {
        void onUpdated();
    }

    interface SelectionListener {
        /**
         * Callers must pass a non-null selection.
         */
        void onSelected(@NonNull DomesticBeneficiarySelection selection);
    }

    interface Router extends SelectToAccountsNavigation {
        /**
         * selection must be non-null. priorityOptions may be null.
         */
        void navigateToPayment(@NonNull DomesticBeneficiarySelection selection, @Nullable PriorityOptions priorityOptions);

        void navigateToHelp();

        void navigateToAddPayee();

        void navigateToEditPayee();

        void navigateBack();

        void navigateToPayIdInfo();

        /**
         * fromAccount must be non-null. beneficiary may be null.
         */
        void navigateToFromAccount(boolean isDestinationCreditAccount, @NonNull DomesticFromAccountSelection fromAccount,
               @Nullable DomesticBeneficiarySelection beneficiary);

        void finish();
    }

    /**
     * Binds DetailView, View2 and Router, in that order, to the shared presenter's type
     * parameters.
     */
    interface MethodPresenter extends SelectToAccountsPresenter<DetailView, View2, Router> {
        void onNextSelected();

        void onBackPressed();

        void onBeneficiarySelected(DomesticBeneficiarySelection selection);

        void onSaveToggled();

        void setSelectionListener(SelectionListener listener);

        void onLookupRetry();

        void onDismissed();

        void onPaymentMethodSelected(@NonNull SelectPaymentMethodFragment.MethodSelectionListener.PaymentMethod paymentMethod);

        void setForcePriority(boolean forcePriority);
    }
}
