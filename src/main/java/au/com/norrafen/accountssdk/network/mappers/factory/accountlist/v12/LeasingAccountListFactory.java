/*
 * Builds LeasingAccount objects from v12 DTOs. It keeps the inherited mapAccount unchanged and
 * puts the token, bsb, account id and display id into a single identifier constructor.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.LeasingAccount;
import au.com.norrafen.accountssdk.domain.LeasingAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.list.v12.AccountDto;

public class LeasingAccountListFactory extends AbstractAccountListFactory<LeasingAccount, LeasingAccountIdentifier> {

    @Override
    @NonNull
    public LeasingAccount createAccount(@NonNull AccountDto accountApiOutput) {
        return new LeasingAccount();
    }

    @Override
    @NonNull
    public LeasingAccountIdentifier createAccountIdentifier(@NonNull AccountDto accountApiOutput) {
        // Both getAccountApca() calls assume the section is present. The argument order is token,
        // bsb, account id, then display id.
        return new LeasingAccountIdentifier(accountApiOutput.getAccountToken(),
                accountApiOutput.getAccountApca().getBsb(), accountApiOutput.getAccountApca().getAccountId(),
                accountApiOutput.getAccountIdDisplay());
    }
}
