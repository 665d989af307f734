/*
 * Identifies an account by bsb and number, with an optional token, set through the only
 * constructor. The fields stay public and can be reassigned afterwards.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PrincipalDisbursementAccountDto {
    @NonNull
    public String bsb;
    @NonNull
    public String accountNumber;
    @Nullable
    public String accountToken;

    public PrincipalDisbursementAccountDto(@NonNull String bsb,
                                           @NonNull String accountNumber,
                                           @Nullable String accountToken) {
        this.bsb = bsb;
        this.accountNumber = accountNumber;
        this.accountToken = accountToken;
    }

}
