package au.com.norrafen.connect.payments.create.domestic.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.model.payee.ApcaAccount;
import au.com.norrafen.account.api.response.AccountResponse;
import au.com.norrafen.account.model.CachedPayee;
import au.com.norrafen.account.model.PaymentOption;
import au.com.norrafen.account.model.PaymentOptionDetail;
import au.com.norrafen.account.model.PaymentMethod;
import au.com.norrafen.account.model.PaymentMethods;
import au.com.norrafen.account.model.PaymentOptionsResponse;
import au.com.norrafen.account.model.ServiceStatus;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.util.NabErrorChecks;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentBeneficiary;
import au.com.norrafen.connect.sdk.payments.domain.PaymentPriorityType;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Model or business logic for the payment options request of a domestic transfer.
 */
public class CreateDomesticPaymentPresenter extends BaseModel implements CreateDomesticPaymentContract.Presenter {

    /** Set of available service states. */
    private static final Set<ServiceStatus> AVAILABLE_STATES = new HashSet<>(
            Arrays.asList(ServiceStatus.AVAILABLE, ServiceStatus.UNDER_STRESS, ServiceStatus.RECOVERING));

    /** Amount format to send to the server. */
    private static final DecimalFormat AMOUNT_FORMAT = new DecimalFormat("0.00");

    /** Data collection interface for payment options. */
    @NonNull
    private final NetworkClient accountDetails;

    /** Current data tracking payment status. */
    @NonNull
    private AtomicReference<CreateDomesticPaymentContract.PaymentStatus> status = new AtomicReference<>(CreateDomesticPaymentContract.PaymentStatus.IDLE);

    /** Priority options from the last successful request. */
    @Nullable
    private PriorityOptions result;
    @NonNull
    private final GlobalConfigRepository globalConfigRepository;

    /**
     * Model constructor.
     *
     * @param executor Thread executor to run asynchronous tasks.
     * @param errorEventPublisher Event publisher for general error handling.
     * @param accountDetails Data collection interface.
     * @param globalConfigRepository the repository for global config.
     */
    public CreateDomesticPaymentPresenter(@NonNull final ExecutorService executor,
                                          @NonNull final ErrorEventPublisher errorEventPublisher,
                                          @NonNull final NetworkClient accountDetails,
                                          @NonNull final GlobalConfigRepository globalConfigRepository) {
        super(executor,
                errorEventPublisher);
        this.accountDetails = accountDetails;
        this.globalConfigRepository = globalConfigRepository;
    }

    /**
     * Reset Model status and result data.
     */
    public void reset() {
        // Clears state without notifying the listener; the view has to re-read status and result.
        result = null;
        status.set(CreateDomesticPaymentContract.PaymentStatus.IDLE);
    }

