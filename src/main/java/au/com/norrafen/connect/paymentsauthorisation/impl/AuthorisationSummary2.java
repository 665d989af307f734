/*
 * Holds the review-screen state for a batch of payments: the items split into green, amber and red
 * lists, their counts, the status and submit-button texts, the header texts and a pluralised
 * sentence for each group. PaymentsAuthorisationInteractor fills it in loadPaymentDetails and then
 * derives the status, submit state, header, selected amounts and summary sentences from the
 * counts. The controller then hands the same instance to the view. Apart from the NONE default on
 * status, nothing is derived here, so the counts match the lists only when the caller sets both.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl;

import androidx.annotation.NonNull;

import java.util.List;

public class AuthorisationSummary2 {

    /**
     * Overall colour for the batch. NONE means the counts matched no status case, and the title
     * and message are then not written.
     */
    public enum StatusColour {
        GREEN, AMBER, RED, NONE
    }

    /**
     * NONE is used when neither a green nor an amber item is counted, and the label and hint are
     * then not written.
     */
    public enum SubmitState {
        ENABLED, DISABLED, NONE
    }

    /**
     * Green items count as selected for submission without any flag being set.
     */
    private List<PaymentItem> greenItems;
    /**
     * Amber items are chosen one by one through each item's selected flag.
     */
    private List<PaymentItem> amberItems;

    /**
     * These hold one pluralised sentence per group, or null when that group's count is zero.
     */
    private String readySummary;
    private String reviewSummary;
    private String cannotSummary;

    public List<PaymentItem> getGreenItems() {
        return greenItems;
    }

    public void setGreenItems(List<PaymentItem> greenItems) {
        this.greenItems = greenItems;
    }

    public List<PaymentItem> getAmberItems() {
        return amberItems;
    }

    public void setAmberItems(List<PaymentItem> amberItems) {
        this.amberItems = amberItems;
    }

    public List<PaymentItem> getRedItems() {
        return redItems;
    }

    public void setRedItems(List<PaymentItem> redItems) {
        this.redItems = redItems;
    }

    /**
     * Counts can differ from list sizes. After a card toggle, the interactor sets the green count
     * to green items plus accepted amber items, and the amber count to amber items not yet
     * accepted.
     */
    public int getGreenCount() {
        return greenCount;
    }

    public void setGreenCount(int greenCount) {
        this.greenCount = greenCount;
    }

    public int getAmberCount() {
        return amberCount;
    }

    public void setAmberCount(int amberCount) {
        this.amberCount = amberCount;
    }

    public int getRedCount() {
        return redCount;
    }

    public void setRedCount(int redCount) {
        this.redCount = redCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Formatted amount lines for the selected payments, or an empty list when none are selected.
     */
    public List<String> getSelectedPayments() {
        return selectedPayments;
    }

    public void setSelectedPayments(List<String> selectedPayments) {
        this.selectedPayments = selectedPayments;
    }

    @NonNull
    public StatusColour getStatus() {
        return status;
    }

    public void setStatus(@NonNull StatusColour status) {
        this.status = status;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @NonNull
    public SubmitState getSubmitState() {
        return submitState;
    }

    public void setSubmitState(@NonNull SubmitState submitState) {
        this.submitState = submitState;
    }

    public String getSubmitLabel() {
        return submitLabel;
    }

    public void setSubmitLabel(String submitLabel) {
        this.submitLabel = submitLabel;
    }

    public String getSubmitHint() {
        return submitHint;
    }

    public void setSubmitHint(String submitHint) {
        this.submitHint = submitHint;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public String getHeaderHint() {
        return headerHint;
    }

    public void setHeaderHint(String headerHint) {
        this.headerHint = headerHint;
    }

    public String getReadySummary() {
        return readySummary;
    }

    public void setReadySummary(String readySummary) {
        this.readySummary = readySummary;
    }

    public String getReviewSummary() {
        return reviewSummary;
    }

    public void setReviewSummary(String reviewSummary) {
        this.reviewSummary = reviewSummary;
    }

    public String getCannotSummary() {
        return cannotSummary;
    }

    public void setCannotSummary(String cannotSummary) {
        this.cannotSummary = cannotSummary;
    }

    public String getFooterText() {
        return footerText;
    }

    public String getFooterHint() {
        return footerHint;
    }

    private List<PaymentItem> redItems;
    private int greenCount;
    private int amberCount;
    private int redCount;
    /**
     * Set to the size of the input list on load, and not changed when cards are toggled.
     */
    private int totalCount;

    private List<String> selectedPayments;

    /**
     * Starts as NONE so getStatus has a value before any status is derived.
     */
    @NonNull
    private StatusColour status = StatusColour.NONE;
    private String statusTitle;
    private String statusMessage;

    @NonNull
    private SubmitState submitState;
    private String submitLabel;
    private String submitHint;

    private String headerTitle;
    private String headerHint;

    private String footerText;
    private String footerHint;
}
