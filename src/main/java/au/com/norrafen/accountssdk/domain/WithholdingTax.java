/*
 * Holds four withholding tax amounts as a mutable serializable bean: the amounts due in the
 * current and last tax year and in the current and last month. The constructor sets each value,
 * and its setter can replace it. None is checked, derived from another or required to be non-null.
 */
package au.com.norrafen.accountssdk.domain;

import java.io.Serializable;
import java.math.BigDecimal;

@SuppressWarnings("unused")
public class WithholdingTax implements Serializable{
    /**
     * The argument order is current tax year, last tax year, current month, last month. All four
     * are BigDecimal, so swapping two of them still compiles and silently stores the amounts under
     * the wrong fields.
     */
    public WithholdingTax(BigDecimal withholdingTaxDueInCurrentTaxYear, BigDecimal withholdingTaxDueInLastTaxYear,
                          BigDecimal withholdingTaxDueInCurrentMonth, BigDecimal withholdingTaxDueInLastMonth) {
        this.withholdingTaxDueInCurrentTaxYear = withholdingTaxDueInCurrentTaxYear;
        this.withholdingTaxDueInLastTaxYear = withholdingTaxDueInLastTaxYear;
        this.withholdingTaxDueInCurrentMonth = withholdingTaxDueInCurrentMonth;
        this.withholdingTaxDueInLastMonth = withholdingTaxDueInLastMonth;
    }

    public BigDecimal getWithholdingTaxDueInCurrentTaxYear() {
        return withholdingTaxDueInCurrentTaxYear;
    }

    public void setWithholdingTaxDueInCurrentTaxYear(BigDecimal withholdingTaxDueInCurrentTaxYear) {
        this.withholdingTaxDueInCurrentTaxYear = withholdingTaxDueInCurrentTaxYear;
    }

    public BigDecimal getWithholdingTaxDueInLastTaxYear() {
        return withholdingTaxDueInLastTaxYear;
    }

    public void setWithholdingTaxDueInLastTaxYear(BigDecimal withholdingTaxDueInLastTaxYear) {
        this.withholdingTaxDueInLastTaxYear = withholdingTaxDueInLastTaxYear;
    }

    public BigDecimal getWithholdingTaxDueInCurrentMonth() {
        return withholdingTaxDueInCurrentMonth;
    }

    public void setWithholdingTaxDueInCurrentMonth(BigDecimal withholdingTaxDueInCurrentMonth) {
        this.withholdingTaxDueInCurrentMonth = withholdingTaxDueInCurrentMonth;
    }

    public BigDecimal getWithholdingTaxDueInLastMonth() {
        return withholdingTaxDueInLastMonth;
    }

    public void setWithholdingTaxDueInLastMonth(BigDecimal withholdingTaxDueInLastMonth) {
        this.withholdingTaxDueInLastMonth = withholdingTaxDueInLastMonth;
    }

    /**
     * Each field maps one-to-one to a constructor argument and a getter and setter pair, and
     * nothing else in the class reads or writes it.
     */
    private BigDecimal withholdingTaxDueInCurrentTaxYear;
    private BigDecimal withholdingTaxDueInLastTaxYear;
    private BigDecimal withholdingTaxDueInCurrentMonth;
    private BigDecimal withholdingTaxDueInLastMonth;
}
