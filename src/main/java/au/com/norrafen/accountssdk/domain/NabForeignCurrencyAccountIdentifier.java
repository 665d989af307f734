/*
 * Adds a bsb and account number to an AccountIdentifier, with display forms formatted by
 * AccountFormatterUtil on first request and then kept. It has only the full four-argument
 * constructor.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.util.AccountFormatterUtil;

public class NabForeignCurrencyAccountIdentifier extends AccountIdentifier {

  private String accountNumber;
  private String bsb;
  private transient String formattedAccountNumber;
  private transient String formattedBsb;

  public NabForeignCurrencyAccountIdentifier(String accountToken, String bsb, String accountNumber, String accountIdDisplay) {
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
    // Computed once while accountNumber is non-null; later calls to setAccountNumber leave the
    // stored text unchanged. A null number yields null.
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
    // Joins token, bsb and number with single spaces. Each %1s pads to at least one character, and
    // a null part prints as null.
    return String.format("%1s %2s %3s", getAccountToken(), getBsb(), getAccountNumber());
  }
}
