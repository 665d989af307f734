/*
 * Fallback factory that builds a plain Account with a plain AccountIdentifier made from the
 * account token. The display id is added in mapAccount after the shared mapping.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.profiles.v1;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.profiles.v1.AccountDto;

public class GenericAccountListFactory extends AbstractAccountListFactory<Account<AccountIdentifier>, AccountIdentifier> {

    @Override
    @NonNull
    protected Account<AccountIdentifier> createAccount(@NonNull AccountDto dto) {
        return new Account<>();
    }

    @Override
    @NonNull
    protected AccountIdentifier createAccountIdentifier(@NonNull final AccountDto dto) {
        return new AccountIdentifier(dto.getAccountToken());
    }

    @Override
    protected void mapAccount(@NonNull final Account<AccountIdentifier> account, @NonNull final AccountDto dto) {
        super.mapAccount(account, dto);


        // This relies on build assigning the identifier before it calls mapAccount; on an account
        // without an identifier this line would hit a null.
        account.getAccountIdentifier().setAccountIdDisplay(dto.getAccountIdDisplay());
    }
}
