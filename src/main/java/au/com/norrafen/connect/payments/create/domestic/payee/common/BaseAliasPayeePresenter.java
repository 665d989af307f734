/*
 * Holds an alias payee's entered alias and the state of its remote lookup, and reports each change
 * to the presenter it is bound to. Calling reset validates the alias, and lookupAlias sets BUSY,
 * clears the old result and runs findAlias on the executor. The handlers then store the
 * CachedPayee in formState, move lookupState to SUCCESS, NOT_FOUND or ERROR, and call cancel,
 * retry or clearForm on the listener. A result for an alias that changed while the lookup ran is
 * dropped. Editing the alias or setting a beneficiary sends a finished lookup back to IDLE.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.common;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.account.model.CachedPayee;
import au.com.norrafen.request.alias.AliasLookup.AliasLookupBuilder;
import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.payments.create.domestic.payee.PayeeContract;
import au.com.norrafen.connect.payments.create.domestic.payee.PayeeContract.PayeeModel;
import au.com.norrafen.connect.payments.create.domestic.payee.PayeeContract.PayeeState;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentBeneficiary;
import au.com.norrafen.connect.sdk.payments.network.request.payments.CreateBeneficiaryRequestBuilder;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Alias-based payee model. The entered alias is looked up on the executor, and lookupState tracks the
 * outcome. Subclasses supply the alias type, the validation rule and the lookup fields.
 */
public abstract class BaseAliasPayeePresenter extends AbstractPayeeModel implements PayeeModel {

    /**
     * getName returns this alias as entered, and lookupAlias compares it with its own copy to spot
     * a stale result.
     */
    protected String aliasId;
    /**
     * Starts IDLE. The result handlers write it on the executor thread, while getState and isValid
     * read it on the caller's thread.
     */
    protected final AtomicReference<PayeeState> lookupState = new AtomicReference<>(PayeeState.IDLE);

    public BaseAliasPayeePresenter(ExecutorService executor, ErrorEventPublisher errorHandler,
                                   PermissionCache permissionCache, PaymentsService serviceHelper,
                                   NetworkClient networkClient, ResourceProvider resourceProvider,
                                   PayAnyoneTracker analytics) {
        super(executor, errorHandler, permissionCache, serviceHelper, networkClient, resourceProvider, analytics);
    }

    @Override
    public String getName() {
        return aliasId;
    }

    // Editing the alias invalidates any earlier lookup result.
    @Override
    public void setName(String name) {
        // When the state is already IDLE only the text is stored. Otherwise the view is told to go
        // IDLE, the found name is cleared and creation is marked pending.
        aliasId = name;
        if(!lookupState.get().equals(PayeeState.IDLE)) {
            setSelection(PayeeState.IDLE);
            beneficiaryName = null;
            pendingCreation = true;
        }
    }

    @Override
    public void setBeneficiary(@NonNull DomesticPaymentBeneficiary beneficiary) {
        super.setBeneficiary(beneficiary);
        // Unlike setName, this keeps beneficiaryName and pendingCreation and only sends a finished
        // lookup back to IDLE.
        aliasId = beneficiary.aliasIdentifier;
        if(!lookupState.get().equals(PayeeState.IDLE)) {
            setSelection(PayeeState.IDLE);
        }
    }

    @NonNull
    @Override
    public DomesticPaymentBeneficiary getBeneficiary() {
        final String payeeGuid;
        final String payeeIdentifier;
        // Without a lookup result the guid and identifier are null. The name is filled only for a
        // saved business payee.
        if(formState != null) {
            payeeGuid = formState.getKey();
            payeeIdentifier = formState.getReference();
        } else {
            payeeGuid = null;
            payeeIdentifier = null;
        }
        final String name = isSaved() && isBusiness() ? beneficiaryName : null;
        return new DomesticPaymentBeneficiary(beneficiaryId, name, null, null, null,
              payeeIdentifier, payeeGuid, this.getAliasType());
    }

    @Override
    public void reset() {
        // validateAliasInput tells the listener about a blank, invalid or valid alias even when no
        // lookup follows.
        if(validateAliasInput(aliasId)) {
            lookupAlias();
        }
    }

    @Override
    protected void configureRequest(CreateBeneficiaryRequestBuilder builder) {
        // The alias fields come only from a lookup result, but the alias type is always set.
        if (formState != null) {
            builder.setAliasIdentifier(formState.getReference())
                   .setAliasRegisteredDate(formState.getCreatedDate())
                   .setAliasShortname(formState.getKey());
        }
        builder.setAliasType(this.getAliasType());
    }

