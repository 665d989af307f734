/*
 * Builds insurance accounts keyed by the account token and the policy number from the DTO's
 * insurance section.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.InsuranceAccount;
import au.com.norrafen.accountssdk.domain.InsuranceAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.list.v13.AccountDto;

public class InsuranceAccountFactory extends AbstractAccountListFactory<InsuranceAccount, InsuranceAccountIdentifier>{

    @NonNull
    @Override
    public InsuranceAccount createAccount(@NonNull AccountDto dto) {
        return new InsuranceAccount();
    }

    /**
     * Adds nothing to the base mapping, so insurance accounts carry only the shared fields and
     * flags; the policy number reaches the account solely through its identifier.
     */
    @Override
    public void mapAccount(@NonNull InsuranceAccount insuranceAccount, @NonNull AccountDto dto) {
        super.mapAccount(insuranceAccount, dto);
    }

    @NonNull
    @Override
    public InsuranceAccountIdentifier createAccountIdentifier(@NonNull AccountDto dto) {
        return new InsuranceAccountIdentifier(dto.getAccountToken(), dto.getInsuranceAccount().policyNumber);
    }

}
