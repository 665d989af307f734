package au.com.norrafen.accountssdk.util.comparator;

import au.com.norrafen.accountssdk.domain.Transaction;

import java.util.Comparator;

/**
 * Comparator based on {@link Transaction transaction} dates. Sorts them from newest to oldest.
 */
public class TransactionComparator implements Comparator<Transaction> {
    private final int order = 1;

    /**
     * Orders newest first: an earlier date sorts after a later one. Both transactions must have
     * non-null dates, or the equals call below throws a NullPointerException.
     */
    @Override
    public int compare(Transaction transaction1, Transaction transaction2) {
        // Equal dates return 0, so a stable sort keeps same-day transactions in their input order.
        if (transaction1.getDate().equals(transaction2.getDate())) {
            return 0;
        }
        return transaction1.getDate().after(transaction2.getDate()) ? -1 : 1;
    }
}
