/*
 * Presenter between the authorisation model and the PaymentsView. It registers itself as the
 * model's listener and as the view of a PaymentInformationLoader and a PaymentHistoryPresenter.
 * Load-state changes, card actions, detail results and history results therefore all arrive here
 * and are forwarded to the view. User actions on cards go the other way: they update or toggle the
 * item in the model, or ask the loader or history presenter to fetch data. Every view call is
 * guarded by a null check, so updates that arrive with no bound view are dropped.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentHistoryModel;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationLoader;
import au.com.norrafen.connect.payments.presentation.detail.PaymentHistoryPresenter;
import au.com.norrafen.connect.paymentsauthorisation.PaymentsAuthorisationContract;
import au.com.norrafen.connect.paymentsauthorisation.PaymentsAuthorisationContract.PaymentsView;
import au.com.norrafen.connect.sdk.payments.domain.PaymentTransactions;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;

import java.util.ArrayList;

public class PaymentsAuthorisationController extends BasePresenter<
        PaymentsView,
        PaymentsAuthorisationContract.PaymentsAuthorisationPresenter,
        MvpContracts.Navigator>
        implements
        PaymentHistoryPresenter.PaymentHistoryView,
        PaymentInformationLoader.View2,
        PaymentsAuthorisationContract.ViewStateListener,
        PaymentsAuthorisationContract.PaymentsAuthorisationScreen {

    private PaymentInformationLoader paymentInformationLoader;
    private PaymentHistoryPresenter historyNavigator;

    public PaymentsAuthorisationController(PaymentsAuthorisationContract.PaymentsAuthorisationPresenter model,
                                           PaymentInformationLoader paymentInformationLoader,
                                           PaymentHistoryPresenter historyNavigator) {
        // The controller subscribes to the model before attaching to the loader and history
        // presenter, so state changes the model pushes from here on reach setLoadState.
        super(model);
        model.addListener(this);

        this.paymentInformationLoader = paymentInformationLoader;
        this.paymentInformationLoader.attachView(this);
        this.historyNavigator = historyNavigator;
        this.historyNavigator.attachView(this);
    }

    @Override
    protected void onBindView(@NonNull PaymentsView view) {
        applyLoadState(view, getModel().getLoadState());
    }

    @Override
    public void setLoadState(@NonNull PaymentsAuthorisationContract.LoadState state) {
        applyLoadState(getView(), state);
    }

    @Override
    public void setCardAction(@NonNull PaymentsAuthorisationContract.CardAction action) {
        // NONE is ignored; any other action re-renders the summary together with the action that
        // produced it.
        if (action != PaymentsAuthorisationContract.CardAction.NONE) {
            PaymentsView view = getView();
            if (view != null) {
                view.showSummaryWithAction(getModel().getSummaryModel(), action);
            }
        }
    }

    @Override
    public void updatePayment(PaymentItem paymentDetails, boolean expanded) {
        // The flag becomes the item's selected state in the model. The model then recounts the
        // groups and reports ACCEPT or REJECT back through setCardAction.
        getModel().setPaymentExpanded(paymentDetails, expanded);
    }

    @Override
    public void openPayment(PaymentItem paymentItem) {
        getModel().selectPayment(paymentItem);
    }

    @Override
    public void expandPayment(PaymentItem paymentItem) {
        paymentInformationLoader.loadPaymentDetails(paymentItem.getDetails());
    }

    @Override
    public void collapsePayment(PaymentItem paymentItem) {
        historyNavigator.loadHistory(paymentItem.getDetails());
    }

    @Override
    public void refreshScreen() {
        PaymentsView view = getView();
        if (view != null) {
            // The cast holds for the interactor in this package, whose getPayments builds an
            // ArrayList.
            view.showPayments((ArrayList<PaymentDetails>) getModel().getPayments());
        }
    }

    @Override
    public void showProgress() {
        PaymentsView view = getView();
        if (view != null) {
            view.showTimeout();
        }
    }

    @Override
    public boolean isBusy() {
        // Reports busy when any payment in the model's stored list has rtrRequired set.
        return getModel().hasPendingPayments();
    }

    /**
     * IDLE starts a load and then calls refresh; READY shows the summary; any other state, such as
     * BUSY, changes nothing. loadPayments moves the model to BUSY at once and to READY on its
     * executor. READY therefore normally arrives here from the executor thread.
     */
    void applyLoadState(@Nullable PaymentsView view, @NonNull PaymentsAuthorisationContract.LoadState state) {
        switch (state) {
            case IDLE:
                getModel().loadPayments();
                getModel().refresh();
                break;
            case READY:
                if (view != null) {
                    view.showSummary(getModel().getSummaryModel());
                }
                break;
        }
    }

    @Override
    public void showError() {
        PaymentsView view = getView();
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void showPaymentNotFound() {
        PaymentsView view = getView();
        if (view != null) {
            view.closeScreen();
        }
    }

    @Override
    public void showTransactionsNotFound() {
        PaymentsView view = getView();
        if (view != null) {
            view.showCancelled();
        }
    }

    @Override
    public void hideLoading() {
        PaymentsView view = getView();
        if (view != null) {
            view.dismissLoading();
        }
    }

    public void showError3() {
        PaymentsView view = getView();
        if (view != null) {
            view.showSubmitted();
        }
    }

    @Override
    public void showLoadingMessage(@StringRes int msgRes) {
        PaymentsView view = getView();
        if (view != null) {
            view.showLoadingRes(msgRes);
        }
    }

    @Override
    public void showHistory(PaymentDetails paymentDetails, PaymentHistoryModel transactionDetails) {
        PaymentsView view = getView();
        if (view != null) {
            view.showPaymentHistory(paymentDetails, transactionDetails);
        }
    }

    @Override
    public void showPaymentDetails(PaymentDetails details,
                                   PaymentInformation paymentInfo,
                                   PaymentTransactions transactions) {
        PaymentsView view = getView();
        if (view != null) {
            view.showPaymentDetails(details, paymentInfo, transactions);
        }
    }
}
