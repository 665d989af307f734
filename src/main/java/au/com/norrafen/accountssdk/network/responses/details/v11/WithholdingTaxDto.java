/*
 * Withholding tax due for the current and last month and tax year, plus a last-statement value
 * kept as a String.
 */
package au.com.norrafen.accountssdk.network.responses.details.v11;

import java.math.BigDecimal;

public class WithholdingTaxDto {

    public String lastStatementGenerated;
    public BigDecimal withholdingTaxDueInCurrentMonth;
    public BigDecimal withholdingTaxDueInLastMonth;
    public BigDecimal withholdingTaxDueInCurrentTaxYear;
    public BigDecimal withholdingTaxDueInLastTaxYear;
}
