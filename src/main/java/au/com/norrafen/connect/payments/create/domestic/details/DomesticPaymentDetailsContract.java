/*
 * Defines the contract for the domestic payment-details step. It has four parts: a model-side
 * DetailsView that stores the entered values, a DetailsUi the screen implements, a
 * DetailsNavigator tying both to a PaymentRouter, and the enums naming loading, selection,
 * navigation and validation stages. The dependency module implements DetailsView with a
 * DomesticDetailsPresenter. It builds the navigator as a DomesticPaymentDetailsPresenter from that
 * view and a CreateDomesticPaymentPresenter. Amount bounds are shared here as constants.
 */
package au.com.norrafen.connect.payments.create.domestic.details;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.create.Clock;
import au.com.norrafen.connect.payments.create.domestic.details.impl.SelectDomesticPaymentMethodFragment;
import au.com.norrafen.connect.payments.create.domestic.model.DomesticPaymentDetails;
import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.sdk.payments.domain.PaymentPriorityType;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface DomesticPaymentDetailsContract extends MvpContracts {

    /**
     * Built from strings so each bound is an exact two-decimal value; new BigDecimal(0.01) from a
     * double would not be exactly one cent.
     */
    BigDecimal MIN_AMOUNT = new BigDecimal("0.01");
    BigDecimal MAX_AMOUNT = new BigDecimal("99999999.99");

    /**
     * Values the user enters are stored and read back through this interface. The nullable getters
     * mark fields that may still be unset, while the source selection, recurrence, current details
     * and fee list are declared non-null.
     */
    interface DetailsView extends Model2, Reloadable {
        void setRecurrence(Clock clock);

        void showPaymentDetails(@NonNull DomesticPaymentDetails details);

        void applyPaymentSelection(@NonNull PriorityOptions priorityOptions);

        void showFromAccount(@NonNull DomesticFromAccountSelection fromAccount);

        void showToAccount(@Nullable DomesticBeneficiarySelection toAccount);

        void setReference(String refText);

        void setAmount(@Nullable BigDecimal amount);

        void showBusinessErrors(List<String> errors);

        @NonNull DomesticFromAccountSelection getPaymentDetails();

        void setDescription(String desc);

        LoadingState getLoadingState();

        void setPayeeName(String note);

        @Nullable BigDecimal hideProgress();

        void showFees();

        @Nullable DomesticBeneficiarySelection getToAccount();

        @Nullable BigDecimal getAmount();

        @Nullable String getReference();

        @Nullable String getDescription();

        @NonNull Clock getRecurrence();

        @Nullable List<String> getErrors();

        void clearErrors();

        @NonNull DomesticPaymentDetails getCurrentDetails();

        void reset();

        @NonNull List<String> getFees();

        boolean isFeesVisible();

        boolean isSubmitEnabled();

    }

    /**
     * Lets the details model be dismissed; DetailsView inherits it.
     */
    interface Reloadable {
        void dismiss();
    }

    /**
     * Five loading stages reported through getLoadingState.
     */
    enum LoadingState {
        NOT_LOADING,
        HIDE,
        LOADING,
        UNAVAILABLE,
        LOADED
    }

    interface DetailsUi extends View2 {

        /**
         * Tells the presenter, through getSelectionType, which selection the screen is in.
         */
        enum SelectionType {
            NONE, FROM_ACCOUNT_SELECTED, TO_ACCOUNT_SELECTED, TO_PAYEE_SAVED
        }

        void hideKeyboard();

        void showAccounts();

        void clearAccounts();

        void focusFeesInfo();

        void hideFees();

        void showPayWhenDate(@NonNull Date date);

        void showFirstSnackbar();

        void showPayWhenSelected(@NonNull Clock clock);

        void setReference(String ref);

        void clearSelfDescriptionErrors();

        void showBalance(@NonNull BigDecimal amount);

        void clearBusinessErrors();

        void showDetailedDescription(String description);

        void hideDetailedDescription();

        void showSecondSnackbar();

        void setEnabled(boolean enabled);

        void enablePaymentMethodSelection();

        void disablePaymentMethodSelection();

        SelectionType getSelectionType();

        void showToAccount(@NonNull DomesticBeneficiarySelection beneficiarySelection);

        void showPaymentMethod(@NonNull PaymentPriorityType paymentPriorityType);

        void showDetails(@Nullable BigDecimal amount, String priority, String date);

        void showLoading();

        void hideLoading();

        void showPayWhenToday();

        void showErrorRes(@StringRes int title);

        void showFromAccount(@NonNull DomesticFromAccountSelection fromAccount);

        void showSelfDescriptionMessage(@StringRes int title, @StringRes int message);

        void showBusinessErrors(List<String> errors);

        void showMessage(@StringRes int message);

        void showThirdSnackbar();

        void showConfirmAlert();

        void showMessageWithTitle(@StringRes int title, @StringRes int message);

        void showBalanceLoading();

        void announceFromAccount();

        void announceToAccount();

        void focusFromAccount();

        void showError();

        void focusToAccount();

        void focusToAccountNotSelected();

        void focusPayWhen();

        void focusNextButton();

        void clearAllFocus();

        void showInfoAlert();

        void showDismissAlert();

        void onSelectPaymentPriority();

        void showConfirmAlertPay054();

        void showOkAlert();

        void showSingleActionAlert();

    }

    /**
     * Presenter for the step, typed over the screen (DetailsUi), the model (DetailsView) and the
     * router (PaymentRouter). Its on... methods are the screen's entry points for user input and
     * selections.
     */
    interface DetailsNavigator extends Presenter<DetailsUi, DetailsView, PaymentRouter> {

        /**
         * Names the step the user is moving to, from reselecting the source account through to
         * confirming.
         */
        enum NavigationStep {
            NONE,
            FROM_ACCOUNT_RESELECT,
            TO_ACCOUNT_SELECT,
            TO_ACCOUNT_RESELECT,
            PAY_WHEN_UPDATED,
            PAY_WHEN_UNCHANGED,
            PAYMENT_METHOD_FEES_AND_CHARGES,
            CONFIRM
        }

        void onRecurrenceUpdated(@NonNull Clock clock);

        void setDetailsListener(DetailsListener listener);

        void onPaymentMethodSelected(@NonNull SelectDomesticPaymentMethodFragment.SelectionListener.PaymentMethod paymentMethod);

        void onReferenceEntered(String reference);

        void onPayeeNameEntered(String description);

        void onPayeeDetailEntered(String note);

        void onDescriptionEntered(String payeeDetail);

        void onFromAccountReselect();

        void onToAccountSelect();

        void onToAccountReselect();

        void onRecurrenceChanged();

        void onPayWhenUnchanged();

        void onFeesAndChargesSelected();

        void onClearReference();

        void onAcknowledgeChanged();

        PaymentPriorityType getPaymentPriority();

        void copyReferenceIfBlank();

        void onResetRequested();
    }

    /**
     * Operations on the model-side presenter, which also receives model callbacks as a
     * ModelListener. They cover starting and cancelling, reacting to amount, reference,
     * beneficiary and payment-method changes, loading fees and limits, and continuing to
     * confirmation.
     */
    interface DetailsPresenter extends ModelListener {

        void clearDetails();

        void setValidationState(@NonNull ValidationState state);

        void onAmountChanged();

        void onReferenceChanged();

        void onToAccountChanged();

        void start();

        void cancel();

        void showLimits();

        void loadFees();

        void continueToConfirm();

        void setAmount(@NonNull BigDecimal amount);

        void onPaymentMethodChanged();

    }

    /**
     * Routes out of the details step to the recurrence, account, fees, limits and confirmation
     * screens.
     */
    interface PaymentRouter extends Navigator {

        void openRecurrenceSelection(@NonNull Clock paymentClock);

        void openSelectAccount();

        /**
         * All three arguments are non-null, while DetailsView.getToAccount is nullable, so a
         * caller must have a beneficiary selected before routing here.
         */
        void openConfirmation(@NonNull DomesticFromAccountSelection selectAccount,
                @NonNull DomesticBeneficiarySelection selectedPayee, @NonNull DomesticPaymentDetails paymentDetails2);

        void openConfirm();

        void openFees();

        void openLimits();

    }

    /**
     * Receives the assembled payment details once the step has them.
     */
    interface DetailsListener {

        void onPaymentDetailsReady(@NonNull DomesticPaymentDetails paymentDetails);

    }

    /**
     * Validation stages of the entered transaction: idle, busy, validating, one of two error
     * outcomes, validated, and moving on to the next step.
     */
    enum ValidationState {
        IDLE,
        BUSY,
        VALIDATING_TRANSACTION,
        TRANSACTION_VALIDATION_ERROR,
        TRANSACTION_VALIDATION_ERROR_UNKNOWN,
        TRANSACTION_VALIDATED,
        PAYMENT_NEXT
    }

}
