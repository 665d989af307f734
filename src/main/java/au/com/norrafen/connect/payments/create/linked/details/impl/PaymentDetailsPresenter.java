/*
 * Drives the linked-payment details screen from a shared PaymentDetailsViewModel: the constructor
 * registers the presenter as the model's listener, and onBindView redraws the whole view from the
 * model each time a view is attached. Lifecycle and input events are forwarded to the
 * PaymentDetailsNavigator, and several of them also record a PendingAction that the next
 * onBindView turns into one extra view call before resetting it to NONE. Model callbacks reach the
 * view only while one is attached, and they go through the same private helpers that onBindView's
 * state switch uses, so a state redrawn on bind and the same state reported live share their view
 * calls.
 */
package au.com.norrafen.connect.payments.create.linked.details.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.common.util.DecimalParser;
import au.com.norrafen.connect.payments.create.Clock;
import au.com.norrafen.connect.payments.create.linked.details.PaymentDetailsContract.PaymentDetailsCallbacks;
import au.com.norrafen.connect.payments.create.linked.details.PaymentDetailsContract.PaymentDetailsNavigator;
import au.com.norrafen.connect.payments.create.linked.details.PaymentDetailsContract;
import au.com.norrafen.connect.payments.create.linked.details.PaymentDetailsContract.PaymentDetailsView;
import au.com.norrafen.connect.payments.create.linked.details.PaymentDetailsContract.PaymentDetailsViewModel;
import au.com.norrafen.connect.payments.create.linked.accounts.model.LinkedPaymentAccountItem;
import au.com.norrafen.connect.sdk.core.network.response.ValidationError;
import au.com.norrafen.connect.sdk.payments.domain.LinkedPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.PaymentAccountType;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.math.BigDecimal;

