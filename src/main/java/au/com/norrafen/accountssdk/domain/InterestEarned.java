/*
 * Mutable, serializable holder of eight interest figures: plain and net amounts for the current
 * tax year, the last tax year, the current month and the last month. The constructor takes all
 * eight in a fixed order. Each figure also has its own getter and setter, with no validation,
 * derivation or formatting. Plain and net values are not linked, and any of them may be null.
 */
package au.com.norrafen.accountssdk.domain;

import java.io.Serializable;
import java.math.BigDecimal;

public class InterestEarned implements Serializable {
    /**
     * The four plain figures, in the same order as the first four constructor parameters.
     */
    private BigDecimal interestEarnedInCurrentTaxYear;
    private BigDecimal interestEarnedInLastTaxYear;
    private BigDecimal interestEarnedInCurrentMonth;
    private BigDecimal interestEarnedInLastMonth;
    /**
     * The net figures, in the same period order as the plain ones and filled by the last four
     * constructor parameters.
     */
    private BigDecimal netInterestEarnedInCurrentTaxYear;
    private BigDecimal netInterestEarnedInLastTaxYear;
    private BigDecimal netInterestEarnedInCurrentMonth;
    private BigDecimal netInterestEarnedInLastMonth;

    /**
     * The annotation silences a parameter-count check for this constructor. Pass the plain current
     * tax year, last tax year, current month and last month first, then the net figures in the
     * same order. Every parameter is a BigDecimal, so swapping two of them still compiles and
     * quietly stores the figures in the wrong fields.
     */
    @SuppressWarnings("ParameterNumber")
    public InterestEarned(BigDecimal interestEarnedInCurrentTaxYear,
                          BigDecimal interestEarnedInLastTaxYear,
                          BigDecimal interestEarnedInCurrentMonth,
                          BigDecimal interestEarnedInLastMonth,
                          BigDecimal netInterestEarnedInCurrentTaxYear,
                          BigDecimal netInterestEarnedInLastTaxYear,
                          BigDecimal netInterestEarnedInCurrentMonth,
                          BigDecimal netInterestEarnedInLastMonth) {
        this.interestEarnedInCurrentTaxYear = interestEarnedInCurrentTaxYear;
        this.interestEarnedInLastTaxYear = interestEarnedInLastTaxYear;
        this.interestEarnedInCurrentMonth = interestEarnedInCurrentMonth;
        this.interestEarnedInLastMonth = interestEarnedInLastMonth;
        this.netInterestEarnedInCurrentTaxYear = netInterestEarnedInCurrentTaxYear;
        this.netInterestEarnedInLastTaxYear = netInterestEarnedInLastTaxYear;
        this.netInterestEarnedInCurrentMonth = netInterestEarnedInCurrentMonth;
        this.netInterestEarnedInLastMonth = netInterestEarnedInLastMonth;
    }

    public BigDecimal getInterestEarnedInCurrentTaxYear() {
        return interestEarnedInCurrentTaxYear;
    }

    /**
     * Replaces one figure only; the others and the net counterpart stay as they were.
     */
    public void setInterestEarnedInCurrentTaxYear(BigDecimal interestEarnedInCurrentTaxYear) {
        this.interestEarnedInCurrentTaxYear = interestEarnedInCurrentTaxYear;
    }

    public BigDecimal getInterestEarnedInLastTaxYear() {
        return interestEarnedInLastTaxYear;
    }

    public void setInterestEarnedInLastTaxYear(BigDecimal interestEarnedInLastTaxYear) {
        this.interestEarnedInLastTaxYear = interestEarnedInLastTaxYear;
    }

    public BigDecimal getInterestEarnedInCurrentMonth() {
        return interestEarnedInCurrentMonth;
    }

    public void setInterestEarnedInCurrentMonth(BigDecimal interestEarnedInCurrentMonth) {
        this.interestEarnedInCurrentMonth = interestEarnedInCurrentMonth;
    }

    public BigDecimal getInterestEarnedInLastMonth() {
        return interestEarnedInLastMonth;
    }

    public void setInterestEarnedInLastMonth(BigDecimal interestEarnedInLastMonth) {
        this.interestEarnedInLastMonth = interestEarnedInLastMonth;
    }

    public BigDecimal getNetInterestEarnedInCurrentTaxYear() {
        return netInterestEarnedInCurrentTaxYear;
    }

    /**
     * Replaces the net figure alone; the plain current tax year amount is not adjusted.
     */
    public void setNetInterestEarnedInCurrentTaxYear(BigDecimal netInterestEarnedInCurrentTaxYear) {
        this.netInterestEarnedInCurrentTaxYear = netInterestEarnedInCurrentTaxYear;
    }

    public BigDecimal getNetInterestEarnedInLastTaxYear() {
        return netInterestEarnedInLastTaxYear;
    }

    public void setNetInterestEarnedInLastTaxYear(BigDecimal netInterestEarnedInLastTaxYear) {
        this.netInterestEarnedInLastTaxYear = netInterestEarnedInLastTaxYear;
    }

    public BigDecimal getNetInterestEarnedInCurrentMonth() {
        return netInterestEarnedInCurrentMonth;
    }

    public void setNetInterestEarnedInCurrentMonth(BigDecimal netInterestEarnedInCurrentMonth) {
        this.netInterestEarnedInCurrentMonth = netInterestEarnedInCurrentMonth;
    }

    public BigDecimal getNetInterestEarnedInLastMonth() {
        return netInterestEarnedInLastMonth;
    }

    public void setNetInterestEarnedInLastMonth(BigDecimal netInterestEarnedInLastMonth) {
        this.netInterestEarnedInLastMonth = netInterestEarnedInLastMonth;
    }
}
