/*
 * Mutable record of one return made against a transaction, with its id, date, amount, type,
 * status, payment type and reason codes. TransactionDetails keeps a list of these. Every field
 * except paymentType and paymentTypeVersion has a setter, so those two can only be set through the
 * constructor.
 */
package au.com.norrafen.accountssdk.domain.transactiondetails;

import au.com.norrafen.accountssdk.domain.NppServiceType;
import au.com.norrafen.accountssdk.domain.TransactionStatus;
import au.com.norrafen.accountssdk.domain.TransactionType;

import java.math.BigDecimal;
import java.util.Date;

public class ReturnDetails {
    private String transactionId;
    private Date date;
    private BigDecimal amount;
    private TransactionType transactionType;
    private TransactionStatus status;
    /**
     * Final, so the payment type and its version stay as constructed while the other fields can be
     * overwritten.
     */
    private final NppServiceType paymentType;
    private final String paymentTypeVersion;
    /**
     * Each reason code is stored beside its text, and the cancel pair is stored the same way;
     * nothing here keeps a code and its text consistent when only one of them is set.
     */
    private String reasonCode;
    private String reason;
    private String cancelReasonCode;
    private String cancelReason;

    /**
     * Eleven positional arguments, six of them Strings, with reasonCode, reason, cancelReasonCode
     * and cancelReason in one run; swapping two adjacent Strings still compiles, so callers must
     * follow this exact order. No argument is checked for null.
     */
    public ReturnDetails(String transactionId, Date date, BigDecimal amount,
                         TransactionType transactionType, TransactionStatus status, NppServiceType paymentType, String paymentTypeVersion, String reasonCode,
                         String reason, String cancelReasonCode, String cancelReason) {
        this.transactionId = transactionId;
        this.date = date;
        this.amount = amount;
        this.transactionType = transactionType;
        this.status = status;
        this.paymentType = paymentType;
        this.paymentTypeVersion = paymentTypeVersion;
        this.reasonCode = reasonCode;
        this.reason = reason;
        this.cancelReasonCode = cancelReasonCode;
        this.cancelReason = cancelReason;
    }

    public String getTransactionId() {
        return transactionId;
    }
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
    public Date getDate() {
        return date;
    }
    public void setDate(Date date) {
        this.date = date;
    }
    public BigDecimal getAmount() {
        return amount;
    }
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
    public TransactionType getTransactionType() {
        return transactionType;
    }
    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }
    public TransactionStatus getStatus() {
        return status;
    }
    public void setStatus(TransactionStatus status) {
        this.status = status;
    }
    /**
     * No setter follows, unlike the other getters in this class.
     */
    public NppServiceType getPaymentType() {
        return paymentType;
    }
    public String getPaymentTypeVersion() {
        return paymentTypeVersion;
    }
    public String getReasonCode() {
        return reasonCode;
    }
    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }
    public String getReason() {
        return reason;
    }
    public void setReason(String reason) {
        this.reason = reason;
    }
    public String getCancelReasonCode() {
        return cancelReasonCode;
    }
    public void setCancelReasonCode(String cancelReasonCode) {
        this.cancelReasonCode = cancelReasonCode;
    }
    public String getCancelReason() {
        return cancelReason;
    }
    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }
}
