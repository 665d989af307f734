package au.com.norrafen.accountssdk.util.comparator;

import au.com.norrafen.accountssdk.domain.Account;

import java.util.Comparator;

/**
 * Comparator based on the account token.
 * Provides the same comparator logic as the {@link Account#ACCOUNT_TOKEN_ORDER}
 * comparator.
 */
public class AccountAccountTokenComparator implements Comparator<Account> {
    /**
     * Delegates to Account.ACCOUNT_TOKEN_ORDER so this class and the constant can never order
     * accounts differently.
     */
    @Override
    public int compare(Account o1, Account o2) {
        return Account.ACCOUNT_TOKEN_ORDER.compare(o1, o2);
    }
}
