/*
 * Mutable record of a transaction's reversal; like ReturnDetailsResponse but without amount or
 * cancel fields.
 */
package au.com.norrafen.accountssdk.network.responses.transactiondetails;

public class ReversalDetailsResponse {
    public String transactionId;
    public String dateTime;
    public String status;
    public String transactionTypeCode;
    public String reason;
    public String reasonCode;
}
