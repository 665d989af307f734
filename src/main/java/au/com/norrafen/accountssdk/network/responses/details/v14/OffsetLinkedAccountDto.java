/*
 * An immutable account reference whose equality and hash depend only on the token. Sets and maps
 * therefore treat entries with equal tokens as one account, even when their other fields differ.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.Nullable;

public class OffsetLinkedAccountDto {
    @Nullable
    public final String accountToken;
    @Nullable
    public final String bsb;
    @Nullable
    public final String accountNumber;
    @Nullable
    public final String accountNickname;

    public OffsetLinkedAccountDto(@Nullable String accountToken,
                                  @Nullable String bsb,
                                  @Nullable String accountNumber,
                                  @Nullable String accountNickname) {
        this.accountToken = accountToken;
        this.bsb = bsb;
        this.accountNumber = accountNumber;
        this.accountNickname = accountNickname;
    }

    @Override
    public int hashCode() {
        // A null token hashes to 0, which matches equals, since equals treats two null tokens as
        // equal.
        return accountToken != null ? accountToken.hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses getClass rather than instanceof, so an OffsetLoanAccountDto with the same token is
        // never equal to this type.
        if (obj == null || getClass() != obj.getClass()) return false;

        OffsetLinkedAccountDto that = (OffsetLinkedAccountDto) obj;

        // For example, two instances with null tokens but bsb 1 and bsb 2 still compare equal,
        // because bsb, number and nickname are ignored.
        return accountToken != null ? accountToken.equals(that.accountToken) : that.accountToken == null;
    }

    @Override
    public String toString() {
        return "OffsetLinkedAccountDto{" +
                "accountToken='" + accountToken + '\'' +
                ", bsb='" + bsb + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", accountNickname='" + accountNickname + '\'' +
                '}';
    }
}
