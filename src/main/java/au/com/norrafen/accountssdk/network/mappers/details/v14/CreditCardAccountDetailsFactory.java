/*
 * Maps a v14 account-details response for a credit card into a CreditCardAccount, with a
 * CardAccountIdentifier made from the account token and display id. mapAccount lets the v14 base
 * copy product data and merge any base account. It then copies limits, payment figures and parsed
 * dates from the nested creditCardAccount section. Consolidated cards go through
 * mapConsolidatedCards, which converts each DTO, in order, through mapConsolidatedCard.
 */
package au.com.norrafen.accountssdk.network.mappers.details.v14;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.domain.CardAccountIdentifier;
import au.com.norrafen.accountssdk.domain.ConsolidatedCard;
import au.com.norrafen.accountssdk.domain.CreditCardAccount;
import au.com.norrafen.accountssdk.network.responses.details.v14.AccountDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.details.v14.ConsolidatedCardDto;
import au.com.norrafen.accountssdk.util.CardFormatterUtil;
import au.com.norrafen.accountssdk.util.DateUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CreditCardAccountDetailsFactory extends AbstractAccountDetailsFactoryV14<CreditCardAccount, CardAccountIdentifier> {

  @NonNull
  @Override
  public CreditCardAccount createAccount(@NonNull AccountDetailsApiOutput output) {
    return new CreditCardAccount();
  }

  @NonNull
  @Override
  public CardAccountIdentifier createAccountIdentifier(@NonNull AccountDetailsApiOutput output) {
    return new CardAccountIdentifier(output.accountDetailsResponse.accountToken, output.accountDetailsResponse.accountIdDisplay);
  }

  @Override
  public void mapAccount(@NonNull CreditCardAccount account, @NonNull AccountDetailsApiOutput output) {
    super.mapAccount(account, output);

    // Every line below reads creditCardAccount without a check, so the response must include that
    // section.
    account.setCreditLimit(output.accountDetailsResponse.creditCardAccount.creditLimit);
    account.setLastStatementDate(DateUtil.parseApiDateTimeISOString(output.accountDetailsResponse.creditCardAccount.lastStatementDate));
    // last statement closing balance will be the statementClosingBalance value and not the output.accountDetailsResponse.currentBalance value
    account.setLastStatementClosingBalance(output.accountDetailsResponse.creditCardAccount.statementClosingBalance);
    account.setMinimumPaymentDue(output.accountDetailsResponse.creditCardAccount.minimumPayment);
    account.setNextPaymentDueDate(DateUtil.parseApiDateTimeISOString(output.accountDetailsResponse.creditCardAccount.dueDate));
    // The overdue amount comes from the API's outstandingBalance field, and the minimum payment
    // due from minimumPayment.
    account.setAmountOverdue(output.accountDetailsResponse.creditCardAccount.outstandingBalance);
    account.setConsolidatedCards(mapConsolidatedCards(output.accountDetailsResponse.creditCardAccount.consolidatedCards));
    account.setProductVersion(output.accountDetailsResponse.creditCardAccount.productVersion);
    account.setOverLimitAmount(output.accountDetailsResponse.creditCardAccount.overLimitAmount);
    account.setRequiredPaymentAmount(output.accountDetailsResponse.creditCardAccount.requiredPaymentAmount);
  }

  /**
   * A null collection returns null rather than an empty list, so setConsolidatedCards may receive
   * null. Otherwise the result is a mutable list with one card per DTO, in iteration order. A null
   * element would reach mapConsolidatedCard and throw NullPointerException.
   */
  private static List<ConsolidatedCard> mapConsolidatedCards(@Nullable Collection<ConsolidatedCardDto> originalCollection) {
    if (originalCollection == null) return null;

    List<ConsolidatedCard> remappedCollection = new ArrayList<>();
    for (ConsolidatedCardDto original : originalCollection) {
      remappedCollection.add(mapConsolidatedCard(original));
    }
    return remappedCollection;
  }

  @NonNull
  private static ConsolidatedCard mapConsolidatedCard(@NonNull ConsolidatedCardDto original) {
    ConsolidatedCard newObject = new ConsolidatedCard();
    newObject.setConsolidatedCardType(original.consolidatedCardType);
    newObject.setDescription(original.description);
    // Both card number fields come from the same formattedCardNumber. The plain number uses the
    // two-argument processApiFormattedCardNumber with an empty string, and the formatted one uses
    // the single-argument form.
    newObject.setCardNumber(CardFormatterUtil.processApiFormattedCardNumber(original.formattedCardNumber, ""));
    newObject.setFormattedCardNumber(CardFormatterUtil.processApiFormattedCardNumber(original.formattedCardNumber));
    return newObject;
  }

}
