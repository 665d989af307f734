/*
 * Builds a NabTravelCardAccount from a v11 account-details response for a travel card.
 * createAccount passes the primary and secondary card numbers to the constructor, and the
 * identifier carries both the account token and the display id. mapAccount turns every purse in
 * the travel card section into its own AccountBalance with a currency code.
 */
package au.com.norrafen.accountssdk.network.mappers.details.v11;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.CardAccountIdentifier;
import au.com.norrafen.accountssdk.domain.NabTravelCardAccount;
import au.com.norrafen.accountssdk.network.responses.details.v11.AccountDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.details.v11.PurseBalanceDto;
import au.com.norrafen.accountssdk.network.responses.details.v11.TravelCardAccountDto;
import au.com.norrafen.accountssdk.util.DataConversionUtil;

import java.util.ArrayList;
import java.util.List;

public class NabTravelCardAccountDetailsFactory extends AbstractAccountDetailsFactoryV11<NabTravelCardAccount, CardAccountIdentifier> {

  @NonNull
  @Override
  public NabTravelCardAccount createAccount(@NonNull AccountDetailsApiOutput output) {
    // Reads travelCardAccount during construction, so that section must be present before
    // mapAccount runs.
    return new NabTravelCardAccount(
        output.accountDetailsResponse.travelCardAccount.primaryCardNumber,
        output.accountDetailsResponse.travelCardAccount.secondaryCardNumber
    );
  }

  @NonNull
  @Override
  public CardAccountIdentifier createAccountIdentifier(@NonNull AccountDetailsApiOutput output) {
    return new CardAccountIdentifier(output.accountDetailsResponse.accountToken, output.accountDetailsResponse.accountIdDisplay);
  }

  @Override
  public void mapAccount(@NonNull NabTravelCardAccount account, @NonNull AccountDetailsApiOutput output) {
    super.mapAccount(account, output);

    final TravelCardAccountDto travelCardAccount = output.accountDetailsResponse.travelCardAccount;

    // The list is presized to the purse count. purseBalances must be non-null because size() is
    // called on it, and an empty list gives an account with no balances.
    final List<AccountBalance> accountBalances = new ArrayList<>(travelCardAccount.purseBalances.size());
    for (PurseBalanceDto purseBalanceDto : travelCardAccount.purseBalances) {
      // Purse amounts arrive as strings and are converted with DataConversionUtil, so each purse
      // keeps its own current and available balance in its own currency.
      final AccountBalance balance = new AccountBalance(
          DataConversionUtil.convertStringToBigDecimal(purseBalanceDto.currentBalance),
          DataConversionUtil.convertStringToBigDecimal(purseBalanceDto.availableBalance),
          purseBalanceDto.currencyCode
      );

      accountBalances.add(balance);
    }

    account.setAccountBalance(accountBalances);
    account.setProductVersion(travelCardAccount.productVersion);
  }

}
