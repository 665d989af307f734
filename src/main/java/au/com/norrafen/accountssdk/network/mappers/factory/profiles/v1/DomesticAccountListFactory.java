/*
 * Builds DomesticAccount objects. The account fields use only the shared mapping, and the
 * identifier takes the account token plus the display id, split into BSB and account number when
 * the display id has exactly one dash.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.profiles.v1;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.DomesticAccount;
import au.com.norrafen.accountssdk.domain.DomesticAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.profiles.v1.AccountDto;

public class DomesticAccountListFactory extends AbstractAccountListFactory<DomesticAccount, DomesticAccountIdentifier> {

    @Override
    @NonNull
    public DomesticAccount createAccount(@NonNull AccountDto dto) {
        return new DomesticAccount();
    }

    @Override
    public void mapAccount(@NonNull final DomesticAccount account, @NonNull final AccountDto dto) {
        // Adds nothing beyond the shared mapping and is kept only as an override point.
        super.mapAccount(account, dto);

    }

    @Override
    @NonNull
    public DomesticAccountIdentifier createAccountIdentifier(@NonNull final AccountDto dto) {
        final DomesticAccountIdentifier accountIdentifier = new DomesticAccountIdentifier(dto.getAccountToken());
        // set the account id display, then split it into bsb and account number where possible
        accountIdentifier.setAccountIdDisplay(dto.getAccountIdDisplay());

        final String accountIdDisplay = dto.getAccountIdDisplay();
        // accountIdDisplay must be non-null here. For example, "123-456789" splits into bsb "123"
        // and account number "456789".
        final String accountIdValues[] = accountIdDisplay.split("-");
        if (accountIdValues.length == 2) {
            accountIdentifier.setBsb(accountIdValues[0]);
            accountIdentifier.setAccountNumber(accountIdValues[1]);
        }
        else {
            // With no dash, or more than one dash ("12-34-56" gives three parts), the whole
            // display string becomes the account number and the BSB is left unset.
            accountIdentifier.setAccountNumber(dto.getAccountIdDisplay());
        }
        return accountIdentifier;
    }
}
