/*
 * Identifies the account that interest is charged to by bsb and number, with an optional nickname
 * and token.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InterestChargedAccountDto {
    @NonNull
    public String bsb;
    @NonNull
    public String accountNumber;
    @Nullable
    public String accountNickname;
    @Nullable
    public String accountToken;

    /**
     * The only constructor takes all four values in field order. No argument is checked, so a null
     * passes straight through despite the annotations.
     */
    public InterestChargedAccountDto(@NonNull String bsb,
                                     @NonNull String accountNumber,
                                     @Nullable String accountNickname,
                                     @Nullable String accountToken) {
        this.bsb = bsb;
        this.accountNumber = accountNumber;
        this.accountNickname = accountNickname;
        this.accountToken = accountToken;
    }

}
