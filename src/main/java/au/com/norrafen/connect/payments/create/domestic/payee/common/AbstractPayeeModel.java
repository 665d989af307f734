/*
 * Holds the state of one payee step and, when clearSelection runs, either builds the beneficiary
 * selection from fields it already has or creates a new beneficiary through PaymentsService on the
 * executor. Each state change is stored in an AtomicReference and pushed to the listener, which
 * must be a PayeeBasePresenter, through setBaseState. Subclasses fill the remaining request fields
 * in configureRequest, take in the server response in applyBeneficiaryResponse and build the
 * beneficiary in getBeneficiary. Name validation runs before any create call and reports each
 * outcome to the presenter through a callback.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.common;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.account.model.CachedPayee;
import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.payments.create.common.selectaccount.labels.AccountLabelFormatter;
import au.com.norrafen.connect.payments.create.domestic.payee.PayeeBaseContract;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.sdk.core.NabConnectApiThrowable;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentBeneficiary;
import au.com.norrafen.connect.sdk.payments.network.request.payments.CreateBeneficiaryRequest;
import au.com.norrafen.connect.sdk.payments.network.request.payments.CreateBeneficiaryRequestBuilder;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

public abstract class AbstractPayeeModel extends BaseModel implements PayeeBaseContract.PayeeBaseModel {

    protected final AccountLabelFormatter accountSelector;
    /**
     * The ^ and $ anchors make the whole name match: 1 to 50 characters, each an ASCII letter, a
     * digit, a space or one of + - / ' : ? ( ) . , so "Jane O'Neil" passes while "A&B" fails at
     * the &.
     */
    private final Pattern beneficiaryNamePattern = Pattern.compile("^[ a-zA-Z0-9+\\-/':?().,]{1,50}$");

    /**
     * Held in an AtomicReference because the background task in clearSelection writes it on an
     * executor thread while notifyStateChanged reads it.
     */
    protected final AtomicReference<PayeeBaseContract.PayeeBaseState> state = new AtomicReference<>(PayeeBaseContract.PayeeBaseState.IDLE);
    protected final PaymentsService paymentsService;
    protected final PermissionCache connectionMonitor;
    protected final NetworkClient serviceHelper;

    protected DomesticBeneficiarySelection selectToBeneficiary;
    protected CachedPayee formState;
    private DomesticPaymentAccount account;
    protected String[] businessErrors;
    protected String beneficiaryId;
    protected String beneficiaryName;
    protected AliasType aliasType;

    protected PayAnyoneTracker progressIndicator;
    /**
     * Starts true, meaning a new beneficiary still has to be created; setBeneficiary clears it,
     * setSaveEnabled sets it, and isSaved returns it, so clearSelection calls the create service
     * only while it is true.
     */
    protected boolean pendingCreation = true;
    public AbstractPayeeModel(ExecutorService executorService, ErrorEventPublisher errorEventPublisher, PermissionCache connectionMonitor, PaymentsService paymentsService, NetworkClient serviceHelper, ResourceProvider resourceProvider, PayAnyoneTracker progressIndicator) {
        super(executorService, errorEventPublisher);
        this.connectionMonitor = connectionMonitor;
        this.paymentsService = paymentsService;
        this.serviceHelper = serviceHelper;
        this.accountSelector = new AccountLabelFormatter(resourceProvider);
        this.progressIndicator = progressIndicator;
    }

    /**
     * The value is stored before the presenter is told; when it is called from the background
     * task, the presenter callback runs on the executor thread.
     */
    protected void setState(PayeeBaseContract.PayeeBaseState newState) {
        state.set(newState);
        notifyStateChanged();
    }

    protected void notifyStateChanged() {
        // The listener must implement PayeeBasePresenter or this cast throws; with no listener the
        // state is still stored but nobody is told.
        PayeeBaseContract.PayeeBasePresenter presenter = (PayeeBaseContract.PayeeBasePresenter) getListener();
        if (presenter != null) {
            presenter.setBaseState(state.get());
        }
    }

    @Override
    public DomesticBeneficiarySelection getSelectedTo() {
        return selectToBeneficiary;
    }

    @NonNull
    @Override
    public DomesticPaymentAccount getAccount() {
        return account;
    }

    @Override
    public void setAccount(@NonNull DomesticPaymentAccount account) {
        this.account = account;
    }


    /**
     * Copies id, name and alias type from an existing beneficiary and clears pendingCreation, so a
     * later clearSelection builds the selection locally without a create call; overrides must call
     * super.
     */
    @CallSuper
    @Override
    public void setBeneficiary(@NonNull DomesticPaymentBeneficiary beneficiary) {
        beneficiaryId = beneficiary.beneficiaryId;
        beneficiaryName = beneficiary.beneficiaryName;
        aliasType = beneficiary.aliasType;
        pendingCreation = false;
    }

    @Override
    @NonNull
    public CachedPayee getBankConfig(){
        return formState;
    }

    @Override
    public String getReference(){
        return beneficiaryName;
    }

    @Override
    public void setReference(String reference){
        this.beneficiaryName = reference;
    }

    @Override
    public void setSaveEnabled(boolean enable){
        pendingCreation = enable;
    }

    @Override
    public boolean isSaved(){
        // Returns pendingCreation, so true here means a beneficiary is still to be created.
        return pendingCreation;
    }

    @Override
    public boolean isBusiness(){
        return connectionMonitor.canCreateAddressBookBeneficiary();
    }

    @Override
    public String[] getErrors(){
        return businessErrors;
    }

    @Override
    public void clearSelection() {

        // Cleared first so the errors from an earlier failed attempt are not shown again for this
        // one.
        businessErrors = null;

        // Returns false only for a business user with a pending creation and a rejected name; the
        // validator has already told the presenter, so no state change follows.
        if(!isNameValid()){
           return;
        }

        // If the user cannot create address-book beneficiaries or nothing is pending, the
        // selection is built from the current fields and BENEFICIARY_CREATED is sent at once, on
        // the calling thread.
        if (!isBusiness() || !pendingCreation) {
            updateBeneficiarySelection();
            setState(PayeeBaseContract.PayeeBaseState.BENEFICIARY_CREATED);
            return;
        }

        // BUSY is sent before the task is queued, so the presenter shows progress while the
        // request runs.
        setState(PayeeBaseContract.PayeeBaseState.BUSY);

        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Trimmed because the pattern accepts spaces, so leading and trailing spaces are
                // not sent.
                CreateBeneficiaryRequestBuilder requestBuilder = new CreateBeneficiaryRequestBuilder().setBeneficiaryName(beneficiaryName.trim());

                configureRequest(requestBuilder);

                CreateBeneficiaryRequest request = requestBuilder.build();

                NabError<DomesticPaymentBeneficiary> nabError = paymentsService.createBeneficiary(request);
                // Only ErrorType.NONE counts as success; the server's id, alias and name overwrite
                // the local fields before the subclass hook and the rebuilt selection, so both see
                // the values the server returned.
                if (nabError.getErrorType() == NabError.ErrorType.NONE) {
                    DomesticPaymentBeneficiary result = nabError.getResponse();
                    beneficiaryId = result.beneficiaryId;
                    aliasType = result.aliasType;
                    beneficiaryName = result.beneficiaryName;
                    applyBeneficiaryResponse(result);
                    updateBeneficiarySelection();
                    setState(PayeeBaseContract.PayeeBaseState.BENEFICIARY_CREATED);
                } else {
                    handleCreateError(nabError);
                }
            }
        });
    }

    protected abstract void configureRequest(CreateBeneficiaryRequestBuilder requestBuilder);

    protected abstract void applyBeneficiaryResponse(DomesticPaymentBeneficiary result);

    @NonNull
    @Override
    public abstract DomesticPaymentBeneficiary getBeneficiary();

    /**
     * Wraps the subclass beneficiary in a new selection, marks aliases as supported only when
     * beneficiaryId is non-null, then binds the account label; both success paths run this before
     * BENEFICIARY_CREATED, so getSelectedTo is set when the presenter submits.
     */
    protected void updateBeneficiarySelection() {
        DomesticPaymentBeneficiary beneficiary = getBeneficiary();
        selectToBeneficiary = new DomesticBeneficiarySelection(beneficiary);
        selectToBeneficiary.setAliasSupported(beneficiary.beneficiaryId != null);
        accountSelector.bindDomesticAccount(selectToBeneficiary);
    }

    @Override
    public void resetModel(){
        // Unlike setState, this stores IDLE without telling the presenter and leaves every other
        // field as it is.
        state.set(PayeeBaseContract.PayeeBaseState.IDLE);
    }

    @Override
    public boolean isValid(){
        return true;
    }

    @CallSuper
    @VisibleForTesting
    protected boolean isNameValid() {

        // A name needs checking only when a new beneficiary will be created; in every other case
        // it passes.
        if(!isBusiness() || !isSaved()){
            return true;
        }

        return validateBeneficiaryName(beneficiaryName);
    }

    @VisibleForTesting
    public boolean validateBeneficiaryName(@NonNull final String name) {

        PayeeBaseContract.PayeeBasePresenter presenter = (PayeeBaseContract.PayeeBasePresenter) getListener();

        if (TextUtils.isBlank(name)) {
            if(presenter != null){
                presenter.onBusinessToggle();
            }
            return false;
        }

        if (!beneficiaryNamePattern.matcher(name).matches()) {
            if(presenter != null){
                presenter.onRefresh();
            }
            return false;
        }

        if(presenter != null){
            presenter.onBack();
        }
        return true;
    }

    @VisibleForTesting
    void handleCreateError(NabError<DomesticPaymentBeneficiary> nabError) {

        // When the mapper handles a session or SSL error it returns true and the state is not
        // changed here, so it stays BUSY.
        if (ErrorMapper.handleSessionOrSslError(nabError, getErrorHandler())) {
            return;
        }

        // check if the errors are "business errors" - not-NULL array with >0 errors
        Throwable cause = nabError.getCause();
        if (cause instanceof NabConnectApiThrowable) {
            NabConnectApiThrowable apiThrowable = (NabConnectApiThrowable) cause;
            // Assigned even when null or empty, so getErrors returns exactly what the API sent.
            businessErrors = apiThrowable.businessErrors;
            if (businessErrors != null && businessErrors.length > 0) {
                setState(PayeeBaseContract.PayeeBaseState.BUSINESS_ERRORS);
                return;
            }
        }
        // Reached when the cause is not a NabConnectApiThrowable or its business error list is
        // null or empty.
        setState(PayeeBaseContract.PayeeBaseState.ERROR);
    }

    @Override
    public void onProgress(boolean start) {
        progressIndicator.trackPayAnyoneToggle(start);
    }
}
