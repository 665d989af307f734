/*
 * Holds the text for the quote summary row together with the quote's current phase. The summary
 * view holder switches on that phase to pick which fields to show and which buttons to enable.
 */
package au.com.norrafen.connect.paymentsrtrquote.impl;

public class RtrQuoteSummaryState extends RtrQuoteViewState {

    /**
     * Phases read by the summary view holder; SKIPPING_RATE and ACCEPTING_RATE only disable the
     * accept button there.
     */
    public enum QuoteState {
        LOADING, QUOTE_READY, EXPIRED, COUNTING, SKIPPING_RATE, ACCEPTING_RATE
    }

    private String receivedAmount;
    private String receivedAmountAccessibilityText;
    private String sentAmount;
    private String sentAmountAccessibilityText;
    private String rate;
    /**
     * Read by the view holder only in the QUOTE_READY and COUNTING phases.
     */
    private String countdownText;
    /**
     * Starts as EXPIRED, so a new summary shows the expired layout until setState is called;
     * setting null would make the holder's switch throw.
     */
    private QuoteState state = QuoteState.EXPIRED;

    /**
     * The view type is fixed to SUMMARY here and no setter in this class changes it.
     */
    public RtrQuoteSummaryState() {
        setViewType(ViewType.SUMMARY);
    }

    public String getReceivedAmount() {
        return receivedAmount;
    }

    public void setReceivedAmount(String receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public String getSentAmount() {
        return sentAmount;
    }

    public void setSentAmount(String sentAmount) {
        this.sentAmount = sentAmount;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setState(QuoteState state) {
        this.state = state;
    }

    public QuoteState getState() {
        return state;
    }

    public String getCountdownText() {
        return countdownText;
    }

    public void setCountdownText(String countdownText) {
        this.countdownText = countdownText;
    }

    public String getReceivedAmountAccessibilityText() {
        return receivedAmountAccessibilityText;
    }

    public void setReceivedAmountAccessibilityText(String receivedAmountAccessibilityText) {
        this.receivedAmountAccessibilityText = receivedAmountAccessibilityText;
    }

    public String getSentAmountAccessibilityText() {
        return sentAmountAccessibilityText;
    }

    public void setSentAmountAccessibilityText(String sentAmountAccessibilityText) {
        this.sentAmountAccessibilityText = sentAmountAccessibilityText;
    }
}
