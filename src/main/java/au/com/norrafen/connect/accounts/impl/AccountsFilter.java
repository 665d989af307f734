package au.com.norrafen.connect.accounts.impl;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountCategory;
import au.com.norrafen.accountssdk.domain.AccountGoldType;
import au.com.norrafen.accountssdk.domain.AccountGroup;
import au.com.norrafen.coreSdk.api.NabError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Narrows an account list to one group. The special group ids are filtered locally, and any other
 * id needs a service call.
 */
public class AccountsFilter {

  private final Set<AccountGoldType> goldTypes = new HashSet<>(Arrays.asList(AccountGoldType.ACD, AccountGoldType.VCD, AccountGoldType.MCD));

  private final AccountsService accountsService;

  public AccountsFilter(AccountsService accountsService) {
    this.accountsService = accountsService;
  }

  /**
   * Filters accounts according to a given account group. This may result in an API call if the account group is
   * unknown.
   *
   * @param accounts the account list to filter (won't be altered)
   * @param accountGroupId the account group ID
   * @return a FilterResult with the filtered account list
   */
  FilterResult filterAccounts(List<Account> accounts, String accountGroupId) {
    // Local (in-place) account filtering
    List<Account> filteredAccounts = new ArrayList<>();
    // All later removals act on this copy.
    filteredAccounts.addAll(accounts);
    // A null accountGroupId throws here, because a switch on a String rejects null.
    switch (accountGroupId) {
      // Special groups
      case "ACCOUNT_GROUP_ID_ALL":
        break;
      case "ACCOUNT_GROUP_ID_CREDIT_CARDS":
        keepGoldTypes(filteredAccounts);
        break;
      case "ACCOUNT_GROUP_ID_TERM_DEPOSITS":
        keepTermDeposits(filteredAccounts);
        break;
      // Other groups
      default:
        // Remote (other operation) account filtering
        NabError<AccountGroup> result = accountsService.getAccountsWithinGroup(accountGroupId);
        // On a service error, accounts is null and hasOffshore is false, and offshore removal is
        // skipped.
        if (result.getErrorType() != NabError.ErrorType.NONE) {
          return new FilterResult(null, result, false);
        }
        AccountGroup accountGroup = result.getResponse();
        keepAccountsInGroup(accountGroup, filteredAccounts);
    }

    // Offshore accounts are removed on every successful path, including ACCOUNT_GROUP_ID_ALL.
    boolean removedOffshore = removeOffshore(filteredAccounts);

    return new FilterResult(filteredAccounts, null, removedOffshore);
  }

  @VisibleForTesting
  void keepTermDeposits(List<Account> accounts) {
    Iterator<Account> accountsIterator = accounts.iterator();
    while (accountsIterator.hasNext()) {
      Account account = accountsIterator.next();
      // A null gold type is not TDP, so that account is removed.
      if (!AccountGoldType.TDP.equals(account.getAccountGoldType())) {
        accountsIterator.remove();
      }
    }
  }

  @VisibleForTesting
  void keepGoldTypes(List<Account> accounts) {

    Iterator<Account> accountsIterator = accounts.iterator();
    while (accountsIterator.hasNext()) {
      Account account = accountsIterator.next();
      // A null gold type is not in the set, so that account is dropped.
      if (!goldTypes.contains(account.getAccountGoldType())) {
        accountsIterator.remove();
      }
    }
  }

  @VisibleForTesting
  void keepAccountsInGroup(AccountGroup group, List<Account> accounts) {
    // Accounts are matched by account token, not by object identity. Every list entry whose token
    // appears in the group is kept, duplicates included.
    Set<String> accountIds = new HashSet<>();
    for (Account account : group.getAccounts()) {
      accountIds.add(account.getAccountIdentifier().getAccountToken());
    }
    Iterator<Account> iterator = accounts.iterator();
    while (iterator.hasNext()) {
      Account account = iterator.next();
      if (!accountIds.contains(account.getAccountIdentifier().getAccountToken())) {
        iterator.remove();
      }
    }
  }

  /**
   * Removes any accounts that are categorised as "offshore"
   *
   * @param accounts the account list to filter in place
   * @return boolean indicating if an offshore account has been removed
   */
  @VisibleForTesting
  boolean removeOffshore(List<Account> accounts) {
    boolean removedOffshore = false;
    Iterator<Account> iterator = accounts.iterator();
    while (iterator.hasNext()) {
      Account account = iterator.next();
      if (AccountCategory.OFFSHORE == account.getAccountCategory()) {
        removedOffshore = true;
        iterator.remove();
      }
    }
    return removedOffshore;
  }

  /**
   * On success, error is null and accounts is set; on failure it is the reverse. hasOffshore is
   * true only if at least one account was removed.
   */
  static class FilterResult {
    final List<Account> accounts;
    final NabError error;
    final boolean hasOffshore;

    FilterResult(List<Account> accounts, NabError error, boolean hasOffshore) {
      this.accounts = accounts;
      this.error = error;
      this.hasOffshore=hasOffshore;
    }
  }
}
