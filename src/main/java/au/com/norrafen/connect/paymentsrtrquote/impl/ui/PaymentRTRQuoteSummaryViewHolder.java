/*
 * Renders the quote summary row and passes taps on its three buttons to a QuoteActionListener.
 * bind casts the state to RtrQuoteSummaryState and switches on its QuoteState to set the amounts,
 * rate, countdown visibility and which buttons are enabled. The listener is held through a
 * WeakReference, so taps are dropped once it has been garbage collected or if null was passed in.
 */
package au.com.norrafen.connect.paymentsrtrquote.impl.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import au.com.norrafen.connect.paymentsrtrquote.impl.RtrQuoteSummaryState;
import au.com.norrafen.connect.paymentsrtrquote.impl.RtrQuoteViewState;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.OnClick;

import java.lang.ref.WeakReference;

public class PaymentRTRQuoteSummaryViewHolder extends PaymentRtrQuoteBaseViewHolder {

    @BindView(R.id.tobe_received_amount_text)
    TextView mToBeReceivedAmountText;
    @BindView(R.id.tobe_sent_amount_text)
    TextView mToBeSentAmountText;
    @BindView(R.id.rate_text)
    TextView mRateText;
    @BindView(R.id.countdown_timer_text)
    TextView mCountDownTimerText;
    @BindView(R.id.accept_rate_button)
    Button mAcceptRateButton;
    @BindView(R.id.request_skip_button)
    Button mSkipAuthButton;
    @BindView(R.id.request_new_rate_button)
    Button mRequestNewRate;
    @BindView(R.id.tobe_sent_amount_layout)
    View mToBeSentLayout;
    @BindView(R.id.exchange_rate_layout)
    View mExchangeRateLayout;

    /**
     * Replaced in the constructor; the empty default means get() returns null rather than the
     * field being null.
     */
    private WeakReference<QuoteActionListener> listenerRef = new WeakReference<>(null);

    public PaymentRTRQuoteSummaryViewHolder(View itemView, QuoteActionListener listener) {
        super(itemView);
        this.listenerRef = new WeakReference<>(listener);
    }

    @OnClick(R.id.accept_rate_button)
    public void onAcceptRateButtonClicked() {
        // The listener is looked up at tap time; if it is gone the tap does nothing.
        QuoteActionListener listener = listenerRef.get();
        if (listener != null) {
            listener.onAcceptRateRequested();
        }
    }

    @OnClick(R.id.request_new_rate_button)
    public void onNewRateClicked() {
        QuoteActionListener listener = listenerRef.get();
        if (listener != null) {
            listener.onNewRateRequested();
        }
    }

    @OnClick(R.id.request_skip_button)
    public void onSkipAuthClicked() {
        QuoteActionListener listener = listenerRef.get();
        if (listener != null) {
            listener.onSkipAuthRequested();
        }
    }

