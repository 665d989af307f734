/*
 * Holds a loan account's balances, rates, fees, repayment details, tax-year interest and offset
 * links on top of DomesticAccount. Four values (scheduled balance, next instalment date, next
 * instalment amount and loan end date) also offer display strings. These are built on first read
 * through AccountFormatterUtil or DateUtil and cached in transient fields. Each raw setter for
 * those four clears its cached string, so a getter called right after it reflects the new value.
 * Other members are plain fields with no checks.
 */
package au.com.norrafen.accountssdk.domain;

import au.com.norrafen.accountssdk.util.AccountFormatterUtil;
import au.com.norrafen.accountssdk.util.DateUtil;

import java.math.BigDecimal;
import java.util.Date;

public class LoanAccount extends DomesticAccount {

  /**
   * All fields are reference types and start as null, so getters return null until set. Boxed
   * values such as offsetEligible throw NullPointerException if unboxed while null.
   */
  private BigDecimal scheduledBalance;
  private BigDecimal debitInterestRate;
  private Date nextInstalmentDate;
  private BigDecimal nextInstallmentAmount;
  private Date loanEndDate;

  private BigDecimal baseRate;
  private BigDecimal marginRate;
  /**
   * lineServiceFeeType is stored as given and may be null; it is not defaulted to UNKNOWN here.
   */
  private LineServiceFeeType lineServiceFeeType;
  private BigDecimal lineServiceFee;

  private String offsetArrangementNumber;

  private RepaymentType repaymentType;
  private String repaymentFrequency;
  private BigDecimal interestAccruedInCurrentTaxYear;
  private BigDecimal interestPaidInCurrentTaxYear;
  private BigDecimal interestPaidInPreviousTaxYear;
  private Date lastStatementDate;

  /**
   * Because these caches are transient, they are skipped when the object is serialized and are
   * recomputed on the next formatted getter call.
   */
  private transient String formattedScheduledBalance;
  private transient String formattedNextInstalmentDate;
  private transient String formattedNextInstalmentAmount;
  private transient String formattedLoanEndDate;

  private InterestChargedAccount interestChargedAccount;

  private OffsetLinkedAccount offsetLinkedAccount;
  private Boolean offsetEligible;
  private BigDecimal interestSavedYtd;

  public BigDecimal getScheduledBalance() {
    return scheduledBalance;
  }

  public void setScheduledBalance(BigDecimal scheduledBalance) {
    this.scheduledBalance = scheduledBalance;
    // Resetting the cache here keeps getFormattedScheduledBalance from returning text for the
    // previous balance. Each of the four raw setters does the same for its own cache.
    formattedScheduledBalance = null;
  }

  public BigDecimal getDebitInterestRate() {
    return debitInterestRate;
  }

  public void setDebitInterestRate(BigDecimal debitInterestRate) {
    this.debitInterestRate = debitInterestRate;
  }

  public Date getNextInstalmentDate() {
    return nextInstalmentDate;
  }

  public void setNextInstalmentDate(Date nextInstalmentDate) {
    this.nextInstalmentDate = nextInstalmentDate;
    formattedNextInstalmentDate = null;
  }

  public BigDecimal getNextInstallmentAmount() {
    return nextInstallmentAmount;
  }

  /**
   * The setter is spelled setNextInstalmentAmount while the getter is getNextInstallmentAmount;
   * both use the same field.
   */
  public void setNextInstalmentAmount(BigDecimal nextInstallmentAmount) {
    this.nextInstallmentAmount = nextInstallmentAmount;
    formattedNextInstalmentAmount = null;
  }

  public Date getLoanEndDate() {
    return loanEndDate;
  }

  public void setLoanEndDate(Date loanEndDate) {
    this.loanEndDate = loanEndDate;
    formattedLoanEndDate = null;
  }

  public String getFormattedScheduledBalance() {
    // The cache is checked first, so once a string is stored, whether computed or set directly, it
    // is returned unchanged until setScheduledBalance clears it. With a null balance and no stored
    // string the result is null.
    if (formattedScheduledBalance == null && scheduledBalance != null) {
      formattedScheduledBalance = AccountFormatterUtil.getFormattedBalance(scheduledBalance);
    }

    return formattedScheduledBalance;
  }

  public String getFormattedNextInstalmentDate() {
    if (formattedNextInstalmentDate == null && nextInstalmentDate != null) {
      // Dates go through DateUtil.getFormattedDate rather than the balance formatter; the same
      // compute-once rule applies.
      formattedNextInstalmentDate = DateUtil.getFormattedDate(nextInstalmentDate);
    }

    return formattedNextInstalmentDate;
  }

  public String getFormattedNextInstalmentAmount() {
    if (formattedNextInstalmentAmount == null && nextInstallmentAmount != null) {
      formattedNextInstalmentAmount = AccountFormatterUtil.getFormattedBalance(nextInstallmentAmount);
    }

    return formattedNextInstalmentAmount;
  }

