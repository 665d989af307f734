/*
 * Fills the text fields of an RtrQuoteSummaryState for each phase of a quote: placeholder text
 * when no quote is available or it has expired, a countdown string, and the rate with the sent and
 * received amounts from an RtrQuote. None of these methods sets the QuoteState, so the caller sets
 * it separately; PaymentRTRQuoteSummaryViewHolder switches on it to choose which of these fields
 * it shows. Each method returns the instance it was given.
 */
package au.com.norrafen.connect.paymentsrtrquote.impl;

import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.connect.common.util.StringUtils;
import au.com.norrafen.connect.sdk.payments.domain.RtrQuote;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * Binds rate, amount and countdown related data to {@link RtrQuoteSummaryState}
 */
public class RtrQuoteSummaryBinder {

    /**
     * Puts the same not-available string into the rate, both amounts and both accessibility texts;
     * the countdown text is left as it was.
     */
    public final static RtrQuoteSummaryState bindUnavailable(RtrQuoteSummaryState state,
                                                             ResourceProvider resourceProvider) {
        state.setRate(resourceProvider.getString(R.string.rtr_quote_not_available));
        state.setSentAmount(resourceProvider.getString(R.string.rtr_quote_not_available));
        state.setSentAmountAccessibilityText(resourceProvider.getString(R.string.rtr_quote_not_available));
        state.setReceivedAmount(resourceProvider.getString(R.string.rtr_quote_not_available));
        state.setReceivedAmountAccessibilityText(resourceProvider.getString(R.string.rtr_quote_not_available));
        return state;
    }

    public final static RtrQuoteSummaryState bindExpired(RtrQuoteSummaryState state,
                                                         ResourceProvider resourceProvider) {
        // Only the rate is upper-cased, using the default locale of toUpperCase(); the amount
        // fields keep the resource's own case.
        state.setRate(resourceProvider.getString(R.string.rtr_quote_expired).toUpperCase());
        state.setSentAmount(resourceProvider.getString(R.string.rtr_quote_expired));
        state.setSentAmountAccessibilityText(resourceProvider.getString(R.string.rtr_quote_expired));
        state.setReceivedAmount(resourceProvider.getString(R.string.rtr_quote_expired));
        state.setReceivedAmountAccessibilityText(resourceProvider.getString(R.string.rtr_quote_expired));
        return state;
    }

    public final static RtrQuoteSummaryState bindCountdown(RtrQuoteSummaryState state,
                                                           int countDownMillis,
                                                           ResourceProvider resourceProvider) {
        // The same number both selects the plural form and is inserted into the text, so a value
        // of 1 picks the singular wording.
        state.setCountdownText(resourceProvider.getQuantityString(
                R.plurals.rtr_quote_countdown_timer,
                countDownMillis, countDownMillis));
        return state;
    }

    public final static RtrQuoteSummaryState bindRates(RtrQuoteSummaryState state,
                                                       RtrQuote rtrQuote,
                                                       ResourceProvider resourceProvider) {
        // The double rate is turned into text with String.valueOf and then passed through
        // StringUtils.stripTrailingZeros.
        state.setRate(StringUtils.stripTrailingZeros(String.valueOf(rtrQuote.fxRate)));
        // Received text is the credit currency code, one space, then the formatted amount.
        state.setReceivedAmount(rtrQuote.creditAmount.currency + " " + CurrencyFormatter
                .formatDecimal(rtrQuote.creditAmount.amount));
        // Copies the visible text, so setReceivedAmount must run first or the accessibility text
        // would be stale or null.
        state.setReceivedAmountAccessibilityText(state.getReceivedAmount());
        state.setSentAmount(rtrQuote.debitAmount.currency + " " + CurrencyFormatter
                .formatDecimal(rtrQuote.debitAmount.amount));
        // Same ordering rule as the received amount: the sent text is set on the line above before
        // it is copied here.
        state.setSentAmountAccessibilityText(state.getSentAmount());
        return state;
    }
}
