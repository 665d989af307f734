/*
 * Builds InsuranceAccount objects from v12 DTOs, identified by the account token and the policy
 * number from the insurance section.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.InsuranceAccount;
import au.com.norrafen.accountssdk.domain.InsuranceAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.list.v12.AccountDto;

public class InsuranceAccountFactory extends AbstractAccountListFactory<InsuranceAccount, InsuranceAccountIdentifier> {

    @Override
    @NonNull
    public InsuranceAccount createAccount(@NonNull AccountDto accountApiOutput) {
        return new InsuranceAccount();
    }

    @Override
    public void mapAccount(@NonNull InsuranceAccount account,
                           @NonNull AccountDto accountApiOutput) {
        // Adds nothing beyond the shared mapping. The only insurance-specific value, the policy
        // number, is held in the identifier.
        super.mapAccount(account, accountApiOutput);
    }

    @Override
    @NonNull
    public InsuranceAccountIdentifier createAccountIdentifier(@NonNull AccountDto accountApiOutput) {
        // getInsuranceAccount() must be non-null, because policyNumber is read from it directly.
        return new InsuranceAccountIdentifier(accountApiOutput.getAccountToken(),
                accountApiOutput.getInsuranceAccount().policyNumber);
    }
}
