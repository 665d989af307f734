/*
 * Holds the account name, BSB and account number for a domestic payee, runs a bank lookup on a BSB
 * prefix in the background, and validates the fields while reporting each failure to the view
 * listener. submitBeneficiary queues a task on the inherited executor, and that task moves
 * lookupState from BUSY to SUCCESS or ERROR. setState pushes every state change to the listener's
 * renderState, including changes made on the executor thread. validateAccountNumber reads the same
 * state, so a six-digit BSB passes only once a lookup has succeeded. The fields leave through
 * getBeneficiary and configureRequest, and setBeneficiary and applyBeneficiaryResponse overwrite
 * them.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.banking.model.CachedBankInfo;
import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.task.CancellableRunnable;
import au.com.norrafen.connect.common.util.InputValidator;
import au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.BsbAccountPayeeContract;
import au.com.norrafen.connect.payments.create.domestic.payee.common.AbstractPayeeModel;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentBeneficiary;
import au.com.norrafen.connect.sdk.payments.network.request.payments.CreateBeneficiaryRequestBuilder;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 Model for the BSB and account number payee step. It extends the common
 payee model with the account details and the BSB lookup.
 */
public class BsbAccountPayeeModel extends AbstractPayeeModel implements BsbAccountPayeeContract.BsbAccountModel {

    /**
     * Raw field values exactly as the setters received them; nothing is checked until isNameValid
     * runs.
     */
    private String accountName;
    private String bsb;
    private String accountNumber;
    /**
     * The lookup that is currently queued or running. submitBeneficiary replaces it and
     * cancelLookup clears it.
     */
    private CancellableRunnable lookupTask;
    /**
     * Bank info from the last lookup that finished with no error. It is null while idle, after an
     * error, and after a cancellation.
     */
    private CachedBankInfo createdBeneficiary;

    /**
     * Starts IDLE. setState writes it from the calling thread (through cancelLookup) and from the
     * lookup task on the executor, and validateAccountNumber reads it.
     */
    private AtomicReference<BsbAccountPayeeContract.BsbAccountState> lookupState = new AtomicReference<>(BsbAccountPayeeContract.BsbAccountState.IDLE);

    // Client used for the BSB lookup.
    private final NetworkClient beneficiaryApi;

    /**
     * The same NetworkClient goes to the base class and is also kept here, so the lookup task can
     * call lookupBsb on it.
     */
    public BsbAccountPayeeModel(ExecutorService executor,
                               ErrorEventPublisher publisher,
                               PermissionCache settings,
                               PaymentsService paymentsService,
                               NetworkClient beneficiaryApi,
                               ResourceProvider session,
                               PayAnyoneTracker dependencies) {

        super(executor, publisher, settings, paymentsService, beneficiaryApi, session, dependencies);
        this.beneficiaryApi = beneficiaryApi;
    }

    /**
     * The new state is stored before the listener is told, because notifyStateChanged2 reads it
     * back from lookupState.
     */
    void setState(BsbAccountPayeeContract.BsbAccountState state) {
        this.lookupState.set(state);
        notifyStateChanged2();
    }

    /**
     * getListener is cast to BsbAccountPayeeViewListener, so a listener of another type throws
     * ClassCastException. A null listener means nothing is rendered.
     */
    void notifyStateChanged2() {
        BsbAccountPayeeContract.BsbAccountPayeeViewListener listener = (BsbAccountPayeeContract.BsbAccountPayeeViewListener) getListener();
        if(listener != null) {
            listener.renderState(this.lookupState.get());
        }
    }

    @NonNull
    @Override
    public DomesticPaymentBeneficiary getBeneficiary() {
        // The beneficiary name is carried only for a saved business payee; in every other case
        // null is passed.
        String beneficiaryName = isBusiness() && isSaved()? this.beneficiaryName : null;
        // A null aliasType falls back to BSB_ACCOUNT.
        return new DomesticPaymentBeneficiary(this.beneficiaryId, beneficiaryName, accountName, bsb, accountNumber, "", "",
                aliasType != null ? aliasType : AliasType.BSB_ACCOUNT);
    }

