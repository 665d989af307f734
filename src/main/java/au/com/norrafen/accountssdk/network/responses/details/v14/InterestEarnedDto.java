/*
 * Splits interest earned across the current and last tax year and month, each with a gross figure
 * and a net figure.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class InterestEarnedDto {
    /**
     * Only this figure is marked NonNull. Every other period may be null, which is not the same as
     * zero.
     */
    @NonNull
    public BigDecimal interestEarnedInCurrentTaxYear;
    @Nullable
    public BigDecimal interestEarnedInLastTaxYear;
    @Nullable
    public BigDecimal interestEarnedInLastMonth;
    @Nullable
    public BigDecimal interestEarnedInCurrentMonth;
    @Nullable
    public BigDecimal netInterestEarnedInLastTaxYear;
    @Nullable
    public BigDecimal netInterestEarnedInCurrentTaxYear;
    @Nullable
    public BigDecimal netInterestEarnedInLastMonth;
    @Nullable
    public BigDecimal netInterestEarnedInCurrentMonth;

}
