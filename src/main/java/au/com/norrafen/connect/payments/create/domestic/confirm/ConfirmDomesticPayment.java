/*
 * Declares the contract types for the domestic payment confirmation step.
 * ConfirmDomesticPaymentPresenter exposes submit and cancel, and it is typed over three of the
 * nested interfaces. ConfirmDomesticPaymentView holds the chosen from account, beneficiary,
 * payment details, warnings, current ConfirmState and payment result, and it can submit and
 * finish. ConfirmDisplayView and ConfirmPresenterView declare what can be shown, and
 * ConfirmDetailsCallback reports each new ConfirmState.
 */
package au.com.norrafen.connect.payments.create.domestic.confirm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.create.domestic.model.DomesticPaymentDetails;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.payments.model.PaymentDetails;

import java.util.List;

/**
 * Contract for the domestic payment confirmation screen.
 */
public interface ConfirmDomesticPayment
        extends MvpContracts
{
    /**
     * The type arguments bind ConfirmPresenterView, ConfirmDomesticPaymentView and
     * ConfirmDisplayView in that order. The module builds the implementation from a
     * ConfirmDomesticPaymentView.
     */
    interface ConfirmDomesticPaymentPresenter
            extends MvpContracts.Presenter<ConfirmPresenterView,
                                           ConfirmDomesticPaymentView,
                                           ConfirmDisplayView>
    {
        void submitPayment();

        void cancelPayment();
    }

    /**
     * Extends MvpContracts.Model2 rather than a view contract, and through ConfirmListener it also
     * receives onConfirm. The module passes an object of this type into each new presenter it
     * builds.
     */
    interface ConfirmDomesticPaymentView
            extends MvpContracts.Model2,
                    ConfirmListener
    {
        void setFromAccount(@NonNull DomesticFromAccountSelection value);
        void setToAccount(@NonNull DomesticBeneficiarySelection value);
        void setPaymentDetails(@NonNull DomesticPaymentDetails value);

        ConfirmState getState();
        @NonNull
        DomesticFromAccountSelection getFromAccount();
        @NonNull
        DomesticBeneficiarySelection getToAccount();
        @NonNull
        DomesticPaymentDetails getPaymentDetails();
        /**
         * May return null, which matches the nullable warnings argument of showConfirmation.
         */
        @Nullable
        List<String> getWarnings();

        PaymentDetails getPaymentResult();

        void submitPayment();

        void finish();
    }

    interface ConfirmDisplayView
        extends MvpContracts.Navigator
    {
        void showLoading();
        void showConfirmation(@NonNull DomesticFromAccountSelection from,
                              @NonNull DomesticBeneficiarySelection to,
                              @NonNull DomesticPaymentDetails details,
                              @Nullable List<String> warnings);

        void showPaymentDetails(PaymentDetails details);
    }

    interface ConfirmPresenterView
        extends MvpContracts.View2
    {
        void showProgress();
        void showWarnings(List<String> warnings);
        /**
         * Takes the same three values as showConfirmation but no warnings, which go through
         * showWarnings instead.
         */
        void showDetails(@NonNull DomesticFromAccountSelection from,
                         @NonNull DomesticBeneficiarySelection to,
                         @NonNull DomesticPaymentDetails details);
        void showErrors(List<String> errors);
        void showBusy();
        void hideBusy();

        void showSuccess();

        void showTimeout();
        void showGenericError();

        void showValidationError();

        void showDuplicateError();
    }

    interface ConfirmDetailsCallback
            extends MvpContracts.ModelListener
    {
        void onStateChanged(@NonNull ConfirmState value);
    }

    interface ConfirmListener
    {
        void onConfirm();
    }

    /**
     * Twelve states: IDLE, BUSY and PAYMENT_SUBMITTED, seven SUBMIT_PAYMENT_ outcomes and two
     * PAYMENT_DETAILS_ errors. getState and onStateChanged carry these values.
     */
    enum ConfirmState
    {
        IDLE,
        BUSY,
        PAYMENT_SUBMITTED,
        SUBMIT_PAYMENT_TIMEOUT_ERROR,
        SUBMIT_PAYMENT_VALIDATION_ERROR,
        SUBMIT_PAYMENT_BUSINESS_ERROR,
        SUBMIT_PAYMENT_DUPLICATE_ERROR,
        SUBMIT_PAYMENT_GENERIC_ERROR,
        SUBMIT_PAYMENT_BENEFICIARY_CHECK_ERROR,
        SUBMIT_PAYMENT_WARNING,
        PAYMENT_DETAILS_GENERIC_ERROR,
        PAYMENT_DETAILS_TIMEOUT_ERROR
    }

}
