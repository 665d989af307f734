/*
 * Drives the domestic pay-to selection screen by turning payee choices, alias-lookup states and
 * payment-processor status into detail-view updates and router navigation. The constructor
 * registers this presenter as a listener on the shared CreateDomesticPaymentPresenter, so status
 * callbacks such as showProgress, showSuccess and showFailure arrive here. When a view binds, the
 * model's current lookup state and the processor's current status are replayed through
 * onAliasStateChanged and setState. Payment submission goes only through startPaymentIfIdle, which
 * submits only while the processor is IDLE. showFailure, finishAndReset and onCancel reset the
 * processor.
 */
package au.com.norrafen.connect.payments.create.domestic.selectto.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.SelectAccountPresenter;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentContract;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.SelectDomesticToContract;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.ui.SelectPaymentMethodFragment;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentBeneficiary;
import au.com.norrafen.connect.sdk.payments.domain.PaymentPriorityType;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.lang.ref.WeakReference;

public class DomesticSelectToPresenter
        extends SelectAccountPresenter<SelectDomesticToContract.DetailView, SelectDomesticToContract.View2, SelectDomesticToContract.Router>
        implements CreateDomesticPaymentContract.View2, SelectDomesticToContract.Presenter, SelectDomesticToContract.MethodPresenter {
    /**
     * Shared with the rest of the payment flow: this presenter submits through it and also
     * receives its status callbacks.
     */
    private final CreateDomesticPaymentPresenter paymentProcessor;
    /**
     * Held weakly so the presenter does not keep a subscribed listener alive; it starts empty, so
     * getFragment returns null until subscribe is called.
     */
    private WeakReference<SelectDomesticToContract.SelectionListener> fragmentRef = new WeakReference<>(null);

    public DomesticSelectToPresenter(@NonNull SelectDomesticToContract.View2 view, @NonNull CreateDomesticPaymentPresenter processor) {
        super(view);
        this.paymentProcessor = processor;
        // From here on, processor callbacks can reach this presenter before any view or router is
        // attached, which is why each callback checks getView and getNavigation for null.
        this.paymentProcessor.addListener(this);
    }

    @Override
    protected void onBindView(@NonNull SelectDomesticToContract.DetailView detail) {
        super.onBindView(detail);
        if (getModel().isAliasValid()) {
            detail.showNameError();
        } else {
            detail.hideLoading2();
        }
        // Replaying both states lets a freshly bound view show what happened while no view was
        // attached.
        onAliasStateChanged(getModel().getLookupState());
        setState(paymentProcessor.getStatus());
    }

    @Override
    public void subscribe(SelectDomesticToContract.SelectionListener listener) {
        // Replaces any earlier listener, so only the latest subscriber receives onSelected in
        // showError2.
        this.fragmentRef = new WeakReference<>(listener);
    }

    public SelectDomesticToContract.SelectionListener getFragment() {
        return fragmentRef.get();
    }

    @Override
    public void onBeneficiarySelected(@NonNull DomesticBeneficiarySelection payee) {
        DomesticPaymentBeneficiary beneficiary = payee.getBeneficiary();
        // The selection is stored in the model first, so startPaymentIfIdle and the lookup read it
        // back from there.
        getModel().setFromAccount(payee);
        // A missing alias type or a BSB/account beneficiary needs no lookup and goes straight to
        // submission; any other alias type starts a lookup only while the model is enabled, and
        // otherwise nothing happens.
        if (beneficiary.aliasType == null || beneficiary.aliasType == AliasType.BSB_ACCOUNT) {
            startPaymentIfIdle();
        } else if (getModel().isEnabled()) {
            getModel().showAliasLookup(beneficiary.aliasType, beneficiary.aliasIdentifier);
        }
    }

    @Override
    public void onLookupRetry() {
        // When enabled and a view is attached, the model action is rerun and the secondary loading
        // indicator shown; with no view, nothing happens. When disabled, the router moves to the
        // next screen instead.
        if (getModel().isEnabled()) {
            SelectDomesticToContract.DetailView detail = getView();
            if (detail != null) {
                getModel().onAction();
                detail.showLoading2();
            }
        } else {
            SelectDomesticToContract.Router router = getNavigation();
            if (router != null) {
                router.openNextScreen();
            }
        }
    }

    @Override
    public void showPaymentMethod(@NonNull SelectPaymentMethodFragment.MethodSelectionListener.PaymentMethod menuId) {
        SelectDomesticToContract.Router router = getNavigation();
        // Each payment method maps to exactly one router call, and with no router attached the
        // selection is ignored.
        switch (menuId) {
            case BSB_ACCOUNT:
                if (router != null) {
                    router.openNextScreen();
                }
                break;
            case PHONE:
                if (router != null) {
                    router.goBack();
                }
                break;
            case EMAIL:
                if (router != null) {
                    router.showPayeeConfirmation();
                }
                break;
            case BUSINESS_NUMBER:
                if (router != null) {
                    router.openError();
                }
                break;
            case ORGANISATION:
                if (router != null) {
                    router.openSuccess();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Also reached from onAliasStateChanged on SUCCESS_ALIAS_MATCH, so a matched alias submits
        // the payment when the processor is idle.
        startPaymentIfIdle();
    }

    @Override
    public void onAliasChanged(String aliasType, String aliasIdentifier) {
        SelectDomesticToContract.DetailView detail = getView();
        if (detail != null) {
            detail.showSuccess();
            // The model's loading flag, set through setEnabled, is passed to the view along with
            // the alias values.
            detail.showAccountDetails(aliasType, aliasIdentifier, getModel().isLoading());
        }
    }

    @Override
    public void onSelectAccountClicked() {
        SelectDomesticToContract.DetailView detail = getView();
        if (detail != null) {
            detail.showMessage(R.string.CT0118);
        }
    }

    @Override
    public void onAddPayeeClicked() {
        startPaymentIfIdle();
    }

    @Override
    public void onContinueClicked() {
        startPaymentIfIdle();
    }

    @Override
    public void onRetry() {
        startPaymentIfIdle();
    }

    @Override
    public void hideProgress() {
        getModel().clearErrors();
    }

    @Override
    public void showEmpty() {
        getModel().refresh();
    }

    @Override
    public void showError2() {
        SelectDomesticToContract.Router router = getNavigation();
        SelectDomesticToContract.SelectionListener fragment = getFragment();

        if (fragment != null) {
            fragment.onSelected(getModel().getPayee());
        }

        if (router != null) {
            router.showTransfer(true, ((DomesticFromAccountSelection) getModel().getFromAccount()), getModel().getPayee());
        }
    }

    @Override
    public void setEnabled(boolean loading) {
        getModel().setLoading(loading);
    }

    @Override
    public void onCancel() {
        // Resets both the processor and the model state, so neither keeps the cancelled attempt.
        paymentProcessor.reset();
        getModel().resetState();
    }

    @Override
    public void onResume() {
        SelectDomesticToContract.DetailView detail = getView();
        if (detail != null) {
            detail.showSuccess();
            detail.showNameErrorDialog();
            getModel().refresh();
        }
    }

    @Override
    public void onDestroy() {
        SelectDomesticToContract.DetailView detail = getView();
        if (detail != null) {
            detail.showSuccess();
            detail.showNotFound();
            getModel().refresh();
        }
    }

    @Override
    public void showBusy() {
        SelectDomesticToContract.DetailView detail = getView();
        if (detail != null) {
            detail.showMessage(R.string.CT0092);
        }
    }

    @Override
    public void showSuccess() {
        SelectDomesticToContract.DetailView detail = getView();
        if (detail != null) {
            detail.showSuccess();
        }
        SelectDomesticToContract.Router router = getNavigation();
        if (router != null) {
            if (getModel().getLookupState() == SelectDomesticToContract.State.IDLE) {
                router.showAccount(getModel().getPayee(), paymentProcessor.getResult());
            } else if (paymentProcessor.hasResult()) {
                if (getModel().getCallback() == DomesticBeneficiarySelection.SaveStatus.NONE) {
                    router.showAccount(getModel().getPayee(), paymentProcessor.getResult());
                } else {
                    router.showAccount(getModel().getSelectedPayee(), paymentProcessor.getResult());
                }
            } else {
                showAuthState(paymentProcessor.getResult().isScheduleEnabled(), paymentProcessor.getResult().isRecurringEnabled());
                finishAndReset();
            }
        }
    }

    @Override
    public void showFailure() {
        SelectDomesticToContract.DetailView detail = getView();
        // Only a provider error for a payee whose alias type is BSB_ACCOUNT still navigates
        // forward, with fixed options: all three flags false and OVERNIGHT priority. Every other
        // failure clears the form and resets, and both branches reset the processor at the end.
        if (paymentProcessor.getStatus() == CreateDomesticPaymentContract.PaymentStatus.ERROR_PROVIDER_ERROR
                && getModel().getPayee() != null
                && getModel().getPayee().getBeneficiary().aliasType == AliasType.BSB_ACCOUNT) {
            if (detail != null) {
                detail.showSuccess();
            }
            SelectDomesticToContract.Router router = getNavigation();
            if (router != null) {
                PriorityOptions priorityOptions = new PriorityOptions(false, false, false, PaymentPriorityType.OVERNIGHT);
                router.showAccount(getModel().getPayee(), priorityOptions);
            }
        } else {
            if (detail != null) {
                detail.showSuccess();
                detail.clearForm();
            }
            finishAndReset();
        }
        paymentProcessor.reset();
    }

    @Override
    public void showProgress() {
        SelectDomesticToContract.DetailView detail = getView();
        if (detail != null) {
            detail.showMessage(R.string.CT0092);
        }
    }

    @VisibleForTesting
    void onAliasStateChanged(@NonNull SelectDomesticToContract.State value) {
        // States not listed, such as IDLE, change nothing. SUCCESS_ALIAS_NOT_MATCH reads getPayee
        // without a null check, so it needs a payee in the model or it throws
        // NullPointerException.
        switch (value) {
            case BUSY: {
                showBusy();
            }
            break;
            case SUCCESS_ALIAS_MATCH: {
                onBackPressed();
            }
            break;
            case ERROR: {
                onResume();
            }
            break;
            case SUCCESS_ALIAS_NOT_MATCH: {
                onAliasChanged(getModel().getPayee().getTertiaryText(), getModel().getResources().getKey());
            }
            break;
        }
    }

    void setState(@NonNull CreateDomesticPaymentContract.PaymentStatus status) {
        // ERROR_AMOUNT_EXCEEDED_NPP_LIMIT is handled the same as ERROR. Statuses not listed,
        // including IDLE and ERROR_PROVIDER_ERROR, leave the screen as it is.
        switch (status) {
            case BUSY: {
                showProgress();
            }
            break;
            case SUCCESS: {
                showSuccess();
            }
            break;
            case ERROR_AMOUNT_EXCEEDED_NPP_LIMIT:
            case ERROR: {
                showFailure();
            }
            break;
        }
    }

    @Override
    protected void applyState(@Nullable SelectToAccountContract.SelectToAccountsScreen view,
                              @NonNull SelectToAccountContract.SelectToAccountsState value) {
        // With a view attached, two states are handled here. A missing view-account permission
        // sets the button from alias validity and finishes the view. A ready account list hides
        // loading and shows the accounts, or, when the count is zero, sets visibility from alias
        // validity. Every other state, and every state when no view is attached, goes to the
        // superclass.
        SelectDomesticToContract.DetailView detail = getView();
        if (detail != null) {
            if (value == SelectToAccountContract.SelectToAccountsState.ERROR_NO_VIEW_ACCOUNT_PERMISSION) {
                detail.setButtonEnabled(getModel().isAliasValid());
                detail.finish();
            } else if (value == SelectToAccountContract.SelectToAccountsState.PAYMENT_ACCOUNT_READY) {
                detail.hideLoading();
                if (getModel().getAccounts().count() > 0) {
                    detail.showAccounts(getModel().getAccounts());
                } else {
                    detail.setVisible(getModel().isAliasValid());
                }
            } else {
                super.applyState(view, value);
            }
        } else {
            super.applyState(view, value);
        }
    }

    public void onSelectAccount() {
        SelectDomesticToContract.Router router = getNavigation();
        if (router != null) {
            router.openAccountPicker();
        }
    }

    private void startPaymentIfIdle() {
        // Submitting only from IDLE keeps repeated taps or callbacks from starting a second
        // submission while one is in progress. It needs both a from-account and a payee in the
        // model, and the last argument is always null.
        if (paymentProcessor.getStatus() == CreateDomesticPaymentContract.PaymentStatus.IDLE) {
            paymentProcessor.submit(
                    getModel().getFromAccount().getAccount(),
                    getModel().getPayee().getBeneficiary(),
                    getModel().getResources(),
                    null);
        }
    }

    @VisibleForTesting
    void showAuthState(boolean validNumber, boolean authItem) {
        SelectDomesticToContract.DetailView detail = getView();
        if (detail != null) {
            if (!validNumber) {
                detail.showBsbError();
            } else if (!authItem) {
                detail.showAccountError();
            } else {
                detail.hideErrors();
            }
        }
    }

    @VisibleForTesting
    void finishAndReset() {
        // The processor is reset before the model refreshes, so the refreshed screen no longer
        // sees the finished payment status.
        paymentProcessor.reset();
        getModel().refresh();
    }
}
