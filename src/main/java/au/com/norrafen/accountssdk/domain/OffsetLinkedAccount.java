/*
 * Immutable, serializable pair of a DomesticAccountIdentifier and an optional nickname for an
 * account linked as an offset.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class OffsetLinkedAccount implements Serializable {

  @NonNull
  public final DomesticAccountIdentifier accountIdentifier;
  @Nullable
  public final String accountNickname;

  public OffsetLinkedAccount(@Nullable String accountToken,
                             @Nullable String bsb,
                             @Nullable String accountNumber,
                             @Nullable String accountNickname) {
    // The identifier is always created, even when all four arguments are null, so
    // accountIdentifier is never null.
    accountIdentifier = new DomesticAccountIdentifier(accountToken);
    accountIdentifier.setBsb(bsb);
    accountIdentifier.setAccountNumber(accountNumber);
    this.accountNickname = accountNickname;
  }
}
