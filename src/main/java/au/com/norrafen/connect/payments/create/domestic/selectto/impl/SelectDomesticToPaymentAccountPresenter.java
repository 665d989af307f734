/*
 * Presenter for choosing a domestic payee. It loads beneficiaries through PaymentsService, filters
 * them and wraps them as DomesticBeneficiarySelection rows, and for the chosen payee it can look
 * up alias details and save them back. Both the alias lookup and the save run on the base class's
 * executor after setting lookupState to BUSY. Their results update aliasInfo, saveState and
 * lookupState, then notify the listener, cast to SelectDomesticToContract.Presenter.
 * setFromAccount must come before showAliasLookup and clearErrors. getSelectedPayee needs an
 * earlier lookup that left aliasInfo non-null. resetState returns everything to idle and reloads
 * the list.
 */
package au.com.norrafen.connect.payments.create.domestic.selectto.impl;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.account.model.CachedPayee;
import au.com.norrafen.request.alias.AliasLookup;
import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.payments.create.common.selectaccount.labels.CaseInsensitiveMatcher;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.AbstractSelectToPaymentAccountPresenter;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form.PaymentAccountViewModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form.ViewModelList;
import au.com.norrafen.connect.payments.create.domestic.selectto.SelectDomesticToContract;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentBeneficiary;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.connect.sdk.payments.network.request.payments.CreateBeneficiaryRequest;
import au.com.norrafen.connect.sdk.payments.network.request.payments.CreateBeneficiaryRequestBuilder;
import au.com.norrafen.coreSdk.api.NabError;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class SelectDomesticToPaymentAccountPresenter extends AbstractSelectToPaymentAccountPresenter<DomesticPaymentBeneficiary, DomesticPaymentAccount> implements SelectDomesticToContract.View2 {

    private final PaymentsService paymentsService;
    private final NetworkClient aliasService;
    private final PermissionCache featureFlags;
    private final GlobalConfigRepository globalConfigRepository;
    private final PayAnyoneTracker tracker;
    /**
     * Set by setFromAccount. The lookup result handler, the save task and getSelectedPayee all
     * read it, so it must be set before any of them runs.
     */
    private DomesticBeneficiarySelection selectedBeneficiary;
    /**
     * Result of the last alias lookup. It is null after a failed lookup or a successful lookup
     * with no payload.
     */
    private CachedPayee aliasInfo;
    /**
     * Written from executor threads and read from callers of getLookupState(), hence the atomic holder.
     * Starts as IDLE.
     */
    private AtomicReference<SelectDomesticToContract.State> lookupState = new AtomicReference<>(SelectDomesticToContract.State.IDLE);
    /**
     * Outcome of the last save attempt. It is copied onto the row built by getSelectedPayee and
     * reset to NONE by resetState.
     */
    @NonNull
    private DomesticBeneficiarySelection.SaveStatus saveState = DomesticBeneficiarySelection.SaveStatus.NONE;

    /**
     * setLoading(false) clears this so that the next clearErrors skips the save. Each save outcome
     * handler sets it back to true.
     */
    private boolean saveEnabled = true;

    public SelectDomesticToPaymentAccountPresenter(
            ExecutorService executor,
            ErrorEventPublisher errorEventPublisher,
            PaymentsService paymentsService,
            NetworkClient aliasService,
            ResourceProvider resourceProvider,
            PermissionCache featureFlags,
            GlobalConfigRepository globalConfigRepository,
            PayAnyoneTracker tracker
    ) {
        super(executor, errorEventPublisher, resourceProvider);
        this.paymentsService = paymentsService;
        this.aliasService = aliasService;
        this.featureFlags = featureFlags;
        this.globalConfigRepository = globalConfigRepository;
        this.tracker = tracker;
    }

    /**
     * Re-declared only to widen visibility for tests. The behaviour is the base class's.
     */
    @Override
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public void setPermissionDenied() {
        super.setPermissionDenied();
    }

    @Override
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public void sortAccounts(List<DomesticPaymentBeneficiary> accounts) {
        super.sortAccounts(accounts);
    }

    /**
     * No-op hooks: this presenter adds nothing at the start or end of a load.
     */
    @Override
    protected void onLoadStarted() {}

    @Override
    protected void onLoadFinished() {}

    @Override
    public NabError<List<DomesticPaymentBeneficiary>> fetchAccounts() {
        return paymentsService.getDomesticPaymentBeneficiaries();
    }

    @Override
    protected boolean isLoadable() {
        // Account loading is allowed only when the canViewBeneficiaries permission holds.
        return featureFlags.canViewBeneficiaries();
    }

    @Override
    public boolean isLoading() {
        // Returns the same canModifyAddressBookBeneficiary permission that clearErrors checks
        // before saving.
        return featureFlags.canModifyAddressBookBeneficiary();
    }

    @Override
    public ViewModelList createAccountList(List<DomesticPaymentBeneficiary> accounts) {
        ViewModelList payees = new ViewModelList<>();
        // isEnabled() returns false, so only beneficiaries whose aliasType is BSB_ACCOUNT are
        // kept. For example, of [BSB_ACCOUNT, PHONE, EMAIL] only the first becomes a row.
        boolean hasAliasFlag = isEnabled();
        for (DomesticPaymentBeneficiary account : accounts) {
            if (hasAliasFlag || account.aliasType == AliasType.BSB_ACCOUNT) {
                DomesticBeneficiarySelection beneficiary = new DomesticBeneficiarySelection(account);
                // Each kept row is bound to accountFilter before it is added, the same way
                // getSelectedPayee binds its rebuilt row.
                accountFilter.bindDomesticAccount(beneficiary);
                payees.add(beneficiary);
            }
        }
        return payees;
    }

    @Override
    public boolean isAliasValid() {
        return featureFlags.canCreateBeneficiary(PaymentInformation.PaymentType.DOMESTIC);
    }

    @Override
    public void setFromAccount(DomesticBeneficiarySelection selectedBeneficiary) {
        this.selectedBeneficiary = selectedBeneficiary;
    }

    @Override
    public DomesticBeneficiarySelection getPayee() {
        return this.selectedBeneficiary;
    }

    /**
     * Builds a new selection rather than changing the current one. The beneficiary's fields are
     * copied, but the sixth and seventh constructor arguments come from aliasInfo's reference and
     * key. It throws if no selection was made or aliasInfo is null.
     */
    @Override
    public DomesticBeneficiarySelection getSelectedPayee() {
        DomesticPaymentBeneficiary beneficiary = selectedBeneficiary.getBeneficiary();
        DomesticPaymentBeneficiary newPayee = new DomesticPaymentBeneficiary(
                beneficiary.beneficiaryId,
                beneficiary.beneficiaryName,
                beneficiary.accountName,
                beneficiary.bsb,
                beneficiary.accountNumber,
                aliasInfo.getReference(),
                aliasInfo.getKey(),
                beneficiary.aliasType
        );
        DomesticBeneficiarySelection newFromAccount = new DomesticBeneficiarySelection(newPayee);
        accountFilter.bindDomesticAccount(newFromAccount);
        // The new row carries the last save outcome and the lookup details, so the caller can tell
        // whether the payee was saved.
        newFromAccount.setSaveStatus(saveState);
        newFromAccount.setDetails(aliasInfo);

        return newFromAccount;
    }

    @Override
    public void resetState() {
        // Order: list state to IDLE, lookup state to IDLE through refresh(), save status cleared,
        // then a fresh load.
        updateState(SelectToAccountContract.SelectToAccountsState.IDLE);
        refresh();

        saveState = DomesticBeneficiarySelection.SaveStatus.NONE;

        loadAccounts();
    }

    @Override
    public boolean matchesQuery(@NonNull PaymentAccountViewModel payee, @NonNull String pattern) {
        // The cast holds for rows from createAccountList, which adds only
        // DomesticBeneficiarySelection instances.
        DomesticBeneficiarySelection viewModel = (DomesticBeneficiarySelection) payee;
        return CaseInsensitiveMatcher.containsAny(pattern, viewModel.getTextOne(), viewModel.getPrimaryText(), viewModel.getTertiaryText(), viewModel.getLabel());
    }

    @Override
    public boolean isEnabled() {
        // The config is fetched but not used. The method returns false in every case.
        globalConfigRepository.getGlobalConfig();
        return false;
    }

    @Override
    public CachedPayee getResources() {
        return aliasInfo;
    }

    @Override
    public SelectDomesticToContract.State getLookupState() {
        return lookupState.get();
    }

    @Override
    public void showAliasLookup(final AliasType aliasType, final String value) {
        // BUSY is set on the calling thread before the task is queued, so getLookupState() reports
        // BUSY at once.
        lookupState.set(SelectDomesticToContract.State.BUSY);

        SelectDomesticToContract.Presenter presenter = (SelectDomesticToContract.Presenter) getListener();
        if (presenter != null) {
            presenter.showBusy();
        }

        // Lookup async
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AliasLookup.AliasLookupBuilder builder = new AliasLookup.AliasLookupBuilder();
                switch (aliasType) {
                    case PHONE:
                        builder.phoneAlias(value);
                        break;
                    case EMAIL:
                        builder.emailAlias(value);
                        break;
                    case BUSINESS_NUMBER:
                        builder.businessNumberAlias(value);
                        break;
                    case BUSINESS_NAME:
                        builder.businessNameAlias(value);
                        break;
                    // Any other alias type, such as BSB_ACCOUNT, sets no alias on the builder, and
                    // the lookup is still sent.
                    default:
                        break;
                }
                NabError<CachedPayee> response = aliasService.findAlias(builder.build());
                onAliasLookupResult(response);
            }
        });
    }

    @Override
    public void clearErrors() {
        // Saves only when address-book beneficiaries may be modified and setLoading has not turned
        // saving off. Otherwise the flow continues through onSaveSkipped with NOT_SAVED.
        if(featureFlags.canModifyAddressBookBeneficiary() && saveEnabled) {
            SelectDomesticToContract.Presenter presenter = (SelectDomesticToContract.Presenter) getListener();
            // Save async
            lookupState.set(SelectDomesticToContract.State.BUSY);
            if (presenter != null) {
                presenter.onSelectAccountClicked();
            }

            getExecutor().execute(new Runnable() {
                @Override
                public void run() {

                    // selectedBeneficiary and aliasInfo are read when the task runs, not when
                    // clearErrors is called. For an alias payee, aliasInfo must be non-null at
                    // that point.
                    CreateBeneficiaryRequest request = buildCreateRequest(selectedBeneficiary.getBeneficiary(), aliasInfo);

                    String beneficiaryId = selectedBeneficiary.getBeneficiary().beneficiaryId;

                    // The details are sent as an update to the existing beneficiary's id.
                    NabError<DomesticPaymentBeneficiary> response = paymentsService.updateBeneficiary(beneficiaryId, request);
                    if(response.isSuccess()){
                        onSaveSuccess();
                    }
                    else if(!ErrorMapper.handleSessionOrSslError(response, getErrorHandler())){
                        onSaveError();
                    }

                }
            });
        }
        else {
            onSaveSkipped();
        }
    }

    /**
     * None of the three save outcome handlers touches lookupState, so it stays BUSY after a save
     * until refresh() or resetState(). Each one sets saveState, calls its own listener method and
     * re-enables saving.
     */
    @VisibleForTesting
    void onSaveSuccess() {
        saveState = DomesticBeneficiarySelection.SaveStatus.SAVED;
        SelectDomesticToContract.Presenter presenter = (SelectDomesticToContract.Presenter) getListener();
        if (presenter != null) {
            presenter.onContinueClicked();
        }
        resetSaveEnabled();
    }

    /**
     * Reached on the calling thread from clearErrors when the save is not allowed.
     */
    @VisibleForTesting
    void onSaveSkipped() {
        // Continue
        saveState = DomesticBeneficiarySelection.SaveStatus.NOT_SAVED;
        SelectDomesticToContract.Presenter presenter = (SelectDomesticToContract.Presenter) getListener();
        if (presenter != null) {
            presenter.onRetry();
        }
        resetSaveEnabled();
    }

    /**
     * Reached only from the save task, for failures other than session or SSL errors.
     */
    @VisibleForTesting
    void onSaveError(){
        saveState = DomesticBeneficiarySelection.SaveStatus.ERROR;
        SelectDomesticToContract.Presenter presenter = (SelectDomesticToContract.Presenter) getListener();
        if (presenter != null) {
            presenter.onAddPayeeClicked();
        }
        resetSaveEnabled();
    }

    @VisibleForTesting
    CreateBeneficiaryRequest buildCreateRequest(DomesticPaymentBeneficiary account, CachedPayee aliasDetails) {
        CreateBeneficiaryRequestBuilder builder = new CreateBeneficiaryRequestBuilder()
                .setBeneficiaryName(account.beneficiaryName);

        // BSB payees send account name, number and BSB. Every other alias type sends the
        // identifier and type plus the lookup's created date and key, so aliasDetails is used only
        // for alias payees.
        if (account.aliasType == AliasType.BSB_ACCOUNT) {
            builder
                    .setAccountName(account.accountName)
                    .setAccountNumber(account.accountNumber)
                    .setBsb(account.bsb);
        } else {
            builder
                    .setAliasIdentifier(account.aliasIdentifier)
                    .setAliasType(account.aliasType)
                    .setAliasRegisteredDate(aliasDetails.getCreatedDate())
                    .setAliasShortname(aliasDetails.getKey());
        }

        return builder.build();
    }

    @VisibleForTesting
    void onAliasLookupResult(NabError<CachedPayee> response) {
        SelectDomesticToContract.Presenter presenter = (SelectDomesticToContract.Presenter) getListener();
        // Only ErrorType NONE counts as a finished lookup. Any other type clears aliasInfo.
        if (response.getErrorType() == NabError.ErrorType.NONE) {
            aliasInfo = response.getResponse();
            // update selected from account with new details
            selectedBeneficiary.setDetails(aliasInfo);
            if (aliasInfo != null) {
                DomesticPaymentBeneficiary account = selectedBeneficiary.getBeneficiary();
                // Compares the looked-up key with the stored aliasShortname. If they are the same
                // string the state is SUCCESS_ALIAS_MATCH. Any difference gives
                // SUCCESS_ALIAS_NOT_MATCH, and onAliasChanged receives the old and the new value.
                if (aliasInfo.getKey().equals(account.aliasShortname)) {
                    lookupState.set(SelectDomesticToContract.State.SUCCESS_ALIAS_MATCH);
                    if (presenter != null) {
                        presenter.onBackPressed();
                    }
                } else {
                    lookupState.set(SelectDomesticToContract.State.SUCCESS_ALIAS_NOT_MATCH);
                    if (presenter != null) {
                        // Possible alias change
                        presenter.onAliasChanged(account.aliasShortname, aliasInfo.getKey());
                    }
                }
            } else {
                // A successful call with no payload is treated as the alias not being found.
                lookupState.set(SelectDomesticToContract.State.NOT_FOUND);
                if (presenter != null) {
                    presenter.onDestroy();
                }
            }
        } else {
            aliasInfo = null;
            // As with saves, a handled session or SSL error leaves lookupState at BUSY and makes
            // no listener callback.
            if (!ErrorMapper.handleSessionOrSslError(response, getErrorHandler())) {
                lookupState.set(SelectDomesticToContract.State.ERROR);
                if (presenter != null) {
                    presenter.onResume();
                }
            }
        }
    }

    @NonNull
    @Override
    public DomesticBeneficiarySelection.SaveStatus getCallback() {
        return saveState;
    }

    @Override
    public void refresh() {
        // Resets only the lookup state. Nothing is reloaded.
        lookupState.set(SelectDomesticToContract.State.IDLE);
    }

    @Override
    public void setLoading(boolean enabled) {
        // Sets saveEnabled, which decides whether clearErrors saves. The value holds until the
        // next save outcome sets it back to true.
        saveEnabled = enabled;
    }

    void resetSaveEnabled() {
        saveEnabled = true;
    }

    @Override
    public void onAction() {
        // Only records a tracking event for the view.
        tracker.trackPayAnyoneView();
    }
}
