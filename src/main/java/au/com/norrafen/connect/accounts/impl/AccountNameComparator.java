/*
 * Orders accounts by account name using CharSequenceComparator's string comparison. The raw
 * Comparator casts both arguments to Account, so passing any other type throws ClassCastException.
 */
package au.com.norrafen.connect.accounts.impl;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.connect.common.util.CharSequenceComparator;

import java.util.Comparator;

/**
 * Compares accounts by their names.
 */
public class AccountNameComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        return compareByName((Account) obj1, (Account) obj2);
    }

    public int compareByName(Account account1, Account account2) {
        return CharSequenceComparator.compareStrings(account1.getAccountName(), account2.getAccountName());
    }
}
