/*
 * Turns a transactions API output into a TransactionListResponse. It flags a partial response from
 * the status code, stamps the model id given at construction, parses the total record count
 * leniently, and then builds one Transaction per service-response item. Each item goes through the
 * factory in two steps, create and then map. The only state is the final id, so repeated calls do
 * not affect each other.
 */
package au.com.norrafen.accountssdk.network.mappers.transaction.v7;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.Transaction;
import au.com.norrafen.accountssdk.network.mappers.factory.transaction.v7.AbstractTransactionFactory;
import au.com.norrafen.accountssdk.network.responses.transactions.TransactionListResponse;
import au.com.norrafen.accountssdk.network.responses.transactions.TransactionServiceResponse;
import au.com.norrafen.accountssdk.network.responses.transactions.TransactionsApiOutput;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps API Response of type {@link TransactionsApiOutput} into Domain Model of type {@link TransactionListResponse}
 */
@Deprecated
public class TransactionMapper implements DomainMapper<TransactionsApiOutput, TransactionListResponse> {

    @NonNull
    private final String mModelId;

    public TransactionMapper(@NonNull String modelId) {
        mModelId = modelId;
    }

    @Override
    public TransactionListResponse map(final TransactionsApiOutput transactionsApiOutput) {
        final TransactionListResponse transactionListResponse = new TransactionListResponse();
        //checking if the response is a partial response or not
        if (transactionsApiOutput.status.code.equals("API-206")) {
            transactionListResponse.isPartialResponse = true;
        } else {
            transactionListResponse.isPartialResponse = false;
        }

        // set id
        transactionListResponse.id = mModelId;

        List<Transaction> transactions = new ArrayList<>();
        try {
            // A null transactionsResponse, a null count or a non-numeric count such as "12a" all
            // throw here and fall back to 0, so the count can be 0 while transactions are still
            // present.
            transactionListResponse.totalRecords = Integer.parseInt(transactionsApiOutput.transactionsResponse.totalRecords);
        } catch (Exception e) {
            transactionListResponse.totalRecords = 0;
        }
        if (transactionsApiOutput.transactionsResponse != null && transactionsApiOutput.transactionsResponse.transactions != null) {

            List<TransactionServiceResponse> txList = transactionsApiOutput.transactionsResponse.transactions;
            // An empty anonymous subclass uses the factory's own behaviour; one instance serves
            // every item in this call.
            AbstractTransactionFactory transactionFactory = new AbstractTransactionFactory() {
            };
            for (TransactionServiceResponse txn : txList) {
                // Creation must come before mapping, because mapTransaction fills in the object
                // that createTransaction returns.
                Transaction tx = transactionFactory.createTransaction(txn);

                //Map the transaction properties.
                transactionFactory.mapTransaction(tx, transactionsApiOutput, txn);
                transactions.add(tx);
            }
        }
        // The list is never null; it is empty when the response carries no transactions.
        transactionListResponse.transactionList = transactions;

        return transactionListResponse;
    }

    @Override
    public Class<TransactionsApiOutput> getApiResponseType() {
        return TransactionsApiOutput.class;
    }
}
