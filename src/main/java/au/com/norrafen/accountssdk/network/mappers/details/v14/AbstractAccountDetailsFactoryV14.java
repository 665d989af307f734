/*
 * Base class for the v14 account-details factories, holding the mapping steps every account type
 * shares. It keeps one base Account, supplied through setBaseAccount. mapAccount copies the
 * product name and code, then merges that base account into the new one; because of @CallSuper,
 * overrides are expected to call it, as the credit card factory does first. Two static helpers
 * convert offset DTOs into domain objects.
 */
package au.com.norrafen.accountssdk.network.mappers.details.v14;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountIdentifier;
import au.com.norrafen.accountssdk.domain.OffsetLinkedAccount;
import au.com.norrafen.accountssdk.domain.OffsetLoanAccount;
import au.com.norrafen.accountssdk.network.mappers.details.AbstractAccountDetailsFactory;
import au.com.norrafen.accountssdk.network.responses.details.v14.AccountDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.details.v14.OffsetLinkedAccountDto;
import au.com.norrafen.accountssdk.network.responses.details.v14.OffsetLoanAccountDto;

/**
 * Mapper from the API response format to our domain model.
 */
abstract public class AbstractAccountDetailsFactoryV14<AccountT extends Account<AccountIdentifierT>, AccountIdentifierT extends AccountIdentifier>
    extends AbstractAccountDetailsFactory<AccountT, AccountIdentifierT, AccountDetailsApiOutput> {

  /**
   * Instance state set only by setBaseAccount. It stays null until that call and keeps its last
   * value afterwards, so a reused factory merges whichever base account was set most recently.
   */
  private Account mBaseAccount;

  @CallSuper
  @Override
  public void mapAccount(@NonNull AccountT account, @NonNull AccountDetailsApiOutput output) {
    account.setProductName(output.accountDetailsResponse.productName);
    account.setProductCode(output.accountDetailsResponse.productCode);
    account.mergeBaseAccountInfo(mBaseAccount); // merge base account, if exists
  }

  /**
   * A null DTO gives null; otherwise the token, BSB, account number and nickname are copied.
   * mapOffsetLoanAccount below follows the same rule for loan offsets.
   */
  protected static OffsetLinkedAccount mapOffsetLinkedAccount(OffsetLinkedAccountDto offsetLinkedAccount) {
    if (offsetLinkedAccount != null) {
      return new OffsetLinkedAccount(
          offsetLinkedAccount.accountToken,
          offsetLinkedAccount.bsb,
          offsetLinkedAccount.accountNumber,
          offsetLinkedAccount.accountNickname
      );
    }
    return null;
  }

  protected static OffsetLoanAccount mapOffsetLoanAccount(OffsetLoanAccountDto offsetLoanAccount) {
    if (offsetLoanAccount != null) {
      return new OffsetLoanAccount(
          offsetLoanAccount.accountToken,
          offsetLoanAccount.bsb,
          offsetLoanAccount.accountNumber,
          offsetLoanAccount.accountNickname
      );
    }
    return null;
  }

  public void setBaseAccount(Account baseAccount) {
    this.mBaseAccount = baseAccount;
  }
}
