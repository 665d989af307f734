/*
 * Drives the form for a one-off transfer between linked accounts. The setters store the from
 * account, to account, amount, reference and clock, and most of them clear the stored business
 * errors and the duplicate flag through reset. clearForm validates the amount and reference, then
 * on the executor sends a create-payment request; on success it fetches the new payment's
 * information and maps it into PaymentDetails, and on failure it routes through handleCreateError
 * into a state plus a listener call. submit separately loads the from account's balance on the
 * executor. The view reads progress through the atomic state and balanceState.
 */
package au.com.norrafen.connect.payments.create.linked.details.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.util.InputValidator;
import au.com.norrafen.connect.common.util.NabErrorChecks;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.payments.create.Clock;
import au.com.norrafen.connect.payments.create.linked.accounts.model.LinkedPaymentAccountItem;
import au.com.norrafen.connect.payments.create.linked.from.model.LinkedFromAccountPresenter;
import au.com.norrafen.connect.payments.create.linked.details.PaymentDetailsContract;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentDetailsMapper;
import au.com.norrafen.connect.sdk.core.NabConnectApiThrowable;
import au.com.norrafen.connect.sdk.core.network.response.ValidationError;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.AccountBalance;
import au.com.norrafen.connect.sdk.payments.domain.LinkedPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.PaymentFrequency;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.connect.sdk.payments.network.request.payments.CreatePaymentRequest;
import au.com.norrafen.connect.sdk.payments.network.request.payments.CreatePaymentRequestBuilder;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Model for the View component interacting with the Business Logic layer for the linked payment
 * payment details.
 *
 * @see LinkedPaymentDetailsPresenterFactory
 */
public class LinkedPaymentDetailsPresenter extends BaseModel implements PaymentDetailsContract.PaymentDetailsViewModel {


    private final PaymentsService paymentsService;

    private final PaymentTransferTracker tracker;

    /**
     * Set only by handleDuplicate after the server reports a duplicate. While true, the next
     * create request is sent with overwrite set; reset clears it.
     */
    private AtomicBoolean duplicate = new AtomicBoolean(false);

    /**
     * Overall create status: starts IDLE, becomes BUSY when a valid submission starts, then takes
     * one of the result states set on the executor thread.
     */
    private AtomicReference<PaymentDetailsContract.PaymentDetailsState> state = new AtomicReference<>(PaymentDetailsContract.PaymentDetailsState.IDLE);
    /**
     * Balance load status; only a move from NOT_LOADING to LOADING starts a fetch, so once a load
     * has begun, later submit calls do nothing.
     */
    private AtomicReference<PaymentDetailsContract.PaymentDetailsLoadingState> balanceState = new AtomicReference<>(PaymentDetailsContract.PaymentDetailsLoadingState.NOT_LOADING);

    /**
     * Business messages from a FAIL or DUPLICATE response; cleared before each create result is
     * handled and by reset.
     */
    private String[] businessErrors;
    /**
     * Field errors from an INPUT_ERROR response; cleared before each create result is handled.
     */
    private ValidationError[] validationErrors;

    private BigDecimal amount;
    /**
     * Source of the transfer: its account id goes on the request as the balancing account and is
     * the key looked up in the balance map.
     */
    private LinkedFromAccountPresenter balancingAccount;
    /**
     * Destination; its account id is sent as the request's account name.
     */
    private LinkedPaymentAccountItem debitAccount;
    /**
     * Supplies now() for the request dates; created lazily by getPaymentType when unset.
     */
    private Clock schedule;
    private String reference;
    /**
     * Result of the last successful create, marked newlyCreated; null until one succeeds.
     */
    private PaymentDetails paymentDetails;

    private boolean visible;
    /**
     * Last balance fetched for the from account, or null when none was loaded or it was
     * unavailable.
     */
    @Nullable private BigDecimal accountBalance;

    public LinkedPaymentDetailsPresenter(PaymentsService paymentsService,
                                         ExecutorService executorService,
                                         ErrorEventPublisher errorEventPublisher, PaymentTransferTracker tracker) {
        // The tracker is the only dependency not handed to BaseModel, and only onRetry uses it.
        super(executorService, errorEventPublisher);
        this.paymentsService = paymentsService;
        this.tracker = tracker;
    }

    @Override
    public PaymentDetailsContract.PaymentDetailsState getState() {
        return state.get();
    }