    @Override
    void bind(RtrQuoteViewState viewState) {
        // Only RtrQuoteSummaryState works here; other types throw ClassCastException.
        RtrQuoteSummaryState summaryState = (RtrQuoteSummaryState) viewState;
        // Set before the switch; LOADING overwrites it, while SKIPPING_RATE and ACCEPTING_RATE
        // keep it.
        mToBeReceivedAmountText.setText(summaryState.getReceivedAmount());
        mToBeReceivedAmountText.setContentDescription(summaryState.getReceivedAmountAccessibilityText());

        // Switching on a null state throws NullPointerException; the state's default is EXPIRED.
        switch (summaryState.getState()) {
            // All amounts and the rate show the loading text, the countdown is hidden and all
            // three buttons are disabled.
            case LOADING:
                mToBeSentAmountText.setText(getContext().getString(R.string.rtr_quote_loading));
                mToBeSentAmountText.setContentDescription(getContext().getString(R.string.rtr_quote_loading));
                mToBeReceivedAmountText.setText(getContext().getString(R.string.rtr_quote_loading));
                mToBeReceivedAmountText.setContentDescription(getContext().getString(R.string.rtr_quote_loading));
                mRateText.setText(getContext().getString(R.string.rtr_quote_loading));
                mCountDownTimerText.setVisibility(View.GONE);
                mAcceptRateButton.setText(getContext().getString(R.string.rtr_quote_accept_rate));
                mAcceptRateButton.setEnabled(false);
                mRequestNewRate.setEnabled(false);
                mSkipAuthButton.setEnabled(false);
                break;

            // Shows whatever text bindExpired or bindUnavailable stored; accept is disabled while
            // new rate and skip stay enabled.
            case EXPIRED:
                mToBeSentAmountText.setText(summaryState.getSentAmount());
                mToBeSentAmountText.setContentDescription(summaryState.getSentAmountAccessibilityText());
                mToBeReceivedAmountText.setText(summaryState.getReceivedAmount());
                mToBeReceivedAmountText.setContentDescription(summaryState.getReceivedAmountAccessibilityText());
                mRateText.setText(summaryState.getRate());
                mCountDownTimerText.setVisibility(View.GONE);
                mAcceptRateButton.setEnabled(false);
                mAcceptRateButton.setText(getContext().getString(R.string.rtr_quote_accept_rate));
                mRequestNewRate.setEnabled(true);
                mSkipAuthButton.setEnabled(true);
                break;

            // Everything is shown and all three buttons are enabled, with the countdown text made
            // visible.
            case QUOTE_READY:
                mToBeSentAmountText.setText(summaryState.getSentAmount());
                mToBeSentAmountText.setContentDescription(summaryState.getSentAmountAccessibilityText());
                mToBeReceivedAmountText.setText(summaryState.getReceivedAmount());
                mToBeReceivedAmountText.setContentDescription(summaryState.getReceivedAmountAccessibilityText());
                mRateText.setText(summaryState.getRate());
                mCountDownTimerText.setVisibility(View.VISIBLE);
                mCountDownTimerText.setText(summaryState.getCountdownText());
                mAcceptRateButton.setEnabled(true);
                mAcceptRateButton.setText(getContext().getString(R.string.rtr_quote_accept_rate));
                mRequestNewRate.setEnabled(true);
                mSkipAuthButton.setEnabled(true);
                break;

            // Only the accept button changes; the other views keep what the last bind set, so
            // after QUOTE_READY the new rate and skip buttons stay enabled.
            case SKIPPING_RATE:
            case ACCEPTING_RATE:
                mAcceptRateButton.setEnabled(false);
                break;

            // Same result as QUOTE_READY, but visibility, enabled state and the accept label are
            // changed only when not already correct, so each tick mainly updates text. Example:
            // the first tick after EXPIRED enables accept and resets its label; later ticks find
            // it enabled and skip both calls.
            case COUNTING:
                mToBeSentAmountText.setText(summaryState.getSentAmount());
                mToBeSentAmountText.setContentDescription(summaryState.getSentAmountAccessibilityText());
                mToBeReceivedAmountText.setText(summaryState.getReceivedAmount());
                mToBeReceivedAmountText.setContentDescription(summaryState.getReceivedAmountAccessibilityText());
                mRateText.setText(summaryState.getRate());
                if (mCountDownTimerText.getVisibility() != View.VISIBLE) {
                    mCountDownTimerText.setVisibility(View.VISIBLE);
                }
                mCountDownTimerText.setText(summaryState.getCountdownText());
                if (!mAcceptRateButton.isEnabled()) {
                    mAcceptRateButton.setEnabled(true);
                    mAcceptRateButton.setText(getContext().getString(R.string.rtr_quote_accept_rate));
                }
                if (!mRequestNewRate.isEnabled()) {
                    mRequestNewRate.setEnabled(true);
                }
                if (!mSkipAuthButton.isEnabled()) {
                    mSkipAuthButton.setEnabled(true);
                }
                break;
        }
    }
}
