/*
 * Builds foreign currency accounts with no mapAccount override, so only the shared fields and
 * flags are copied. The identifier is built from the account token, the APCA section's BSB and
 * account id, and the display account id, the same four values the leasing factory passes.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.NabForeignCurrencyAccount;
import au.com.norrafen.accountssdk.domain.NabForeignCurrencyAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.list.v13.AccountDto;

public class NabForeignCurrencyAccountListFactory
        extends AbstractAccountListFactory<NabForeignCurrencyAccount, NabForeignCurrencyAccountIdentifier>{

    @NonNull
    @Override
    public NabForeignCurrencyAccount createAccount(@NonNull AccountDto dto) {
        return new NabForeignCurrencyAccount();
    }

    @NonNull
    @Override
    public NabForeignCurrencyAccountIdentifier createAccountIdentifier(@NonNull final AccountDto dto) {
        return new NabForeignCurrencyAccountIdentifier(dto.getAccountToken(),
                dto.getAccountApca().getBsb(), dto.getAccountApca().getAccountId(), dto.getAccountIdDisplay());
    }
}
