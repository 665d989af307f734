/*
 * Serializable holder of a DomesticAccountIdentifier and an optional nickname, built the same way
 * as OffsetLinkedAccount.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class OffsetLoanAccount implements Serializable {

  @NonNull
  public final DomesticAccountIdentifier accountIdentifier;

  @Nullable
  public final String accountNickname;

  public OffsetLoanAccount(@Nullable String accountToken,
                           @Nullable String bsb,
                           @Nullable String accountNumber,
                           @Nullable String accountNickname) {
    // Token, bsb and number go straight into a new identifier, which exists even when every
    // argument is null.
    accountIdentifier = new DomesticAccountIdentifier(accountToken);
    accountIdentifier.setBsb(bsb);
    accountIdentifier.setAccountNumber(accountNumber);
    this.accountNickname = accountNickname;
  }
}
