/*
 * Builds investment accounts keyed by the account token and the facility number from the DTO's
 * investment section.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.InvestmentAccount;
import au.com.norrafen.accountssdk.domain.InvestmentAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.list.v13.AccountDto;

public class InvestmentAccountFactory extends AbstractAccountListFactory<InvestmentAccount, InvestmentAccountIdentifier>{

    @NonNull
    @Override
    public InvestmentAccount createAccount(@NonNull AccountDto dto) {
        return new InvestmentAccount();
    }

    /**
     * Delegates straight to the base mapping, so investment accounts carry only the shared fields
     * and flags; the facility number reaches the account solely through its identifier.
     */
    @Override
    public void mapAccount(@NonNull InvestmentAccount investmentAccount, @NonNull AccountDto dto) {
        super.mapAccount(investmentAccount, dto);
    }

    @NonNull
    @Override
    public InvestmentAccountIdentifier createAccountIdentifier(@NonNull AccountDto dto) {
        return new InvestmentAccountIdentifier(dto.getAccountToken(), dto.getInvestmentAccount().facilityNumber);
    }

}
