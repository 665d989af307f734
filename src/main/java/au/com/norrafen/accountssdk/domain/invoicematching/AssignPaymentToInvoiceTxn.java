/*
 * Immutable request value for assigning a payment to an invoice: the invoice id, the paying
 * account token, an optional reference and the amount.
 */
package au.com.norrafen.accountssdk.domain.invoicematching;

import androidx.annotation.NonNull;

import java.math.BigDecimal;

public class AssignPaymentToInvoiceTxn {
    @NonNull private final String invoiceId;
    @NonNull private final String accountToken;
    /**
     * The only field without a NonNull annotation, so callers may pass null here.
     */
    private final String reference;
    /**
     * BigDecimal keeps the exact decimal amount as given; no scale or sign is checked here.
     */
    @NonNull private final BigDecimal amount;

    public AssignPaymentToInvoiceTxn(@NonNull String invoiceId, @NonNull String accountToken, String reference, @NonNull BigDecimal amount) {
        this.invoiceId = invoiceId;
        this.accountToken = accountToken;
        this.reference = reference;
        this.amount = amount;
    }

    @NonNull
    public String getInvoiceId() {
        return invoiceId;
    }

    @NonNull
    public String getAccountToken() {
        return accountToken;
    }

    public String getReference() {
        return reference;
    }

    @NonNull
    public BigDecimal getAmount() {
        return amount;
    }
}
