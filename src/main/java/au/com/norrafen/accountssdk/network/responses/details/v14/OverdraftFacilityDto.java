/*
 * Gives an optional overdraft limit and the interest paid on it for the current and last tax year
 * and month. All amounts may be null.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class OverdraftFacilityDto {
    @Nullable
    public BigDecimal overdraftLimit;
    @Nullable
    public BigDecimal interestPaidInCurrentTaxYear;
    @Nullable
    public BigDecimal interestPaidInLastTaxYear;
    @Nullable
    public BigDecimal interestPaidInLastMonth;
    @Nullable
    public BigDecimal interestPaidInCurrentMonth;

}
