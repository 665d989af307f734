/*
 * Declares, as nested types of one interface, the contract between the data side of payment
 * authorisation, the screen that coordinates it, and the view that renders it. The presenter holds
 * the loaded payments, a load state and a summary. The screen receives actions on single payment
 * items. The view exposes calls for lists, details, summary, loading and outcome states. A
 * listener receives load state and card action changes. Nothing here has behaviour; there are only
 * the signatures each side must meet.
 */
package au.com.norrafen.connect.paymentsauthorisation;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentHistoryModel;
import au.com.norrafen.connect.paymentsauthorisation.impl.AuthorisationSummary2;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentItem;
import au.com.norrafen.connect.sdk.payments.domain.PaymentTransactions;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;

import java.util.ArrayList;
import java.util.List;

public interface PaymentsAuthorisationContract extends MvpContracts {

    /**
     * Load progress as read through getLoadState and pushed through setLoadState; nothing here
     * enforces an order between the values.
     */
    public enum LoadState {
        IDLE,
        BUSY,
        READY
    }

    /**
     * NONE gives setCardAction and showSummaryWithAction a value to receive when there is no real
     * action, since both mark the action parameter non-null.
     */
    enum CardAction {ACCEPT, REJECT, COLLAPSE, EXPAND, NONE}

    enum PaymentSection {PAYMENT_SUMMARY, PAYMENT_REGISTER}

    interface PaymentsAuthorisationPresenter extends Model2, Refreshable {

        void selectSection(PaymentSection section);
        void selectPayment(PaymentItem item);
        void setPaymentExpanded(PaymentItem paymentItem, boolean expanded);

        void showPayments(final List<PaymentDetails> authorisations);

        LoadState getLoadState();

        void loadPayments();

        AuthorisationSummary2 getSummaryModel();

        List<PaymentDetails> getPayments();

        boolean hasPendingPayments();
    }
    interface ViewStateListener extends ModelListener {
        void setLoadState(@NonNull LoadState state);
        void setCardAction(@NonNull CardAction action);
    }

    interface Refreshable {
        void refresh();

    }

    interface PaymentsAuthorisationScreen extends Presenter<PaymentsView, PaymentsAuthorisationPresenter, Navigator> {

        void openPayment(PaymentItem item);

        void updatePayment(PaymentItem paymentItem, boolean approved);

        void expandPayment(PaymentItem item);

        void showProgress();

        /**
         * Lets callers ask whether work is in progress; how this relates to LoadState is left to
         * the implementation.
         */
        boolean isBusy();

        void collapsePayment(PaymentItem item);

        void refreshScreen();
    }

    interface PaymentsView extends View2 {
        void showLoading();

        void showPayments(ArrayList<PaymentDetails> payments);

        void showPaymentHistory(PaymentDetails payment, PaymentHistoryModel model);

        void showPaymentDetails(PaymentDetails payment, PaymentInformation payerDetails, PaymentTransactions history);

        void showSummary(AuthorisationSummary2 summary);

        void showSummaryWithAction(@NonNull AuthorisationSummary2 summary, @NonNull CardAction action);

        void showLoadingRes(@StringRes int loadingMessage);

        void closeScreen();

        void showCancelled();

        void showSubmitted();

        void showTimeout();

        void dismissLoading();
    }

}
