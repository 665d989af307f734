/*
 * Deprecated flat record of one transaction in TransactionsResponse; amount, running balance and
 * date are raw strings, and unset fields stay null.
 */
package au.com.norrafen.accountssdk.network.responses.transactions;

@Deprecated
public class TransactionServiceResponse {
    public String transactionId;
    public String date;
    public String amount;
    public String runningBalance;
    public String description;
    public String reference;
    public String narrative;
    public String transactionTypeCode;
    public String currency;
}
