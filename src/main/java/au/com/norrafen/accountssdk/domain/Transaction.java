/*
 * Represents one account transaction as a mutable serializable record, ordered by reference
 * number. The amount and running balance each have a formatted string kept in a transient field.
 * The getter builds that string through AccountFormatterUtil on first call and caches it, and the
 * matching setter clears the cache so the next read reformats. Because the cached strings are
 * transient, a deserialized copy starts without them and rebuilds them on demand.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.util.AccountFormatterUtil;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unused")
public class Transaction implements Serializable, Comparable<Transaction> {
    @Nullable
    private String referenceNumber;
    @Nullable
    private String transactionId;
    @NonNull
    private Date date;
    @NonNull
    private String description;
    @Nullable
    private String narrativeDescription;
    @Nullable
    private BigDecimal amount;
    @Nullable
    private String currency;
    @Nullable
    private BigDecimal runningBalance;
    @NonNull
    private TransactionType transactionType;
    @Nullable
    private Set<AvailableDetailType> availableDetailTypes;
    @Nullable
    private List<FundLevelDetail> fundLevelDetails;

    /**
     * Cache for getFormattedAmount. Null means the amount has not been formatted yet or setAmount
     * has cleared it.
     */
    @Deprecated
    @Nullable
    private transient String formattedAmount;
    @Deprecated
    @Nullable
    private transient String formattedRunningBalance;

    @Nullable
    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(@Nullable String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    @Nullable
    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(@Nullable String transactionId) {
        this.transactionId = transactionId;
    }

    @NonNull
    public Date getDate() {
        return date;
    }

    public void setDate(@NonNull Date date) {
        this.date = date;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    public void setDescription(@NonNull String description) {
        this.description = description;
    }

    @Nullable
    public String getNarrativeDescription() {
        return narrativeDescription;
    }

    public void setNarrativeDescription(@Nullable String narrativeDescription) {
        this.narrativeDescription = narrativeDescription;
    }

    @Nullable
    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Clearing the cached text here stops getFormattedAmount from returning the previous amount's
     * string.
     */
    public void setAmount(@Nullable BigDecimal amount) {
        this.amount = amount;
        this.formattedAmount = null;
    }

    @Nullable
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(@Nullable String currency) {
        this.currency = currency;
    }

    @Nullable
    public BigDecimal getRunningBalance() {
        return runningBalance;
    }

    /**
     * Clearing the cached text here stops getFormattedRunningBalance from returning the previous
     * balance's string.
     */
    public void setRunningBalance(@Nullable BigDecimal runningBalance) {
        this.runningBalance = runningBalance;
        this.formattedRunningBalance = null;
    }

    @Nullable
    public Set<AvailableDetailType> getAvailableDetailTypes() {
        return availableDetailTypes;
    }

    public void setAvailableDetailTypes(@Nullable Set<AvailableDetailType> availableDetailTypes) {
        this.availableDetailTypes = availableDetailTypes;
    }

    @Nullable
    public List<FundLevelDetail> getFundLevelDetails() {
        return fundLevelDetails;
    }

    public void setFundLevelDetails(@Nullable List<FundLevelDetail> fundLevelDetails) {
        this.fundLevelDetails = fundLevelDetails;
    }

    @NonNull
    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(@NonNull TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Formats only when no cached string exists and the amount is set. With a null amount it
     * returns whatever setFormattedAmount last stored, which may be null.
     */
    public String getFormattedAmount() {
        if (this.formattedAmount == null && this.amount != null) {
            this.formattedAmount = AccountFormatterUtil.getFormattedBalance(amount);
        }
        return formattedAmount;
    }

    /**
     * The stored text wins until the next setAmount clears it. Storing null makes the next get
     * reformat from the amount.
     */
    public void setFormattedAmount(String formattedAmount) {
        this.formattedAmount = formattedAmount;
    }

    public String getFormattedRunningBalance() {
        if (this.formattedRunningBalance == null && this.runningBalance != null) {
            this.formattedRunningBalance = AccountFormatterUtil.getFormattedBalance(runningBalance);
        }
        return formattedRunningBalance;
    }

    public void setFormattedRunningBalance(String formattedRunningBalance) {
        this.formattedRunningBalance = formattedRunningBalance;
    }

    /**
     * Prefers the narrative description and falls back to the plain description whenever
     * TextUtils.isNotEmpty rejects the narrative.
     */
    public String getDisplayNarrativeDescription(){
       String narrativeDescription = getNarrativeDescription();
       return TextUtils.isNotEmpty(narrativeDescription) ? narrativeDescription : getDescription();
    }

    /**
     * Orders by reference number with nulls first: two nulls compare equal, and null against "A1"
     * gives -1. Two present numbers compare as Strings, so "10" sorts before "9".
     */
    @Override
    public int compareTo(@NonNull Transaction o) {
        String thisReference = this.getReferenceNumber();
        String otherReference = o.getReferenceNumber();
        if (thisReference == null) {
            return otherReference == null ? 0 : -1;
        }
        if (otherReference == null) {
            return 1;
        }
        return thisReference.compareTo(otherReference);
    }
}
