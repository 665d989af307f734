/*
 * Names an account by bsb and number, with an optional token. The three-argument constructor is
 * the only one, so there is no no-argument form, and the fields stay public and reassignable after
 * construction.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FinalInterestAccountDto {
    @NonNull
    public String bsb;
    @NonNull
    public String accountNumber;
    @Nullable
    public String accountToken;

    public FinalInterestAccountDto(@NonNull String bsb,
                                   @NonNull String accountNumber,
                                   @Nullable String accountToken) {
        this.bsb = bsb;
        this.accountNumber = accountNumber;
        this.accountToken = accountToken;
    }

}
