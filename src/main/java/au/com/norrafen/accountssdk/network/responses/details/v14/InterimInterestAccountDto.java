/*
 * Identifies the account for interim interest by bsb and number, with an optional token.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

public class InterimInterestAccountDto {
    @NonNull
    public String bsb;
    @NonNull
    public String accountNumber;
    @Nullable
    public String accountToken;

    /**
     * With the annotation's default, lint treats this constructor as private outside tests and
     * flags calls to it from production code.
     */
    @VisibleForTesting
    public InterimInterestAccountDto(@NonNull String bsb,
                                     @NonNull String accountNumber,
                                     @Nullable String accountToken) {
        this.bsb = bsb;
        this.accountNumber = accountNumber;
        this.accountToken = accountToken;
    }

}
