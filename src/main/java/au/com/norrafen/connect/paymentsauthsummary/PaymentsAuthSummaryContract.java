/*
 * Declares the roles of the payment authorisation summary screen on top of MvpContracts.
 * SummaryScreen is the display side and switches among loading, details, history, empty, retry,
 * no-network and timeout states. SummaryPresenter receives item clicks, removals, impressions and
 * refresh requests. SummaryView holds payment information and details and reports its LoadState
 * and its current history.
 */
package au.com.norrafen.connect.paymentsauthsummary;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentHistoryModel;
import au.com.norrafen.connect.payments.model.PaymentListState;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentItem;
import au.com.norrafen.connect.sdk.payments.domain.PaymentTransactions;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;

import java.util.ArrayList;

/**
 * The summary contract for paymentsauthorisation summary
 */
public interface PaymentsAuthSummaryContract extends MvpContracts {

    /**
     * Listener for LoadState changes; the state it is given must not be null.
     */
    interface StateCallback extends ModelListener {
        void onStateChanged(@NonNull LoadState state);
    }

    interface PaymentListener {
        void onRefresh();

        void onHistorySelected(@NonNull PaymentListState history);

    }

    /**
     * Only two states exist; SummaryView.getState reports the current one.
     */
    enum LoadState {IDLE, READY}

    interface SummaryScreen extends View2 {

        void showLoading();

        void showDetails(PaymentDetails details, PaymentHistoryModel model);

        void showFullDetails(PaymentDetails details, PaymentInformation information, PaymentTransactions transactions);

        void showHistory(PaymentListState history);

        void showLoadingRes(@StringRes int resId);

        void showExpanded();

        void showEmpty();

        void showRetry();

        void showContent();

        void showNoNetwork();

        void showTimeout();

        void clearList();

        void close();
    }

    /**
     * Fixes SummaryScreen, SummaryView and Navigator as the presenter's three type parameters.
     */
    interface SummaryPresenter extends Presenter<SummaryScreen, SummaryView, Navigator> {
        public void onItemClicked(PaymentItem item);

        public void onItemRemoved(PaymentItem paymentItem);

        void onItemShown(PaymentItem item);

        void refresh();
    }

    /**
     * Also a PaymentListener, so the same object takes refresh requests and history-selection
     * events.
     */
    interface SummaryView extends Model2, PaymentListener {

        void showPaymentInformation(@NonNull PaymentInformation resp);

        void showPaymentDetails(ArrayList<PaymentDetails> details);

        LoadState getState();

        PaymentListState getHistory();
    }

}
