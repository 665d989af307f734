/*
 * Runs the confirm step of a domestic payment. The caller supplies the from account, the
 * beneficiary and the payment details. submitPayment then builds a one-transaction create request
 * on the executor, sends it, and on success fetches the new payment's information. Each outcome is
 * published as a ConfirmState through setState, which stores it and calls onStateChanged on the
 * listener. A failed submit is sorted into timeout, duplicate, validation, business,
 * beneficiary-check, warning or generic states, and its messages are exposed by getWarnings. The
 * overwrite and beneficiaryCheckDone flags learned from a failure are sent with the next submit.
 * setFromAccount, setToAccount and setPaymentDetails must be called before submitPayment or
 * onConfirm, since both read those fields.
 */
package au.com.norrafen.connect.payments.create.domestic.confirm.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.connect.common.util.NabErrorChecks;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.payments.create.domestic.confirm.ConfirmDomesticPayment.ConfirmDetailsCallback;
import au.com.norrafen.connect.payments.create.domestic.confirm.ConfirmDomesticPayment.ConfirmDomesticPaymentView;
import au.com.norrafen.connect.payments.create.domestic.confirm.ConfirmDomesticPayment.ConfirmState;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.model.DomesticPaymentDetails;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentDetailsMapper;
import au.com.norrafen.connect.sdk.core.NabConnectApiThrowable;
import au.com.norrafen.connect.sdk.core.network.response.ValidationError;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentBeneficiary;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentType;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.PaymentFrequency;
import au.com.norrafen.connect.sdk.payments.domain.PaymentPriorityType;
import au.com.norrafen.connect.sdk.payments.domain.SelectedBeneficiaryType;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.connect.sdk.payments.network.request.payments.CreatePaymentRequest;
import au.com.norrafen.connect.sdk.payments.network.request.payments.CreatePaymentRequestBuilder;
import au.com.norrafen.connect.sdk.payments.network.request.payments.Transaction;
import au.com.norrafen.connect.sdk.payments.network.request.payments.TransactionAliasBuilder;
import au.com.norrafen.connect.sdk.payments.network.request.payments.TransactionBuilder;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.api.NabError.ErrorType;
import au.com.norrafen.coreSdk.util.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class ConfirmDomesticPaymentPresenter extends BaseModel implements ConfirmDomesticPaymentView {
    private final PaymentsService paymentsService;
    private final PaymentTransferTracker analyticsTracker;
    /**
     * The only field held in an atomic reference; it is written from the executor thread and read
     * by getState from any thread.
     */
    private AtomicReference<ConfirmState> state = new AtomicReference<>(ConfirmState.IDLE);
    private DomesticPaymentDetails paymentData;
    private DomesticFromAccountSelection fromAccount;
    private DomesticBeneficiarySelection toAccount;
    /**
     * Null means no messages. It is reset to null at each submit and filled only by the duplicate,
     * validation, business and warning branches of handleSubmitError.
     */
    private List<String> errorMessages;
    /**
     * False until a submit fails with status DUPLICATE. Nothing in this class sets it back, so
     * every later request from this presenter asks to overwrite.
     */
    private boolean overwrite = false;
    /**
     * Becomes true once a FAIL response reports a completed beneficiary check. It is never cleared
     * here, so later requests send true and later warnings map to the beneficiary-check state.
     */
    private boolean beneficiaryCheckDone = false;

    /**
     * Assigned only after both calls succeed; until then getPaymentResult returns null.
     */
    private PaymentDetails paymentDetails;

    public ConfirmDomesticPaymentPresenter(PaymentsService paymentsService,
                                           ExecutorService executorService,
                                           ErrorEventPublisher errorEventPublisher,
                                           PaymentTransferTracker analyticsTracker) {
        super(executorService, errorEventPublisher);
        this.paymentsService = paymentsService;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public ConfirmState getState() {
        return state.get();
    }

    @NonNull
    @Override
    public DomesticFromAccountSelection getFromAccount() {
        return fromAccount;
    }

    @Override
    public void setFromAccount(@NonNull DomesticFromAccountSelection fromAccount) {
        this.fromAccount = fromAccount;
    }

    @NonNull
    @Override
    public DomesticBeneficiarySelection getToAccount() {
        return toAccount;
    }

    @Override
    public void setToAccount(@NonNull DomesticBeneficiarySelection toAccount) {
        this.toAccount = toAccount;
    }

    @Override
    public void setPaymentDetails(@NonNull DomesticPaymentDetails paymentData) {
        this.paymentData = paymentData;
    }

    @NonNull
    @Override
    public DomesticPaymentDetails getPaymentDetails() {
        return paymentData;
    }

    @Override
    public void submitPayment() {
        // Cleared before BUSY is published, so a listener reading getWarnings on BUSY never sees
        // messages from an earlier attempt.
        errorMessages = null;
        // BUSY is published on the calling thread before the work is queued; every later state
        // comes from the executor thread.
        setState(ConfirmState.BUSY);
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Building happens inside the runnable, so a missing account, beneficiary or
                // payment detail throws on the executor and no state after BUSY is published.
                Transaction transaction = buildTransaction();
                CreatePaymentRequest request = buildPaymentRequest(transaction);
                NabError<Payment> paymentCreateResult = paymentsService.createDomesticPayment(request);
                // Any error type other than NONE means the create call did not succeed;
                // handleSubmitError chooses the state.
                if (paymentCreateResult.getErrorType() != ErrorType.NONE) {
                    handleSubmitError(paymentCreateResult);
                    return;
                }
                Payment payment = paymentCreateResult.getResponse();
                // The follow-up lookup uses the paymentId returned by the create call.
                NabError<PaymentInformation> data = paymentsService.getPaymentInformation(payment.paymentId);
                if (data.getErrorType() != ErrorType.NONE) {
                    // When the error handler takes a session or SSL error, no new state is set and
                    // the presenter stays in BUSY.
                    if (ErrorMapper.handleSessionOrSslError(data, getErrorHandler())) {
                        return;
                    }
                    // The payment was submitted but its details could not be fetched
                    if (NabErrorChecks.isTimeout(data)) {
                        // These PAYMENT_DETAILS_ states are separate from the SUBMIT_PAYMENT_
                        // states used when creation itself fails.
                        setState(ConfirmState.PAYMENT_DETAILS_TIMEOUT_ERROR);
                    } else {
                        setState(ConfirmState.PAYMENT_DETAILS_GENERIC_ERROR);
                    }
                    return;
                }
                PaymentDetailsMapper piMapper = new PaymentDetailsMapper();
                paymentDetails = piMapper.toPaymentDetails(data.getResponse());
                // The details are marked as newly created before PAYMENT_SUBMITTED is published,
                // so a listener reading getPaymentResult on that state gets the complete object.
                paymentDetails.newlyCreated = true;
                setState(ConfirmState.PAYMENT_SUBMITTED);
            }
        });
    }

    @VisibleForTesting
    CreatePaymentRequest buildPaymentRequest(Transaction transaction) {
        // Example: with no priority in paymentData, the request uses OVERNIGHT and
        // addInfoBeneficiary stays null; isSupportedPriority is not called.
        PaymentPriorityType priorityType = PaymentPriorityType.OVERNIGHT;
        String addInfobeneficiary = null;
        PaymentPriorityType paymentPriorityType = paymentData.getPriorityType();
        if (paymentPriorityType != null) {
            priorityType = paymentData.getPriorityType();
            // The description is sent as additional beneficiary information only for a supported
            // priority; otherwise null is sent.
            if (CreateDomesticPaymentPresenter.isSupportedPriority(priorityType)) {
                addInfobeneficiary = paymentData.getDescription();
            }
        }
        // Every request is DOMESTIC, ONE_TO_MANY and ONE_OFF with exactly one transaction, and the
        // value date is the current time from paymentData's clock. overwrite and
        // beneficiaryCheckDone carry what earlier failed attempts reported.
        return new CreatePaymentRequestBuilder()
                .setPaymentType(PaymentInformation.PaymentType.DOMESTIC)
                .setDomesticType(DomesticPaymentType.ONE_TO_MANY)
                .setBalancingTxAccountName(fromAccount.getAccount().accountId)
                .setBalancingTxReferenceDomestic(paymentData.getPayeeBsb())
                .setTransactionReference(paymentData.getPayeeName())
                .setPriority(priorityType)
                .setTransactionsAlreadyUpdated(false)
                .setPaymentFrequency(PaymentFrequency.ONE_OFF)
                .setValueDate(paymentData.getClock().now())
                .setTransactions(Collections.singletonList(transaction))
                .setOverwrite(overwrite)
                .setBeneficiaryCheckDone(beneficiaryCheckDone)
                .setAddInfoBeneficiary(addInfobeneficiary)
                .build();
    }

    @VisibleForTesting
    Transaction buildTransaction() {
        DomesticPaymentBeneficiary beneficiary = toAccount.getBeneficiary();
        AliasType at = beneficiary.aliasType;
        // A beneficiary with no alias type is treated as a plain BSB and account payee.
        if (at == null) {
            // bsb+account
            at = AliasType.BSB_ACCOUNT;
        }
        // These fields are set for every beneficiary type; the beneficiary is always sent as an
        // existing one, never a new one.
        TransactionBuilder builder = new TransactionBuilder()
                .setSelectedBeneficiaryType(SelectedBeneficiaryType.EXISTING_BENEFICIARY)
                .setInstructedAmount(paymentData.getAmount())
                .setTransactionReference(paymentData.getPayeeName())
                .setAliasType(at)
                .setNewBeneficiary(false)
                .setBeneficiaryName(beneficiary.beneficiaryName)
                .setBeneficiaryId(beneficiary.beneficiaryId);
        // The BSB path sets bsb, account number and account name and attaches no alias; every
        // other type attaches an alias and no BSB fields.
        if (at == AliasType.BSB_ACCOUNT) {
            builder.setBsb(beneficiary.bsb)
                    .setAccountNumber(beneficiary.accountNumber)
                    .setAccountName(beneficiary.accountName);
        } else {
            TransactionAliasBuilder aliasBuilder = new TransactionAliasBuilder()
                    .setAliasShortname(beneficiary.aliasShortname);
            // The beneficiary details are optional; without them the alias carries no registered
            // date, last-updated date or legal account name.
            if (toAccount.getDetails() != null) {
                aliasBuilder.setRegisteredDate(toAccount.getDetails().getCreatedDate())
                        .setLastUpdatedDate(toAccount.getDetails().getUpdatedDate())
                        .setPayeeLegalAccountName(toAccount.getDetails().getTitle());
            }
            // BUSINESS_NUMBER pairs the identifier with the details' region and BUSINESS_NAME with
            // its category; each of these is null when no details exist. EMAIL and PHONE pass the
            // identifier alone.
            switch (at) {
                case BUSINESS_NUMBER:
                    String bn = null;
                    if (toAccount.getDetails() != null) {
                        bn = toAccount.getDetails().getRegion();
                    }
                    aliasBuilder.setBusinessNumber(beneficiary.aliasIdentifier, bn);
                    break;
                case BUSINESS_NAME:
                    String bn2 = null;
                    if (toAccount.getDetails() != null) {
                        bn2 = toAccount.getDetails().getCategory();
                    }
                    aliasBuilder.setBusinessName(beneficiary.aliasIdentifier, bn2);
                    break;
                case EMAIL:
                    aliasBuilder.setEmail(beneficiary.aliasIdentifier);
                    break;
                case PHONE:
                    aliasBuilder.setPhone(beneficiary.aliasIdentifier);
                    break;
                case BSB_ACCOUNT:
                    // Do nothing
                    break;
            }
            builder.setAlias(aliasBuilder.build());
        }
        return builder.build();
    }

    /**
     * Maps a failed create call to one ConfirmState and, for some statuses, to message lists and
     * request flags used by the next submit.
     */
    private void handleSubmitError(NabError<Payment> error) {
        if (ErrorMapper.handleSessionOrSslError(error, getErrorHandler())) {
            return;
        }
        // Used when the cause is not the API throwable type, or when the throwable matches none of
        // the branches below.
        ConfirmState errorState = ConfirmState.SUBMIT_PAYMENT_GENERIC_ERROR;
        if (NabErrorChecks.isTimeout(error)) {
            errorState = ConfirmState.SUBMIT_PAYMENT_TIMEOUT_ERROR;
        } else if (error.getCause() instanceof NabConnectApiThrowable) {
            NabConnectApiThrowable throwable = (NabConnectApiThrowable) error.getCause();
            // Example: status FAIL with extraData {"beneficiaryCheckDone": true}, one warning "x",
            // and no validation or business errors, sets the flag and ends in
            // SUBMIT_PAYMENT_BENEFICIARY_CHECK_ERROR with ["x"].
            if ("FAIL".equalsIgnoreCase(throwable.status) &&
                    throwable.extraData != null && throwable.extraData.isJsonObject()) {
                JsonObject dataObj = (JsonObject) throwable.extraData;
                if (dataObj.has("beneficiaryCheckDone")) {
                    JsonElement element = dataObj.get("beneficiaryCheckDone");
                    // A false or non-primitive value leaves the flag as it was; it never clears a
                    // true from an earlier attempt.
                    if (element.isJsonPrimitive() && element.getAsBoolean()) {
                        beneficiaryCheckDone = true;
                    }
                }
            }
            // The order of checks sets the priority: duplicate, then validation errors, then
            // business errors, then warnings after a beneficiary check, then plain warnings.
            if ("DUPLICATE".equalsIgnoreCase(throwable.status)) {
                // Duplicate payments only - if they press submit again, allow overwrite
                errorMessages = businessMessages(throwable);
                // Makes the next submitPayment send overwrite, so pressing submit again can go
                // past the duplicate check.
                overwrite = true;
                errorState = ConfirmState.SUBMIT_PAYMENT_DUPLICATE_ERROR;
            } else if (hasValidationErrors(throwable)) {
                errorMessages = validationMessages(throwable);
                errorState = ConfirmState.SUBMIT_PAYMENT_VALIDATION_ERROR;
            } else if (hasBusinessErrors(throwable)) {
                errorMessages = businessMessages(throwable);
                errorState = ConfirmState.SUBMIT_PAYMENT_BUSINESS_ERROR;
            } else if (beneficiaryCheckDone && hasWarnings(throwable)) {
                errorMessages = warningMessages(throwable);
                errorState = ConfirmState.SUBMIT_PAYMENT_BENEFICIARY_CHECK_ERROR;
            } else if (hasWarnings(throwable)) {
                errorMessages = warningMessages(throwable);
                errorState = ConfirmState.SUBMIT_PAYMENT_WARNING;
            }
        }
        // Reached on every path except a session or SSL error, which returns earlier without
        // publishing a state.
        setState(errorState);
    }

    @Override
    @Nullable
    public List<String> getWarnings() {
        // Returns null before any failure or after a new submit, and may return an empty list when
        // every server entry was blank.
        return errorMessages;
    }

    @Override
    public PaymentDetails getPaymentResult() {
        return paymentDetails;
    }

    @Override
    public void onConfirm() {

        // Formats the entered amount for the tracker; paymentData must already be set.
        analyticsTracker.trackDomesticTransferSubmitted(CurrencyFormatter.formatDecimal(paymentData.getAmount()));
    }

    @Override
    public void finish() {
        // The result has been handed on: the next bind starts from IDLE and shows no result again.
        state.set(ConfirmState.IDLE);
    }

    /**
     * Runs on whatever thread calls it, so listeners get result states on the executor thread, not
     * the UI thread.
     */
    void setState(ConfirmState newState) {
        state.set(newState);
        notifyView();
    }

    void notifyView() {
        // A listener that is not a ConfirmDetailsCallback makes this cast throw. With no listener
        // the state is only stored and is still readable through getState.
        ConfirmDetailsCallback callback = (ConfirmDetailsCallback) getListener();
        if (callback != null) {
            callback.onStateChanged(state.get());
        }
    }

    /**
     * Null entries are skipped, but unlike the business and warning lists, blank or null message
     * text is kept.
     */
    private List<String> validationMessages(NabConnectApiThrowable throwable) {
        List<String> messages = new ArrayList<>();
        if (throwable != null && throwable.validationErrors != null) {
            for (ValidationError validationError : throwable.validationErrors) {
                if (validationError != null) {
                    messages.add(validationError.message);
                }
            }
        }
        return messages;
    }

    private List<String> businessMessages(NabConnectApiThrowable throwable) {
        List<String> messages = new ArrayList<>();
        if (throwable != null && throwable.businessErrors != null) {
            for (String str : throwable.businessErrors) {
                if (TextUtils.isNotBlank(str)) {
                    messages.add(str);
                }
            }
        }
        return messages;
    }

    private List<String> warningMessages(NabConnectApiThrowable throwable) {
        List<String> messages = new ArrayList<>();
        if (throwable != null && throwable.warningMessages != null) {
            for (String str : throwable.warningMessages) {
                if (TextUtils.isNotBlank(str)) {
                    messages.add(str);
                }
            }
        }
        return messages;
    }

    @VisibleForTesting
    boolean hasWarnings(NabConnectApiThrowable throwable) {
        // True for any non-empty array, even when every entry is blank.
        return throwable != null && throwable.warningMessages != null && throwable.warningMessages.length > 0;
    }

    @VisibleForTesting
    boolean hasBusinessErrors(NabConnectApiThrowable throwable) {
        return throwable != null && throwable.businessErrors != null && throwable.businessErrors.length > 0;
    }

    @VisibleForTesting
    boolean hasValidationErrors(NabConnectApiThrowable throwable) {
        return throwable != null && throwable.validationErrors != null && throwable.validationErrors.length > 0;
    }
}
