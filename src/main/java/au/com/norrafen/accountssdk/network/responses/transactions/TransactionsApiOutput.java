/*
 * Deprecated NabResponse wrapper around TransactionsResponse; the field stays null until assigned.
 */
package au.com.norrafen.accountssdk.network.responses.transactions;

import au.com.norrafen.coreSdk.api.NabResponse;

@Deprecated
public class TransactionsApiOutput extends NabResponse {
    public TransactionsResponse transactionsResponse;
}
