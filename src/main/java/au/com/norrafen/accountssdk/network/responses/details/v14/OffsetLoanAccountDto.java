/*
 * An immutable reference to an offset loan. Two instances are equal only when their classes match
 * and their tokens match, with null tokens counting as a match.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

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

    public OffsetLoanAccountDto(@Nullable String accountToken,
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
        // A null token hashes to 0, so every instance with a null token lands in the same hash
        // bucket.
        return accountToken != null ? accountToken.hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        OffsetLoanAccountDto that = (OffsetLoanAccountDto) obj;

        // For example, tokens "a" and "a" with different account numbers are equal and share a
        // hash, so a HashSet keeps only one of them.
        return accountToken != null ? accountToken.equals(that.accountToken) : that.accountToken == null;
    }

    @Override
    public String toString() {
        // Prints every field, showing absent values as the word null.
        return "OffsetLoanAccountDto{" +
                "accountToken='" + accountToken + '\'' +
                ", bsb='" + bsb + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", accountNickname='" + accountNickname + '\'' +
                '}';
    }
}
