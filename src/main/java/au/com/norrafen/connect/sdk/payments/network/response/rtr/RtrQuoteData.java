/*
 * Quote result from PaymentsApi's RTR quote calls; fxRate is a boxed Double that may be null,
 * while expiryTime defaults to 0.
 */
package au.com.norrafen.connect.sdk.payments.network.response.rtr;

public class RtrQuoteData {

    public String calculatedValue;
    public String debitAmountFormatted;
    public RtrAmountData debitAmount;
    public String creditAmountFormatted;
    public RtrAmountData creditAmount;
    public int expiryTime;
    public String quoteId;
    public Double fxRate;
    public String quotePaymentId;

}
