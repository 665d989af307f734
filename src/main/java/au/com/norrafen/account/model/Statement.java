/*
 * Mutable bean built by PaymentDetailsStatementMapper, holding the id, total and completion flag
 * from the response data plus the mapped transaction list.
 */
package au.com.norrafen.account.model;

import java.util.List;

/**
 * Payment details: its lines as transactions.
 */
public class Statement {
    private String id;
    /**
     * Kept as text, unlike the line amounts, which are BigDecimal.
     */
    private String total;
    private boolean complete;
    /**
     * Null until set; the mapper sets a non-null list only when the response has data.
     */
    private List<StatementTransaction> transactions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public List<StatementTransaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<StatementTransaction> transactions) {
        this.transactions = transactions;
    }

}
