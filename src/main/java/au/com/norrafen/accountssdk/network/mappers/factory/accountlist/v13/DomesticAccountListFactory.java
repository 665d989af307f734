/*
 * Builds domestic accounts from the DTO's APCA section. The identifier carries the token, BSB,
 * account number and display form. After the shared fields, the APCA account name is stored apart
 * from the nickname-based account name.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.DomesticAccount;
import au.com.norrafen.accountssdk.domain.DomesticAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.list.v13.AccountDto;

public class DomesticAccountListFactory extends AbstractAccountListFactory<DomesticAccount, DomesticAccountIdentifier> {

    @NonNull
    @Override
    public DomesticAccount createAccount(@NonNull final AccountDto dto) {
        return new DomesticAccount();
    }

    @Override
    public void mapAccount(@NonNull DomesticAccount domesticAccount, @NonNull AccountDto dto) {
        super.mapAccount(domesticAccount, dto);
        // The base mapping has already put the nickname into the account name; this second name
        // comes from the APCA section and sits in its own field.
        domesticAccount.setDomesticAccountName(dto.getAccountApca().getAccountName());
    }

    @NonNull
    @Override
    public DomesticAccountIdentifier createAccountIdentifier(@NonNull AccountDto dto) {
        final DomesticAccountIdentifier id = new DomesticAccountIdentifier(dto.getAccountToken());
        id.setBsb(dto.getAccountApca().getBsb());
        id.setAccountNumber(dto.getAccountApca().getAccountId());
        id.setAccountIdDisplay(dto.getAccountIdDisplay());
        return id;
    }
}
