/*
 * Builds the travel card account type from v12 DTOs using only the common fields, with no card
 * section lookup. The display id is passed where CardAccountIdentifier takes its second value, the
 * slot that CardAccountListFactory fills with the card number.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.CardAccountIdentifier;
import au.com.norrafen.accountssdk.domain.NabTravelCardAccount;
import au.com.norrafen.accountssdk.network.responses.list.v12.AccountDto;

public class NabTravelCardAccountListFactory extends AbstractAccountListFactory<NabTravelCardAccount, CardAccountIdentifier> {

    @Override
    @NonNull
    public NabTravelCardAccount createAccount(@NonNull AccountDto accountResponse) {
        // The display id is also given to the account constructor, so the account and its
        // identifier carry the same value.
        return new NabTravelCardAccount(accountResponse.getAccountIdDisplay(), "");
    }

    @Override
    @NonNull
    public CardAccountIdentifier createAccountIdentifier(@NonNull AccountDto accountResponse) {
            return new CardAccountIdentifier(accountResponse.getAccountToken(), accountResponse.getAccountIdDisplay());

    }
}
