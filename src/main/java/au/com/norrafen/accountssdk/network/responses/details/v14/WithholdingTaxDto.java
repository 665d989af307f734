/*
 * Records withholding tax due for the current and last tax year and month, each optional, plus an
 * optional string for when the last statement was generated.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class WithholdingTaxDto {
    @Nullable
    public BigDecimal withholdingTaxDueInCurrentTaxYear;
    @Nullable
    public BigDecimal withholdingTaxDueInLastTaxYear;
    @Nullable
    public BigDecimal withholdingTaxDueInLastMonth;
    @Nullable
    public BigDecimal withholdingTaxDueInCurrentMonth;
    @Nullable
    public String lastStatementGenerated;

}
