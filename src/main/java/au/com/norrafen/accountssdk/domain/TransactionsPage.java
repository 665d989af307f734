/*
 * Holds one page of transactions together with a total count and a flag saying whether an
 * incomplete set was returned. As a Cacheable, its model id comes from the caller, and pages order
 * by that id as plain strings.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

import java.util.List;

/**
 * Subset of {@link Transaction}s like a Page.
 */
@SuppressWarnings("unused")
public class TransactionsPage implements Cacheable<TransactionsPage> {

    @NonNull
    private final String modelId;
    public final boolean incompleteTransactionsReturned;
    public final int allTransactionsCount;
    @NonNull
    public final List<Transaction> transactions;

    public TransactionsPage(@NonNull String modelId, boolean incompleteTransactionsReturned, int allTransactionsCount,
                            @NonNull List<Transaction> transactions) {
        this.modelId = modelId;
        this.incompleteTransactionsReturned = incompleteTransactionsReturned;
        this.allTransactionsCount = allTransactionsCount;
        this.transactions = transactions;
    }

    public int getPageTransactionsCount() {
        return transactions.size();
    }

    @NonNull
    @Override
    public String getModelId() {
        return modelId;
    }

    /**
     * Lexicographic String order, so an id ending "page10" sorts before one ending "page9".
     */
    @Override
    public int compareTo(TransactionsPage o) {
        return this.modelId.compareTo(o.getModelId());
    }

}