public class PaymentDetailsPresenter extends BasePresenter<PaymentDetailsView, PaymentDetailsViewModel, PaymentDetailsNavigator>
        implements PaymentDetailsCallbacks, PaymentDetailsContract.PaymentDetailsPresenter {
    // Last action taken; decides what the view shows on the next bind and is reset afterwards.
    private PendingAction pendingAction;

    /**
     * Adds the presenter as a model listener before any view exists, which is why every callback
     * below checks getView() for null before touching the view.
     */
    public PaymentDetailsPresenter(PaymentDetailsViewModel model) {
        super(model);
        this.pendingAction = PendingAction.NONE;
        model.addListener(this);
    }

    @Override
    protected void onBindView(@NonNull PaymentDetailsView view) {
        PaymentDetailsViewModel paymentModel = getModel();

        LinkedPaymentAccount fromAccount = paymentModel.getFromAccount().getAccount();
        view.onSelected(paymentModel.getFromAccount());
        if (fromAccount.paymentAccountType.equals(PaymentAccountType.CREDIT_CARD))
            view.showDuplicateError();
        else
            view.showDuplicateWarningMessage();

        LinkedPaymentAccountItem toAccount = paymentModel.getToAccount();
        // With no destination yet, the submit button is enabled and the form fields and state
        // switch are skipped; once a destination exists the button is disabled and amount,
        // reference and recurrence are restored from the model.
        if (toAccount == null) {
            view.setSubmitButtonEnabled(true);
        } else {
            view.setSubmitButtonEnabled(false);
            view.onSelected(toAccount);

            view.showAmountValue(paymentModel.getAmount());
            view.showReference(paymentModel.getReference());
            // renderRecurrence throws for a null or unknown Clock, so the model must hold a
            // SystemClock or FixedClock whenever a destination is set.
            renderRecurrence(view, paymentModel.getPaymentType());

            PaymentDetailsNavigator navigator = this.getNavigation();

            // Inline errors are shown whenever submit is enabled, whatever the model state, and
            // before the state switch adds its own view calls.
            if (paymentModel.isSubmitEnabled())
                showInlineErrors(view, paymentModel.getErrorMessages());
            // Each model state maps to one helper; PAYMENT_SUBMITTED goes to the navigator instead
            // of the view and does nothing while no navigator is attached.
            switch (paymentModel.getState()) {
                case IDLE:
                    hideKeyboard(view);
                    break;
                case BUSY:
                    showDatePicker(view);
                    break;
                case PAYMENT_SUBMITTED:
                    // notifyPaymentDetails hands getPaymentDetails() to the navigator and then
                    // calls reset() on the model.
                    if (navigator != null)
                        notifyPaymentDetails(navigator);
                    break;
                case ERROR_PAYMENT_DETAILS:
                    showPaymentDetailsError(view);
                    break;
                case CREATE_PAYMENT_TIMEOUT_ERROR:
                    showTimeoutError(view);
                    break;
                case CREATE_PAYMENT_GENERIC_ERROR:
                    showGenericError(view);
                    break;
                case CREATE_PAYMENT_FAILED_ERROR:
                    showErrorsWithRetry(view, paymentModel.getErrorMessages());
                    break;
                case CREATE_PAYMENT_INPUT_ERROR:
                    showValidationErrors(view, paymentModel.getValidationErrors());
                    break;
                case CREATE_PAYMENT_DUPLICATE_ERROR:
                    showInlineErrors(view, paymentModel.getErrorMessages());
                    break;
                default:
                    break;
            }
        }
        // Runs whether or not a destination is set. NOT_LOADING calls submit() on the model, so
        // binding a view while nothing is loading starts a submission.
        switch (paymentModel.getLoadingState()) {
            case NOT_LOADING:
                paymentModel.submit();
                break;
            case LOADING:
                showPaymentSubmitted(view);
                break;
            case UNAVAILABLE:
                showPaymentPending(view);
                break;
            case LOADED:
                showFee(view, paymentModel.getFee());
                break;
            // HIDE has no break and falls into default, which only breaks, so it makes exactly one
            // view call.
            case HIDE:
                showInputErrorState(view);
            default:
                break;
        }

        // Adds one final view call for the last recorded action: NONE chooses by destination and
        // source account type, TO_ACCOUNT by whether a destination exists.
        switch (this.pendingAction) {
            case NONE:
                if (toAccount == null) {
                    if (fromAccount.paymentAccountType.equals(PaymentAccountType.CREDIT_CARD))
                        view.showSubmitting();
                    else
                        view.showConfirmation();
                } else {
                    view.showLimitExceeded();
                }
                break;
            case FROM_ACCOUNT:
                view.navigateBack();
                break;
            case TO_ACCOUNT:
                if (toAccount == null)
                    view.showTimeoutError();
                else
                    view.showGenericError();
                break;
            case PAY_WHEN_UPDATED:
                view.showPaymentPurpose(paymentModel.getPaymentType());
                break;
            case PAY_WHEN_UNCHANGED:
                view.hideError();
                break;
            default:
                break;
        }

        // Cleared after use so a later bind with no new event takes the NONE branch instead of
        // replaying the same action.
        this.pendingAction = PendingAction.NONE;
    }

    @Override
    public void onStart() {
        PaymentDetailsNavigator navigator = this.getNavigation();
        if (navigator != null) {
            navigator.onPaymentTimeout();
            this.pendingAction = PendingAction.FROM_ACCOUNT;
        }
    }

    @Override
    public void onStop() {
        PaymentDetailsNavigator navigator = this.getNavigation();
        if (navigator != null) {
            navigator.onPaymentFailure();
            this.pendingAction = PendingAction.TO_ACCOUNT;
        }
    }

    @Override
    public void onResume() {
        PaymentDetailsNavigator navigator = this.getNavigation();
        if (navigator != null) {
            PaymentDetailsViewModel paymentModel = getModel();
            navigator.onPaymentCreated(paymentModel.getAmount(),
                    paymentModel.getReference(), paymentModel.getPaymentType());
            this.pendingAction = PendingAction.TO_ACCOUNT;
        }
    }

    @Override
    public void onPause() {
        PaymentDetailsNavigator navigator = this.getNavigation();
        if (navigator != null) {
            navigator.onSelected(getModel().getPaymentType());
        }
    }

    @Override
    public void onDestroy() {
        getModel().clearForm();
    }

    @Override
    public void setReference(String reference) {
        getModel().setAmount(DecimalParser.parseAmountLocale(ConnectApplication.defaultLocale, reference));
    }

    @Override
    public void setDescription(String description) {
        getModel().setReference(description);
    }

    @Override
    public void setPaymentType(@NonNull Clock recurrence) {
        this.pendingAction = PendingAction.PAY_WHEN_UPDATED;
        getModel().setPaymentType(recurrence);

        PaymentDetailsView view = getView();
        if (view != null) {
            renderRecurrence(view, getModel().getPaymentType());
        }

    }

    @Override
    public void onAmountChanged() {
        this.pendingAction = PendingAction.PAY_WHEN_UNCHANGED;

        PaymentDetailsView view = getView();
        if (view != null) {
            view.hideError();
        }
    }

    @Override
    public void onSubmitClicked() {
        PaymentDetailsNavigator navigator = this.getNavigation();
        if (navigator != null) {
            navigator.onPaymentSuccess();
        }
    }

    @Override
    public void onCancelClicked() {
        PaymentDetailsNavigator navigator = this.getNavigation();
        if (navigator != null) {
            navigator.onPaymentSuccess();
        }
    }

    /**
     * Only the two Clock subclasses are handled: SystemClock shows the loading indicator and
     * FixedClock shows its date. A null fails both instanceof tests, so it throws
     * IllegalStateException like any other type.
     */
    private void renderRecurrence(@NonNull PaymentDetailsView view, @NonNull Clock recurrence) {
        if (recurrence instanceof Clock.SystemClock) {
            view.showLoadingIndicator();
        } else if (recurrence instanceof Clock.FixedClock) {
            view.showPaymentDate(((Clock.FixedClock) recurrence).date);
        } else {
            throw new IllegalStateException("Unsupported payment recurrence");
        }
    }

    @Override
    public void showLoading() {
        PaymentDetailsView view = getView();
        if (view != null) {
            view.showMessage(R.string.PAY019);
        }
    }

    @Override
    public void clearErrors() {
        PaymentDetailsView view = getView();
        if (view != null) {
            view.clearAmount();
        }
    }

    @Override
    public void enableSubmit() {
        PaymentDetailsView view = getView();
        if (view != null) {
            view.showMessageWithTitle(R.string.PAY020, R.string.PAY020_accessibility);
        }
    }

    @Override
    public void disableSubmit() {
        PaymentDetailsView view = getView();
        if (view != null) {
            view.clearReference();
        }
    }

    @Override
    public void hideKeyboard() {
        PaymentDetailsView view = getView();
        if (view != null) {
            showPaymentSubmitted(view);
        }
    }

    @Override
    public void showLimitWarning() {
        PaymentDetailsView view = getView();
        if (view != null) {
            showPaymentPending(view);
        }
    }

    @Override
    public void showAmount(@NonNull BigDecimal fee) {
        PaymentDetailsView view = getView();
        if (view != null) {
            showFee(view, fee);
        }
    }

    /**
     * One-line wrappers that let onBindView and the public callbacks issue the same view call for
     * each loading state.
     */
    private void showPaymentSubmitted(@NonNull PaymentDetailsView view) {
        view.showPaymentSubmitted();
    }

    private void showPaymentPending(@NonNull PaymentDetailsView view) {
        view.showPaymentPending();
    }

    private void showFee(@NonNull PaymentDetailsView view, BigDecimal fee) {
        view.showFee(fee);
    }

    private void showInputErrorState(@NonNull PaymentDetailsView view) {
        view.showInputErrorState();
    }

    @Override
    public void showDuplicateWarning() {
        PaymentDetailsView view = getView();
        if (view != null) {
            this.showDatePicker(view);
        }
    }

    @Override
    public void showInputError() {
        PaymentDetailsNavigator navigator = this.getNavigation();
        if (navigator != null) {
            notifyPaymentDetails(navigator);
        }
    }

    @Override
    public void showPaymentSubmitted() {
        PaymentDetailsView view = getView();
        if (view != null) {
            showGenericError(view);
        }
    }

    @Override
    public void showPaymentFailed() {
        PaymentDetailsView view = getView();
        if (view != null) {
            showTimeoutError(view);
        }
    }

    @Override
    public void showErrorMessages(String[] errors) {
        PaymentDetailsView view = getView();
        if (view != null) {
            showErrorsWithRetry(view, errors);
        }
    }

    @Override
    public void showValidationErrors(ValidationError[] validationErrors) {
        PaymentDetailsView view = getView();
        if (view != null) {
            showValidationErrors(view, validationErrors);
        }
    }

    @Override
    public void showInlineErrors(String[] errors) {
        PaymentDetailsView view = getView();
        if (view != null) {
            showInlineErrors(view, errors);
        }
    }

    @Override
    public void showPaymentTimeout() {
        PaymentDetailsView view = getView();
        if (view != null) {
            showPaymentDetailsError(view);
        }
    }

    private void hideKeyboard(@NonNull PaymentDetailsView view) {
        view.hideKeyboard();
    }

    private void showDatePicker(@NonNull PaymentDetailsView view) {
        view.showDatePicker();
    }

    @VisibleForTesting
    void notifyPaymentDetails(@NonNull PaymentDetailsNavigator navigator) {
        navigator.onPaymentDetails(getModel().getPaymentDetails());
        getModel().reset();
    }

    /**
     * Makes the same two view calls as showGenericError.
     */
    private void showTimeoutError(@NonNull PaymentDetailsView view) {
        view.showDuplicateWarningMessage();
        view.showCancelPrompt();
    }

    private void showGenericError(@NonNull PaymentDetailsView view) {
        view.showDuplicateWarningMessage();
        view.showCancelPrompt();
    }

    /**
     * Warnings are shown only for a non-empty array; a null or empty array still hides the
     * keyboard and shows the warning message and retry prompt.
     */
    private void showErrorsWithRetry(@NonNull PaymentDetailsView view, @Nullable String[] errors) {
        view.hideKeyboard();
        view.showDuplicateWarningMessage();
        view.showRetryPrompt();
        if (errors != null && errors.length > 0)
            view.showWarnings(errors);
    }

    private void showValidationErrors(@NonNull PaymentDetailsView view, @Nullable ValidationError[] errors) {
        view.hideKeyboard();
        view.showDuplicateWarningMessage();
        view.showRetryPrompt();
        // Copies each ValidationError's message into an array of the same length and order, e.g.
        // two errors give two messages in that order; a null element throws NullPointerException.
        if (errors != null && errors.length > 0) {
            String[] messages = new String[errors.length];
            for (int i = 0; i < errors.length; i++) {
                ValidationError error = errors[i];
                messages[i] = error.message;
            }
            view.showWarnings(messages);
        }
    }

    /**
     * Same sequence as showErrorsWithRetry, but ends with showErrors instead of showWarnings.
     */
    private void showInlineErrors(@NonNull PaymentDetailsView view, @Nullable String[] errors) {
        view.hideKeyboard();
        view.showDuplicateWarningMessage();
        view.showRetryPrompt();
        if (errors != null && errors.length > 0)
            view.showErrors(errors);
    }

    /**
     * Ends with showSummary instead of a retry prompt.
     */
    private void showPaymentDetailsError(@NonNull PaymentDetailsView view) {
        view.hideKeyboard();
        view.showDuplicateWarningMessage();
        view.showSummary();
    }

    /**
     * Set by the lifecycle and input callbacks and read only in onBindView's last switch.
     */
    private enum PendingAction {
        NONE,
        FROM_ACCOUNT,
        TO_ACCOUNT,
        PAY_WHEN_UPDATED,
        PAY_WHEN_UNCHANGED
    }

}
