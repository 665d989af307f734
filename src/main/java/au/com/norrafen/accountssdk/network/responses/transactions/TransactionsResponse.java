/*
 * Deprecated list of TransactionServiceResponse entries for one account; totalRecords is a String
 * here, unlike the int in TransactionListResponse.
 */
package au.com.norrafen.accountssdk.network.responses.transactions;

import java.util.List;

@Deprecated
public class TransactionsResponse {
    public List<TransactionServiceResponse> transactions;
    public String accountIdDisplay;
    public String totalRecords;
    public String cardNumberDisplay;
}
