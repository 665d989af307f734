/*
 * Wires the summary holder's views: finds four TextViews, three buttons and two layouts by id, and
 * gives each button a DebouncingOnClickListener that calls the matching click method on the
 * holder. The button views are kept in fields so unbind can pass them back to i.a with a null
 * listener after clearing the holder's fields.
 */
package au.com.norrafen.connect.paymentsrtrquote.impl.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class PaymentRTRQuoteSummaryViewHolder_ViewBinding implements Unbinder {

    private PaymentRTRQuoteSummaryViewHolder target;

    /**
     * Kept only so unbind can reach the buttons after the holder's fields are nulled.
     */
    private View acceptRateView;
    private View skipAuthView;
    private View newRateView;

    @UiThread
    public PaymentRTRQuoteSummaryViewHolder_ViewBinding(final PaymentRTRQuoteSummaryViewHolder target, View source) {
        this.target = target;

        // A missing or wrongly typed view fails with a message naming the field.
        target.mToBeReceivedAmountText = Utils.findRequiredViewAsType(source, R.id.tobe_received_amount_text, "field 'mToBeReceivedAmountText'", TextView.class);
        target.mToBeSentAmountText = Utils.findRequiredViewAsType(source, R.id.tobe_sent_amount_text, "field 'mToBeSentAmountText'", TextView.class);
        target.mRateText = Utils.findRequiredViewAsType(source, R.id.rate_text, "field 'mRateText'", TextView.class);
        target.mCountDownTimerText = Utils.findRequiredViewAsType(source, R.id.countdown_timer_text, "field 'mCountDownTimerText'", TextView.class);

        // Looked up untyped first so the same View can be stored and given a click listener; the
        // message names both the field and the click method.
        View view = Utils.findRequiredView(source, R.id.accept_rate_button, "field 'mAcceptRateButton' and method 'onAcceptRateButtonClicked'");
        target.mAcceptRateButton = Utils.castView(view, R.id.accept_rate_button, "field 'mAcceptRateButton'", Button.class);
        acceptRateView = view;
        // ButterKnife's DebouncingOnClickListener drops a tap that arrives while an earlier one is
        // still being handled, so a fast double tap calls doClick once.
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the constructor's final target parameter, not this.target, which unbind
                // sets to null.
                target.onAcceptRateButtonClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.request_skip_button, "field 'mSkipAuthButton' and method 'onSkipAuthClicked'");
        target.mSkipAuthButton = Utils.castView(view, R.id.request_skip_button, "field 'mSkipAuthButton'", Button.class);
        skipAuthView = view;
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipAuthClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.request_new_rate_button, "field 'mRequestNewRate' and method 'onNewRateClicked'");
        target.mRequestNewRate = Utils.castView(view, R.id.request_new_rate_button, "field 'mRequestNewRate'", Button.class);
        newRateView = view;
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNewRateClicked();
            }
        });

        target.mToBeSentLayout = Utils.findRequiredView(source, R.id.tobe_sent_amount_layout, "field 'mToBeSentLayout'");
        target.mExchangeRateLayout = Utils.findRequiredView(source, R.id.exchange_rate_layout, "field 'mExchangeRateLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentRTRQuoteSummaryViewHolder target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToBeReceivedAmountText = null;
        target.mToBeSentAmountText = null;
        target.mRateText = null;
        target.mCountDownTimerText = null;
        target.mAcceptRateButton = null;
        target.mSkipAuthButton = null;
        target.mRequestNewRate = null;
        target.mToBeSentLayout = null;
        target.mExchangeRateLayout = null;

        // The cast selects the overload taking a View.OnClickListener, passing null for each
        // stored button.
        i.a(acceptRateView, (View.OnClickListener) null);
        acceptRateView = null;

        i.a(skipAuthView, (View.OnClickListener) null);
        skipAuthView = null;

        i.a(newRateView, (View.OnClickListener) null);
        newRateView = null;
    }
}
