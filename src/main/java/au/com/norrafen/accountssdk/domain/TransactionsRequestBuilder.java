/*
 * Collects optional filters for a transactions request against one account token: type codes, an
 * index range, date and amount ranges, a search string, and reference and number bounds. Each
 * setter stores its value and returns the builder for chaining. The only check is that
 * addTransactionType refuses UNKNOWN. Unset filters stay null, and consumers read the values back
 * through the getters.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.util.TextUtils;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Builder for the parameters of a transactions request.
 */
public class TransactionsRequestBuilder {
    @NonNull
    private final String accountToken;
    /**
     * Plus-joined type codes, either set whole by setTransactionTypes or grown one at a time by
     * addTransactionType.
     */
    @Nullable
    private String transactionTypes;
    @Nullable
    private Integer from;
    @Nullable
    private Integer to;
    @Nullable
    private Date fromDate;
    @Nullable
    private Date toDate;
    @Nullable
    private BigDecimal fromAmount;
    @Nullable
    private BigDecimal toAmount;
    @Nullable
    private String searchString;
    @Nullable
    private String fromRefNo;
    @Nullable
    private String toRefNo;
    @Nullable
    private String fromPendNum;
    @Nullable
    private String fromPostNum;

    public TransactionsRequestBuilder(@NonNull String accountToken) {
        this.accountToken = accountToken;
    }

    /**
     * Keeps only the account's token; nothing else from the Account is stored.
     */
    public TransactionsRequestBuilder(@NonNull Account account) {
        this(account.getAccountIdentifier().getAccountToken());
    }

    /**
     * Replaces any types added earlier, and passing null clears them.
     */
    public TransactionsRequestBuilder setTransactionTypes(@Nullable String transactionTypes) {
        this.transactionTypes = transactionTypes;
        return this;
    }

    /**
     * Throws for UNKNOWN so its placeholder code Integer.MAX_VALUE never enters the filter.
     */
    public TransactionsRequestBuilder addTransactionType(@NonNull TransactionType tt) throws IllegalArgumentException {
        if (TransactionType.UNKNOWN.equals(tt)) {
            throw new IllegalArgumentException(TransactionType.UNKNOWN.name() + " is not valid");
        }
        // Turning null into an empty string gives TextUtils.join a non-null first part on the
        // first call. Later calls join the new code onto the existing text with "+".
        transactionTypes = transactionTypes == null ? "" : transactionTypes;
        transactionTypes = TextUtils.join("+", transactionTypes, tt.transactionCode);
        return this;
    }

    public TransactionsRequestBuilder setFrom(@Nullable Integer from) {
        this.from = from;
        return this;
    }

    public TransactionsRequestBuilder setTo(@Nullable Integer to) {
        this.to = to;
        return this;
    }

    /**
     * Sets an inclusive index window of range items starting at from. From 1 with range 20 gives
     * to 20, and from 21 with range 20 gives to 40. A range of 0 puts to below from, so from 5
     * yields to 4.
     */
    public TransactionsRequestBuilder setPageRange(int from, int range) {
        this.setFrom(from);
        this.setTo(from + (range - 1));
        return this;
    }

    public TransactionsRequestBuilder setFromDate(@Nullable Date fromDate) {
        this.fromDate = fromDate;
        return this;
    }

    public TransactionsRequestBuilder setToDate(@Nullable Date toDate) {
        this.toDate = toDate;
        return this;
    }

    public TransactionsRequestBuilder setFromAmount(@Nullable BigDecimal fromAmount) {
        this.fromAmount = fromAmount;
        return this;
    }

    /**
     * Goes through new BigDecimal(double), which keeps the double's exact binary value. So 0.1
     * becomes 0.1000000000000000055511151231257827021181583404541015625 rather than 0.1. Passing a
     * BigDecimal keeps a decimal amount exact.
     */
    public TransactionsRequestBuilder setFromAmount(double fromAmount) {
        return setFromAmount(new BigDecimal(fromAmount));
    }

    public TransactionsRequestBuilder setToAmount(@Nullable BigDecimal toAmount) {
        this.toAmount = toAmount;
        return this;
    }

    /**
     * Uses the same exact binary conversion as setFromAmount(double).
     */
    public TransactionsRequestBuilder setToAmount(double toAmount) {
        return setToAmount(new BigDecimal(toAmount));
    }

    public TransactionsRequestBuilder setSearchString(@Nullable String searchString) {
        this.searchString = searchString;
        return this;
    }

    public TransactionsRequestBuilder setFromRefNo(@Nullable String fromRefNo) {
        this.fromRefNo = fromRefNo;
        return this;
    }

    public TransactionsRequestBuilder setToRefNo(@Nullable String toRefNo) {
        this.toRefNo = toRefNo;
        return this;
    }

    public TransactionsRequestBuilder setFromPendNum(@Nullable String fromPendNum) {
        this.fromPendNum = fromPendNum;
        return this;
    }

    public TransactionsRequestBuilder setFromPostNum(@Nullable String fromPostNum) {
        this.fromPostNum = fromPostNum;
        return this;
    }

    @NonNull
    public String getAccountToken() {
        return accountToken;
    }

    @Nullable
    public String getTransactionTypes() {
        return transactionTypes;
    }

    @Nullable
    public Integer getFrom() {
        return from;
    }

    @Nullable
    public Integer getTo() {
        return to;
    }

    @Nullable
    public Date getFromDate() {
        return fromDate;
    }

    @Nullable
    public Date getToDate() {
        return toDate;
    }

    @Nullable
    public BigDecimal getFromAmount() {
        return fromAmount;
    }

    @Nullable
    public BigDecimal getToAmount() {
        return toAmount;
    }

    @Nullable
    public String getSearchString() {
        return searchString;
    }

    @Nullable
    public String getFromRefNo() {
        return fromRefNo;
    }

    @Nullable
    public String getToRefNo() {
        return toRefNo;
    }

    @Nullable
    public String getFromPendNum() {
        return fromPendNum;
    }

    @Nullable
    public String getFromPostNum() {
        return fromPostNum;
    }

    /**
     * Lists every field, printing null for filters that were never set.
     */
    @Override
    public String toString() {
        return "TransactionsRequestBuilder{" +
                "accountToken='" + accountToken + '\'' +
                ", transactionTypes='" + transactionTypes + '\'' +
                ", from=" + from +
                ", to=" + to +
                ", fromDate=" + fromDate +
                ", toDate=" + toDate +
                ", fromAmount=" + fromAmount +
                ", toAmount=" + toAmount +
                ", searchString='" + searchString + '\'' +
                ", fromRefNo='" + fromRefNo + '\'' +
                ", toRefNo='" + toRefNo + '\'' +
                ", fromPendNum='" + fromPendNum + '\'' +
                ", fromPostNum='" + fromPostNum + '\'' +
                '}';
    }
}
