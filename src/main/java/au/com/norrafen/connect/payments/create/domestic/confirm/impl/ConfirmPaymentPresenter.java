/*
 * Drives the confirmation screen of a domestic payment. It reads the chosen source account,
 * beneficiary, payment details, warnings and state from the model and turns them into calls on a
 * screen view and a navigation view. On bind it shows the details, then does one of two things: it
 * lists the warnings and stops, or it reacts to the details' eligibility status and replays the
 * current state. Later state changes go through the same applyState mapping, so a state gives the
 * same busy, error and navigation calls whether it arrives live or is replayed on bind. Submitting
 * is handed to the model, and the PAYMENT_SUBMITTED state leads to the result screen and finish().
 */
package au.com.norrafen.connect.payments.create.domestic.confirm.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.payments.create.domestic.confirm.ConfirmDomesticPayment.ConfirmDetailsCallback;
import au.com.norrafen.connect.payments.create.domestic.confirm.ConfirmDomesticPayment.ConfirmDisplayView;
import au.com.norrafen.connect.payments.create.domestic.confirm.ConfirmDomesticPayment.ConfirmDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.confirm.ConfirmDomesticPayment.ConfirmDomesticPaymentView;
import au.com.norrafen.connect.payments.create.domestic.confirm.ConfirmDomesticPayment.ConfirmPresenterView;
import au.com.norrafen.connect.payments.create.domestic.confirm.ConfirmDomesticPayment.ConfirmState;
import au.com.norrafen.connect.payments.create.domestic.model.DomesticPaymentDetails;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.coreSdk.util.CollectionUtils;

public class ConfirmPaymentPresenter
        extends BasePresenter<ConfirmPresenterView, ConfirmDomesticPaymentView, ConfirmDisplayView>
        implements ConfirmDetailsCallback, ConfirmDomesticPaymentPresenter {

    /**
     * Adds itself as a model listener at construction, so it can be called back before any view is
     * bound; applyState guards each screen call for that case.
     */
    public ConfirmPaymentPresenter(ConfirmDomesticPaymentView model) {
        super(model);
        model.addListener(this);
    }

    @Override
    protected void onBindView(@NonNull ConfirmPresenterView view) {
        final ConfirmDomesticPaymentView model = getModel();
        final DomesticFromAccountSelection accountSelection = model.getFromAccount();
        final DomesticBeneficiarySelection beneficiarySelection = model.getToAccount();
        final DomesticPaymentDetails paymentDetails = model.getPaymentDetails();

        view.showDetails(accountSelection, beneficiarySelection, paymentDetails);

        // Non-empty warnings take over the whole bind. A null state is read as IDLE, the three
        // submit warning or error states show the list as errors, and every other state shows it
        // as warnings. Example: BUSY with one warning calls showWarnings, while
        // SUBMIT_PAYMENT_WARNING with the same list calls showErrors.
        if (CollectionUtils.isNotEmpty(model.getWarnings())) {
            ConfirmState state = model.getState();
            if (state == null) {
                state = ConfirmState.IDLE;
            }
            switch (state) {
                case SUBMIT_PAYMENT_DUPLICATE_ERROR:
                case SUBMIT_PAYMENT_WARNING:
                case SUBMIT_PAYMENT_BENEFICIARY_CHECK_ERROR:
                    view.showErrors(model.getWarnings());
                    break;
                default:
                    view.showWarnings(model.getWarnings());
                    break;
            }
            // Returning here means neither the eligibility switch nor applyState runs on this
            // path.
            return;
        }

        // Each listed eligibility status maps to one fixed screen call; any status not listed
        // falls to showSuccess.
        switch (paymentDetails.getEligibilityStatus()) {
            case AMOUNT_LIMIT_EXCEEDED: {
                view.showTimeout();
                break;
            }
            case PAYEE_NOT_ELIGIBLE: {
                view.showValidationError();
                break;
            }
            case PAYER_NOT_ELIGIBLE: {
                view.showGenericError();
                break;
            }
            case SERVICE_UNAVAILABLE: {
                view.showDuplicateError();
                break;
            }
            default: {
                view.showSuccess();
                break;
            }
        }

        // Replays the model's current state through the same mapping used for live changes, so a
        // screen bound mid-flow picks up busy or error indicators.
        applyState(getView(), model.getState());
    }

    @Override
    public void submitPayment() {
        final ConfirmDomesticPaymentView model = getModel();
        // The presenter does not touch the screen here; screen changes come only from states
        // passed to applyState.
        model.submitPayment();
    }

    @Override
    public void cancelPayment() {
        // Acts only through the navigation view and does nothing when none is attached.
        final ConfirmDisplayView view = getNavigation();
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onStateChanged(@NonNull ConfirmState state) {
        ConfirmPresenterView view = getView();
        applyState(view, state);
    }

    /**
     * Maps one confirm state to screen and navigation calls. Screen calls need a bound view and
     * are skipped when it is null, but navigation calls and finish() do not depend on it. Every
     * error case hides the busy indicator first. States with no case here, such as IDLE, change
     * nothing.
     */
    void applyState(@Nullable ConfirmPresenterView view, @NonNull ConfirmState state) {
        switch (state) {
            case BUSY: {
                if (view != null) {
                    view.showBusy();
                }
                break;
            }
            case SUBMIT_PAYMENT_WARNING:
            case SUBMIT_PAYMENT_DUPLICATE_ERROR:
            case SUBMIT_PAYMENT_BENEFICIARY_CHECK_ERROR: {
                if (view != null) {
                    view.hideBusy();
                    view.showErrors(getModel().getWarnings());
                }
                break;
            }
            case SUBMIT_PAYMENT_VALIDATION_ERROR:
            case SUBMIT_PAYMENT_BUSINESS_ERROR: {
                if (view != null) {
                    view.hideBusy();
                }

                // Validation and business errors hand the full payment and its warnings back
                // through the navigation view instead of showing them on this screen.
                final ConfirmDisplayView displayView = getNavigation();
                if (displayView != null) {
                    displayView.showConfirmation(
                            getModel().getFromAccount(),
                            getModel().getToAccount(),
                            getModel().getPaymentDetails(),
                            getModel().getWarnings());
                }
                break;
            }
            case SUBMIT_PAYMENT_GENERIC_ERROR:
            case SUBMIT_PAYMENT_TIMEOUT_ERROR:
            case PAYMENT_DETAILS_GENERIC_ERROR:
            case PAYMENT_DETAILS_TIMEOUT_ERROR: {
                if (view != null) {
                    view.hideBusy();
                    view.showProgress();
                }
                break;
            }
            // Shows the payment result through navigation, then finishes the model; finish() runs
            // even when no navigation view is attached.
            case PAYMENT_SUBMITTED: {
                if (view != null) {
                    view.hideBusy();
                }

                final ConfirmDisplayView displayView = getNavigation();
                if (displayView != null) {
                    displayView.showPaymentDetails(getModel().getPaymentResult());
                }
                getModel().finish();
                break;
            }
        }
    }

}
