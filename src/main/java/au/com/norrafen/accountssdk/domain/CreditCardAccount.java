/*
 * Holds credit-card figures on top of CardAccount and turns the money and date values into display
 * strings on demand. Each getFormatted method formats its raw value once through
 * AccountFormatterUtil or DateUtil and keeps the string in a transient field. The matching raw
 * setter sets that field back to null, so the next read formats the new value. The setFormatted
 * methods write those cached strings directly.
 */
package au.com.norrafen.accountssdk.domain;

import au.com.norrafen.accountssdk.util.AccountFormatterUtil;
import au.com.norrafen.accountssdk.util.DateUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * A base class used for any credit card type accounts in the app. Though specific types of credit card accounts may
 * not hold the same information, fields which are deemed to be common (or can apply to any credit card account) can
 * be added to this base class.
 */
@SuppressWarnings("java:S116")
public class CreditCardAccount extends CardAccount {

    /**
     * These are raw values as received. Six of them (creditLimit, lastStatementDate,
     * lastStatementClosingBalance, minimumPaymentDue, nextPaymentDueDate and amountOverdue) have a
     * cached display string below; requiredPaymentAmount, overLimitAmount and consolidatedCards do
     * not.
     */
    private BigDecimal creditLimit;
    private Date lastStatementDate;
    private BigDecimal lastStatementClosingBalance;
    private BigDecimal minimumPaymentDue;
    private BigDecimal requiredPaymentAmount;
    private BigDecimal overLimitAmount;
    private Date nextPaymentDueDate;
    private BigDecimal amountOverdue;
    private List<ConsolidatedCard> consolidatedCards;


    /**
     * Display-string caches, transient so they are left out when the object is serialized and are
     * rebuilt on first read afterwards. Null means not yet formatted, or cleared by a raw setter.
     */
    private transient String formattedCreditLimit;
    private transient String formattedLastStatementDate;
    private transient String formattedLastStatementClosingBalance;
    private transient String formattedMinimumPaymentDue;
    private transient String formattedNextPaymentDate;
    private transient String formattedAmountOverdue;

    public BigDecimal getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(BigDecimal creditLimit) {
        this.creditLimit = creditLimit;
        // Clearing the cache here stops getFormattedCreditLimit from returning the string for the
        // old limit; without it, the first formatted value would stick.
        formattedCreditLimit = null;
    }

    public Date getLastStatementDate() {
        return lastStatementDate;
    }

    public void setLastStatementDate(Date lastStatementDate) {
        this.lastStatementDate = lastStatementDate;
        // Same rule as the other raw setters: each one clears only its own cache.
        formattedLastStatementDate = null;
    }

    public BigDecimal getLastStatementClosingBalance() {
        return lastStatementClosingBalance;
    }

    public void setLastStatementClosingBalance(BigDecimal lastStatementClosingBalance) {
        this.lastStatementClosingBalance = lastStatementClosingBalance;
        formattedLastStatementClosingBalance = null;
    }

    public BigDecimal getMinimumPaymentDue() {
        return minimumPaymentDue;
    }

    public void setMinimumPaymentDue(BigDecimal minimumPaymentDue) {
        this.minimumPaymentDue = minimumPaymentDue;
        formattedMinimumPaymentDue = null;
    }

    public Date getNextPaymentDueDate() {
        return nextPaymentDueDate;
    }

    public void setNextPaymentDueDate(Date nextPaymentDueDate) {
        this.nextPaymentDueDate = nextPaymentDueDate;
        formattedNextPaymentDate = null;
    }

    public BigDecimal getAmountOverdue() {
        return amountOverdue;
    }

    public void setAmountOverdue(BigDecimal amountOverdue) {
        this.amountOverdue = amountOverdue;
        formattedAmountOverdue = null;
    }

    /**
     * Get Consolidate Cards
     *
     * @return consolidateCards the consolidateCards card list associate with the credit card
     */
    public List<ConsolidatedCard> getConsolidatedCards() {
        // Returns the stored list itself, so changes made through it change this account's list.
        return consolidatedCards;
    }

    /**
     * set consolidated cards list.
     *
     * @param consolidatedCards The {@link List< ConsolidatedCard >} to set.
     */
    public void setConsolidatedCards(List<ConsolidatedCard> consolidatedCards) {
        // Stores the caller's list reference; null is accepted and returned as is.
        this.consolidatedCards = consolidatedCards;
    }

