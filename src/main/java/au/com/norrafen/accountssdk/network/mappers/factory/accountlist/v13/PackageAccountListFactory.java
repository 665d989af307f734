/*
 * Builds package accounts as PortfolioAccount objects with a domestic-style identifier. After the
 * shared fields, the description from the DTO's package section is added.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.DomesticAccountIdentifier;
import au.com.norrafen.accountssdk.domain.PortfolioAccount;
import au.com.norrafen.accountssdk.network.responses.list.v13.AccountDto;

public class PackageAccountListFactory extends AbstractAccountListFactory<PortfolioAccount, DomesticAccountIdentifier>{

    @NonNull
    @Override
    public PortfolioAccount createAccount(@NonNull AccountDto dto) {
        return new PortfolioAccount();
    }

    @Override
    public void mapAccount(@NonNull PortfolioAccount portfolioAccount, @NonNull AccountDto dto) {
        super.mapAccount(portfolioAccount, dto);
        portfolioAccount.setDescription(dto.getPackageAccount().getDescription());
    }

    @NonNull
    @Override
    public DomesticAccountIdentifier createAccountIdentifier(@NonNull AccountDto dto) {
        // Only the token and account number are set here, and the account number receives the
        // display form; BSB and the display field are not set, unlike in the domestic factory.
        DomesticAccountIdentifier identifier = new DomesticAccountIdentifier(dto.getAccountToken());
        identifier.setAccountNumber(dto.getAccountIdDisplay());
        return identifier;
    }

}
