package au.com.norrafen.connect.payments.create.domestic.details;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.create.Clock;
import au.com.norrafen.connect.payments.create.domestic.details.impl.SelectDomesticPaymentMethodFragment;
import au.com.norrafen.connect.payments.create.domestic.model.PaymentDetails2;
import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.sdk.payments.domain.PaymentPriorityType;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Contract for entering a domestic payment. It groups the model (DetailsView), the UI (DetailsUi),
 * the navigator, the presenter, the router and the listener types.
 */
public interface DomesticPaymentDetailsContract extends MvpContracts {

    /**
     * The String constructor keeps these exact at scale 2. new BigDecimal(0.01) would carry the
     * binary error of the double. Compare amounts with compareTo, because equals also compares
     * scale: 0.010 is not equal to 0.01.
     */
    BigDecimal MIN_AMOUNT = new BigDecimal("0.01");
    BigDecimal MAX_AMOUNT = new BigDecimal("99999999.99");

    /**
     * Model side of the details screen. It holds selections, amount, reference, errors and fees,
     * and can be asked to reload.
     */
    interface DetailsView extends Model2, Reloadable {
        void setClock(Clock clock);

        void setPaymentDetails(@NonNull PaymentDetails2 details);

        void showPriorityOptions(@NonNull PriorityOptions priorityOptions);

        void showFromAccount(@NonNull DomesticFromAccountSelection fromAccount);

        void showToAccount(@Nullable DomesticBeneficiarySelection toAccount);

        void setReference(String refText);

        void setAmount(@Nullable BigDecimal amount);

        void showErrors(List<String> errors);

        @NonNull DomesticFromAccountSelection getPaymentDetails();

        void setDescription(String desc);

        LoadingState getLoadingState();

        void setNote(String note);

        @Nullable BigDecimal hideProgress();

        void showFees();

        @Nullable DomesticBeneficiarySelection getToAccount();

        @Nullable BigDecimal getAmount();

        @Nullable String getReference();

        @Nullable String getDescription();

        @NonNull Clock getClock();

        @Nullable List<String> getErrors();

        void clearErrors();

        @NonNull PaymentDetails2 getPaymentData();

        @NonNull List<String> getFees();

        boolean isFeesVisible();

        boolean isSubmitEnabled();

    }

    interface Reloadable {
        void reload();
    }

    enum LoadingState {
        NOT_LOADING,
        HIDE,
        LOADING,
        UNAVAILABLE,
        LOADED
    }

    interface DetailsUi extends View2 {

        /**
         * What the UI reports as selected. NONE means no selection has been made.
         */
        enum SelectionType {
            NONE, FROM_ACCOUNT_SELECTED, TO_ACCOUNT_SELECTED, TO_PAYEE_SAVED
        }

        void hideKeyboard();

        void showAccounts();

        void clearAccounts();

        void showFees();

        void hideFees();

        void showDate(@NonNull Date date);

        void showSummary();

        void setClock(@NonNull Clock clock);

        void setReference(String ref);

        void clearReference();

        void setAmount(@NonNull BigDecimal amount);

        void clearAmount();

        void setDescription(String description);

        void clearDescription();

        void clearPayee();

        void setEnabled(boolean enabled);

        void enableSubmit();

        void disableSubmit();

        SelectionType getSelectionType();

        void showToAccount(@NonNull DomesticBeneficiarySelection beneficiarySelection);

        void showPriority(@NonNull PaymentPriorityType paymentPriorityType);

        void showDetails(@Nullable BigDecimal amount, String priority, String date);

        void showLoading();

        void hideLoading();

        void showPayWhen();

        void showErrorMessage(@StringRes int title);

        void showFromAccount(@NonNull DomesticFromAccountSelection fromAccount);

        void showErrorMessageWithTitle(@StringRes int title, @StringRes int message);

        void showErrors(List<String> errors);

        void showMessage(@StringRes int message);

        void hideAcknowledgement();

        void showAcknowledgement();

        void showMessageWithTitle(@StringRes int title, @StringRes int message);

        void showFeesSection();

        void hideDescriptionField();

        void showDescriptionField();

        void hidePayeeFields();

        void showError();

        void hidePayeeNameField();

        void showPayeeFields();

        void hideLimits();

        void showLimits();

        void hidePaymentMethodField();

        void showPayeeNameField();

        void showPaymentMethodField();

        void showRecurrenceOptions();

        void showRecurrence();

        void hideRecurrence();

        void resetForm();

    }

    interface DetailsNavigator extends Presenter<DetailsUi, DetailsView, PaymentRouter> {

        /**
         * One value per navigate method below, in the same order, plus NONE.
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

        void setClock(@NonNull Clock clock);

        void setDetailsListener(DetailsListener listener);

        void setPaymentMethod(@NonNull SelectDomesticPaymentMethodFragment.SelectionListener.PaymentMethod paymentMethod);

        void setReference(String reference);

        void setDescription(String description);

        void setNote(String note);

        void setPayeeDetail(String payeeDetail);

        void navigateFromAccountReselect();

        void navigateToAccountSelect();

        void navigateToAccountReselect();

        void navigatePayWhenUpdated();

        void navigatePayWhenUnchanged();

        void navigatePaymentMethodFeesAndCharges();

        void navigateConfirm();

        void navigateNext();

        PaymentPriorityType getPaymentPriority();

        void resetNavigation();

        void reset();
    }

    interface DetailsPresenter extends ModelListener {

        void clearDetails();

        void setValidationState(@NonNull ValidationState state);

        void onFromAccountClicked();

        void onPayWhenClicked();

        void onToAccountClicked();

        void start();

        void cancel();

        void showLimits();

        void loadFees();

        void continueToConfirm();

        void setAmount(@NonNull BigDecimal amount);

        void onPaymentMethodClicked();

    }

    interface PaymentRouter extends Navigator {

        void setClock(@NonNull Clock paymentClock);

        void openSelectAccount();

        /**
         * All three arguments must be non-null. openConfirm takes no details at all.
         */
        void openConfirmWithDetails(@NonNull DomesticFromAccountSelection selectAccount,
                @NonNull DomesticBeneficiarySelection selectedPayee, @NonNull PaymentDetails2 paymentDetails2);

        void openConfirm();

        void openFees();

        void openLimits();

    }

    /**
     * Receives the assembled details. It is registered through
     * DetailsNavigator.setDetailsListener.
     */
    interface DetailsListener {

        void onPaymentDetailsReady(@NonNull PaymentDetails2 paymentDetails);

    }

    /**
     * Values passed to DetailsPresenter.setValidationState.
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
