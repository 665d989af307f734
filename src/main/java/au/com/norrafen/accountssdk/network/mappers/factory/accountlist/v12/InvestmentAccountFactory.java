/*
 * Builds InvestmentAccount objects from v12 DTOs, identified by the account token and the facility
 * number from the investment section.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.InvestmentAccount;
import au.com.norrafen.accountssdk.domain.InvestmentAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.list.v12.AccountDto;

public class InvestmentAccountFactory extends AbstractAccountListFactory<InvestmentAccount, InvestmentAccountIdentifier> {

    @Override
    @NonNull
    public InvestmentAccount createAccount(@NonNull AccountDto accountApiOutput) {
        return new InvestmentAccount();
    }

    @Override
    public void mapAccount(@NonNull InvestmentAccount account,
                           @NonNull AccountDto accountApiOutput) {
        // Adds nothing beyond the shared mapping. The facility number goes only into the
        // identifier.
        super.mapAccount(account, accountApiOutput);
    }

    @Override
    @NonNull
    public InvestmentAccountIdentifier createAccountIdentifier(@NonNull AccountDto accountApiOutput) {
        // getInvestmentAccount() must be non-null, because facilityNumber is read from it
        // directly.
        return new InvestmentAccountIdentifier(accountApiOutput.getAccountToken(),
                accountApiOutput.getInvestmentAccount().facilityNumber);
    }
}
