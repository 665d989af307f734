/*
 * Presents the payment summary screen. It listens to the SummaryModel from construction and draws
 * the payment details and button visibility when a view first binds. It turns each SummaryState
 * the model reports into a loading message, an alert or a navigation call through getNavigation.
 * View and router may be absent, so handlers that use them check for null. Error states are reset
 * only after their alert is shown, and the three open-screen states only after the router is
 * called. Button rules combine the model's canAuthorise, canDelete and requiresAuthorisation with
 * the payment's status code.
 */
package au.com.norrafen.connect.payments.paymentsummary.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryScreenView;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryController;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryLoader;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryModel;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryState;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryView;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationPresenter;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.mobile.android.nabconnect.R;

public class PaymentSummaryPresenter extends BasePresenter<SummaryScreenView, SummaryModel, SummaryLoader> implements
        SummaryView, SummaryController
{
    public PaymentSummaryPresenter(SummaryModel model)
    {
        super(model);
        // Registering here means model callbacks can arrive while no view is bound, which is why
        // the handlers below check getView for null.
        model.addListener(this);
    }

    @Override
    protected void onBindView(@NonNull SummaryScreenView view)
    {
        final SummaryModel model = getModel();

        // isUpdating is set true below after the first draw, so a later bind of the same view
        // skips redrawing details and buttons but still applies the current state.
        if (!view.isUpdating())
        {
            final PaymentDetails paymentDetails = model.getPaymentDetails();
            view.showPaymentDetails(paymentDetails);

            // Unsupported payment types still show their details, with an extra footer added.
            if (PaymentInformationPresenter.isUnsupportedPaymentType(paymentDetails))
            {
                view.showPaymentUnavailableFooter();
            }

            updateActionButtons(model, paymentDetails, view);
            updateSecondaryActions(model, paymentDetails, view);

            view.setUpdating(true);
        }

        // Runs on every bind, so a state reported while no view was bound, such as an error left
        // unreset, is shown now.
        applyState(view, model.getState());
    }

    @Override
    public void onAuthoriseClicked()
    {
        // Only asks the model; any screen change comes back later through onStateChanged, e.g.
        // PAYMENT_AUTH opening the authorisation screen.
        getModel().authorisePayment();
    }

    /**
     * Cancelling the delete alert needs no action; the model state is left as it was.
     */
    @Override
    public void onDeleteCancelled()
    {

    }

    @Override
    public void onCloseClicked()
    {
        // With no navigation attached the close is ignored.
        SummaryLoader router = getNavigation();
        if (router != null)
        {
            router.openPaymentsRegister();
        }
    }

    @Override
    public void onDeleteConfirmed()
    {
        SummaryModel summaryModel = getModel();
        // Clearing the state first means an earlier error state is not still set when the delete
        // starts.
        summaryModel.resetState();
        summaryModel.deletePayment();
    }

    @Override
    public void onDeleteClicked()
    {
        // Deleting needs confirmation: this only shows the alert, and onDeleteConfirmed starts the
        // delete.
        SummaryScreenView view = getView();
        if (view != null)
        {
            view.showDeleteConfirmationAlert();
        }
    }

    @Override
    public void onHistoryClicked()
    {
        getModel().viewPaymentHistory();
    }

    @Override
    public void onInformationClicked()
    {
        getModel().viewPaymentInformation();
    }

    @Override
    public void onBackPressed()
    {
        SummaryLoader router = getNavigation();
        if (router != null)
        {
            // After a change to the payment, back returns to the payments register instead of just
            // closing this screen; with no router nothing happens.
            if (getModel().isModified())
            {
                router.openPaymentsRegister();
            }
            else
            {
                router.closeScreen();
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull SummaryState state)
    {
        // getView may be null here; applyState still runs its navigation and IDLE cases without a
        // view.
        applyState(getView(), state);
    }

    @Override
    public void onStatusPollingComplete()
    {
        SummaryScreenView view = getView();
        if (view != null)
        {
            // Polling has ended, so the spinner is hidden and the buttons, which depend on the
            // status, are recomputed.
            view.hideStatusProgress();
            refreshView(view);
        }
    }

    @Override
    public void onStatusChanged()
    {
        SummaryScreenView view = getView();
        if (view != null)
        {
            // A status change shows the spinner again and recomputes the buttons for the new
            // status.
            view.showStatusProgress();
            refreshView(view);
        }
    }

    @Override
    public void onPaymentDetailsChanged()
    {
        SummaryScreenView view = getView();
        if (view != null)
        {
            // The new details are drawn before the buttons are recomputed from the same model
            // data.
            view.refreshPaymentStatus(getModel().getPaymentDetails());
            refreshView(view);
        }
    }

    @Override
    public void onDeletePaymentError(String[] deletedItems)
    {
        SummaryScreenView view = getView();
        if (view != null)
        {
            view.dismissLoading();
            showSelectedItems(view, deletedItems);
        }
    }

    @Override
    public void onDeletePaymentTimeout()
    {
        SummaryScreenView view = getView();
        if (view != null)
        {
            // Both the loading dialog and any open alert are dismissed so the timeout alert
            // replaces them.
            view.dismissLoading();
            view.dismissAlert();
            view.showPay038Alert();
        }
    }

    @Override
    public void onStatusAlertConfirmed()
    {
        // Confirming the status alert leaves the same way the close icon does, to the payments
        // register.
        onCloseClicked();
    }

    @Override
    public boolean shouldShowCloseIcon()
    {
        // Same rule as onBackPressed: a modified payment closes the whole flow.
        return getModel().isModified();
    }

    @Override
    public boolean useDefaultSuccessPanelType()
    {
        // Any status other than REQUIRES_AUTHORISATION uses the default success panel.
        return getModel().getPaymentDetails().paymentStatusCode != Payment.PaymentStatusCode.REQUIRES_AUTHORISATION;
    }

    @Override
    public boolean isAuthoriseEnabled()
    {
        // Same test as updateActionButtons: a user who can authorise still gets false for any
        // other status code.
        return getModel().canAuthorise()
                && getModel().getPaymentDetails().paymentStatusCode == Payment.PaymentStatusCode.REQUIRES_AUTHORISATION;
    }

    @Override
    public boolean isPaymentEditable()
    {
        return getModel().getPaymentDetails().editable;
    }

    @Override
    public boolean hasAuthorisePermission()
    {
        return getModel().canAuthorise();
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    void refreshView(@NonNull SummaryScreenView view)
    {
        // Recomputes only button visibility; detail texts are drawn on first bind or by
        // refreshPaymentStatus.
        final SummaryModel model = getModel();
        final PaymentDetails paymentDetails = model.getPaymentDetails();

        updateActionButtons(model, paymentDetails, view);
        updateSecondaryActions(model, paymentDetails, view);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    void updateActionButtons(SummaryModel model, PaymentDetails paymentDetails,
            SummaryScreenView view)
    {
        // Both must hold: with canAuthorise true but another status code, or
        // REQUIRES_AUTHORISATION without permission, the button is hidden.
        if (getModel().canAuthorise()
                && paymentDetails.paymentStatusCode == Payment.PaymentStatusCode.REQUIRES_AUTHORISATION)
        {
            view.showAuthoriseButton();
        }
        else
        {
            view.hideAuthoriseButton();
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    void updateSecondaryActions(SummaryModel model, PaymentDetails paymentDetails,
            SummaryScreenView view)
    {
        // Delete needs permission and the model's requiresAuthorisation check on these details;
        // otherwise the button is hidden.
        if (model.canDelete() && model.requiresAuthorisation(paymentDetails))
        {
            view.showDeleteButton();
        }
        else
        {
            view.hideDeleteButton();
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    void showSelectedItems(@NonNull SummaryScreenView view,
            @Nullable String[] selectedForRemoval)
    {
        // Any open alert is dismissed first so the delete error alert replaces it.
        view.dismissAlert();
        view.showPay018Alert();
    }

    void applyState(@Nullable SummaryScreenView view, @NonNull SummaryState state)
    {
        // Router and view are each optional: a case that needs a missing one does nothing, and any
        // state without a case is ignored.
        SummaryLoader router = getNavigation();
        PaymentDetails paymentDetails = getModel().getPaymentDetails();

        switch (state)
        {
            case IDLE:
                // IDLE is handed back to the model through onReady; how the state moves on is up
                // to the model.
                getModel().onReady();
                break;

            case READY:
                if (view != null)
                {
                    view.dismissLoading();
                }
                break;

            case ASSESSMENT_ERROR:
                // Error states show their alert and then reset; with no view nothing is reset, so
                // the error stays in the model and the next onBindView shows it.
                if (view != null)
                {
                    view.dismissLoading();
                    view.showPay002RetryAlert();
                    getModel().resetState();
                }
                break;

            case PAYMENT_HISTORY_ERROR:
                if (view != null)
                {
                    view.dismissLoading();
                    view.showPay007Alert();
                    getModel().resetState();
                }
                break;

            case PAYMENT_INFORMATION_ERROR:
                if (view != null)
                {
                    view.dismissLoading();
                    view.showLog003Alert();
                    getModel().resetState();
                }
                break;

            case PAYMENT_INFORMATION_ID_ERROR:
                if (view != null)
                {
                    view.dismissLoading();
                    view.showPay008Alert();
                    getModel().resetState();
                }
                break;

            case PAYMENT_TRANSACTIONS_ID_ERROR:
                if (view != null)
                {
                    view.dismissLoading();
                    view.showAlternatePay008Alert();
                    getModel().resetState();
                }
                break;

            case BUSY_ASSESSMENT:
                if (view != null)
                {
                    // Busy states only show a loading message and are not reset; the message stays
                    // until a later state dismisses it.
                    view.showLoadingRes(R.string.payment_assessment);
                }
                break;

            case BUSY_HISTORY:
                if (view != null)
                {
                    view.showLoadingRes(R.string.payment_history_loading_message);
                }
                break;

            case BUSY_DELETE_PAYMENT:
                if (view != null)
                {
                    view.showLoadingRes(R.string.CT0101);
                }
                break;

            case BUSY_PAYMENT_INFORMATION:
                if (view != null)
                {
                    view.showLoadingRes(R.string.payment_information_loading_message);
                }
                break;

            case DELETE_PAYMENT_SUCCESS:
                if (router != null)
                {
                    // The register is opened with true after a successful delete; this state is
                    // not reset here.
                    router.openPaymentsRegister(true);
                }
                break;

            case DELETE_PAYMENT_ERROR:
                if (view != null)
                {
                    view.dismissLoading();
                    // The model's business errors are passed on, and the same alert appears as in
                    // onDeletePaymentError.
                    showSelectedItems(view, getModel().getBusinessErrors());
                    getModel().resetState();
                }
                break;

            case DELETE_PAYMENT_TIMEOUT_ERROR:
                if (view != null)
                {
                    // Reuses onDeletePaymentTimeout, which looks up the view again itself, before
                    // resetting.
                    onDeletePaymentTimeout();
                    getModel().resetState();
                }
                break;

            case PAYMENT_AUTH:
                if (router != null)
                {
                    // The state is reset only once the router has opened authorisation; without a
                    // router it stays set.
                    router.openPaymentAuthorisation(paymentDetails);
                    getModel().resetState();
                }
                break;

            case PAYMENT_HISTORY:
                if (view != null)
                {
                    // Loading is dismissed even without a router, but resetState needs the router
                    // to have opened the history screen.
                    view.dismissLoading();
                }
                if (router != null)
                {
                    router.openPaymentHistory(paymentDetails, getModel().getPaymentHistory());
                    getModel().resetState();
                }
                break;

            case PAYMENT_INFORMATION:
                if (view != null)
                {
                    view.dismissLoading();
                }
                if (router != null)
                {
                    // Passes the details plus the model's payment information and transactions to
                    // the information screen.
                    router.openPaymentInformation(paymentDetails, getModel().getPaymentInformation(), getModel().getPaymentTransactions());
                    getModel().resetState();
                }
                break;
        }
    }


}
