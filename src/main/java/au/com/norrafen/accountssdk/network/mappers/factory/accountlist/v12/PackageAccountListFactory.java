/*
 * Maps package DTOs to PortfolioAccount objects and reuses DomesticAccountIdentifier. Unlike
 * DomesticAccountListFactory, no bsb is set, and the account number comes from the display id
 * instead of the getAccountApca() section.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.DomesticAccountIdentifier;
import au.com.norrafen.accountssdk.domain.PortfolioAccount;
import au.com.norrafen.accountssdk.network.responses.list.v12.AccountDto;

public class PackageAccountListFactory extends AbstractAccountListFactory<PortfolioAccount, DomesticAccountIdentifier> {

    @Override
    @NonNull
    public PortfolioAccount createAccount(@NonNull AccountDto accountApiOutput) {
        return new PortfolioAccount();
    }

    @Override
    public void mapAccount(@NonNull PortfolioAccount account,
                           @NonNull AccountDto accountApiOutput) {
        super.mapAccount(account, accountApiOutput);
        // getPackageAccount() must be non-null. Its description is copied after the shared fields.
        account.setDescription(accountApiOutput.getPackageAccount().getDescription());
    }

    @Override
    @NonNull
    public DomesticAccountIdentifier createAccountIdentifier(@NonNull AccountDto accountApiOutput) {
        DomesticAccountIdentifier identifier = new DomesticAccountIdentifier(
                accountApiOutput.getAccountToken());
        // Only the account number is filled in. The bsb and accountIdDisplay stay at whatever the
        // identifier's constructor leaves.
        identifier.setAccountNumber(accountApiOutput.getAccountIdDisplay());

        return identifier;
    }
}
