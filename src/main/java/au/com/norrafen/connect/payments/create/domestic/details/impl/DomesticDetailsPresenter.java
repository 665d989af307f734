/*
 * Keeps the state of the details step of a domestic payment and reports each change to a listener,
 * obtained from getListener and cast to DetailsPresenter. Entered values live in one
 * DomesticPaymentDetails object: setters write into it, while showPaymentDetails and reset replace
 * it. showFees starts at most one balance load on the executor, and onBalanceLoaded turns that
 * result into a LoadingState and a balance. clearErrors checks the inputs; for a BSB/account
 * beneficiary it then runs validateTransaction on the executor, otherwise it moves straight to
 * PAYMENT_NEXT. Validation progress is held in an AtomicReference and pushed to the listener on
 * every change through setValidationState.
 */
package au.com.norrafen.connect.payments.create.domestic.details.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.util.InputValidator;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.payments.create.Clock;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract.DetailsPresenter;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract.DetailsView;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract.LoadingState;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract.ValidationState;
import au.com.norrafen.connect.payments.create.domestic.model.DomesticPaymentDetails;
import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.sdk.core.NabConnectApiThrowable;
import au.com.norrafen.connect.sdk.core.network.response.ValidationError;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.AccountBalance;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentBeneficiary;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentType;
import au.com.norrafen.connect.sdk.payments.domain.PaymentPriorityType;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.connect.sdk.payments.network.request.payments.ValidatePaymentTransactionRequest;
import au.com.norrafen.connect.sdk.payments.network.request.payments.ValidatePaymentTransactionRequestBuilder;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/*
Details step of a domestic payment: holds the entered amount, reference and description,
loads the balance of the selected from account and validates BSB/account transactions.
 */
public class DomesticDetailsPresenter extends BaseModel implements DetailsView {
    /**
     * Used both for the balance lookup in showFees and for server validation in
     * validateTransaction.
     */
    private final PaymentsService paymentsService;

    /**
     * showPaymentDetails and reset swap in a new object, so a caller still holding the old one
     * from getCurrentDetails will not see later edits.
     */
    @NonNull
    private DomesticPaymentDetails paymentData = new DomesticPaymentDetails();

    /**
     * Written only through setValidationState so the listener is told of each change; it can be
     * set from the executor thread during validateTransaction.
     */
    private AtomicReference<ValidationState> state = new AtomicReference<>(ValidationState.IDLE);
    /**
     * NOT_LOADING is the only state from which showFees starts a load, and nothing here sets it
     * back, so once LOADING, LOADED, UNAVAILABLE or HIDE is set no further load starts.
     */
    private AtomicReference<LoadingState> balanceState = new AtomicReference<>(LoadingState.NOT_LOADING);

    /**
     * Set by showFromAccount; onBalanceLoaded reads its account id with no null check, so it has
     * to be set before a load finishes.
     */
    private DomesticFromAccountSelection selectedAccount;
    /**
     * clearErrors, validateTransaction and the non-instant branch of applyPaymentSelection
     * dereference this without a null check.
     */
    private DomesticBeneficiarySelection beneficiary;

    /**
     * Raw balance as loaded and possibly negative; hideProgress clamps it before it is returned.
     */
    @Nullable
    private BigDecimal accountBalance;
    /**
     * Read only by dismiss.
     */
    private final PaymentTransferTracker dialogHandler;

    /**
     * Business errors exactly as passed to showBusinessErrors; null until then and after reset.
     */
    private List<String> errors;
    /**
     * Messages from the latest validateTransaction run, cleared at its start; getFees returns this
     * same list, so callers see it change.
     */
    private List<String> validationErrors = new ArrayList<>();

    public DomesticDetailsPresenter(PaymentsService paymentsService,
                                    ExecutorService taskExecutor,
                                    ErrorEventPublisher errorHandler,
                                    PaymentTransferTracker dialogHandler) {
        // BaseModel keeps the executor and error publisher, which are read back through
        // getExecutor and getErrorHandler.
        super(taskExecutor, errorHandler);
        this.paymentsService = paymentsService;
        this.dialogHandler = dialogHandler;
    }

    @NonNull
    @Override
    public DomesticFromAccountSelection getPaymentDetails() {
        // Returns whatever showFromAccount last stored.
        return selectedAccount;
    }

    @Override
    public void showFromAccount(@NonNull DomesticFromAccountSelection account) {
        selectedAccount = account;

        // HIDE stops showFees from starting a load, because its compareAndSet expects NOT_LOADING.
        if (!selectedAccount.isBalanceVisible()) {
            balanceState.set(LoadingState.HIDE);
        }
    }

    @Override
    public LoadingState getLoadingState() {
        return balanceState.get();
    }

