/*
 * Wraps one TransactionDetailsResponse as a NabResponse; the field stays null until assigned.
 */
package au.com.norrafen.accountssdk.network.responses.transactiondetails;

import au.com.norrafen.coreSdk.api.NabResponse;

public class TransactionDetailsApiOutput extends NabResponse {
    public TransactionDetailsResponse transactionDetailsResponse;
}
