/*
 * Wraps an account token as the identity key that Account uses for equals, hashCode and token
 * ordering. The token is final. The display form is a mutable label that plays no part in
 * equality, hashing or order. The nested comparator sorts by token with nulls last and is shared
 * as ACCOUNT_TOKEN_ORDER, which Account's own token comparator delegates to.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.util.CompareUtils;

import java.io.Serializable;
import java.util.Comparator;

public class AccountIdentifier implements Serializable, Comparable<AccountIdentifier> {

    public static final Comparator<AccountIdentifier> ACCOUNT_TOKEN_ORDER = new AccountTokenOrder();

    private String accountIdDisplay;
    private final String accountToken;

    public AccountIdentifier(final String accountToken) {
        this.accountToken = accountToken;
    }

    /**
     * Two identifiers with the same token are equal even if their display strings differ.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof AccountIdentifier) {
            AccountIdentifier that = (AccountIdentifier)o;
            return CompareUtils.nullSafeEquals(accountToken, that.accountToken);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return accountToken != null ? accountToken.hashCode() : 0;
    }

    public String getAccountToken() {
        return accountToken;
    }

    public String getAccountIdDisplay() {
        return accountIdDisplay;
    }

    public void setAccountIdDisplay(final String accountIdDisplay) {
        this.accountIdDisplay = accountIdDisplay;
    }

    @Override
    public String toString() {
        return accountToken;
    }

    @Override
    public int compareTo(@NonNull final AccountIdentifier another) {
        return ACCOUNT_TOKEN_ORDER.compare(this, another);
    }

    private static final class AccountTokenOrder implements Serializable, Comparator<AccountIdentifier> {

        @Override
        public int compare(final AccountIdentifier o1, final AccountIdentifier o2) {
            return compareIdentifiers(o1, o2);
        }

        /**
         * Nulls sort last at both levels: a null identifier, and an identifier with a null token,
         * each come after any non-null one. For example, tokens b, null and a sort as a, b, then
         * the null-token identifier.
         */
        public int compareIdentifiers(@Nullable final AccountIdentifier accountIdent1,
                                      @Nullable final AccountIdentifier accountIdent2) {
            if (accountIdent1 == accountIdent2) {
                return 0;
            }
            if (accountIdent1 == null) {
                return 1;
            }
            if (accountIdent2 == null) {
                return -1;
            }
            String name1 = accountIdent1.getAccountToken();
            String name2 = accountIdent2.getAccountToken();
            return compareTokens(name1, name2);
        }

        private int compareTokens(@Nullable final String token1, @Nullable final String token2) {
            if (token1 == token2) {
                return 0;
            }
            if (token1 == null) {
                return 1;
            }
            if (token2 == null) {
                return -1;
            }
            // String.compareTo orders by UTF-16 code units, so it is case-sensitive and Z1 sorts
            // before a1.
            return token1.compareTo(token2);
        }
    }
}
