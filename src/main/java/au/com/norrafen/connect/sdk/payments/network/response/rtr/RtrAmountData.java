/*
 * Exact BigDecimal amount plus currency; the debit, credit and zero flags are not derived from it.
 */
package au.com.norrafen.connect.sdk.payments.network.response.rtr;

import java.math.BigDecimal;

public class RtrAmountData {

    public boolean debit;
    public BigDecimal amount;
    public boolean zero;
    public String currency;
    public boolean credit;

}
