/*
 * Binds one RtrQuoteSummaryState in PaymentRtrQuoteAdapter and checks the quote card's rate,
 * received amount and countdown. It then clicks the card's buttons and records which
 * QuoteActionListener callbacks arrive. The same holder is bound again after the quote moves to
 * ACCEPTING_RATE, and the accept button must then be disabled.
 */
package au.com.norrafen.connect.paymentsrtrquote.impl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import au.com.norrafen.connect.paymentsrtrquote.impl.RtrQuoteSummaryState;
import au.com.norrafen.connect.paymentsrtrquote.impl.RtrQuoteViewState;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Accept or skip a real-time FX rate quote: the quote card shows the rate and hands on the choice. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRtrQuoteAdapterTest {

    @Test
    public void quoteIsShownAndAcceptOrSkipReachTheScreen() {
        // actions records callbacks in the order they arrive, so the final check covers both which
        // ones were called and their sequence; a requote entry would make it fail.
        final List<String> actions = new ArrayList<>();
        PaymentRtrQuoteBaseViewHolder.QuoteActionListener listener = new PaymentRtrQuoteBaseViewHolder.QuoteActionListener() {
            @Override public void onNewRateRequested() { actions.add("requote"); }
            @Override public void onAcceptRateRequested() { actions.add("accept"); }
            @Override public void onSkipAuthRequested() { actions.add("skip"); }
        };
        PaymentRtrQuoteAdapter adapter = new PaymentRtrQuoteAdapter(listener);
        RtrQuoteSummaryState quote = new RtrQuoteSummaryState();
        quote.setSentAmount("AUD 1,000.00");
        quote.setReceivedAmount("USD 650.00");
        quote.setRate("0.6500");
        quote.setCountdownText("0:45");
        quote.setState(RtrQuoteSummaryState.QuoteState.COUNTING);
        adapter.setItems(Collections.<RtrQuoteViewState>singletonList(quote));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The holder is created for the view type the adapter reports for position 0, as a
        // RecyclerView would ask for it.
        PaymentRtrQuoteBaseViewHolder holder = adapter.createHolder(parent, adapter.getItemViewType(0));
        adapter.bindHolder(holder, 0);
        assertEquals("0.6500", text(holder, R.id.rate_text));
        assertEquals("USD 650.00", text(holder, R.id.tobe_received_amount_text));
        assertEquals("0:45", text(holder, R.id.countdown_timer_text));

        holder.itemView.findViewById(R.id.accept_rate_button).performClick();
        // The main looper is idled after each click, so anything the click posted runs and is
        // recorded before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        holder.itemView.findViewById(R.id.request_skip_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accept, then skip, and nothing else: the buttons reach onAcceptRateRequested and
        // onSkipAuthRequested, not onNewRateRequested.
        assertEquals(java.util.Arrays.asList("accept", "skip"), actions);

        // With the quote moved to ACCEPTING_RATE and the holder rebound, the accept button must be
        // disabled, so a disabled view ignores a second accept while one is under way.
        quote.setState(RtrQuoteSummaryState.QuoteState.ACCEPTING_RATE);
        adapter.bindHolder(holder, 0);
        assertFalse(holder.itemView.findViewById(R.id.accept_rate_button).isEnabled());
    }

    private static String text(PaymentRtrQuoteBaseViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