    public String getFormattedCreditLimit() {
        // Formats only when nothing is cached and a limit exists. After setCreditLimit(new
        // BigDecimal("5000")), the first call formats and stores the string and later calls return
        // it unchanged. A null limit with no cache gives null.
        if (formattedCreditLimit == null && creditLimit != null) {
            formattedCreditLimit = AccountFormatterUtil.getFormattedBalance(creditLimit);
        }

        return formattedCreditLimit;
    }

    public String getFormattedLastStatementDate() {
        if (formattedLastStatementDate == null && lastStatementDate != null) {
            // Dates go through DateUtil.getFormattedDate rather than the balance formatter used
            // for the money fields.
            formattedLastStatementDate = DateUtil.getFormattedDate(lastStatementDate);
        }

        return formattedLastStatementDate;
    }

    public String getFormattedLastStatementClosingBalance() {
        if (formattedLastStatementClosingBalance == null && lastStatementClosingBalance != null) {
            formattedLastStatementClosingBalance = AccountFormatterUtil
                .getFormattedBalance(lastStatementClosingBalance);
        }

        return formattedLastStatementClosingBalance;
    }

    public String getFormattedMinimumPaymentDue() {
        if (formattedMinimumPaymentDue == null && minimumPaymentDue != null) {
            formattedMinimumPaymentDue = AccountFormatterUtil.getFormattedBalance(minimumPaymentDue);
        }

        return formattedMinimumPaymentDue;
    }

    public String getFormattedNextPaymentDate() {
        // The cache is named formattedNextPaymentDate but holds nextPaymentDueDate, and
        // setNextPaymentDueDate is what clears it.
        if (formattedNextPaymentDate == null && nextPaymentDueDate != null) {
            formattedNextPaymentDate = DateUtil.getFormattedDate(nextPaymentDueDate);
        }

        return formattedNextPaymentDate;
    }

    public String getFormattedAmountOverdue() {
        if (formattedAmountOverdue == null && amountOverdue != null) {
            formattedAmountOverdue = AccountFormatterUtil.getFormattedBalance(amountOverdue);
        }

        return formattedAmountOverdue;
    }

    /**
     * The setFormatted methods skip formatting. A string stored here is returned by the getter
     * even when the raw value is null, until the matching raw setter clears it.
     */
    @SuppressWarnings("all")
    public void setFormattedCreditLimit(String formattedCreditLimit) {
        this.formattedCreditLimit = formattedCreditLimit;
    }

    @SuppressWarnings("all")
    public void setFormattedLastStatementDate(String formattedLastStatementDate) {
        this.formattedLastStatementDate = formattedLastStatementDate;
    }

    @SuppressWarnings("all")
    public void setFormattedLastStatementClosingBalance(String formattedLastStatementClosingBalance) {
        this.formattedLastStatementClosingBalance = formattedLastStatementClosingBalance;
    }

    @SuppressWarnings("all")
    public void setFormattedMinimumPaymentDue(String formattedMinimumPaymentDue) {
        this.formattedMinimumPaymentDue = formattedMinimumPaymentDue;
    }

    @SuppressWarnings("all")
    public void setFormattedNextPaymentDate(String formattedNextPaymentDate) {
        this.formattedNextPaymentDate = formattedNextPaymentDate;
    }

    @SuppressWarnings("all")
    public void setFormattedAmountOverdue(String formattedAmountOverdue) {
        this.formattedAmountOverdue = formattedAmountOverdue;
    }

    /**
     * Get Required Payment Amount
     *
     * @return requiredPaymentAmount the requiredPaymentAmount associate with the credit card
     */
    public BigDecimal getRequiredPaymentAmount() {
        return requiredPaymentAmount;
    }

    /**
     * Set Required Payment Amount
     *
     * @param requiredPaymentAmount The {@link BigDecimal} to set.
     */
    public void setRequiredPaymentAmount(BigDecimal requiredPaymentAmount) {
        // No display string is cached for this value, so nothing needs clearing.
        this.requiredPaymentAmount = requiredPaymentAmount;
    }

    /**
     * Get Over Limit Amount
     *
     * @return overLimitAmount the overLimitAmount associate with the credit card
     */
    public BigDecimal getOverLimitAmount() {
        return overLimitAmount;
    }

    /**
     * Set Over Limit Amount
     *
     * @param overLimitAmount The {@link BigDecimal} overLimitAmount
     */
    public void setOverLimitAmount(BigDecimal overLimitAmount) {
        // Like requiredPaymentAmount, this value is stored with no cached display string.
        this.overLimitAmount = overLimitAmount;
    }

}
