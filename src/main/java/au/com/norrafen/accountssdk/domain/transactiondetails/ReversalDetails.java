/*
 * Mutable record of the single reversal attached to a TransactionDetails, holding an id, a type, a
 * reason code and its text, a date and a status, each with a getter and setter.
 */
package au.com.norrafen.accountssdk.domain.transactiondetails;

import au.com.norrafen.accountssdk.domain.TransactionStatus;
import au.com.norrafen.accountssdk.domain.TransactionType;

import java.util.Date;

public class ReversalDetails {

    private String transactionId;
    private TransactionType transactionType;
    private String reasonCode;
    private String reason;
    private Date date;
    private TransactionStatus status;

    /**
     * Argument order differs from ReturnDetails: the reason pair comes before the date, and there
     * is no amount or payment type, so code building both must not reuse one call shape for the
     * other. Nothing is checked for null.
     */
    public ReversalDetails(String transactionId, TransactionType transactionType, String reasonCode, String reason, Date date, TransactionStatus status) {
        this.transactionId = transactionId;
        this.transactionType = transactionType;
        this.reasonCode = reasonCode;
        this.reason = reason;
        this.date = date;
        this.status = status;
    }

    public String getTransactionId() {
        return transactionId;
    }
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
    public TransactionType getTransactionType() {
        return transactionType;
    }
    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }
    public String getReasonCode() {
        return reasonCode;
    }
    /**
     * Setting the code alone leaves the reason text as it was.
     */
    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }
    public String getReason() {
        return reason;
    }
    public void setReason(String reason) {
        this.reason = reason;
    }
    public Date getDate() {
        return date;
    }
    public void setDate(Date date) {
        this.date = date;
    }
    public TransactionStatus getStatus() {
        return status;
    }
    public void setStatus(TransactionStatus status) {
        this.status = status;
    }
}
