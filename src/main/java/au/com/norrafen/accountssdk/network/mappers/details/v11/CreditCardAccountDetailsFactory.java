/*
 * Builds a credit card account from a v11 details response. The identifier pairs the account token
 * with its display id. mapAccount copies the creditCardAccount block after the shared product
 * fields and the base-account merge. Consolidated cards are converted one by one, and each card's
 * API formatted number passes through two CardFormatterUtil overloads to fill the card number and
 * the formatted card number.
 */
package au.com.norrafen.accountssdk.network.mappers.details.v11;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.domain.CardAccountIdentifier;
import au.com.norrafen.accountssdk.domain.ConsolidatedCard;
import au.com.norrafen.accountssdk.domain.CreditCardAccount;
import au.com.norrafen.accountssdk.network.responses.details.v11.AccountDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.details.v11.ConsolidatedCardDto;
import au.com.norrafen.accountssdk.util.CardFormatterUtil;
import au.com.norrafen.accountssdk.util.DateUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CreditCardAccountDetailsFactory extends AbstractAccountDetailsFactoryV11<CreditCardAccount
        , CardAccountIdentifier> {

    @Override
    @NonNull
    public CreditCardAccount createAccount(@NonNull AccountDetailsApiOutput responseDto) {
        return new CreditCardAccount();
    }

    @NonNull
    @Override
    public CardAccountIdentifier createAccountIdentifier(@NonNull AccountDetailsApiOutput responseDto) {
        return new CardAccountIdentifier(responseDto.accountDetailsResponse.accountToken,
                responseDto.accountDetailsResponse.accountIdDisplay);
    }

    @Override
    public void mapAccount(@NonNull CreditCardAccount account,
                              @NonNull AccountDetailsApiOutput responseDto) {
        // Must run first, so product name, product code and the base-account merge are applied
        // before the card-specific fields.
        super.mapAccount(account, responseDto);

        // Precondition: the creditCardAccount block must be present, because every following line
        // dereferences it.
        account.setCreditLimit(responseDto.accountDetailsResponse.creditCardAccount.creditLimit);
        // Both the last statement date and the due date are parsed from the API's ISO string form
        // through DateUtil.
        account.setLastStatementDate(DateUtil.parseApiDateTimeISOString(responseDto.accountDetailsResponse.creditCardAccount.lastStatementDate));
        account.setLastStatementClosingBalance(responseDto.accountDetailsResponse.creditCardAccount.statementClosingBalance);
        account.setMinimumPaymentDue(responseDto.accountDetailsResponse.creditCardAccount.minimumPayment);
        account.setNextPaymentDueDate(DateUtil.parseApiDateTimeISOString(responseDto.accountDetailsResponse.creditCardAccount.dueDate));
        account.setAmountOverdue(responseDto.accountDetailsResponse.creditCardAccount.outstandingBalance);
        account.setConsolidatedCards(
                mapConsolidatedCards(responseDto.accountDetailsResponse.creditCardAccount.consolidatedCards));
        account.setProductVersion(responseDto.accountDetailsResponse.creditCardAccount.productVersion);
        account.setOverLimitAmount(responseDto.accountDetailsResponse.creditCardAccount.overLimitAmount);
        account.setRequiredPaymentAmount(responseDto.accountDetailsResponse.creditCardAccount.requiredPaymentAmount);
    }

    private static List<ConsolidatedCard> mapConsolidatedCards(@Nullable Collection<ConsolidatedCardDto> consolidatedCardDto){
        // A null card collection stays null on the account, while an empty one becomes an empty
        // list, so absent and empty remain distinguishable.
        if(consolidatedCardDto == null){
            return null;
        }
        List<ConsolidatedCard> result = new ArrayList<>();
        // Conversion is one-to-one and keeps order: each DTO gives exactly one card in the same
        // position.
        for(ConsolidatedCardDto itemDto: consolidatedCardDto){
            ConsolidatedCard consolidatedCard = mapConsolidatedCard(itemDto);
            result.add(consolidatedCard);
        }
        return result;
    }

    @NonNull
    private static ConsolidatedCard mapConsolidatedCard(@NonNull ConsolidatedCardDto dto){
        ConsolidatedCard consolidatedCard = new ConsolidatedCard();
        consolidatedCard.setConsolidatedCardType(dto.consolidatedCardType);
        consolidatedCard.setDescription(dto.description);
        // The same API string feeds both fields, through two different overloads of the formatter.
        consolidatedCard.setCardNumber(CardFormatterUtil.processApiFormattedCardNumber(dto.formattedCardNumber, ""));
        consolidatedCard.setFormattedCardNumber(CardFormatterUtil.processApiFormattedCardNumber(dto.formattedCardNumber));
        return consolidatedCard;
    }

}
