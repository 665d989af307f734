/*
 * Deprecated cacheable list of transactions, keyed and ordered by its id string.
 */
package au.com.norrafen.accountssdk.network.responses.transactions;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.Transaction;
import au.com.norrafen.coreSdk.caching.Cacheable;

import java.util.List;

@Deprecated
public class TransactionListResponse implements Cacheable<TransactionListResponse> {
    public String id;
    public boolean isPartialResponse;

    public List<Transaction> transactionList;
    public int totalRecords;

    @NonNull
    @Override
    public String getModelId() {
        return id;
    }

    /**
     * Compares ids with String.compareTo, so ordering is lexicographic, e.g. "10" sorts before
     * "9". A null id on either side throws NullPointerException.
     */
    @Override
    public int compareTo(TransactionListResponse o) {
        String left = id;
        String right = o.getModelId();
        return left.compareTo(right);
    }
}
