/*
 * Overdraft limit plus interest paid for the current and last month and tax year, all BigDecimal
 * and null until set.
 */
package au.com.norrafen.accountssdk.network.responses.details.v11;

import java.math.BigDecimal;

public class OverdraftFacilityDto {

    public BigDecimal overdraftLimit;
    public BigDecimal interestPaidInCurrentMonth;
    public BigDecimal interestPaidInCurrentTaxYear;
    public BigDecimal interestPaidInLastMonth;
    public BigDecimal interestPaidInLastTaxYear;
}
