/*
 * Serialisable amount with currency and separate debit, credit and zero flags, stored as given
 * rather than derived from the amount.
 */
package au.com.norrafen.connect.sdk.payments.domain;

import java.io.Serializable;
import java.math.BigDecimal;

public class RTRAmount implements Serializable {
    public BigDecimal amount;
    public String currency;
    public boolean debit;
    public boolean credit;
    public boolean zero;
}
