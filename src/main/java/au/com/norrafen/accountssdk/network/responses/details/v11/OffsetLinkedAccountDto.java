/*
 * Immutable reference to a linked offset account. Identity rests on accountToken alone: equals and
 * hashCode ignore bsb, number and nickname, so two instances sharing a token count as equal and
 * collapse to one entry in a HashSet.
 */
package au.com.norrafen.accountssdk.network.responses.details.v11;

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

    public OffsetLinkedAccountDto(@Nullable String accountToken, @Nullable String bsb, @Nullable String accountNumber, @Nullable String accountNickname) {
        this.accountToken = accountToken;
        this.bsb = bsb;
        this.accountNumber = accountNumber;
        this.accountNickname = accountNickname;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null token hashes to 0, the same as every other instance with
        // a null token.
        return accountToken != null ? accountToken.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OffsetLinkedAccountDto that = (OffsetLinkedAccountDto) o;

        // Null-safe token comparison; two null tokens count as equal, so (null, bsb X) equals
        // (null, bsb Y) even though their other fields differ.
        return (accountToken != null) ? (accountToken.equals(that.accountToken)) : that.accountToken == null;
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
