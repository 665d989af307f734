/*
 * Serializable holder of an overdraft limit and four interest-paid totals. The constructor sets
 * all of them together, and setters can change them one at a time. Nothing is derived or
 * validated.
 */
package au.com.norrafen.accountssdk.domain;

import java.io.Serializable;
import java.math.BigDecimal;

public class OverdraftFacility implements Serializable {
  /**
   * All five fields are BigDecimal and may be null. The class does not check sign, scale or how
   * the totals relate to one another.
   */
  private BigDecimal overdraftLimit;

  private BigDecimal interestPaidInCurrentTaxYear;
  private BigDecimal interestPaidInLastTaxYear;

  /**
   * Monthly and tax-year figures are stored separately; updating one does not adjust the other.
   */
  private BigDecimal interestPaidInCurrentMonth;
  private BigDecimal interestPaidInLastMonth;

  /**
   * All arguments share one type, so order matters: limit, current tax year, last tax year,
   * current month, last month. Swapped values compile without error.
   */
  public OverdraftFacility(BigDecimal overdraftLimit, BigDecimal interestPaidInCurrentTaxYear, BigDecimal interestPaidInLastTaxYear,
                           BigDecimal interestPaidInCurrentMonth, BigDecimal interestPaidInLastMonth) {
    this.overdraftLimit = overdraftLimit;
    this.interestPaidInCurrentTaxYear = interestPaidInCurrentTaxYear;
    this.interestPaidInLastTaxYear = interestPaidInLastTaxYear;
    this.interestPaidInCurrentMonth = interestPaidInCurrentMonth;
    this.interestPaidInLastMonth = interestPaidInLastMonth;
  }

  public BigDecimal getOverdraftLimit() {
    return overdraftLimit;
  }

  public void setOverdraftLimit(BigDecimal overdraftLimit) {
    this.overdraftLimit = overdraftLimit;
  }

  public BigDecimal getInterestPaidInCurrentTaxYear() {
    return interestPaidInCurrentTaxYear;
  }

  public void setInterestPaidInCurrentTaxYear(BigDecimal interestPaidInCurrentTaxYear) {
    this.interestPaidInCurrentTaxYear = interestPaidInCurrentTaxYear;
  }

  public BigDecimal getInterestPaidInLastTaxYear() {
    return interestPaidInLastTaxYear;
  }

  public void setInterestPaidInLastTaxYear(BigDecimal interestPaidInLastTaxYear) {
    this.interestPaidInLastTaxYear = interestPaidInLastTaxYear;
  }

  public BigDecimal getInterestPaidInCurrentMonth() {
    return interestPaidInCurrentMonth;
  }

  public void setInterestPaidInCurrentMonth(BigDecimal interestPaidInCurrentMonth) {
    this.interestPaidInCurrentMonth = interestPaidInCurrentMonth;
  }

  public BigDecimal getInterestPaidInLastMonth() {
    return interestPaidInLastMonth;
  }

  public void setInterestPaidInLastMonth(BigDecimal interestPaidInLastMonth) {
    this.interestPaidInLastMonth = interestPaidInLastMonth;
  }
}
