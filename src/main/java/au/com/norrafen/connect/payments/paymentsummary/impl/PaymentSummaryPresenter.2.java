package au.com.norrafen.connect.payments.paymentsummary.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.PaymentSummaryScreenView;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryController;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryLoader;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryModel;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryState;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryView;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationPresenter;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * Presents one payment's summary screen. It turns SummaryModel states into view updates and router
 * navigation. The view and the router may each be absent, so every callback checks for null.
 */
public class PaymentSummaryPresenter extends BasePresenter<PaymentSummaryScreenView, SummaryModel, SummaryLoader> implements
        SummaryView, SummaryController
{
    public PaymentSummaryPresenter(SummaryModel model)
    {
        super(model);
        // The listener is registered before any view is bound, so model callbacks can arrive while
        // getView() returns null.
        model.setListener(this);
    }

    @Override
    protected void onBindView(@NonNull PaymentSummaryScreenView view)
    {
        final SummaryModel model = getModel();

        // One-time setup is guarded by the view's own flag, so a rebound view keeps its content
        // and is not filled again.
        if (!view.isInitialised())
        {
            final PaymentDetails paymentDetails = model.getPaymentDetails();
            view.showPaymentDetails(paymentDetails);

            if (PaymentInformationPresenter.isUnsupportedPaymentType(paymentDetails))
            {
                view.showUnsupportedPaymentType();
            }

            updateActionButtons(model, paymentDetails, view);
            updateSecondaryActions(model, paymentDetails, view);

            view.setInitialised(true);
        }

        // This runs on every bind, not only the first, so a state left unconsumed while no view
        // was attached is replayed here.
        applyState(view, model.getState());
    }

    @Override
    public void onAuthoriseClicked()
    {
        getModel().authorise();
    }

    @Override
    public void onDeleteCancelled()
    {

    }

    @Override
    public void onCloseClicked()
    {
        SummaryLoader router = getRouter();
        if (router != null)
        {
            router.close();
        }
    }

    @Override
    public void onDeleteConfirmed()
    {
        SummaryModel summaryModel = getModel();
        // Delete state is reset before the new delete starts.
        summaryModel.resetDeleteState();
        summaryModel.deletePayment();
    }

    @Override
    public void onDeleteClicked()
    {
        PaymentSummaryScreenView view = getView();
        if (view != null)
        {
            view.showDeleteConfirmation();
        }
    }

    @Override
    public void onHistoryClicked()
    {
        getModel().loadHistory();
    }

    @Override
    public void onInformationClicked()
    {
        getModel().loadInformation();
    }

    @Override
    public void onBackPressed()
    {
        SummaryLoader router = getRouter();
        if (router != null)
        {
            // A modified payment closes the whole flow instead of stepping back to the previous
            // screen.
            if (getModel().isModified())
            {
                router.close();
            }
            else
            {
                router.navigateUp();
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull SummaryState state)
    {
        applyState(getView(), state);
    }

    @Override
    public void onPermissionsChanged()
    {
        PaymentSummaryScreenView view = getView();
        if (view != null)
        {
            view.updatePermissions();
            // Button visibility depends on permissions and status, so it is recomputed after each
            // change.
            refreshView(view);
        }
    }

    @Override
    public void onStatusChanged()
    {
        PaymentSummaryScreenView view = getView();
        if (view != null)
        {
            view.updateStatus();
            refreshView(view);
        }
    }

    @Override
    public void onPaymentDetailsChanged()
    {
        PaymentSummaryScreenView view = getView();
        if (view != null)
        {
            view.updatePaymentDetails(getModel().getPaymentDetails());
            refreshView(view);
        }
    }

    @Override
    public void onDeletePaymentError(String[] deletedItems)
    {
        PaymentSummaryScreenView view = getView();
        if (view != null)
        {
            view.hideProgress();
            showSelectedItems(view, deletedItems);
        }
    }

    @Override
    public void onDeletePaymentTimeout()
    {
        PaymentSummaryScreenView view = getView();
        if (view != null)
        {
            view.hideProgress();
            view.dismissDeleteDialog();
            view.showDeleteTimeoutError();
        }
    }

    @Override
    public boolean isAuthoriseEnabled()
    {
        // This is the same rule as updateActionButtons. Keep the two in step, or the enabled flag
        // and the visible button will disagree.
        return getModel().hasAuthorisePermission()
                && getModel().getPaymentDetails().statusCode == Payment.PaymentStatusCode.REQUIRES_AUTHORISATION;
    }

    @Override
    public boolean isPaymentEditable()
    {
        return getModel().getPaymentDetails().editable;
    }

    @Override
    public boolean hasAuthorisePermission()
    {
        return getModel().hasAuthorisePermission();
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    void refreshView(@NonNull PaymentSummaryScreenView view)
    {
        final SummaryModel model = getModel();
        final PaymentDetails paymentDetails = model.getPaymentDetails();

        updateActionButtons(model, paymentDetails, view);
        updateSecondaryActions(model, paymentDetails, view);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    void updateActionButtons(SummaryModel model, PaymentDetails paymentDetails,
            PaymentSummaryScreenView view)
    {
        // Authorise shows only when the user holds the permission and the status is
        // REQUIRES_AUTHORISATION. If either is missing, the button is hidden.
        if (getModel().hasAuthorisePermission()
                && paymentDetails.statusCode == Payment.PaymentStatusCode.REQUIRES_AUTHORISATION)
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
            PaymentSummaryScreenView view)
    {
        // Delete needs both the permission and a deletable payment.
        if (model.hasDeletePermission() && model.isDeletable(paymentDetails))
        {
            view.showDeleteButton();
        }
        else
        {
            view.hideDeleteButton();
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    void showSelectedItems(@NonNull PaymentSummaryScreenView view,
            @Nullable String[] selectedForRemoval)
    {
        view.dismissDeleteDialog();
        view.showDeleteError();
    }

    /**
     * Error and navigation states are consumed only once they are handled. If the needed view or
     * router is missing, the state stays pending and the next onBindView replays it. IDLE, READY,
     * the BUSY states and DELETE_PAYMENT_SUCCESS are never consumed here.
     */
    void applyState(@Nullable PaymentSummaryScreenView view, @NonNull SummaryState state)
    {
        SummaryLoader router = getRouter();
        PaymentDetails paymentDetails = getModel().getPaymentDetails();

        switch (state)
        {
            case IDLE:
                // The assessment starts even when no view is attached.
                getModel().startAssessment();
                break;

            case READY:
                if (view != null)
                {
                    view.hideProgress();
                }
                break;

            case ASSESSMENT_ERROR:
                if (view != null)
                {
                    view.hideProgress();
                    view.showAssessmentError();
                    getModel().consumeState();
                }
                break;

            case PAYMENT_HISTORY_ERROR:
                if (view != null)
                {
                    view.hideProgress();
                    view.showPaymentHistoryError();
                    getModel().consumeState();
                }
                break;

            case PAYMENT_INFORMATION_ERROR:
                if (view != null)
                {
                    view.hideProgress();
                    view.showPaymentInformationError();
                    getModel().consumeState();
                }
                break;

            case PAYMENT_INFORMATION_ID_ERROR:
                if (view != null)
                {
                    view.hideProgress();
                    view.showPaymentInformationIdError();
                    getModel().consumeState();
                }
                break;

            case PAYMENT_TRANSACTIONS_ID_ERROR:
                if (view != null)
                {
                    view.hideProgress();
                    view.showPaymentTransactionsIdError();
                    getModel().consumeState();
                }
                break;

            case BUSY_ASSESSMENT:
                if (view != null)
                {
                    view.showProgress(R.string.payment_assessment);
                }
                break;

            case BUSY_HISTORY:
                if (view != null)
                {
                    view.showProgress(R.string.payment_history_loading_message);
                }
                break;

            case BUSY_DELETE_PAYMENT:
                if (view != null)
                {
                    view.showProgress(R.string.CT0101);
                }
                break;

            case BUSY_PAYMENT_INFORMATION:
                if (view != null)
                {
                    view.showProgress(R.string.payment_information_loading_message);
                }
                break;

            case DELETE_PAYMENT_SUCCESS:
                if (router != null)
                {
                    // This state is not consumed, so applying it again repeats the close.
                    router.closeAfterDelete(true);
                }
                break;

            case DELETE_PAYMENT_ERROR:
                if (view != null)
                {
                    view.hideProgress();
                    showSelectedItems(view, getModel().getDeleteErrors());
                    getModel().consumeState();
                }
                break;

            case DELETE_PAYMENT_TIMEOUT_ERROR:
                if (view != null)
                {
                    // The timeout callback is reused, so both paths hide progress, dismiss the
                    // dialog and show the same error.
                    onDeletePaymentTimeout();
                    getModel().consumeState();
                }
                break;

            case PAYMENT_AUTH:
                if (router != null)
                {
                    router.showAuthorisation(paymentDetails);
                    getModel().consumeState();
                }
                break;

            case PAYMENT_HISTORY:
                if (view != null)
                {
                    // Progress is hidden even without a router, but the state is consumed only
                    // after navigation has happened.
                    view.hideProgress();
                }
                if (router != null)
                {
                    router.showPaymentHistory(paymentDetails, getModel().getPaymentHistory());
                    getModel().consumeState();
                }
                break;

            case PAYMENT_INFORMATION:
                if (view != null)
                {
                    view.hideProgress();
                }
                if (router != null)
                {
                    router.showPaymentInformation(paymentDetails, getModel().getPaymentInformation(), getModel().getPaymentTransactions());
                    getModel().consumeState();
                }
                break;
        }
    }


}