    @Override
    @NonNull
    public LinkedFromAccountPresenter getFromAccount() {
        return balancingAccount;
    }

    @Override
    public void setFromAccount(@NonNull LinkedFromAccountPresenter balancingAccount) {
        this.balancingAccount = balancingAccount;
        // Changing an account invalidates any earlier duplicate result, so reset clears the flag
        // and the stored business errors.
        reset();
    }

    @Override
    public LinkedPaymentAccountItem getToAccount() {
        return debitAccount;
    }

    @Override
    public void setToAccount(LinkedPaymentAccountItem account) {
        this.debitAccount = account;
        reset();
    }

    @Override
    @Nullable
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public void setAmount(BigDecimal amount) {
        // Resets when the old and new amount differ by value, including a move from or to null.
        // compareTo ignores scale, so 1.0 and 1.00 count as equal and keep the duplicate flag.
        if (this.amount == null ? amount != null : (amount == null || this.amount.compareTo(amount) != 0)) {
            reset();
        }
        this.amount = amount;
    }

    @Override
    @Nullable
    public String getReference() {
        return reference;
    }

    @Override
    public void setReference(String reference) {
        this.reference = reference;
        reset();
    }

    @Override
    @NonNull
    public Clock getPaymentType() {
        // Falls back to the system clock when none was set and keeps it, so later calls share one
        // instance.
        if(schedule == null) {
            schedule = new Clock.SystemClock();
        }
        return schedule;
    }

    @Override
    public void setPaymentType(Clock schedule) {
        this.schedule = schedule;
        reset();
    }

