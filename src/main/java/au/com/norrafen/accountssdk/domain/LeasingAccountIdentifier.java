/*
 * Adds a bsb and account number to an AccountIdentifier and hands out display forms of both.
 * AccountFormatterUtil formats each one on first request, and the result is then kept.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.util.AccountFormatterUtil;

public class LeasingAccountIdentifier extends AccountIdentifier {

  private String accountNumber;
  private String bsb;
  /**
   * The formatted caches are transient, so they are left out of the serialized form and are
   * rebuilt lazily after reading back.
   */
  private transient String formattedAccountNumber;
  private transient String formattedBsb;

  public LeasingAccountIdentifier(String accountToken) {
    super(accountToken);
  }

  public LeasingAccountIdentifier(String accountToken, String bsb, String accountNumber, String accountIdDisplay) {
    super(accountToken);
    setAccountNumber(accountNumber);
    setBsb(bsb);
    setAccountIdDisplay(accountIdDisplay);
  }

  public void setAccountNumber(String accountNumber) {
    this.accountNumber = accountNumber;
  }

  public String getAccountNumber() {
    return accountNumber;
  }

  public void setBsb(String bsb) {
    this.bsb = bsb;
  }

  public String getBsb() {
    return bsb;
  }

  @Nullable
  public String getFormattedAccountNumber() {
    // The cache is filled only once, and only while the raw value is non-null; setAccountNumber
    // does not clear it. A null number returns null.
    if (accountNumber != null && formattedAccountNumber == null) {
      formattedAccountNumber = AccountFormatterUtil.getFormattedAccountNumber(accountNumber);
    }

    return formattedAccountNumber;
  }

  @Nullable
  public String getFormattedBsb() {
    if (bsb != null && formattedBsb == null) {
      formattedBsb = AccountFormatterUtil.getFormattedBsb(bsb);
    }

    return formattedBsb;
  }

  @Override
  public String toString() {
    return getAccountToken() + " " + getBsb() + " " + getAccountNumber();
  }
}
