/*
 * Drives the domestic payment details screen. It draws a DetailsView model onto a DetailsUi when
 * one is bound, and turns user input callbacks into model updates and router calls. It also reacts
 * to the status of a CreateDomesticPaymentPresenter, which is used both to look up payment methods
 * and to submit payments. The constructor registers this object as a listener on both the model
 * and that presenter. The last navigation step is kept in currentAction and replayed as focus or
 * announcement on the next bind. Validation ends either by submitting through the lookup presenter
 * or by opening confirmation with a copy of the current details.
 */
package au.com.norrafen.connect.payments.create.domestic.details.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.common.util.DecimalParser;
import au.com.norrafen.connect.payments.create.Clock;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract.DetailsListener;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract.DetailsNavigator;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract.DetailsNavigator.NavigationStep;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract.DetailsPresenter;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract.DetailsUi;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract.DetailsUi.SelectionType;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract.DetailsView;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract.PaymentRouter;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract.ValidationState;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentContract.PaymentStatus;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentContract.View2;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.model.DomesticPaymentDetails;
import au.com.norrafen.connect.payments.create.domestic.model.DomesticPaymentDetails.EligibilityStatus;
import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.sdk.payments.domain.PaymentPriorityType;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Set;

public class DomesticPaymentDetailsPresenter
        extends BasePresenter<DetailsUi, DetailsView, PaymentRouter>
        implements View2, DetailsPresenter, DetailsNavigator {
    /**
     * Used for submit, reset, getStatus and getResult, and for isSupportedPriority. Its status is
     * replayed on every bind, and showFailure reads it again.
     */
    private final CreateDomesticPaymentPresenter paymentMethodLookup;
    /**
     * Held weakly, and starts with a null referent. getDetailsListener therefore returns null
     * until setDetailsListener is called, or once the listener has been collected, so every caller
     * checks for null.
     */
    private WeakReference<DetailsListener> view = new WeakReference<DetailsListener>(null);
    /**
     * Set by the select and reselect callbacks, the pay-when callbacks, the fees callback and
     * proceedToConfirm, and read by applyNavigation during onBindView. Nothing in this class sets
     * it back to NONE, so after the first step the selection-type branch of applyNavigation is no
     * longer reached from a bind.
     */
    private NavigationStep currentAction = NavigationStep.NONE;

    /**
     * Registers this object with both the model and the lookup presenter, so callbacks from either
     * arrive here for as long as they hold it.
     */
    public DomesticPaymentDetailsPresenter(
            DetailsView model,
            @NonNull CreateDomesticPaymentPresenter presenter) {
        super(model);
        model.addListener(this);

        paymentMethodLookup = presenter;
        paymentMethodLookup.addListener(this);
    }

    @Override
    public void setDetailsListener(@NonNull DetailsListener view) {
        this.view = new WeakReference<>(view);
    }

    /**
     * Returns null before setDetailsListener has been called or after the referent has been
     * cleared.
     */
    public DetailsListener getDetailsListener() {
        return view.get();
    }

    /**
     * Renders in a fixed order: from-account, to-account-dependent details, loading state,
     * navigation replay, focus clearing, and lastly the lookup status. Because the status is
     * replayed, binding while the status is SUCCESS runs showSuccess again, which can submit and
     * navigate.
     */
    @Override
    protected void onBindView(@NonNull DetailsUi v) {
        DetailsView model = getModel();
        v.showFromAccount(model.getPaymentDetails());

        DomesticBeneficiarySelection toAccount = model.getToAccount();
        // With no to-account chosen, the UI stays enabled and only the from-account is shown.
        // Otherwise it is disabled and the full details are rendered.
        if (toAccount == null) {
            v.setEnabled(true);
        } else {
            v.setEnabled(false);

            v.showToAccount(toAccount);
            v.showDetails(model.getAmount(), model.getReference(), model.getDescription());

            // renderRecurrence throws IllegalStateException for any recurrence other than
            // SystemClock or FixedClock, so binding fails on such a model.
            renderRecurrence(v, model.getRecurrence());

            // When no priority has been chosen yet, the loading indicator is hidden instead of
            // showing a method.
            if (model.getCurrentDetails().getPriorityType() != null) {
                v.showPaymentMethod(model.getCurrentDetails().getPriorityType());
            } else {
                v.hideLoading();
            }

            // Eligibility alerts are skipped once the details are flagged, which
            // onAcknowledgeChanged does, so an acknowledged alert does not return on rebind. Any
            // other eligibility status shows no alert here.
            if (!model.getCurrentDetails().isFlagged()) {
                switch (model.getCurrentDetails().getEligibilityStatus()) {
                    case PAYEE_NOT_ELIGIBLE:
                        v.showInfoAlert();
                        break;
                    case SERVICE_UNAVAILABLE:
                        v.showDismissAlert();
                        break;
                }
            }

            renderDescription(v, model, model.getCurrentDetails());
            // toAccount is non-null in this branch, which renderPriority requires.
            renderPriority(v, model, model.getToAccount(), model.getCurrentDetails());
        }

        // NOT_LOADING calls showFees on the model rather than the UI. LOADED renders the value
        // returned by model.hideProgress as the balance.
        switch (model.getLoadingState()) {
            case NOT_LOADING:
                model.showFees();
                break;
            case LOADING:
                showLoading(v);
                break;
            case UNAVAILABLE:
                showUnavailable(v);
                break;
            case LOADED:
                renderAmount(v, model.hideProgress());
                break;
            case HIDE:
                hideDetails(v);
                break;
        }

        applyNavigation(currentAction, v.getSelectionType(), v);

        v.clearAllFocus();

        // Re-applies the current lookup status, so a result that arrived while no view was bound
        // is rendered now.
        onPaymentStatus(paymentMethodLookup.getStatus());
    }

    /**
     * Sets the payment priority based on the destination account type.
     *
     * @param v       UI to target.
     * @param model   payment details.
     * @param account destination account.
     * @param details current payment details.
     */
    @VisibleForTesting
    void renderPriority(@NonNull DetailsUi v, @NonNull DetailsView model,
                        @NonNull DomesticBeneficiarySelection account,
                        @NonNull DomesticPaymentDetails details) {
        // Cases: alias payee with fees visible gives X2P, locked; non-alias payee with fees hidden
        // gives OVERNIGHT, locked; alias payee with fees hidden gives the details' priority,
        // locked. Only a non-alias payee with fees visible gets its own priority with selection
        // enabled. Example: alias true, fees visible true gives a disabled picker showing X2P.
        if (account.isAliasSupported()
                || !model.isFeesVisible()) {
            v.disablePaymentMethodSelection();

            if (account.isAliasSupported()
                    && model.isFeesVisible()) {
                v.showPaymentMethod(PaymentPriorityType.X2P);
            } else if (!account.isAliasSupported()) {
                v.showPaymentMethod(PaymentPriorityType.OVERNIGHT);
            } else {
                v.showPaymentMethod(details.getPriorityType());
            }
        } else {
            v.showPaymentMethod(details.getPriorityType());
            v.enablePaymentMethodSelection();
        }
    }

    @VisibleForTesting
    void renderDescription(@NonNull DetailsUi v, @NonNull DetailsView model, @NonNull DomesticPaymentDetails details) {
        // When submit is enabled, the description is shown and the keyboard hidden. Otherwise the
        // description is hidden, and a non-blank description triggers showLoading while a blank
        // one only hides the keyboard.
        if (model.isSubmitEnabled()) {
            v.showDetailedDescription(details.getDescription());
            v.hideKeyboard();
        } else {
            v.hideDetailedDescription();

            if (TextUtils.isNotBlank(details.getDescription())) {
                v.showLoading();
            } else {
                v.hideKeyboard();
            }
        }
    }

    /**
     * Records the step before navigating, so the next bind focuses the from-account. The live
     * current details go to the listener only if it is still referenced, and a null router skips
     * navigation silently.
     */
    @Override
    public void onFromAccountReselect() {
        currentAction = NavigationStep.FROM_ACCOUNT_RESELECT;

        DetailsListener listener = getDetailsListener();
        if (listener != null) {
            listener.onPaymentDetailsReady(getModel().getCurrentDetails());
        }

        PaymentRouter router = getNavigation();
        if (router != null) {
            router.openConfirm();
        }
    }

    @Override
    public void onToAccountSelect() {
        // Recorded so the next bind focuses the unselected to-account field.
        currentAction = NavigationStep.TO_ACCOUNT_SELECT;

        PaymentRouter router = getNavigation();
        if (router != null) {
            router.openSelectAccount();
        }
    }

    @Override
    public void onToAccountReselect() {
        // Same pattern as onFromAccountReselect, but opens the fees route and later focuses the
        // to-account.
        currentAction = NavigationStep.TO_ACCOUNT_RESELECT;

        DetailsListener listener = getDetailsListener();
        if (listener != null) {
            listener.onPaymentDetailsReady(getModel().getCurrentDetails());
        }

        PaymentRouter router = getNavigation();
        if (router != null) {
            router.openFees();
        }
    }

    @Override
    public void onRecurrenceChanged() {
        // Hands the model's current recurrence to the router.
        PaymentRouter router = getNavigation();
        if (router != null) {
            router.openRecurrenceSelection(getModel().getRecurrence());
        }
    }

    @Override
    public void onClearReference() {
        // Clears model errors only; the UI is not touched here.
        getModel().clearErrors();
    }

    @Override
    public void onFeesAndChargesSelected() {
        // Recorded so the next bind focuses the fees information.
        currentAction = NavigationStep.PAYMENT_METHOD_FEES_AND_CHARGES;

        PaymentRouter router = getNavigation();
        if (router != null) {
            router.openLimits();
        }
    }

    @Override
    public void onDescriptionEntered(String value) {
        // Parses the entered text with the application's default locale and stores the result as
        // the model amount.
        getModel().setAmount(DecimalParser.parseAmountLocale(
                ConnectApplication.defaultLocale,
                value));
    }

    @Override
    public void onReferenceEntered(String reference) {
        getModel().setReference(reference);
    }

    @Override
    public void onPayeeNameEntered(String name) {
        // The entered name is stored as the model description.
        getModel().setDescription(name);
    }

    @Override
    public void onPayeeDetailEntered(String detail) {
        // The entered detail is stored as the model payee name.
        getModel().setPayeeName(detail);
    }

    @Override
    public void onRecurrenceUpdated(@NonNull Clock recurrence) {
        // The step is recorded even when no view is bound, so the next bind shows the selection
        // through applyNavigation.
        currentAction = NavigationStep.PAY_WHEN_UPDATED;

        getModel().setRecurrence(recurrence);

        DetailsUi v = getView();
        if (v != null) {
            // Reads the value back from the model after setting it, so the UI renders what the
            // model stored rather than the argument.
            recurrence = getModel().getRecurrence();

            renderRecurrence(v, recurrence);
            v.showPayWhenSelected(recurrence);
        }
    }

    @Override
    public void onPayWhenUnchanged() {
        currentAction = NavigationStep.PAY_WHEN_UNCHANGED;

        DetailsUi v = getView();
        if (v != null) {
            v.focusPayWhen();
        }
    }

    @Override
    public void onAcknowledgeChanged() {
        // Setting the flag suppresses the eligibility alerts in onBindView.
        getModel().getCurrentDetails().setFlagged(true);
    }

    @Override
    public void onResetRequested() {
        // Both the model reset and the clearing of business errors are skipped when no view is
        // bound.
        DetailsUi v = getView();
        if (v != null) {
            getModel().reset();
            v.clearBusinessErrors();
        }
    }

    @Override
    public PaymentPriorityType getPaymentPriority() {
        return getModel().getCurrentDetails()
                .getPriorityType();
    }

    @Override
    public void onPaymentMethodSelected(
            @NonNull SelectDomesticPaymentMethodFragment.SelectionListener.PaymentMethod paymentMethod) {
        DetailsView model = getModel();
        DomesticPaymentDetails details = model.getCurrentDetails();

        // Defaults to OVERNIGHT. FAST_PAYMENT picks X2P if the lookup result offers it, otherwise
        // SCT, otherwise it keeps OVERNIGHT. Example: priorities {SCT, OVERNIGHT} gives SCT.
        // FAST_PAYMENT needs details.getResult() to be non-null.
        PaymentPriorityType paymentPriority = PaymentPriorityType.OVERNIGHT;

        if (paymentMethod == SelectDomesticPaymentMethodFragment.SelectionListener.PaymentMethod.FAST_PAYMENT) {
            Set<PaymentPriorityType> priorities =
                    details.getResult().getPriorities();

            if (priorities.contains(PaymentPriorityType.X2P)) {
                paymentPriority = PaymentPriorityType.X2P;
            } else if (priorities.contains(PaymentPriorityType.SCT)) {
                paymentPriority = PaymentPriorityType.SCT;
            }
        }

        details.setPriorityType(paymentPriority);

        // Clears the AMOUNT_LIMIT_EXCEEDED status that showFailure sets, so a new method choice
        // starts without it.
        if (details.getEligibilityStatus() == EligibilityStatus.AMOUNT_LIMIT_EXCEEDED) {
            details.setEligibilityStatus(EligibilityStatus.NONE);
        }

        DetailsUi v = getView();
        if (v != null) {
            renderDescription(v, model, details);

            // Guarded because renderPriority requires a non-null account.
            if (model.getToAccount() != null) {
                renderPriority(v, model, model.getToAccount(), details);
            }
        }
    }

    @Override
    public void copyReferenceIfBlank() {
        DetailsView model = getModel();
        String reference = model.getReference();

        // Copies only when the reference is non-blank and the description is blank. Example:
        // reference "ABC" with an empty description sets the description to "ABC"; an existing
        // description is never overwritten.
        if (TextUtils.isNotBlank(reference)
                && TextUtils.isBlank(model.getDescription())) {
            model.setDescription(reference);

            DetailsUi v = getView();
            if (v != null) {
                v.setReference(reference);
            }
        }
    }

    /**
     * SystemClock renders as paying today, and FixedClock renders its date.
     */
    private void renderRecurrence(@NonNull DetailsUi view, @NonNull Clock recurrence) {
        if (recurrence instanceof Clock.SystemClock) {
            view.showPayWhenToday();
        } else if (recurrence instanceof Clock.FixedClock) {
            view.showPayWhenDate(((Clock.FixedClock) recurrence).date);
        } else {
            throw new IllegalStateException("Unsupported payment recurrence");
        }
    }

    @Override
    public void setValidationState(@NonNull ValidationState state) {

        // Passes the view even when it is null; applyValidationState checks it case by case.
        applyValidationState(getView(), state);
    }

    @Override
    public void clearDetails() {
        DetailsUi v = getView();
        if (v != null) {
            // Hides fees on the UI; a no-op without a view.
            v.hideFees();
        }
    }

    @Override
    public void start() {
        DetailsUi v = getView();
        if (v != null) {
            // Shows a titled message from string resources; a no-op without a view.
            v.showMessageWithTitle(R.string.PAY020, R.string.PAY020_accessibility);
        }
    }

    @Override
    public void continueToConfirm() {
        DetailsUi v = getView();
        if (v != null) {
            v.showMessageWithTitle(R.string.PAY044, R.string.PAY044);
        }
    }

    @Override
    public void loadFees() {
        DetailsUi v = getView();
        if (v != null) {
            // Shows a self-description message from string resources; a no-op without a view.
            v.showSelfDescriptionMessage(R.string.PAY020, R.string.PAY020_accessibility);
        }
    }

    @Override
    public void onPaymentMethodChanged() {
        DetailsUi v = getView();
        if (v != null) {
            v.showSelfDescriptionMessage(R.string.PAY051, R.string.PAY051);
        }
    }

    @Override
    public void onToAccountChanged() {
        DetailsUi v = getView();
        if (v != null) {
            // Clears self-description errors shown by loadFees or onPaymentMethodChanged.
            v.clearSelfDescriptionErrors();
        }
    }

    @Override
    public void onAmountChanged() {
        DetailsUi v = getView();
        if (v != null) {
            v.hideKeyboard();
        }
    }

    @Override
    public void showLimits() {
        DetailsUi v = getView();
        if (v != null) {
            // Reuses the LOADING rendering that onBindView applies.
            showLoading(v);
        }
    }

    @Override
    public void cancel() {
        DetailsUi v = getView();
        if (v != null) {
            // Reuses the UNAVAILABLE rendering that onBindView applies.
            showUnavailable(v);
        }
    }

    @Override
    public void setAmount(@NonNull BigDecimal amount) {
        DetailsUi v = getView();
        if (v != null) {
            // Same rendering as the LOADED state in onBindView.
            renderAmount(v, amount);
        }
    }

    @Override
    public void onReferenceChanged() {
        DetailsUi v = getView();
        if (v != null) {
            v.showMessage(R.string.PAY019);
        }
    }

    /**
     * The UI-only cases do nothing without a view. TRANSACTION_VALIDATED and PAYMENT_NEXT run even
     * when no view is bound.
     */
    void applyValidationState(@Nullable DetailsUi v, @NonNull ValidationState state) {
        switch (state) {
            case BUSY:
                if (v != null) {
                    v.showErrorRes(R.string.loading);
                }
                break;
            case VALIDATING_TRANSACTION:
                if (v != null) {
                    v.showErrorRes(R.string.CT0120);
                }
                break;
            case TRANSACTION_VALIDATION_ERROR:
                if (v != null) {
                    v.showError();
                    // Business errors are built from the model's fees.
                    v.showBusinessErrors(getModel().getFees());
                }
                break;
            case TRANSACTION_VALIDATION_ERROR_UNKNOWN:
                if (v != null) {
                    v.showError();
                    v.showConfirmAlert();
                }
                break;
            case TRANSACTION_VALIDATED:
            case PAYMENT_NEXT:
                DetailsView model = getModel();
                // Submits through the lookup presenter only when its priority is supported and
                // submit is enabled; this path needs a non-null to-account. Otherwise it shows the
                // error state and goes straight to confirmation through submit.
                if (paymentMethodLookup.isSupportedPriority()
                        && model.isSubmitEnabled()) {
                    paymentMethodLookup.submit(
                            model.getPaymentDetails().getAccount(),
                            model.getToAccount().getBeneficiary(),
                            model.getToAccount().getDetails(),
                            model.getCurrentDetails().getAmount());
                } else {
                    if (v != null) {
                        v.showError();
                    }

                    submit();
                }

                break;
        }
    }

    /**
     * Acts only when a router exists. It passes a clone of the current details rather than the
     * live object, then resets the lookup presenter.
     */
    private void submit() {
        if (getNavigation() != null) {
            proceedToConfirm(copyModel(getModel().getCurrentDetails()));

            paymentMethodLookup.reset();
        }
    }

    @VisibleForTesting
    void proceedToConfirm(DomesticPaymentDetails paymentDetails) {
        PaymentRouter router = getNavigation();
        if (router != null) {
            DetailsView model = getModel();
            // Any missing to-account, amount or details throws before navigating, so confirmation
            // is never opened with partial data.
            if (model.getToAccount() == null
                    || model.getAmount() == null
                    || paymentDetails == null
                    || model.getAmount() == null) {
                throw new IllegalStateException();
            }

            router.openConfirmation(model.getPaymentDetails(),
                    model.getToAccount(),
                    paymentDetails);

            // Resets the lookup presenter, then records CONFIRM so the next bind focuses the next
            // button.
            paymentMethodLookup.reset();

            currentAction = NavigationStep.CONFIRM;
        }
    }

    @NonNull
    @VisibleForTesting
    DomesticPaymentDetails copyModel(DomesticPaymentDetails current) {
        // Turns the checked CloneNotSupportedException into an unchecked one, so callers need no
        // handler. A null argument fails with a NullPointerException.
        try {
            return (DomesticPaymentDetails) current.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(
                    "Could not create a copy of CreateDomesticPaymentViewModel", e);
        }
    }

    /**
     * These helpers map loading states to UI calls and are shared by onBindView and the model
     * callbacks.
     */
    private void showLoading(@NonNull DetailsUi v) {
        v.showBalanceLoading();
    }

    private void showUnavailable(@NonNull DetailsUi v) {
        v.showAccounts();
    }

    private void renderAmount(@NonNull DetailsUi v, BigDecimal amount) {
        v.showBalance(amount);
    }

    private void hideDetails(@NonNull DetailsUi v) {
        v.clearAccounts();
    }

    @VisibleForTesting
    void applyNavigation(NavigationStep stepNav, SelectionType selectedType, DetailsUi v) {
        // A recorded step always wins and moves focus. Only with NONE is the UI's selection type
        // announced. Example: after onToAccountReselect, the next bind calls focusToAccount. Other
        // selection types do nothing.
        if (stepNav != NavigationStep.NONE) {
            switch (stepNav) {
                case FROM_ACCOUNT_RESELECT:
                    v.focusFromAccount();
                    break;
                case TO_ACCOUNT_SELECT:
                    v.focusToAccountNotSelected();
                    break;
                case TO_ACCOUNT_RESELECT:
                    v.focusToAccount();
                    break;
                case PAY_WHEN_UPDATED:
                    v.showPayWhenSelected(getModel().getRecurrence());
                    break;
                case PAY_WHEN_UNCHANGED:
                    v.focusPayWhen();
                    break;
                case CONFIRM:
                    v.focusNextButton();
                    break;
                case PAYMENT_METHOD_FEES_AND_CHARGES:
                    v.focusFeesInfo();
                    break;
            }
        } else {
            switch (selectedType) {
                case FROM_ACCOUNT_SELECTED:
                    v.announceFromAccount();
                    break;
                case TO_ACCOUNT_SELECTED:
                    // Save-status snackbars replace the announcement; the announcement runs only
                    // when handleSelectedToAccount returns false.
                    if (!handleSelectedToAccount(v)) {
                        v.announceToAccount();
                    }
                    break;
                case TO_PAYEE_SAVED:
                    v.showFirstSnackbar();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles the {@link au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection.SaveStatus#SAVED}
     * and {@link au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection.SaveStatus#ERROR}
     * save states of the selected to-account.
     *
     * @param v view to target
     * @return whether the state was handled
     */
    @VisibleForTesting
    boolean handleSelectedToAccount(@NonNull DetailsUi v) {
        DomesticBeneficiarySelection model = getModel().getToAccount();
        if (model != null) {
            if (model.getSaveStatus() == DomesticBeneficiarySelection.SaveStatus.SAVED) {
                v.showSecondSnackbar();
                return true;
            } else if (model.getSaveStatus() == DomesticBeneficiarySelection.SaveStatus.ERROR) {
                v.showThirdSnackbar();
                return true;
            }
        }

        // Reached with no to-account or any other save status, so the caller falls back to the
        // announcement.
        return false;
    }

    /**
     * Both error statuses go to showFailure, which reads the status from the lookup presenter
     * again instead of using this argument. Statuses not listed do nothing.
     */
    void onPaymentStatus(@NonNull PaymentStatus status) {
        switch (status) {
            case BUSY:
                showProgress();
                break;
            case SUCCESS:
                showSuccess();
                break;
            case ERROR:
            case ERROR_AMOUNT_EXCEEDED_NPP_LIMIT:
                showFailure();
                break;
        }
    }

    @Override
    public void showFailure() {
        // The limit-exceeded mark is written to the model even without a view, and
        // onPaymentMethodSelected clears it.
        boolean errorAmountExceeded = paymentMethodLookup.getStatus() == PaymentStatus.ERROR_AMOUNT_EXCEEDED_NPP_LIMIT;

        if (errorAmountExceeded) {
            getModel().getCurrentDetails()
                    .setEligibilityStatus(EligibilityStatus.AMOUNT_LIMIT_EXCEEDED);
        }

        DetailsUi v = getView();
        if (v != null) {
            v.showError();

            // Needs a non-null to-account. An alias payee gets a retry alert, while any other
            // payee goes straight to confirmation through submit; other errors show an OK alert.
            if (errorAmountExceeded) {
                if (getModel().getToAccount().isAliasSupported()) {
                    // Alias payee: offer a retry.
                    v.showConfirmAlertPay054();
                } else {
                    // Legacy payee: proceed to confirm.
                    submit();
                }
            } else {
                v.showOkAlert();
            }
        }
    }

    @Override
    public void showProgress() {
        DetailsUi v = getView();
        if (v != null) {
            // Uses the same resource that applyValidationState shows while validating.
            v.showErrorRes(R.string.CT0120);
        }
    }

    @Override
    public void showSuccess() {
        DetailsUi v = getView();
        if (v != null) {
            v.showError();
        }

        // A null result throws at the end. The selection is applied to the model before any
        // branch, so later binds and method choices see it.
        PriorityOptions model = paymentMethodLookup.getResult();
        if (model != null) {
            // Remember payment method availability.
            getModel().applyPaymentSelection(model);

            // Available: no eligibility reasons here.
            if (model.isInstantAvailable()) {
                submit();
            }
            // Not available: show appropriate eligibility reason, UX is currently different
            // depending on whether the payee is alias or legacy.
            else {
                // Alias payees get an alert chosen by the first flag that fails, in this order:
                // scheduling disabled, then recurring disabled, then neither. No alert is shown
                // without a view.
                if (getModel().getToAccount().isAliasSupported()) {
                    if (v != null) {
                        if (!model.isScheduleEnabled()) {
                            v.showSingleActionAlert();
                        } else if (!model.isRecurringEnabled()) {
                            v.showInfoAlert();
                        } else {
                            v.showDismissAlert();
                        }
                    }
                }
                // Legacy: remember eligibility issue, proceed to confirm.
                else {
                    // Only the copy is set to OVERNIGHT with an eligibility status, so the live
                    // details keep their priority. Statuses map in the same order as the alerts;
                    // example: scheduling enabled and recurring disabled gives PAYEE_NOT_ELIGIBLE.
                    DomesticPaymentDetails paymentDetails = copyModel(getModel().getCurrentDetails());
                    paymentDetails.setPriorityType(PaymentPriorityType.OVERNIGHT);

                    if (!model.isScheduleEnabled()) {
                        paymentDetails.setEligibilityStatus(EligibilityStatus.PAYER_NOT_ELIGIBLE);
                    } else if (!model.isRecurringEnabled()) {
                        paymentDetails.setEligibilityStatus(EligibilityStatus.PAYEE_NOT_ELIGIBLE);
                    } else {
                        paymentDetails.setEligibilityStatus(EligibilityStatus.SERVICE_UNAVAILABLE);
                    }

                    proceedToConfirm(paymentDetails);
                }
            }
        } else {
            // Reaching this branch means success was reported without a lookup result.
            throw new IllegalStateException("PaymentMethodLookupResult cannot be null");
        }
    }
}
