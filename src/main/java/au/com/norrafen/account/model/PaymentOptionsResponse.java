/*
 * Getter-only holder of the list of payment options between two accounts.
 */
package au.com.norrafen.account.model;

import java.util.List;

/**
 * The payment options between two accounts.
 */
public class PaymentOptionsResponse {
    private List<PaymentOption> options;

    public List<PaymentOption> getOptions() {
        return options;
    }
}