    @Override
    public void showFees() {
        // compareAndSet lets only one call start the load; calls made while loading, or after it
        // ends, do nothing.
        if (balanceState.compareAndSet(LoadingState.NOT_LOADING, LoadingState.LOADING)) {
            DetailsPresenter presenter = (DetailsPresenter) getListener();
            if (presenter != null) {
                // The listener is told before the background task is queued.
                presenter.showLimits();
            }

            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on the executor thread, so onBalanceLoaded and its listener callbacks
                    // also run there.
                    onBalanceLoaded(paymentsService.getAccountBalances(PaymentInformation.PaymentType.DOMESTIC));
                }
            });
        }
    }

    @Override
    @Nullable
    public BigDecimal hideProgress() {
        // A negative balance is reported as zero.
        if (accountBalance != null) {
            // For example, a balance of -12.50 returns 0, while 250.00 is returned unchanged.
            return accountBalance.signum() == -1 ? BigDecimal.ZERO : accountBalance;
        }
        // Null when no balance has loaded or the last load failed.
        return accountBalance;
    }

    @Override
    @Nullable
    public DomesticBeneficiarySelection getToAccount() {
        return beneficiary;
    }

    @Override
    public void showToAccount(@Nullable DomesticBeneficiarySelection selection) {
        beneficiary = selection;
    }

    @Override
    @Nullable
    public BigDecimal getAmount() {
        return paymentData.getAmount();
    }

    @Override
    public void setAmount(@Nullable BigDecimal amount) {
        paymentData.setAmount(amount);
    }

    @Override
    @Nullable
    public String getReference() {
        // The reference is kept in the payee-name field of paymentData; validateInputs and
        // buildValidationRequest read it from there.
        return paymentData.getPayeeName();
    }

    @Override
    public void setReference(String reference) {
        paymentData.setPayeeName(reference);
    }

    @Override
    @Nullable
    public String getDescription() {
        // Reads the payee-BSB field, which setPayeeName writes; setDescription writes the separate
        // description field instead.
        return paymentData.getPayeeBsb();
    }

    @Override
    public void setPayeeName(String note) {
        paymentData.setPayeeBsb(note);
    }

    @Override
    @NonNull
    public Clock getRecurrence() {
        return paymentData.getClock();
    }

    @Override
    public void setRecurrence(Clock clock) {
        paymentData.setClock(clock);
    }

    @Nullable
    @Override
    public List<String> getErrors() {
        return errors;
    }

    @Override
    public void showBusinessErrors(List<String> errors) {
        this.errors = errors;
    }

    @Override
    public void clearErrors() {
        // validateInputs also sends per-field callbacks; if any field fails, nothing changes and
        // no validation state is set.
        if (!validateInputs()) {
            return;
        }
        // Only a BSB/account beneficiary goes to server validation; the beneficiary selection has
        // to be non-null here.
        if (isBsbAccount(beneficiary.getBeneficiary())) {
            validateTransaction();
        } else {
            setValidationState(ValidationState.PAYMENT_NEXT);
        }
    }

    @Override
    public void showPaymentDetails(@NonNull DomesticPaymentDetails paymentDetails) {
        paymentData = paymentDetails;
    }

    @Override
    @NonNull
    public DomesticPaymentDetails getCurrentDetails() {
        return paymentData;
    }

    @Override
    public List<String> getFees() {
        // The live list that validateTransaction fills.
        return validationErrors;
    }

    @Override
    public void setDescription(String description) {
        paymentData.setDescription(description);
    }

    @Override
    public boolean isFeesVisible() {
        // True only when a result is present and that result supports fast payment.
        return paymentData.getResult() != null && paymentData.getResult().isFastPaymentSupported();
    }

    @Override
    public boolean isSubmitEnabled() {
        // Checks whether the current priority type is supported.
        return CreateDomesticPaymentPresenter.isSupportedPriority(paymentData.getPriorityType());
    }

    @Override
    public void applyPaymentSelection(@NonNull PriorityOptions priorityOptions) {
        paymentData.setPriorityOptions(priorityOptions);

        // The schedule flag goes to the from account and the recurring flag to the beneficiary;
        // each is skipped if not yet selected.
        if (selectedAccount != null) {
            selectedAccount.setEligible(priorityOptions.isScheduleEnabled());
        }

        if (beneficiary != null) {
            beneficiary.setEligible(priorityOptions.isRecurringEnabled());
        }

        // If instant is available, the status is set to NONE and the default priority is applied
        // only when the current priority is supported. Otherwise a beneficiary without alias
        // support falls back to OVERNIGHT, an aliased one keeps its priority, and beneficiary must
        // be non-null.
        if (priorityOptions.isInstantAvailable()) {
            paymentData.setEligibilityStatus(DomesticPaymentDetails.EligibilityStatus.NONE);
            if (isSubmitEnabled()) {
                paymentData.setPriorityType(priorityOptions.getDefaultPriority());
            }

        } else {
            if (!beneficiary.isAliasSupported()) {
                paymentData.setPriorityType(PaymentPriorityType.OVERNIGHT);
            }
        }
    }

    @Override
    public void reset() {
        // A new form: the entered amount, reference, description and date are dropped.
        paymentData = new DomesticPaymentDetails();
        // The listener is notified of IDLE; validationErrors and the loaded balance are kept.
        errors = null;
        setValidationState(ValidationState.IDLE);
    }

    /**
     * Called from the executor thread inside validateTransaction, so the listener may be notified
     * off the caller's thread.
     */
    void setValidationState(DomesticPaymentDetailsContract.ValidationState validationState) {
        state.set(validationState);
        notifyStateChanged();
    }

    private boolean validateInputs() {
        // Amount must lie within the contract's MIN_AMOUNT and MAX_AMOUNT; reference and
        // description use the same non-blank, allowed-character check.
        boolean amountInRange = isAmountInRange(paymentData.getAmount());
        boolean referenceValid = isValidBsb(paymentData.getPayeeName());
        // The description is read from the payee-BSB field, matching getDescription.
        boolean descriptionValid = isValidBsb((paymentData.getPayeeBsb()));

        boolean isValid = amountInRange & referenceValid & descriptionValid;

        DetailsPresenter presenter = (DetailsPresenter) getListener();

        if (presenter != null) {
            // Each field gets exactly one callback: an in-range amount gives onAmountChanged,
            // otherwise onReferenceChanged.
            if (amountInRange) {
                presenter.onAmountChanged();
            } else {
                presenter.onReferenceChanged();
            }
            // Blank is tested first so an empty field gets a different callback from a filled but
            // invalid one, even though isValidBsb rejects both.
            if (TextUtils.isBlank(paymentData.getPayeeName())) {
                presenter.continueToConfirm();
            } else {
                if (referenceValid) {
                    presenter.clearDetails();
                } else {
                    presenter.start();
                }
            }

            // Description: blank gives onPaymentMethodChanged, valid gives onToAccountChanged and
            // invalid gives loadFees.
            if (TextUtils.isBlank(paymentData.getPayeeBsb())) {
                presenter.onPaymentMethodChanged();
            } else {
                if (descriptionValid) {
                    presenter.onToAccountChanged();
                } else {
                    presenter.loadFees();
                }
            }
        }

        return isValid;
    }

    @VisibleForTesting
    boolean isValidBsb(String bsb) {
        return TextUtils.isNotBlank(bsb) && InputValidator.matchesAllowedChars(bsb);
    }

    @VisibleForTesting
    boolean isAmountInRange(@Nullable BigDecimal amount) {
        // Both bounds are inclusive and null fails; for example, an amount equal to MAX_AMOUNT
        // passes, while anything above it fails.
        return amount != null
                && amount.compareTo(DomesticPaymentDetailsContract.MIN_AMOUNT) >= 0
                && amount.compareTo(DomesticPaymentDetailsContract.MAX_AMOUNT) <= 0;
    }

    @VisibleForTesting
    void onBalanceLoaded(NabError<Map<String, AccountBalance>> error) {
        if (error.getErrorType() == NabError.ErrorType.NONE) {
            // The result map is keyed by account id; a missing entry or a null balance is treated
            // as unavailable.
            AccountBalance accountBalance = error.getResponse().get(selectedAccount.getAccount().accountId);

            if (accountBalance != null && accountBalance.balance != null) {
                balanceState.set(LoadingState.LOADED);
                this.accountBalance = accountBalance.balance;

                DetailsPresenter presenter = (DetailsPresenter) getListener();
                if (presenter != null) {
                    // The listener receives the clamped value, so a negative balance arrives as
                    // zero.
                    presenter.setAmount(hideProgress());
                }
            } else {
                balanceState.set(LoadingState.UNAVAILABLE);
                this.accountBalance = null;

                DetailsPresenter presenter = (DetailsPresenter) getListener();
                if (presenter != null) {
                    presenter.cancel();
                }
            }
        } else if (!ErrorMapper.handleSessionOrSslError(error, getErrorHandler())) {
            // Reached only when ErrorMapper did not treat the failure as a session or SSL error;
            // when it did, balanceState and accountBalance are left as they were.
            balanceState.set(LoadingState.UNAVAILABLE);
            this.accountBalance = null;

            DetailsPresenter presenter = (DetailsPresenter) getListener();
            if (presenter != null) {
                presenter.cancel();
            }
        }
    }

    /**
     * Sends the current value of state rather than the value just set, so under concurrent updates
     * the later value is delivered.
     */
    private void notifyStateChanged() {
        DetailsPresenter presenter = (DetailsPresenter) getListener();
        if (presenter != null) {
            presenter.setValidationState(state.get());
        }
    }

    @VisibleForTesting
    void validateTransaction() {
        // The whole run, including the VALIDATING_TRANSACTION notification, happens on the
        // executor thread.
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                setValidationState(ValidationState.VALIDATING_TRANSACTION);
                // Clearing before the call means getFees callers see an empty list while
                // validation is in flight.
                validationErrors.clear();
                DomesticPaymentBeneficiary payeeBeneficiary = beneficiary.getBeneficiary();
                NabError error = paymentsService.validateDomesticPaymentTransaction(
                        buildValidationRequest(payeeBeneficiary, paymentData.getAmount(), paymentData.getPayeeName()));

                if (error.getErrorType() == NabError.ErrorType.NONE) {
                    setValidationState(ValidationState.TRANSACTION_VALIDATED);
                } else if (error.getCause() instanceof NabConnectApiThrowable) {
                    NabConnectApiThrowable nabConnectApiThrowable = ((NabConnectApiThrowable) error.getCause());
                    List<String> validationMessages = extractValidationMessages(nabConnectApiThrowable);
                    List<String> errorMessages = extractBusinessErrors(nabConnectApiThrowable);

                    if (CollectionUtils.isNotEmpty(validationMessages)) {
                        validationErrors.addAll(validationMessages);
                        setValidationState(ValidationState.TRANSACTION_VALIDATION_ERROR);
                    } else if (CollectionUtils.isNotEmpty(errorMessages)) {
                        validationErrors.addAll(errorMessages);
                        setValidationState(ValidationState.TRANSACTION_VALIDATION_ERROR);
                    } else {
                        setValidationState(ValidationState.TRANSACTION_VALIDATION_ERROR_UNKNOWN);
                    }
                } else {
                    // When ErrorMapper handles a session or SSL failure, no state is set and the
                    // state remains VALIDATING_TRANSACTION.
                    if (!ErrorMapper.handleSessionOrSslError(error, getErrorHandler())) {
                        setValidationState(ValidationState.TRANSACTION_VALIDATION_ERROR_UNKNOWN);
                    }
                }
            }
        });
    }

    @VisibleForTesting
    ValidatePaymentTransactionRequest buildValidationRequest(DomesticPaymentBeneficiary beneficiary,
                                                             BigDecimal amount, String reference) {
        ValidatePaymentTransactionRequestBuilder builder = new ValidatePaymentTransactionRequestBuilder();

        // Beneficiary details come from the selection, with validation allowed, the ONE_TO_MANY
        // domestic type and the DOMESTIC payment type.
        builder
                .setAccountName(beneficiary.accountName)
                .setAccountNumber(beneficiary.accountNumber)
                .setAllowValidate(true)
                .setBeneficiaryId(beneficiary.beneficiaryId)
                .setBsb(beneficiary.bsb)
                .setTransactionReference(reference)
                .setDomesticType(DomesticPaymentType.ONE_TO_MANY.type)
                .setInstructedAmount(amount)
                .setPaymentType(PaymentInformation.PaymentType.DOMESTIC);

        return builder.build();
    }

    @VisibleForTesting
    List<String> extractValidationMessages(NabConnectApiThrowable throwable) {
        List<String> list = new ArrayList<>();

        // A null throwable or a null error list gives an empty list; null entries are skipped, but
        // a null message in a non-null entry is still added.
        if (throwable != null) {
            if (throwable.validationErrors != null) {
                for (ValidationError validationError : throwable.validationErrors) {
                    if (validationError != null) {
                        list.add(validationError.message);
                    }
                }
            }
        }

        return list;
    }

    @VisibleForTesting
    List<String> extractBusinessErrors(NabConnectApiThrowable throwable) {
        List<String> list = new ArrayList<>();

        if (throwable != null) {
            if (throwable.businessErrors != null) {
                for (String businessError : throwable.businessErrors) {
                    // Entries failing isNotBlank are dropped, so a list holding only blank strings
                    // comes back empty and leads to the unknown-error state.
                    if (TextUtils.isNotBlank(businessError)) {
                        list.add(businessError);
                    }
                }
            }
        }

        return list;
    }

    @VisibleForTesting
    boolean isBsbAccount(DomesticPaymentBeneficiary beneficiary) {
        // Null gives false, which sends clearErrors to PAYMENT_NEXT.
        return beneficiary != null && beneficiary.aliasType == AliasType.BSB_ACCOUNT;
    }

    @Override
    public void dismiss() {
        // Records a payment method selection with the tracker and changes no state.
        dialogHandler.trackPaymentMethodSelection();
    }
}
