/*
 * Holds a portfolio account's balances, limits, accrued interest, description and last statement
 * date on top of DomesticAccount. Each money field has a formatted getter that runs
 * AccountFormatterUtil.getFormattedBalance on every call with no cached copy, so a setter takes
 * effect on the next read.
 */
package au.com.norrafen.accountssdk.domain;

import au.com.norrafen.accountssdk.util.AccountFormatterUtil;

import java.math.BigDecimal;
import java.util.Date;

public class PortfolioAccount extends DomesticAccount {

  /**
   * All fields start null and are set only through setters. None is derived from another, so
   * balance, creditBalance and debitBalance can disagree if set inconsistently.
   */
  private BigDecimal accruedCreditInterest;
  private BigDecimal accruedDebitInterest;
  private BigDecimal availableLimit;
  private BigDecimal balance;
  private BigDecimal overdrawnAmount;
  private BigDecimal portfolioLimit;
  private BigDecimal creditBalance;
  /**
   * debitBalance is read and written through getDebitbalance and setDebitbalance, with a
   * lower-case b.
   */
  private BigDecimal debitBalance;
  private String description;
  private Date lastStatementDate;

  public BigDecimal getAccruedCreditInterest() {
    return accruedCreditInterest;
  }

  public void setAccruedCreditInterest(BigDecimal accruedCreditInterest) {
    this.accruedCreditInterest = accruedCreditInterest;
  }

  public BigDecimal getAccruedDebitInterest() {
    return accruedDebitInterest;
  }

  public void setAccruedDebitInterest(BigDecimal accruedDebitInterest) {
    this.accruedDebitInterest = accruedDebitInterest;
  }

  public BigDecimal getAvailableLimit() {
    return availableLimit;
  }

  public void setAvailableLimit(BigDecimal availableLimit) {
    this.availableLimit = availableLimit;
  }

  /**
   * balance may be negative; nothing here constrains its sign or ties it to overdrawnAmount.
   */
  public BigDecimal getBalance() {
    return balance;
  }

  public void setBalance(BigDecimal balance) {
    this.balance = balance;
  }

  public BigDecimal getOverdrawnAmount() {
    return overdrawnAmount;
  }

  public void setOverdrawnAmount(BigDecimal overdrawnAmount) {
    this.overdrawnAmount = overdrawnAmount;
  }

  public BigDecimal getPortfolioLimit() {
    return portfolioLimit;
  }

  public void setPortfolioLimit(BigDecimal portfolioLimit) {
    this.portfolioLimit = portfolioLimit;
  }

  public BigDecimal getCreditBalance() {
    return creditBalance;
  }

  public void setCreditBalance(BigDecimal creditBalance) {
    this.creditBalance = creditBalance;
  }

  public BigDecimal getDebitbalance() {
    return debitBalance;
  }

  public void setDebitbalance(BigDecimal debitbalance) {
    this.debitBalance = debitbalance;
  }

  public String getFormattedAccruedCreditInterest() {
    // A null amount returns null instead of reaching the formatter; the same guard is repeated in
    // each formatted getter below.
    return accruedCreditInterest == null ? null : AccountFormatterUtil.getFormattedBalance(accruedCreditInterest);
  }

  public String getFormattedAccruedDebitInterest() {
    return accruedDebitInterest == null ? null : AccountFormatterUtil.getFormattedBalance(accruedDebitInterest);
  }

  public String getFormattedAvailableLimit() {
    return availableLimit == null ? null : AccountFormatterUtil.getFormattedBalance(availableLimit);
  }

  public String getFormattedBalance() {
    return balance == null ? null : AccountFormatterUtil.getFormattedBalance(balance);
  }

  public String getFormattedOverdrawnAmount() {
    return overdrawnAmount == null ? null : AccountFormatterUtil.getFormattedBalance(overdrawnAmount);
  }

  public String getFormattedPortfolioLimit() {
    return portfolioLimit == null ? null : AccountFormatterUtil.getFormattedBalance(portfolioLimit);
  }

  public String getFormattedCreditBalance() {
    return creditBalance == null ? null : AccountFormatterUtil.getFormattedBalance(creditBalance);
  }

  public String getFormattedDebitbalance() {
    return debitBalance == null ? null : AccountFormatterUtil.getFormattedBalance(debitBalance);
  }

  public String getDescription() {
    return description;
  }

  /**
   * description is stored exactly as given, including null or empty text.
   */
  public void setDescription(String description) {
    this.description = description;
  }

  public Date getLastStatementDate() {
    return lastStatementDate;
  }

  /**
   * lastStatementDate keeps the caller's Date reference, so mutating that Date later changes what
   * the getter returns. No formatted date getter exists here.
   */
  public void setLastStatementDate(Date lastStatementDate) {
    this.lastStatementDate = lastStatementDate;
  }
}
