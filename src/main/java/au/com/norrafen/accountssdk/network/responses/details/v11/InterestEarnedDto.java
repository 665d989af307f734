/*
 * Interest figures for the current and last month and for the current and last tax year, each
 * given as a gross and a net BigDecimal; any of them may be null.
 */
package au.com.norrafen.accountssdk.network.responses.details.v11;

import java.math.BigDecimal;

public class InterestEarnedDto {

    public BigDecimal interestEarnedInCurrentMonth;
    public BigDecimal netInterestEarnedInCurrentMonth;
    public BigDecimal interestEarnedInLastMonth;
    public BigDecimal netInterestEarnedInLastMonth;
    public BigDecimal interestEarnedInCurrentTaxYear;
    public BigDecimal netInterestEarnedInCurrentTaxYear;
    public BigDecimal interestEarnedInLastTaxYear;
    public BigDecimal netInterestEarnedInLastTaxYear;
}
