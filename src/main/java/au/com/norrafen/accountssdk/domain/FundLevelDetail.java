/*
 * Immutable, serializable holder of one fund's name, unit price, unit count and amount, each of
 * which may be null. The values are fixed at construction. amount is stored as passed and is not
 * computed from unitPrice and numOfUnits.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.math.BigDecimal;

public class FundLevelDetail implements Serializable {
    @Nullable
    public final String fundName;
    @Nullable
    public final BigDecimal unitPrice;
    @Nullable
    public final BigDecimal numOfUnits;
    @Nullable
    public final BigDecimal amount;

    public FundLevelDetail(@Nullable String fundName,
                           @Nullable BigDecimal unitPrice,
                           @Nullable BigDecimal numOfUnits,
                           @Nullable BigDecimal amount) {
        this.fundName = fundName;
        this.unitPrice = unitPrice;
        this.numOfUnits = numOfUnits;
        this.amount = amount;
    }
}
