/*
 * Builds DomesticAccount objects from v12 DTOs, taking the domestic account name and the
 * identifier parts from the getAccountApca() section. The identifier combines the token with the
 * bsb, the account id and the display id.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.DomesticAccount;
import au.com.norrafen.accountssdk.domain.DomesticAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.list.v12.AccountDto;

public class DomesticAccountListFactory extends AbstractAccountListFactory<DomesticAccount, DomesticAccountIdentifier> {

    @Override
    @NonNull
    public DomesticAccount createAccount(@NonNull AccountDto accountApiOutput) {
        return new DomesticAccount();
    }

    @Override
    public void mapAccount(@NonNull DomesticAccount account,
                           @NonNull AccountDto accountApiOutput) {
        super.mapAccount(account, accountApiOutput);
        // getAccountApca() is read without a null check, here and in createAccountIdentifier, so
        // the DTO must include it.
        account.setDomesticAccountName(accountApiOutput.getAccountApca().getAccountName());
    }

    @Override
    @NonNull
    public DomesticAccountIdentifier createAccountIdentifier(@NonNull AccountDto accountApiOutput) {
        DomesticAccountIdentifier identifier = new DomesticAccountIdentifier(
                accountApiOutput.getAccountToken());
        identifier.setBsb(accountApiOutput.getAccountApca().getBsb());
        // The section's accountId becomes the identifier's account number. The separate display id
        // is kept as accountIdDisplay.
        identifier.setAccountNumber(accountApiOutput.getAccountApca().getAccountId());
        identifier.setAccountIdDisplay(accountApiOutput.getAccountIdDisplay());

        return identifier;
    }
}