    @Override
    public void setBeneficiary(@NonNull DomesticPaymentBeneficiary beneficiary) {
        // The base class takes its fields first, then the three account fields are copied from the
        // same object.
        super.setBeneficiary(beneficiary);
        this.accountName = beneficiary.accountName;
        this.bsb = beneficiary.bsb;
        this.accountNumber = beneficiary.accountNumber;
    }

    @Override
    public String getAccountName() {
        return accountName;
    }

    @Override
    public String getBsb() {
        return bsb;
    }

    @Override
    public String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public void setAccountName(String name) {
        accountName = name;
    }

    @Override
    public void setBsb2(String bsb) {
        this.bsb = bsb;
    }

    @Override
    public void setAccountNumber2(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * Copies the three fields into the create request as they stand, without validating them
     * again.
     */
    @Override
    protected void configureRequest(CreateBeneficiaryRequestBuilder requestBuilder) {
        requestBuilder.setAccountName(accountName)
                .setAccountNumber(accountNumber)
                .setBsb(bsb);
    }

    /**
     * The values returned in the response replace what the user typed.
     */
    @Override
    protected void applyBeneficiaryResponse(DomesticPaymentBeneficiary beneficiary) {
        accountName = beneficiary.accountName;
        accountNumber = beneficiary.accountNumber;
        bsb = beneficiary.bsb;
    }

    @Override
    public void submitBeneficiary(@NonNull final String bsb) {
        // Cancels any earlier task first. This clears createdBeneficiary and renders IDLE before
        // the new task is queued.
        cancelLookup();
        lookupTask = new CancellableRunnable() {
            @Override
            public void run() {
                // Runs on the executor thread, so the listener receives BUSY, SUCCESS and ERROR
                // from that thread.
                setState(BsbAccountPayeeContract.BsbAccountState.BUSY);

                // A blocking call inside the task. Only the prefix from toBsbPrefix is sent, for
                // example "062" for "062000".
                NabError<CachedBankInfo> errorResponse =
                        beneficiaryApi.lookupBsb(toBsbPrefix(bsb));

                // Cancellation is checked only after the call returns. A cancelled task drops its
                // result and leaves the state that cancelLookup set.
                if(isCancelled()) {
                    createdBeneficiary = null;
                    return;
                }

                // Any error type other than NONE ends in ERROR. A NONE response may still hold a
                // null result, and the presenter treats that as a missing BSB.
                if(errorResponse.getErrorType() == NabError.ErrorType.NONE) {
                    createdBeneficiary = errorResponse.getResponse();
                    setState(BsbAccountPayeeContract.BsbAccountState.SUCCESS);

                } else {
                    createdBeneficiary = null;
                    setState(BsbAccountPayeeContract.BsbAccountState.ERROR);
                }
            }
        };
        getExecutor().execute(lookupTask);
    }

    // The lookup is made with the first three digits of the BSB.
    @NonNull
    String toBsbPrefix(@NonNull String bsb) {
        // "062000" becomes "062". Inputs of three characters or fewer, including an empty string,
        // are returned unchanged.
        if(bsb.length() > 3) {
            return bsb.substring(0, 3);
        }
        return bsb;
    }

    /**
     * Works when no task is pending. It always resets to IDLE and notifies the listener, even if
     * the state was already IDLE.
     */
    @Override
    public void cancelLookup() {
        if(lookupTask != null) {
            lookupTask.cancel();
        }
        createdBeneficiary = null;
        lookupTask = null;
        setState(BsbAccountPayeeContract.BsbAccountState.IDLE);
    }

    @Nullable
    @Override
    public CachedBankInfo getCreatedBeneficiary() {
        return createdBeneficiary;
    }

    /**
     * The non-short-circuit & makes all four checks run, so each field shows its own error even
     * after an earlier one fails. With && the later fields would stay silent.
     */
    @Override
    @VisibleForTesting
    protected boolean isNameValid() {
        return validateAccountName(accountName)
        & validateBsb(bsb)
        & validateAccountNumberForBsb(accountNumber, bsb)
        & super.isNameValid();
    }

    /**
     * A blank name reports showAccountNameError. A name that fails matchesName reports
     * showBsbError. A passing name calls clearErrors and is the only case that returns true.
     */
    boolean validateAccountName(String accountName) {
        BsbAccountPayeeContract.BsbAccountPayeeViewListener listener = (BsbAccountPayeeContract.BsbAccountPayeeViewListener) getListener();
        if (TextUtils.isBlank(accountName)) {
            if(listener != null) {
                listener.showAccountNameError();
            }
            return false;
        } else if (!InputValidator.matchesName(accountName)) {
            if(listener != null) {
                listener.showBsbError();
            }
            return false;
        } else {
            if(listener != null) {
                listener.clearErrors();
            }
            return true;
        }
    }

    /**
     * Passes the BSB through validateAccountNumber with keyed false, the flag that decides which
     * BSB lookup error setBsbValid shows.
     */
    boolean validateBsb(@NonNull String bsb) {
        return validateAccountNumber(bsb, false);
    }

    /**
     * Both validateBsb and the presenter's onBsbComplete pass the BSB in here. The checks run in
     * order: blank, then isSixDigits, then lookup state. In ERROR state setBsbValid reports the
     * failure. In any other state showLoading is called and the result is true only for SUCCESS.
     * For example, "062000" while BUSY returns false and shows no error.
     */
    @Override
    public boolean validateAccountNumber(@NonNull String accountNumber, boolean keyed) {
        BsbAccountPayeeContract.BsbAccountPayeeViewListener listener = (BsbAccountPayeeContract.BsbAccountPayeeViewListener) getListener();

        if (TextUtils.isBlank(accountNumber)) {
            if(listener != null) {
                listener.setAccountNumberValid(keyed);
            }
            return false;
        } else if(!InputValidator.isSixDigits(accountNumber)) {
            if(listener != null) {
                listener.setAccountNameValid(keyed);
            }
            return false;
        } else {
            if (lookupState.get() == BsbAccountPayeeContract.BsbAccountState.ERROR) {
                if(listener != null) {
                    listener.setBsbValid(keyed);
                }
                return false;
            } else {
                if(listener != null) {
                    listener.showLoading(keyed);
                }
                return lookupState.get() == BsbAccountPayeeContract.BsbAccountState.SUCCESS;
            }
        }
    }

    /**
     * The checks run in order: blank, isAlphanumeric9, all zeros. Then, when a non-null BSB passes
     * isValidAccountNumberWithPrefix, the account number must also pass isNineDigits. On success
     * showAccountNumberError is called, and the presenter maps that to clearing the error.
     */
    boolean validateAccountNumberForBsb(@NonNull String accountNumber, String bsb) {
        BsbAccountPayeeContract.BsbAccountPayeeViewListener listener = (BsbAccountPayeeContract.BsbAccountPayeeViewListener) getListener();

        if (TextUtils.isBlank(accountNumber)) {
            if(listener != null) {
                listener.showSaveError();
            }
            return false;
        } else if (!InputValidator.isAlphanumeric9(accountNumber)) {
            if(listener != null) {
                listener.showBsbLookupError();
            }
            return false;
        } else if (InputValidator.isAllZeros(accountNumber)) {
            if(listener != null) {
                listener.showDuplicateError();
            }
            return false;
        } else if(bsb != null &&
                InputValidator.isValidAccountNumberWithPrefix(bsb) &&
                !InputValidator.isNineDigits(accountNumber)) {
            if(listener != null) {
                listener.showAccountNumberInvalid();
            }
            return false;
        } else {
            if(listener != null) {
                listener.showAccountNumberError();
            }
            return true;
        }
    }

    /**
     * Records a BSB_ACCOUNT alias on the inherited progressIndicator tracker.
     */
    @Override
    public void onProgressDone() {
        progressIndicator.trackPayAnyoneAlias(AliasType.BSB_ACCOUNT);
    }
}
