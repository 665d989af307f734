/*
 * Builds CardAccount objects from v12 DTOs, reading expiry and scheme from the DTO's card section
 * on top of the common fields. The identifier pairs the account token with the card number.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.CardAccount;
import au.com.norrafen.accountssdk.domain.CardAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.list.v12.AccountDto;
import au.com.norrafen.accountssdk.util.DateUtil;

public class CardAccountListFactory extends AbstractAccountListFactory<CardAccount, CardAccountIdentifier> {

    @Override
    @NonNull
    public CardAccount createAccount(@NonNull AccountDto accountResponse) {
        return new CardAccount();
    }

    @Override
    public void mapAccount(@NonNull CardAccount account,
                           @NonNull AccountDto accountResponse) {
        super.mapAccount(account, accountResponse);
        // getCardAccount() is dereferenced without a check, so a card DTO must carry that section.
        // The expiry string is parsed as an ISO API date-time, and the scheme string goes through
        // CardScheme.parse.
        account.setCardExpiry(DateUtil.parseApiDateTimeISOString(accountResponse.getCardAccount().getCardExpiry()));
        account.setScheme(CardAccount.CardScheme.parse(accountResponse.getCardAccount().getScheme()));
    }

    @Override
    @NonNull
    public CardAccountIdentifier createAccountIdentifier(@NonNull AccountDto accountResponse) {
        return new CardAccountIdentifier(accountResponse.getAccountToken(), accountResponse.getCardAccount().getCardNumber());
    }
}
