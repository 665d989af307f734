/*
 * Builds CardAccount objects from an AccountDto through the base class build flow. createAccount
 * returns an empty CardAccount, and createAccountIdentifier wraps the account token and display
 * id. mapAccount runs the shared mapping and then sets a card network type when the shared mapping
 * left the type unknown.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.profiles.v1;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.AccountProfileType;
import au.com.norrafen.accountssdk.domain.AccountType;
import au.com.norrafen.accountssdk.domain.CardAccount;
import au.com.norrafen.accountssdk.domain.CardAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.profiles.v1.AccountDto;

public class CardAccountListFactory extends AbstractAccountListFactory<CardAccount, CardAccountIdentifier> {

    @Override
    @NonNull
    public CardAccount createAccount(@NonNull final AccountDto dto) {
        return new CardAccount();
    }

    @Override
    public void mapAccount(@NonNull final CardAccount account, @NonNull final AccountDto dto) {
        // The shared mapping must run first, because the fallback below tests the type that it
        // set.
        super.mapAccount(account, dto);

        // Fall back to the card network derived from the profile type
        if (AccountType.isUnknown(account.getType())) {
            AccountType accountType = AccountType.UNKNOWN;
            // For example, a dto type that AccountProfileType.fromType resolves to BNZ_VISA gives
            // AccountType.VISA, as plain VISA does.
            switch (AccountProfileType.fromType(dto.getType())) {
                case AMEX:
                case BNZ_AMEX:
                    accountType = AccountType.AMEX;
                    break;
                case MASTERCARD:
                case BNZ_MASTERCARD:
                    accountType = AccountType.MASTER_CARD;
                    break;
                case VISA:
                case BNZ_VISA:
                    accountType = AccountType.VISA;
                    break;
                default:
                    break;
            }

            account.setType(accountType);
        }
    }

    @Override
    @NonNull
    public CardAccountIdentifier createAccountIdentifier(@NonNull final AccountDto dto) {
        return new CardAccountIdentifier(dto.getAccountToken(), dto.getAccountIdDisplay());
    }
}
