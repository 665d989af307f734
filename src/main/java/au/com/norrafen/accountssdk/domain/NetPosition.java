/*
 * Holds a credit balance, debit balance and net position as an immutable, cacheable value. The
 * constructor checks that both balances are non-negative and derives the net when it is not given.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

import java.math.BigDecimal;

public class NetPosition implements Cacheable<NetPosition> {

  public static final String DEFAULT_MODEL_ID = "all_accounts_net_position";
  /**
   * The credit balance (equal to or greater than 0).
   */
  @NonNull
  public final BigDecimal creditBalance;

  /**
   * The debit balance (equal to or greater than 0).
   */
  @NonNull
  public final BigDecimal debitBalance;

  /**
   * The net position; when not given it is creditBalance − debitBalance.
   */
  @NonNull
  public final BigDecimal netPosition;

  public NetPosition(@NonNull BigDecimal creditBalance, @NonNull BigDecimal debitBalance, @NonNull BigDecimal netPosition) throws IllegalArgumentException {
    // compareTo ignores scale, so 0.00 passes. A negative credit throws before debit is looked at,
    // and a null argument throws NullPointerException.
    if (creditBalance.compareTo(new BigDecimal(0)) >= 0) {
      this.creditBalance = creditBalance;
    } else {
      throw new IllegalArgumentException("creditBalance must be 0 or positive");
    }
    if (debitBalance.compareTo(new BigDecimal(0)) >= 0) {
      this.debitBalance = debitBalance;
    } else {
      throw new IllegalArgumentException("debitBalance must be 0 or positive");
    }
    // The supplied net is kept as given, with no check against creditBalance minus debitBalance.
    this.netPosition = netPosition;
  }

  public NetPosition(@NonNull BigDecimal creditBalance, @NonNull BigDecimal debitBalance) throws IllegalArgumentException {
    // Example: a credit of 100.50 and a debit of 250.00 give a net of -149.50.
    this(creditBalance, debitBalance, calculateNetPosition(creditBalance, debitBalance));
  }

  @NonNull
  private static BigDecimal calculateNetPosition(@NonNull BigDecimal creditBalance, @NonNull BigDecimal debitBalance) {
    return creditBalance.subtract(debitBalance);
  }

  @Override
  public int compareTo(NetPosition other) {
    // Ordering uses only netPosition, so two instances with equal nets compare as 0 even if their
    // balances differ.
    return netPosition.compareTo(other.netPosition);
  }

  @Override
  public String toString() {
    return "NetPosition{" +
        "creditBalance=" + creditBalance +
        ", debitBalance=" + debitBalance +
        ", netPosition=" + netPosition +
        '}';
  }

  @NonNull
  @Override
  public String getModelId() {
    // Every instance reports the same model id.
    return DEFAULT_MODEL_ID;
  }
}
