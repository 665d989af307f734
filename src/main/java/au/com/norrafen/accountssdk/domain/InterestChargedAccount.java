/*
 * Pairs a DomesticAccountIdentifier, built from a token, bsb and account number, with an optional
 * nickname.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.Serializable;

public class InterestChargedAccount implements Serializable {
    @VisibleForTesting
    @NonNull
    public final DomesticAccountIdentifier accountIdentifier;
    @VisibleForTesting
    @Nullable
    public final String accountNickname;

    public InterestChargedAccount(@Nullable String accountToken,
                                  @Nullable String bsb,
                                  @Nullable String accountNumber,
                                  @Nullable String accountNickname) {
        // Always creates an identifier, so accountIdentifier is non-null even when every argument
        // is null. The final field fixes only the reference; its bsb and number can still be
        // changed through its setters.
        this.accountIdentifier = new DomesticAccountIdentifier(accountToken);
        this.accountIdentifier.setBsb(bsb);
        this.accountIdentifier.setAccountNumber(accountNumber);
        this.accountNickname = accountNickname;
    }
}