    @Override
    protected void applyBeneficiaryResponse(DomesticPaymentBeneficiary beneficiary) {
        // The returned alias identifier is written into the lookup result, so formState must
        // already be set whenever the response has one.
        if (beneficiary.aliasIdentifier != null) {
            formState.setReference(beneficiary.aliasIdentifier);
        }
    }

    protected abstract void configureLookup(AliasLookupBuilder builder);
    protected abstract boolean isValidAlias(String alias);
    protected abstract AliasType getAliasType();

    @Override
    protected void updateBeneficiarySelection() {
        super.updateBeneficiarySelection();
        // Runs after the base update so that the lookup result is attached to the beneficiary the
        // base code selected.
        selectToBeneficiary.setDetails(formState);
    }

    // Runs the alias lookup on the executor and hands the result to handleLookupResult.
    protected void lookupAlias() {
        // BUSY is reported and the old result cleared before the task is queued, so nothing reads
        // a stale formState while the lookup runs. The alias is copied here so that the task can
        // compare it later.
        setSelection(PayeeState.BUSY);
        formState = null;
        final String requestedAlias = aliasId;

        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final AliasLookupBuilder lookup = new AliasLookupBuilder();
                configureLookup(lookup);
                // findAlias runs on the executor thread and returns a single result that holds
                // either a response or an error.
                NabError<CachedPayee> aliasError = serviceHelper.findAlias(lookup.build());
                // A result for an alias that has since been edited is discarded.
                if (!Objects.equals(requestedAlias, aliasId)) {
                    return;
                }
                handleLookupResult(aliasError);
            }
        });
    }

    @VisibleForTesting
    void handleLookupResult(NabError<CachedPayee> aliasError) {
        // A success with no response means not found. Example: a success whose response is null
        // sets NOT_FOUND and calls listener.retry.
        if(aliasError.isSuccess()) {
            final CachedPayee response = aliasError.getResponse();
            if(response != null) {
                handleAliasFound(response);
            } else {
                handleAliasNotFound();
            }
        } else {
            handleLookupError(aliasError);
        }
    }

    @VisibleForTesting
    void handleAliasFound(CachedPayee response) {
        // The result is stored and the selection updated before SUCCESS is set, so isValid never
        // reports true without details. The state is set directly rather than through
        // setSelection, and listener.cancel draws the success view.
        formState =  response;
        updateBeneficiarySelection();
        lookupState.set(PayeeState.SUCCESS);
        if(isBusiness() && isSaved()) {
            setReference(response.getKey());
        }
        PayeeContract.PayeePresenter listener = (PayeeContract.PayeePresenter) getListener();
        if(listener != null) {
            listener.cancel();
        }
    }

    @VisibleForTesting
    void handleAliasNotFound() {
        // NOT_FOUND is set directly and the listener's retry draws it.
        final PayeeContract.PayeePresenter listener = (PayeeContract.PayeePresenter) getListener();
        lookupState.set(PayeeState.NOT_FOUND);
        if(listener != null) {
            listener.retry();
        }
    }

    @VisibleForTesting
    void handleLookupError(NabError<CachedPayee> aliasError) {
        // Session and SSL errors go to the shared error handler and leave lookupState as it was.
        if(!ErrorMapper.handleSessionOrSslError(aliasError, getErrorHandler())) {
            lookupState.set(PayeeState.ERROR);
            PayeeContract.PayeePresenter listener = (PayeeContract.PayeePresenter) getListener();
            if (listener != null) {
                listener.clearForm();
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public boolean validateAliasInput(String alias) {
        PayeeContract.PayeePresenter listener = (PayeeContract.PayeePresenter) getListener();
        if(TextUtils.isBlank(alias)) {
            if(listener != null) {
                listener.refresh();
            }
            return false;
        } else if(!isValidAlias(alias)) {
            if(listener != null) {
                listener.save();
            }
            return false;
        }
        if(listener != null) {
            listener.submit();
        }
        return true;
    }

    @Override
    public boolean isValid() {
        // True only after a successful lookup, and AliasPayeeViewPresenter.cancel relies on this.
        return getState() == PayeeState.SUCCESS;
    }

    void setSelection(PayeeState selection) {
        // The state is stored before updateView reads it back, so the listener always receives the
        // new value.
        lookupState.set(selection);
        updateView();
    }

    void updateView() {
        // The listener must implement PayeeContract.PayeePresenter, or this cast throws.
        PayeeContract.PayeePresenter listener = (PayeeContract.PayeePresenter) getListener();
        if(listener != null) {
            listener.setState(lookupState.get());
        }
    }

    @NonNull
    @Override
    public PayeeState getState() {
        return lookupState.get();
    }
}