  public String getFormattedLoanEndDate() {
    if (formattedLoanEndDate == null && loanEndDate != null) {
      formattedLoanEndDate = DateUtil.getFormattedDate(loanEndDate);
    }

    return formattedLoanEndDate;
  }

  /**
   * The formatted setters let a caller place display text directly in a cache. The matching getter
   * returns that text as is, even when the raw value is null, until the raw setter runs again.
   */
  public void setFormattedScheduledBalance(String formattedScheduledBalance) {
    this.formattedScheduledBalance = formattedScheduledBalance;
  }

  public void setFormattedNextInstalmentDate(String formattedNextInstalmentDate) {
    this.formattedNextInstalmentDate = formattedNextInstalmentDate;
  }

  public void setFormattedNextInstalmentAmount(String formattedNextInstalmentAmount) {
    this.formattedNextInstalmentAmount = formattedNextInstalmentAmount;
  }

  public void setFormattedLoanEndDate(String formattedLoanEndDate) {
    this.formattedLoanEndDate = formattedLoanEndDate;
  }

  /**
   * Returns the boxed value, so null means the flag was never set and must be handled before use
   * in a condition.
   */
  public Boolean isOffsetEligible() {
    return offsetEligible;
  }

  public void setOffsetEligible(Boolean offsetEligible) {
    this.offsetEligible = offsetEligible;
  }

  public OffsetLinkedAccount getOffsetLinkedAccount() {
    return offsetLinkedAccount;
  }

  public void setOffsetLinkedAccount(OffsetLinkedAccount offsetLinkedAccount) {
    this.offsetLinkedAccount = offsetLinkedAccount;
  }

  public BigDecimal getInterestSavedYtd() {
    return interestSavedYtd;
  }

  public void setInterestSavedYtd(BigDecimal interestSavedYtd) {
    this.interestSavedYtd = interestSavedYtd;
  }

  public BigDecimal getBaseRate() {
    return baseRate;
  }

  public void setBaseRate(BigDecimal baseRate) {
    this.baseRate = baseRate;
  }

  public BigDecimal getMarginRate() {
    return marginRate;
  }

  public void setMarginRate(BigDecimal marginRate) {
    this.marginRate = marginRate;
  }

  public LineServiceFeeType getLineServiceFeeType() {
    return lineServiceFeeType;
  }

  public void setLineServiceFeeType(LineServiceFeeType lineServiceFeeType) {
    this.lineServiceFeeType = lineServiceFeeType;
  }

  public BigDecimal getLineServiceFee() {
    return lineServiceFee;
  }

  public void setLineServiceFee(BigDecimal lineServiceFee) {
    this.lineServiceFee = lineServiceFee;
  }

  public String getOffsetArrangementNumber() {
    return offsetArrangementNumber;
  }

  public void setOffsetArrangementNumber(String offsetArrangementNumber) {
    this.offsetArrangementNumber = offsetArrangementNumber;
  }

  public RepaymentType getRepaymentType() {
    return repaymentType;
  }

  /**
   * repaymentType and repaymentFrequency are independent: setting one does not change or check the
   * other.
   */
  public void setRepaymentType(RepaymentType repaymentType) {
    this.repaymentType = repaymentType;
  }

  public BigDecimal getInterestAccruedInCurrentTaxYear() {
    return interestAccruedInCurrentTaxYear;
  }

  /**
   * The three tax-year interest figures are separate stored values; none is derived from another
   * or from the rates above.
   */
  public void setInterestAccruedInCurrentTaxYear(BigDecimal interestAccruedInCurrentTaxYear) {
    this.interestAccruedInCurrentTaxYear = interestAccruedInCurrentTaxYear;
  }

  public BigDecimal getInterestPaidInCurrentTaxYear() {
    return interestPaidInCurrentTaxYear;
  }

  public void setInterestPaidInCurrentTaxYear(BigDecimal interestPaidInCurrentTaxYear) {
    this.interestPaidInCurrentTaxYear = interestPaidInCurrentTaxYear;
  }

  public BigDecimal getInterestPaidInPreviousTaxYear() {
    return interestPaidInPreviousTaxYear;
  }

  public void setInterestPaidInPreviousTaxYear(BigDecimal interestPaidInPreviousTaxYear) {
    this.interestPaidInPreviousTaxYear = interestPaidInPreviousTaxYear;
  }

  public Date getLastStatementDate() {
    return lastStatementDate;
  }

  public void setLastStatementDate(Date lastStatementDate) {
    this.lastStatementDate = lastStatementDate;
  }

  public String getRepaymentFrequency() {
    return repaymentFrequency;
  }

  public void setRepaymentFrequency(String repaymentFrequency) {
    this.repaymentFrequency = repaymentFrequency;
  }

  public InterestChargedAccount getInterestChargedAccount() {
    return interestChargedAccount;
  }

  public void setInterestChargedAccount(InterestChargedAccount interestChargedAccount) {
    this.interestChargedAccount = interestChargedAccount;
  }
}
