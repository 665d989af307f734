/*
 * Sits between the summary screen, the summary model and two loaders. It registers as the model's
 * listener and as the attached view of PaymentInformationLoader and PaymentHistoryPresenter, so
 * their results come back through the callback methods here. Model state changes arrive in
 * onStateChanged and, like onBindView, go through showState, which only draws the history list
 * once the state is READY. List item events start loads on the two loaders, and each loader
 * callback forwards to the current screen. Every screen call is skipped while getView() returns
 * null, so an event that arrives with no bound screen is dropped, not queued.
 */
package au.com.norrafen.connect.paymentsauthsummary.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentItem;
import au.com.norrafen.connect.paymentsauthsummary.PaymentsAuthSummaryContract;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentHistoryModel;
import au.com.norrafen.connect.payments.model.PaymentListState;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationLoader;
import au.com.norrafen.connect.payments.presentation.detail.PaymentHistoryPresenter;
import au.com.norrafen.connect.sdk.payments.domain.PaymentTransactions;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;

public class PaymentsAuthorisationSummaryCoordinator
        extends
        BasePresenter<PaymentsAuthSummaryContract.SummaryScreen, PaymentsAuthSummaryContract.SummaryView, MvpContracts.Navigator>
        implements
        PaymentHistoryPresenter.PaymentHistoryView,
        PaymentInformationLoader.View2,
        PaymentsAuthSummaryContract.StateCallback,
        PaymentsAuthSummaryContract.SummaryPresenter {

    /**
     * Holds the PaymentInformationLoader; onItemRemoved uses it to load payment details.
     */
    PaymentInformationLoader paymentsListPresenter;
    /**
     * Holds the PaymentHistoryPresenter; onItemShown uses it to load history.
     */
    PaymentHistoryPresenter paymentInfoPresenter;

    public PaymentsAuthorisationSummaryCoordinator(PaymentsAuthSummaryContract.SummaryView model,
            PaymentInformationLoader paymentsListPresenter,
            PaymentHistoryPresenter paymentInfoPresenter) {
        super(model);

        // Registering on the model is how model state changes reach onStateChanged, and the two
        // attachView calls route loader results back to this instance. All three happen in the
        // constructor, so callbacks can arrive before any screen is bound.
        model.addListener(this);

        this.paymentsListPresenter = paymentsListPresenter;
        this.paymentsListPresenter.attachView(this);

        this.paymentInfoPresenter = paymentInfoPresenter;
        this.paymentInfoPresenter.attachView(this);

    }

    @Override
    protected void onBindView(@NonNull PaymentsAuthSummaryContract.SummaryScreen screen) {
        showState(screen,getModel().getState());
    }

    @Override
    public void release() {
        super.release();

        // Inform Model to track screen appearance
        getModel().onRefresh();

        // Track the current payment lists
        PaymentListState history = getModel().getHistory();
        getModel().onHistorySelected(history);
    }

    /**
     * Only READY has an effect; IDLE and any other state leave the screen as it is. The screen may
     * be null because both onBindView and onStateChanged call in here.
     */
    void showState(@Nullable PaymentsAuthSummaryContract.SummaryScreen screen,@NonNull PaymentsAuthSummaryContract.LoadState state) {
        switch (state) {
            case READY:
                if (screen!=null) {
                    screen.showHistory(getModel().getHistory());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void refresh() {
        PaymentsAuthSummaryContract.SummaryScreen screen = getView();

        if (screen != null) {
            screen.clearList();
        }
    }

    @Override
    public void onItemClicked(PaymentItem item) {
        // The flag is flipped before it is read. An item whose expanded flag is false becomes
        // true, and the screen gets showLoading then showExpanded; a second click flips it back
        // and ends in showEmpty. The item is toggled even when no screen is bound.
        item.setExpanded(!item.getExpanded());

        PaymentsAuthSummaryContract.SummaryScreen screen = getView();

        if (screen != null) {
            screen.showLoading();

            if (item.getExpanded()) {
                screen.showExpanded();
            } else {
                screen.showEmpty();
            }
        }
    }

    @Override
    public void onItemRemoved(PaymentItem item) {
        // Only the item's PaymentDetails is passed on, not the item itself.
        paymentsListPresenter.loadPaymentDetails(item.getDetails());
    }

    @Override
    public void onItemShown(PaymentItem item) {
        paymentInfoPresenter.loadHistory(item.getDetails());
    }

    public void showError3() {
        PaymentsAuthSummaryContract.SummaryScreen screen = getView();
        if (screen != null) {
            screen.showTimeout();
        }
    }

    @Override
    public void showHistory(PaymentDetails paymentDetails, PaymentHistoryModel paymentHistoryModel) {
        PaymentsAuthSummaryContract.SummaryScreen screen = getView();
        if (screen != null) {
            screen.showDetails(paymentDetails, paymentHistoryModel);
        }
    }

    @Override
    public void showError() {
        PaymentsAuthSummaryContract.SummaryScreen screen = getView();
        if (screen != null) {
            screen.showRetry();
        }
    }

    @Override
    public void showPaymentNotFound() {
        PaymentsAuthSummaryContract.SummaryScreen screen = getView();
        if (screen != null) {
            screen.showContent();
        }
    }

    @Override
    public void showTransactionsNotFound() {
        PaymentsAuthSummaryContract.SummaryScreen screen = getView();
        if (screen != null) {
            screen.showNoNetwork();
        }
    }

    @Override
    public void hideLoading() {
        PaymentsAuthSummaryContract.SummaryScreen screen = getView();
        if (screen != null) {
            screen.close();
        }
    }

    @Override
    public void showLoadingMessage(int messagesId) {
        PaymentsAuthSummaryContract.SummaryScreen screen = getView();
        if (screen != null) {
            screen.showLoadingRes(messagesId);
        }
    }

    @Override
    public void showPaymentDetails(PaymentDetails paymentDetails, PaymentInformation paymentInformation, PaymentTransactions paymentTransactions) {
        // The model is updated before the screen is checked, so the stored item's status is
        // refreshed even when no screen is bound to show it.
        getModel().showPaymentInformation(paymentInformation);

        PaymentsAuthSummaryContract.SummaryScreen screen = getView();
        if (screen != null) {
            screen.showFullDetails(paymentDetails, paymentInformation, paymentTransactions);
        }
    }

    @Override
    public void onStateChanged(@NonNull PaymentsAuthSummaryContract.LoadState state) {
        // A state change with no bound screen is not kept here; onBindView later reads the state
        // from the model instead.
        PaymentsAuthSummaryContract.SummaryScreen screen = getView();
        if (screen != null) {
            showState(screen,state);
        }
    }

}
