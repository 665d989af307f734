/*
 * Pairs an alias group code with its accounts; the array is kept as given, so changes the caller
 * makes to it show through here.
 */
package au.com.norrafen.payments.model;

/**
 * The accounts of one alias group; aliasType is 0 for ANY_1, 1 for ANY_2 and 2 otherwise.
 */
public class AccountAliases {
    public final int aliasType;
    public final AccountAlias[] accounts;

    public AccountAliases(int aliasType, AccountAlias[] accounts) {
        this.aliasType = aliasType;
        this.accounts = accounts;
    }
}
