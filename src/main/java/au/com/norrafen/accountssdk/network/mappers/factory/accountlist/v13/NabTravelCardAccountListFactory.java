/*
 * Builds travel card accounts. It reuses the generic card identifier but fills its second value
 * with the display account id, not with a number from a card section.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.CardAccountIdentifier;
import au.com.norrafen.accountssdk.domain.NabTravelCardAccount;
import au.com.norrafen.accountssdk.network.responses.list.v13.AccountDto;

public class NabTravelCardAccountListFactory
        extends AbstractAccountListFactory<NabTravelCardAccount, CardAccountIdentifier> {

    @NonNull
    @Override
    public NabTravelCardAccount createAccount(@NonNull AccountDto dto) {
        return new NabTravelCardAccount(dto.getAccountIdDisplay(), "");
    }

    @NonNull
    @Override
    public CardAccountIdentifier createAccountIdentifier(@NonNull final AccountDto dto) {
        // The display id is used twice: once when the account is constructed and again here as the
        // identifier's second value.
        return new CardAccountIdentifier(dto.getAccountToken(), dto.getAccountIdDisplay());
    }
}
