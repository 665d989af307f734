/*
 * Declares the parts of the linked payment details screen and the calls between them. The view
 * renders accounts, amounts, dates, fees, errors and prompts. The view model holds the from and to
 * accounts, amount, reference, fee and submit state, and can submit. The presenter is typed to the
 * view, view model and navigator, and receives lifecycle and button events. The navigator leaves
 * the screen, and a callbacks interface extends the shared model listener. Two enums name
 * submission and loading states, and two BigDecimal constants hold 0.01 and 99999999.99.
 */
package au.com.norrafen.connect.payments.create.linked.details;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.create.Clock;
import au.com.norrafen.connect.payments.create.linked.accounts.model.LinkedPaymentAccountItem;
import au.com.norrafen.connect.payments.create.linked.from.model.LinkedFromAccountPresenter;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.sdk.core.network.response.ValidationError;

import java.math.BigDecimal;
import java.util.Date;

public interface PaymentDetailsContract {
    /**
     * The five CREATE_PAYMENT_* values split failures into generic, timeout, failed, input and
     * duplicate. The view has a matching show method for the generic, timeout, input and duplicate
     * cases.
     */
    enum PaymentDetailsState {
        IDLE,
        BUSY,
        PAYMENT_SUBMITTED,
        ERROR_PAYMENT_DETAILS,
        CREATE_PAYMENT_GENERIC_ERROR,
        CREATE_PAYMENT_TIMEOUT_ERROR,
        CREATE_PAYMENT_FAILED_ERROR,
        CREATE_PAYMENT_INPUT_ERROR,
        CREATE_PAYMENT_DUPLICATE_ERROR
    }

    /**
     * Interface fields are implicitly public static final. Both values have scale 2, and
     * BigDecimal.equals compares scale, so new BigDecimal("0.010") does not equal MIN_AMOUNT even
     * though compareTo returns 0.
     */
    BigDecimal MIN_AMOUNT = new BigDecimal("0.01");
    BigDecimal MAX_AMOUNT = new BigDecimal("99999999.99");
    /**
     * The view model reports these through getLoadingState, separately from PaymentDetailsState.
     */
    enum PaymentDetailsLoadingState {
        NOT_LOADING,
        HIDE,
        LOADING,
        UNAVAILABLE,
        LOADED
    }
    interface PaymentDetailsView extends MvpContracts.View2 {

        void showLoadingIndicator();
        void showMessage(@StringRes int message);
        void showMessageWithTitle(@StringRes int title, @StringRes int message);

        /**
         * onSelected is overloaded. Which version runs is chosen at compile time by the argument's
         * static type: a from account or a to account.
         */
        void onSelected(@NonNull LinkedFromAccountPresenter account);
        void onSelected(@NonNull LinkedPaymentAccountItem account);
        /**
         * A null amount is allowed here, matching the nullable getAmount on the view model.
         */
        void showAmountValue(@Nullable  BigDecimal decimal);
        void showPaymentDate(@NonNull Date nextDate);
        void showReference(String reference);
        void showErrors(@NonNull String[] messages);
        void setSubmitButtonEnabled(boolean enabled);
        void showFee(@NonNull BigDecimal fee);
        void showPaymentPurpose(@NonNull final Clock clock);

        void showWarnings(@NonNull String[] warnings);

        void clearAmount();

        void clearReference();

        void showDatePicker();
        void hideKeyboard();

        void showSummary();

        void showConfirmation();
        void navigateBack();

        void showLimitExceeded();

        void showTimeoutError();

        void showGenericError();

        void hideError();

        void showDuplicateError();

        void showDuplicateWarningMessage();

        void showSubmitting();

        void showPaymentSubmitted();

        void showPaymentPending();

        void showInputErrorState();

        void showRetryPrompt();

        void showCancelPrompt();
    }

    /**
     * This type also extends RetryListener, so whatever implements the view model receives onRetry
     * directly. The module binds LinkedPaymentDetailsPresenter as this type.
     */
    interface PaymentDetailsViewModel extends MvpContracts.Model2, RetryListener {
        void setPaymentType(Clock clock);
        void setFromAccount(@NonNull LinkedFromAccountPresenter account);
        void setToAccount(@Nullable LinkedPaymentAccountItem account);
        void setAmount(BigDecimal amount);
        void setReference(String reference);
        void setSubmitEnabled(boolean enabled);
        PaymentDetailsContract.PaymentDetailsState getState();

        /**
         * The from account and the payment type are declared non-null, while the to account,
         * amount, reference and fee may be null.
         */
        @NonNull
        LinkedFromAccountPresenter getFromAccount();

        @Nullable
        LinkedPaymentAccountItem getToAccount();

        @Nullable
        BigDecimal getAmount();
        @Nullable
        String getReference();

        @NonNull
        Clock getPaymentType();

        void clearForm();
        void reset();
        PaymentDetails getPaymentDetails();

        boolean isSubmitEnabled();
        String[] getErrorMessages();

        ValidationError[] getValidationErrors();

        PaymentDetailsContract.PaymentDetailsLoadingState getLoadingState();

        @Nullable
        BigDecimal getFee();
        void submit();
    }

    /**
     * Generic over three contract types, so a presenter is typed to this screen's view, view model
     * and navigator.
     */
    interface PaymentDetailsPresenter
    extends
            MvpContracts.Presenter<
                    PaymentDetailsContract.PaymentDetailsView,
                    PaymentDetailsContract.PaymentDetailsViewModel,
                    PaymentDetailsNavigator> {
        void setPaymentType(@NonNull Clock clock);

        void setReference(String reference);
        void setDescription(String description);

        void onStart();
        void onStop();

        void onResume();
        void onPause();
        void onDestroy();


        void onAmountChanged();

        void onSubmitClicked();
        void onCancelClicked();

    }
    interface PaymentDetailsNavigator extends MvpContracts.Navigator {
        void onSelected(@NonNull Clock clock);
        void onPaymentDetails(PaymentDetails details);
        void onPaymentCreated(BigDecimal amount, String description, Clock paymentType);

        void onPaymentSuccess();
        void onPaymentFailure();
        void onPaymentTimeout();
    }

    /**
     * Adds to the shared model listener the events a model can report, from loading and validation
     * errors to submit toggling and warnings.
     */
    interface PaymentDetailsCallbacks extends MvpContracts.ModelListener {
        void showLoading();

        void showAmount(@NonNull BigDecimal amount);

        void showValidationErrors(ValidationError[] errors);

        void showErrorMessages(String[] errorMessages);

        void showPaymentSubmitted();

        void showPaymentFailed();

        void showPaymentTimeout();

        void clearErrors();

        void showInlineErrors(String[] message);

        void enableSubmit();
        void disableSubmit();

        void hideKeyboard();

        void showLimitWarning();

        void showDuplicateWarning();

        void showInputError();
    }

    interface RetryListener {
        void onRetry();
    }
}
