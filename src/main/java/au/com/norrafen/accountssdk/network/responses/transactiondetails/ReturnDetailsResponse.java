/*
 * Mutable record of one return entry in TransactionDetailsResponse.returnDetails; every field is a
 * string and stays null until set.
 */
package au.com.norrafen.accountssdk.network.responses.transactiondetails;

public class ReturnDetailsResponse {
    public String transactionId;
    public String dateTime;
    public String status;
    public String amount;
    public String transactionTypeCode;
    public String reason;
    public String reasonCode;
    public String cancelReason;
    public String cancelReasonCode;
    public String transferRealTimePaymentType;
}
