/*
 * Single investment fund holding in which balance is marked non-null and every other field may be
 * null. The annotations guide static checks only, and the constructors store values without any
 * validation.
 */
package au.com.norrafen.accountssdk.network.responses.details.v11;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class InvestmentFundItemDto {

    @NonNull
    public BigDecimal balance;
    @Nullable
    public String asAtDate;
    @Nullable
    public BigDecimal percentage;
    @Nullable
    public String fund;
    @Nullable
    public String fundType;
    @Nullable
    public BigDecimal units;
    @Nullable
    public BigDecimal unitPrice;

    /**
     * Parameters follow the field order: balance, date, percentage, fund, fund type, units, unit
     * price.
     */
    public InvestmentFundItemDto(@NonNull BigDecimal balance, @Nullable String asAtDate, @Nullable BigDecimal percentage, @Nullable String fund, @Nullable String fundType, @Nullable BigDecimal units, @Nullable BigDecimal unitPrice) {
        this.balance = balance;
        this.asAtDate = asAtDate;
        this.percentage = percentage;
        this.fund = fund;
        this.fundType = fundType;
        this.units = units;
        this.unitPrice = unitPrice;
    }

    // no-arg constructor for GSON
    public InvestmentFundItemDto() {
    }
}
