package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.TreeMap;

/**
 * Travel card account holding one balance per currency purse instead of a single account balance.
 */
public class NabTravelCardAccount extends Account<CardAccountIdentifier> {

  public static final String TYPE = "NTC";

  private final String primaryCardNumber;
  private final String secondaryCardNumber;
  /**
   * Keyed by currency code. The TreeMap keeps purses in code order, e.g. EUR before USD.
   */
  private transient TreeMap<String, AccountBalance> purseBalances;

  public NabTravelCardAccount(String primaryCardNumber, String secondaryCardNumber) {
    // Fixes the type code and account type for every travel card, whatever the caller passes.
    setAccountType(TYPE);
    setType(AccountType.NAB_TRAVELLER_CARD);
    this.primaryCardNumber = primaryCardNumber;
    this.secondaryCardNumber = secondaryCardNumber;
    this.purseBalances = new TreeMap<>();
  }

  public String getPrimaryCardNumber() {
    return primaryCardNumber;
  }

  public String getSecondaryCardNumber() {
    return secondaryCardNumber;
  }

  /**
   * Put a purse balance into the {@link #purseBalances TreeMap}
   */
  @Override
  public void setAccountBalance(@Nullable AccountBalance accountBalance) {
    // Null is ignored. A second balance in the same currency replaces the first.
    if (accountBalance != null) {
      purseBalances.put(accountBalance.getCurrencyCode(), accountBalance);
    }
  }

  /**
   * Overload put all purse balances in the {@link #purseBalances} {@link TreeMap}
   */
  @Override
  public void setAccountBalance(@Nullable List<AccountBalance> accountBalances) {
    // Cleared first, so purses missing from the new list are dropped. A null list leaves no
    // purses.
    purseBalances.clear();
    if (accountBalances != null) {
      for (AccountBalance balance : accountBalances) {
        purseBalances.put(balance.getCurrencyCode(), balance);
      }
    }
  }

  /**
   * Returns null, instead use {@link #getPurseBalances()} or {@link #getPurseBalance(String currencyCode)}.
   *
   * @return null
   */
  @Override
  public AccountBalance getAccountBalance() {
    return null;
  }

  @Override
  public void clearAccountBalance() {
    // Clears the base balance as well as every purse.
    super.clearAccountBalance();
    purseBalances.clear();
  }

  /**
   * Get a single purse balance.
   *
   * @param currencyCode The currency code
   * @return The purse balance from the {@link TreeMap} for the given currency code.
   */
  @Nullable
  public AccountBalance getPurseBalance(String currencyCode) {
    return purseBalances.get(currencyCode);
  }

  /**
   * Returns a cloned instance of {@link TreeMap} of purse balances in order for convenience
   *
   * @return A cloned TreeMap of purse balances.
   */
  @NonNull
  public TreeMap<String, AccountBalance> getPurseBalances() {
    // Changes to the returned map do not reach this account's purses.
    return new TreeMap<>(purseBalances);
  }

  @Override
  public boolean haveBalancesChanged(@Nullable List<AccountBalance> newBalances) {
    boolean areBalancesNullOrEmpty = (purseBalances == null || purseBalances.size() == 0) && (newBalances == null || newBalances.size() == 0);
    boolean haveBalancesChanged = true;

    if (!areBalancesNullOrEmpty) {
      if (purseBalances != null && newBalances != null && purseBalances.size() == newBalances.size()) {

        AccountBalance oldPurseBalance;

        for (AccountBalance newBalance : newBalances) {
          oldPurseBalance = purseBalances.get(newBalance.getCurrencyCode());

          if (oldPurseBalance == null || newBalance.compareTo(oldPurseBalance) != 0) {
            haveBalancesChanged = false;
            break;
          }
        }
      } else {
        haveBalancesChanged = false;
      }
    }

    return !haveBalancesChanged;
  }

  public boolean isPurseBalanceEmpty() {
    return purseBalances.isEmpty();
  }
}
