/*
 * Declares the MVP contract for the rate quote screen and defines no behaviour. It has a
 * QuoteState enum and an RtrQuoteView extending Model2 that holds the payments, polling data, rate
 * options and countdown seconds. It also has a presenter with accept, skip and refresh actions,
 * and an RtrQuoteController extending View2 with rendering and outcome callbacks. A listener
 * receives each new QuoteState through onStateChanged.
 */
package au.com.norrafen.connect.paymentsrtrquote;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.paymentsrtrquote.impl.RtrQuoteSummaryState;
import au.com.norrafen.connect.paymentsrtrquote.impl.RtrQuoteViewState;
import au.com.norrafen.connect.sdk.payments.domain.AuthorisePollingData;

import java.util.ArrayList;
import java.util.List;

public interface RtrQuoteContract extends MvpContracts {

    enum QuoteState {
        /**
         * These are the values returned by RtrQuoteView.getState and passed to
         * RtrQuoteStateListener.onStateChanged.
         */
        IDLE, INIT_DATA_READY, LOADING, QUOTE_READY, NEW_QUOTE_READY, COUNTING, EXPIRED, ACCEPT_RATE_LOADING, ACCEPT_RATE_SUCCESS, SKIP_RATE_LOADING, SKIP_RATE_SUCCESS, SUMMARY_RETRIEVAL_SUCCESS, SUMMARY_RETRIEVAL_ERROR, SKIP_SUMMARY, CRITICAL_ERROR
    }

    interface RtrQuoteView extends Model2 {
        QuoteState getState();

        /**
         * Stores the payments and polling data together with a second count, which
         * getInitialSeconds and getRemainingSeconds expose.
         */
        void setQuote(ArrayList<PaymentDetails> payments, AuthorisePollingData pollingData, int seconds);

        List<RtrQuoteViewState> getRateOptions();
        ArrayList<PaymentDetails> getPayments();
        ArrayList<PaymentDetails> getSelectedPayments();
        AuthorisePollingData getPollingData();
        RtrQuoteSummaryState getQuoteRate();

        int getRemainingSeconds();
        int getInitialSeconds();

        void showLoading();
        void hideLoading();
        void showCountdown();
        void hideCountdown();
        boolean isRateAccepted();

        int getRetryCount();
    }

    /**
     * Bound to the controller, the view declared here and a Navigator, so implementations get all
     * three through the generic parameters.
     */
    interface RtrQuotePresenter extends Presenter<RtrQuoteController, RtrQuoteView, Navigator> {
        void acceptRate();
        void skipRate();
        void refreshQuote();
    }

    interface RtrQuoteController extends View2 {

        void showLoading();
        void setPayments(ArrayList<PaymentDetails> payments);
        /**
         * Takes the same triple as RtrQuoteView.setQuote: payments, polling data and a count of
         * seconds.
         */
        void applyQuote(ArrayList<PaymentDetails> payments, AuthorisePollingData quote, int remainingSeconds);
        void setRateOptions(List<RtrQuoteViewState> options);
        void setQuoteRate(RtrQuoteSummaryState quoteRate);
        void setCountdownSeconds(int remainingSeconds);
        /**
         * The selected count comes first and the overall total second, so swapping the arguments
         * reverses the shown ratio.
         */
        void setCounts(int totalSelectedPayments, int totalPayments);
        void selectOption(int optionIndex);
        void onAccept();
        void onSkip();
        void onExpire();
        void onSummaryLoaded();
        void onError();
    }

    interface RtrQuoteStateListener extends ModelListener {
        /**
         * Notification that quote state has changed
         */
        void onStateChanged(@NonNull QuoteState state);
    }
}
