/*
 * Immutable reference to an offset loan account. Equality and hashing look only at accountToken,
 * so instances with the same token but a different bsb, number or nickname are interchangeable as
 * map keys or set members.
 */
package au.com.norrafen.accountssdk.network.responses.details.v11;

import androidx.annotation.Nullable;

public class OffsetLoanAccountDto {

    @Nullable
    public final String accountToken;
    @Nullable
    public final String bsb;
    @Nullable
    public final String accountNumber;
    @Nullable
    public final String accountNickname;

    public OffsetLoanAccountDto(@Nullable String accountToken, @Nullable String bsb, @Nullable String accountNumber, @Nullable String accountNickname) {
        this.accountToken = accountToken;
        this.bsb = bsb;
        this.accountNumber = accountNumber;
        this.accountNickname = accountNickname;
    }

    @Override
    public int hashCode() {
        // A null token hashes to 0, which keeps this method in step with equals treating all
        // null-token instances as equal.
        return accountToken != null ? accountToken.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OffsetLoanAccountDto that = (OffsetLoanAccountDto) o;

        // Compares tokens without risking a null dereference; for example, tokens "1" and "1"
        // match regardless of nickname, and null matches only null.
        return (accountToken != null) ? (accountToken.equals(that.accountToken)) : that.accountToken == null;
    }

    @Override
    public String toString() {
        return "OffsetLoanAccountDto{" +
                "accountToken='" + accountToken + '\'' +
                ", bsb='" + bsb + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", accountNickname='" + accountNickname + '\'' +
                '}';
    }
}
