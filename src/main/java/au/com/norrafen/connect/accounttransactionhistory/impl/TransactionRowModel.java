/*
 * Mutable holder for one transaction history row: the source Transaction plus the texts and flags
 * a list renders. TransactionRowFormatter writes the text fields and content description, and
 * reads showRunningBalance. It sets none of the other boolean or int fields.
 */
package au.com.norrafen.connect.accounttransactionhistory.impl;

import au.com.norrafen.accountssdk.domain.Transaction;

public class TransactionRowModel {
    private Transaction transaction;
    /**
     * A plain String, unlike the CharSequence display fields, so any styling is not kept here.
     */
    private String contentDescription;
    private CharSequence narrativeDescription;
    private CharSequence referenceText;
    private CharSequence description;
    private CharSequence amountText;
    private CharSequence date;
    private CharSequence runningBalanceText;
    /**
     * Read by the formatter to decide whether the running balance is spoken. It does not control
     * whether the balance text itself is set.
     */
    private boolean showRunningBalance;
    private boolean amountHighlighted;
    private boolean referenceVisible;
    private boolean highlighted;
    private boolean selected;
    private int viewType;
    private int iconRes;

    public Transaction getTransaction() {
        return transaction;
    }

    /**
     * Swapping the transaction clears amountHighlighted, referenceVisible, showRunningBalance and
     * highlighted. It keeps selected, viewType, iconRes and all text fields. Call this first, then
     * set the flags, then run the formatter, or the running-balance choice is lost.
     */
    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
        amountHighlighted = false;
        referenceVisible = false;
        showRunningBalance = false;
        highlighted = false;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public CharSequence getNarrativeDescription() {
        return narrativeDescription;
    }

    public void setNarrativeDescription(CharSequence narrativeDescription) {
        this.narrativeDescription = narrativeDescription;
    }

    public CharSequence getReferenceText() {
        return referenceText;
    }

    public void setReferenceText(CharSequence referenceText) {
        this.referenceText = referenceText;
    }

    public CharSequence getDescription() {
        return description;
    }

    public void setDescription(CharSequence description) {
        this.description = description;
    }

    public CharSequence getAmountText() {
        return amountText;
    }

    public void setAmountText(CharSequence amountText) {
        this.amountText = amountText;
    }

    public CharSequence getDate() {
        return date;
    }

    public void setDate(CharSequence date) {
        this.date = date;
    }

    public CharSequence getRunningBalanceText() {
        return runningBalanceText;
    }

    public void setRunningBalanceText(CharSequence runningBalanceText) {
        this.runningBalanceText = runningBalanceText;
    }

    public boolean isShowRunningBalance() {
        return showRunningBalance;
    }

    public void setShowRunningBalance(boolean showRunningBalance) {
        this.showRunningBalance = showRunningBalance;
    }

    public boolean isAmountHighlighted() {
        return amountHighlighted;
    }

    public void setAmountHighlighted(boolean amountHighlighted) {
        this.amountHighlighted = amountHighlighted;
    }

    public boolean isReferenceVisible() {
        return referenceVisible;
    }

    public void setReferenceVisible(boolean referenceVisible) {
        this.referenceVisible = referenceVisible;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