    /**
     * Request payment options for a transfer from account to payee using amount.
     *
     * @param from    Account used as transfer source.
     * @param to      Beneficiary used as transfer destination.
     * @param payee   Payee used as transfer destination.
     * @param amount  Transfer amount.
     */
    public void submit(@Nullable final DomesticPaymentAccount from,
                       @Nullable final DomesticPaymentBeneficiary to,
                       @Nullable final CachedPayee payee,
                       @Nullable final BigDecimal amount) {
        // BUSY is set before showProgress, so a view reading getStatus() in that callback sees
        // BUSY.
        status.set(CreateDomesticPaymentContract.PaymentStatus.BUSY);
        CreateDomesticPaymentContract.View2 view = (CreateDomesticPaymentContract.View2) getListener();
        if (view != null) {
            view.showProgress();
        }
        // In this class isSupportedPriority() returns false. submit therefore stores default
        // options and reports success on the calling thread, without reaching the executor.
        if (!isSupportedPriority()) {
            result = PriorityOptions.defaultOptions();
            status.set(CreateDomesticPaymentContract.PaymentStatus.SUCCESS);
            if (view != null) {
                view.showSuccess();
            }

            return;
        }

        // The request runs on the executor. handleResult then calls the listener from that worker
        // thread, not from the caller's thread.
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // If executePayment throws (for example, no source, BSB beneficiary or payee),
                // handleResult is skipped and status remains BUSY.
                final NabError<PriorityOptions> results = executePayment(from, to, payee, amount);
                handleResult(results, to);
            }
        });
    }

    /**
     * @return True if the last result has instant payment available.
     */
    public boolean hasResult() {
        // Returns false both when no result exists and when the result does not allow instant
        // payment.
        return result != null && result.isInstantAvailable();
    }

    /**
     * @return Result of payment options request.
     */
    @Nullable
    public PriorityOptions getResult() {
        return result;
    }

    /**
     * @return Status of payment transaction request.
     */
    @NonNull
    public CreateDomesticPaymentContract.PaymentStatus getStatus() {
        return status.get();
    }

    /**
     * Handle payment options result and map errors to a payment status.
     *
     * @param response    Result of payment options request.
     * @param beneficiary Beneficiary used during transaction.
     */
    @VisibleForTesting
    void handleResult(@NonNull final NabError<PriorityOptions> response,
                      @Nullable final DomesticPaymentBeneficiary beneficiary) {
        CreateDomesticPaymentContract.View2 view = (CreateDomesticPaymentContract.View2) getListener();
        // The result is stored before status turns SUCCESS and before showSuccess, so the view can
        // read getResult() in the callback.
        if (response.isSuccess()) {
            result = response.getResponse();
            status.set(CreateDomesticPaymentContract.PaymentStatus.SUCCESS);
            if (view != null) {
                view.showSuccess();
            }
        } else {
            // The result is cleared on every failure, including session and SSL errors.
            result = null;

            // When the error handler takes a session or SSL error, status stays BUSY and the view
            // receives no callback.
            if (ErrorMapper.handleSessionOrSslError(response, getErrorHandler())) {
                return;
            }

            // Map the error to a payment status
            if (NabErrorChecks.hasNumericCode(response, 430)) {
                // The 430 check comes first. A 430 that also reports an amount limit therefore
                // maps to ERROR_PROVIDER_ERROR.
                status.set(CreateDomesticPaymentContract.PaymentStatus.ERROR_PROVIDER_ERROR);
            } else if (NabErrorChecks.hasCode2369(response)) {
                status.set(CreateDomesticPaymentContract.PaymentStatus.ERROR_AMOUNT_EXCEEDED_NPP_LIMIT);
            } else {
                status.set(CreateDomesticPaymentContract.PaymentStatus.ERROR);
            }

            // A BSB beneficiary falls back to default options when the NPP limit is exceeded
            if (status.get() == CreateDomesticPaymentContract.PaymentStatus.ERROR_AMOUNT_EXCEEDED_NPP_LIMIT
                    && isBsbBeneficiary(beneficiary)) {
                // Status remains the limit error and showFailure still fires; only the result is
                // replaced.
                result = PriorityOptions.defaultOptions();
            }

            if (view != null) {
                view.showFailure();
            }
        }
    }

    /**
     * Check if beneficiary is a bsb.
     *
     * @param beneficiary Beneficiary or payee.
     * @return True if beneficiary is a bsb.
     */
    /* default */ boolean isBsbBeneficiary(@Nullable final DomesticPaymentBeneficiary beneficiary) {
        // Returns false for a null beneficiary or a null alias type.
        return beneficiary != null && beneficiary.aliasType != null && beneficiary.aliasType == AliasType.BSB_ACCOUNT;
    }

    /**
     * Check if priority type is supported. Based on priority, method for handling transaction must
     * perform accordingly.
     *
     * @param priority Selected payment priority.
     * @return True if priority is supported (SCT and X2P).
     */
    public static boolean isSupportedPriority(@Nullable final PaymentPriorityType priority) {
        // Returns false for null and for every other priority, OVERNIGHT included.
        return priority == PaymentPriorityType.X2P
                || priority == PaymentPriorityType.SCT;
    }

    /**
     * Request payment options. Result contains priority options available
     * for current settings.
     *
     * @param from Account used as source of transfer.
     * @param to Beneficiary or payee used as destination of transfer.
     * @param payee Payee used when no BSB beneficiary is given.
     * @param amount Amount value of the transfer.
     *
     * @return Result of network call.
     */
    @WorkerThread
    @NonNull
    @VisibleForTesting
    /* default */ NabError<PriorityOptions> executePayment(@Nullable final DomesticPaymentAccount from,
                                                           @Nullable final DomesticPaymentBeneficiary to,
                                                           @Nullable final CachedPayee payee,
                                                           @Nullable final BigDecimal amount) {
        // A null source leaves the account token null; the request then relies on the beneficiary
        // or payee.
        AccountResponse accountToken = null;
        if (from != null) {
            accountToken = toAccountToken(from);
        }

        AccountResponse beneficiaryToken = null;
        CachedPayee cachedPayee = null;
        // A BSB beneficiary takes precedence over payee. The payee is sent only when to is null or
        // is not a BSB account.
        if (to != null) {
            // Attempt to map beneficiary as token, will return null if beneficiary is not BSB
            beneficiaryToken = toBeneficiaryToken(to);

            // Payee acts as account token if valid beneficiary was not provided
            if (beneficiaryToken == null) {
                cachedPayee = payee;
            }
        } else {
            cachedPayee = payee;
        }

        // At least one destination or source is required. When all three are null, this throws
        // before any network call.
        if (accountToken == null && beneficiaryToken == null && cachedPayee == null) {
            throw new IllegalStateException();
        }

        String amountStr = null;
        // Null, zero and negative amounts are sent as null. Otherwise two decimals are used with
        // no grouping: 12.5 becomes "12.50" and 1234.567 becomes "1234.57".
        if (amount != null && amount.signum() > 0) {
            amountStr = AMOUNT_FORMAT.format(amount);
        }


        NabError.NabErrorBuilder<PriorityOptions> resultBuilder = new NabError.NabErrorBuilder<>();

        NabError<PaymentMethods> detailsResult =
                accountDetails.createPayment(accountToken, beneficiaryToken, cachedPayee, amountStr,null);
        // On success the converted options are returned with error type NONE. On failure the error
        // fields are copied and no response is set.
        if (detailsResult.isSuccess()) {
            resultBuilder.setErrorType(NabError.ErrorType.NONE);
            resultBuilder.setResponse(toPriorityOptions(detailsResult.getResponse()));
        } else {
            resultBuilder.setCause(detailsResult.getCause())
                    .setNabResponse(detailsResult.getNabResponse())
                    .setErrorType(detailsResult.getErrorType())
                    .setHttpStatusCode(detailsResult.getHttpStatusCode())
                    .setServerDate(detailsResult.getServerDate());
        }
        return resultBuilder.build();
    }

    /**
     * Helper method for converting account to an AccountToken used in account details api.
     *
     * @param account Account used to transfer funds.
     * @return Converted AccountToken.
     */
    @NonNull
    @VisibleForTesting
    /* default */AccountResponse toAccountToken(final DomesticPaymentAccount account) {
        // The account details travel in the ApcaAccount; the accountToken field holds the same
        // fixed value used for beneficiaries.
        ApcaAccount apca = new ApcaAccount(account.bsb, account.accountNumber, account.accountName);
        AccountResponse token = new AccountResponse();
        token.accountToken = "accountApca";
        token.account = apca;
        return token;
    }

    /**
     * Helper method for converting a beneficiary to an AccountToken used in account details api.
     *
     * @param beneficiary Beneficiary used to transfer funds.
     * @return Converted AccountToken.
     */
    @Nullable
    @VisibleForTesting
    /* default */ AccountResponse toBeneficiaryToken(final DomesticPaymentBeneficiary beneficiary) {
        AccountResponse token = null;
        // A null beneficiary or a non-BSB alias returns null, which executePayment reads as "use
        // the payee".
        if (beneficiary != null
                && beneficiary.aliasType == AliasType.BSB_ACCOUNT) {
            token = new AccountResponse();
            ApcaAccount apcaAccount = new ApcaAccount(beneficiary.bsb, beneficiary.accountNumber, beneficiary.accountName);
            token.accountToken = "accountApca";
            token.account = apcaAccount;
        }
        return token;
    }

    /**
     * Helper for converting from payment options response to priority options. Processing should
     * remove invalid or unavailable options.
     *
     * @param details Payment option details.
     * @return Available options extracted from payment details.
     */
    @NonNull
    @VisibleForTesting
    /* default */ PriorityOptions toPriorityOptions(final PaymentMethods methods) {
        // The payment method types call answers with methods, not options: an active, eligible
        // NPP method offers Osko (X2P) before OVERNIGHT; anything else gives the default options.
        if (methods != null && CollectionUtils.isNotEmpty(methods.getMethods())) {
            for (PaymentMethod method : methods.getMethods()) {
                if (method != null && "NPP".equals(method.getCode()) && method.isActive() && method.isEligible()) {
                    return new PriorityOptions(true, !method.isRestricted(), !method.isRestricted(),
                            Arrays.asList(PaymentPriorityType.X2P, PaymentPriorityType.OVERNIGHT));
                }
            }
        }
        return PriorityOptions.defaultOptions();
    }

    @NonNull
    @VisibleForTesting
    /* default */ PriorityOptions toPriorityOptions(final PaymentOptionsResponse details) {
        PaymentOption paymentOption = null;
        if (details != null && CollectionUtils.isNotEmpty(details.getOptions())) {
            for (PaymentOption option : details.getOptions()) {
                // Takes the first option whose code is exactly "NPP". This match is
                // case-sensitive, unlike the detail codes below.
                if (option.getCode().compareTo("NPP") == 0) {
                    paymentOption = option;
                    break;
                }
            }
        }

        // A null response, an empty option list or no NPP option all give default options.
        if (paymentOption == null) {
            return PriorityOptions.defaultOptions();
        }

        // An NPP option without details keeps its instant, schedule and recurring flags but offers
        // only OVERNIGHT.
        if (CollectionUtils.isEmpty(paymentOption.getDetails())) {
            return new PriorityOptions(paymentOption.isInstantEnabled(),
                    paymentOption.isScheduleEnabled(),
                    paymentOption.isRecurringEnabled(),
                    Collections.singletonList(PaymentPriorityType.OVERNIGHT));
        }

        List<PaymentPriorityType> priorityTypes = new ArrayList<>();
        for (PaymentOptionDetail detail : paymentOption.getDetails()) {
            // X2P1 maps to X2P and SCT to SCT, each only when its status is AVAILABLE,
            // UNDER_STRESS or RECOVERING. Other codes are ignored and repeated codes are added
            // again. Example: X2P1 AVAILABLE plus SCT with another status gives [X2P, OVERNIGHT].
            if ("X2P1".equalsIgnoreCase(detail.getCode())) {
                if (AVAILABLE_STATES.contains(detail.getStatus())) {
                    priorityTypes.add(PaymentPriorityType.X2P);
                }
            } else if ("SCT".equalsIgnoreCase(detail.getCode())) {
                if (AVAILABLE_STATES.contains(detail.getStatus())) {
                    priorityTypes.add(PaymentPriorityType.SCT);
                }
            }
        }

        // OVERNIGHT is always added last, so the list is never empty.
        priorityTypes.add(PaymentPriorityType.OVERNIGHT);

        return new PriorityOptions(paymentOption.isInstantEnabled(),
                paymentOption.isScheduleEnabled(),
                paymentOption.isRecurringEnabled(),
                priorityTypes);
    }

    /**
     * @return Whether payment options are requested from the server; when false default options are used.
     */
    public boolean isSupportedPriority() {
        // Fixed at false here, so submit takes the default-options path and never calls
        // executePayment.
        return false;
    }
}