    @Override
    public void clearForm() {
        // On invalid input this returns with state unchanged, after validate has already updated
        // the listener.
        if(!validate()) {
            //invalid form
            return;
        }

        // BUSY is set on the caller's thread before the task is queued, so getState reports the
        // submission at once.
        state.set(PaymentDetailsContract.PaymentDetailsState.BUSY);

        PaymentDetailsContract.PaymentDetailsCallbacks callbacks = getListener();
        if (callbacks != null) {
            callbacks.showDuplicateWarning();
        }

        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // One timestamp serves as both first payment date and value date, so the two
                // always match.
                Date now = getPaymentType().now();
                CreatePaymentRequestBuilder requestBuilder = new CreatePaymentRequestBuilder()
                        .setPaymentType(PaymentInformation.PaymentType.LINKED_ACCOUNT_TRANSFER)
                        .setBalancingTxAccountName(balancingAccount.getAccount().accountId)
                        .setAccountName(debitAccount.getAccount().accountId)
                        .setInstructedAmount(amount)
                        .setTransactionReference(reference)
                        .setPaymentFrequency(PaymentFrequency.ONE_OFF)
                        .setFirstPaymentDate(now)
                        .setValueDate(now);

                // After a DUPLICATE response set the flag, resubmitting without changing any field
                // sends overwrite set to true.
                if(isSubmitEnabled()) {
                    requestBuilder.setOverwrite(true);
                }

                CreatePaymentRequest paymentRequest = requestBuilder.build();

                NabError<Payment> response = paymentsService.createLinkedPayment(paymentRequest);

                // Earlier errors are cleared before this result is handled, so the getters report
                // only the latest attempt.
                businessErrors = null;
                validationErrors = null;
                if (response.getErrorType() != NabError.ErrorType.NONE) {
                    handleCreateError(response);
                } else {
                    Payment linkedPayment = response.getResponse();
                    // The created payment's id is used to fetch its full information; if that call
                    // fails, the payment was still created.
                    NabError<PaymentInformation> result =
                            paymentsService.getPaymentInformation(linkedPayment.paymentId);
                    if(result.getErrorType() != NabError.ErrorType.NONE) {
                        // Session and SSL errors go to the error handler and leave state at BUSY;
                        // other failures set ERROR_PAYMENT_DETAILS.
                        if (!ErrorMapper.handleSessionOrSslError(result, getErrorHandler())) {
                            state.set(PaymentDetailsContract.PaymentDetailsState.ERROR_PAYMENT_DETAILS);
                            PaymentDetailsContract.PaymentDetailsCallbacks callbacks = getListener();
                            if (callbacks!= null) {
                                callbacks.showPaymentTimeout();
                            }
                        }
                    } else {

                        PaymentDetailsMapper mapper = new PaymentDetailsMapper();
                        paymentDetails = mapper.toPaymentDetails(result.getResponse());
                        // Marks the details as coming from this submission for whoever reads
                        // getPaymentDetails.
                        paymentDetails.newlyCreated = true;

                        state.set(PaymentDetailsContract.PaymentDetailsState.PAYMENT_SUBMITTED);
                        PaymentDetailsContract.PaymentDetailsCallbacks callbacks = getListener();
                        if (callbacks != null) {
                            callbacks.showInputError();
                        }
                    }

                }
            }
        });
    }

    @Override
    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }


    @Override
    public boolean isSubmitEnabled() {
        // Reports the duplicate flag, the same value that adds overwrite to the next request.
        return duplicate.get();
    }

    @Override
    public String[] getErrorMessages() {
        return businessErrors;
    }

    @Override
    public ValidationError[] getValidationErrors() {
        return validationErrors;
    }

    @Override
    public PaymentDetailsContract.PaymentDetailsLoadingState getLoadingState() {
        return balanceState.get();
    }

    @Override
    public void submit() {
        // compareAndSet lets only one caller start a load; calls made while LOADING, or after any
        // later state, do nothing.
        if(balanceState.compareAndSet(PaymentDetailsContract.PaymentDetailsLoadingState.NOT_LOADING, PaymentDetailsContract.PaymentDetailsLoadingState.LOADING)) {
            PaymentDetailsContract.PaymentDetailsCallbacks callbacks = getListener();
            if (callbacks != null) {
                callbacks.hideKeyboard();
            }

            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    NabError<Map<String, AccountBalance>> result =
                            paymentsService.getAccountBalances(PaymentInformation.PaymentType.LINKED_ACCOUNT_TRANSFER);

                    if(result.getErrorType() == NabError.ErrorType.NONE) {
                        // Balances are keyed by account id; a missing entry or a null balance is
                        // treated as unavailable.
                        AccountBalance data =
                                result.getResponse().get(balancingAccount.getAccount().accountId);

                        if(data == null || data.balance == null) {
                            balanceState.set(PaymentDetailsContract.PaymentDetailsLoadingState.UNAVAILABLE);
                            accountBalance = null;
                            PaymentDetailsContract.PaymentDetailsCallbacks callbacks = getListener();
                            if (callbacks != null) {
                                callbacks.showLimitWarning();
                            }
                        } else {
                            balanceState.set(PaymentDetailsContract.PaymentDetailsLoadingState.LOADED);
                            accountBalance = data.balance;
                            PaymentDetailsContract.PaymentDetailsCallbacks callbacks = getListener();
                            if (callbacks != null) {
                                // getFee gives the balance floored at zero, e.g. -12.50 becomes 0
                                // and 300.00 stays 300.00.
                                callbacks.showAmount(getFee());
                            }
                        }
                    } else {
                        // As with create, session or SSL errors go to the error handler and leave
                        // balanceState at LOADING.
                        if (!ErrorMapper.handleSessionOrSslError(result, getErrorHandler())) {
                            balanceState.set(PaymentDetailsContract.PaymentDetailsLoadingState.UNAVAILABLE);
                            accountBalance = null;
                            PaymentDetailsContract.PaymentDetailsCallbacks callbacks = getListener();
                            if (callbacks != null) {
                                callbacks.showLimitWarning();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setSubmitEnabled(boolean visible) {
        // Hiding forces balanceState to HIDE; since submit only starts from NOT_LOADING, no
        // balance load starts after that.
        this.visible = visible;
        if(!visible) {
            balanceState.set(PaymentDetailsContract.PaymentDetailsLoadingState.HIDE);
        }
    }

    @Override
    @Nullable
    public BigDecimal getFee() {
        // Negative balances are reported as zero; a null balance stays null.
        if(accountBalance != null) {
            return accountBalance.signum() == -1 ? BigDecimal.ZERO : accountBalance;
        }
        return accountBalance;
    }

    @Override
    public void onRetry() {
        // Sends the last created payment details and both accounts to the tracker; paymentDetails
        // is null until a create succeeds.
        tracker.trackLinkedTransferSubmitted(paymentDetails, balancingAccount.getAccount(), debitAccount.getAccount());
    }

    boolean validate() {
        // Both checks always run, with no short-circuit, so the listener hears about each field:
        // the amount result picks clearErrors or showLoading, and the reference result picks
        // disableSubmit or enableSubmit.
        boolean valid = true;
        boolean amountValid = isAmountValid();
        valid &= amountValid;

        boolean result = isReferenceValid();
        valid &= result;

        PaymentDetailsContract.PaymentDetailsCallbacks callbacks = getListener();
        if(callbacks != null) {
            if(amountValid) {
                callbacks.clearErrors();
            } else {
                callbacks.showLoading();
            }

            if(result) {
                callbacks.disableSubmit();
            } else {
                callbacks.enableSubmit();
            }
        }

        return valid;
    }

    boolean isAmountValid() {
        BigDecimal amount = getAmount();

        // Inclusive range: an amount equal to MIN_AMOUNT or MAX_AMOUNT passes, and null fails.
        return amount != null && amount.compareTo(PaymentDetailsContract.MIN_AMOUNT) >= 0 && amount.compareTo(PaymentDetailsContract.MAX_AMOUNT) <= 0;
    }

    boolean isReferenceValid() {
        // A reference that TextUtils.isNotEmpty rejects is valid without the character check;
        // otherwise it must pass InputValidator.matchesAllowedChars.
        return !TextUtils.isNotEmpty(reference) || InputValidator.matchesAllowedChars(reference);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    void handleCreateError(NabError<Payment> response) {
        if (!ErrorMapper.handleSessionOrSslError(response, getErrorHandler())) {
            if (NabErrorChecks.isTimeout(response)){
                handleTimeout(response);
                return;
            }

            if (response.getCause() instanceof NabConnectApiThrowable) {
                NabConnectApiThrowable connectError = (NabConnectApiThrowable) response.getCause();

                if ("FAIL".equalsIgnoreCase(connectError.status)) {
                        handleFailure(connectError);
                        return;
                    }

                if ("INPUT_ERROR".equalsIgnoreCase(connectError.status)) {
                        handleInputError(connectError);
                        return;
                    }

                if ("DUPLICATE".equalsIgnoreCase(connectError.status)) {
                        handleDuplicate(connectError);
                        return;
                    }
            }

            state.set(PaymentDetailsContract.PaymentDetailsState.CREATE_PAYMENT_GENERIC_ERROR);
            PaymentDetailsContract.PaymentDetailsCallbacks callbacks = getListener();
            if (callbacks != null) {
                callbacks.showPaymentSubmitted();
            }
        }
    }

    private void handleTimeout(@NonNull NabError<Payment> response) {
        state.set(PaymentDetailsContract.PaymentDetailsState.CREATE_PAYMENT_TIMEOUT_ERROR);
        PaymentDetailsContract.PaymentDetailsCallbacks callbacks = getListener();
        if (callbacks != null) {
            callbacks.showPaymentFailed();
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    void handleFailure(@NonNull NabConnectApiThrowable connectError) {
        // Kept in a field so getErrorMessages still returns them after the callback.
        businessErrors = connectError.businessErrors;
        state.set(PaymentDetailsContract.PaymentDetailsState.CREATE_PAYMENT_FAILED_ERROR);
        PaymentDetailsContract.PaymentDetailsCallbacks callbacks = getListener();
        if (callbacks != null) {
            callbacks.showErrorMessages(businessErrors);
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    void handleInputError(@NonNull NabConnectApiThrowable connectError) {
        validationErrors = connectError.validationErrors;
        state.set(PaymentDetailsContract.PaymentDetailsState.CREATE_PAYMENT_INPUT_ERROR);
        PaymentDetailsContract.PaymentDetailsCallbacks callbacks = getListener();
        if (callbacks != null) {
            callbacks.showValidationErrors(validationErrors);
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    void handleDuplicate(@NonNull NabConnectApiThrowable connectError) {
        businessErrors = connectError.businessErrors;
        // Sets the flag so a resubmission without edits carries overwrite.
        duplicate.set(true);
        state.set(PaymentDetailsContract.PaymentDetailsState.CREATE_PAYMENT_DUPLICATE_ERROR);
        PaymentDetailsContract.PaymentDetailsCallbacks callbacks = getListener();
        if (callbacks != null) {
            callbacks.showInlineErrors(businessErrors);
        }
    }

    @Override
    public void reset() {
        // Only the duplicate flag and business errors are cleared; validationErrors and
        // paymentDetails keep their values.
        businessErrors = null;
        duplicate.set(false);
    }
}
