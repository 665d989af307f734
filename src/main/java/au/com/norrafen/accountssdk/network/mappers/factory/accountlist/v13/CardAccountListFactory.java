/*
 * Builds card accounts. The identifier pairs the account token with the card number from the DTO's
 * card section. After the shared fields, the card expiry is parsed from the API date-time string
 * and the scheme is parsed into a CardScheme value.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.CardAccount;
import au.com.norrafen.accountssdk.domain.CardAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.list.v13.AccountDto;
import au.com.norrafen.accountssdk.util.DateUtil;

public class CardAccountListFactory extends AbstractAccountListFactory<CardAccount, CardAccountIdentifier> {
    
    @NonNull
    @Override
    public CardAccount createAccount(@NonNull final AccountDto dto) {
        return new CardAccount();
    }

    @Override
    public void mapAccount(@NonNull CardAccount cardAccount, @NonNull AccountDto dto) {
        super.mapAccount(cardAccount, dto);
        // Both values come from the same nested card section that createAccountIdentifier reads
        // the card number from.
        cardAccount.setCardExpiry(DateUtil.parseApiDateTimeISOString(dto.getCardAccount().getCardExpiry()));
        cardAccount.setScheme(CardAccount.CardScheme.parse(dto.getCardAccount().getScheme()));
    }

    @NonNull
    @Override
    public CardAccountIdentifier createAccountIdentifier(@NonNull AccountDto dto) {
        return new CardAccountIdentifier(dto.getAccountToken(), dto.getCardAccount().getCardNumber());
    }
}
