/*
 * Builds leasing accounts with no extra field mapping. mapAccount is inherited unchanged, so only
 * the shared fields and flags are copied. The identifier is built from the account token, the APCA
 * BSB and account id, and the display form of the account id.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.LeasingAccount;
import au.com.norrafen.accountssdk.domain.LeasingAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.list.v13.AccountDto;

public class LeasingAccountListFactory
        extends AbstractAccountListFactory<LeasingAccount, LeasingAccountIdentifier> {

    @NonNull
    @Override
    public LeasingAccount createAccount(@NonNull AccountDto dto) {
        return new LeasingAccount();
    }
    @NonNull
    @Override
    public LeasingAccountIdentifier createAccountIdentifier(@NonNull final AccountDto dto) {
        return new LeasingAccountIdentifier(dto.getAccountToken(),
                dto.getAccountApca().getBsb(), dto.getAccountApca().getAccountId(), dto.getAccountIdDisplay());
    }
}
