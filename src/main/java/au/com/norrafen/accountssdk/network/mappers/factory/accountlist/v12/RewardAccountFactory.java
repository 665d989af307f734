/*
 * Builds RewardAccount objects from v12 DTOs and reads the reward section twice. The provider goes
 * onto the account, and the reward number goes into the identifier together with the token.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v12;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.RewardAccount;
import au.com.norrafen.accountssdk.domain.RewardAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.list.v12.AccountDto;

public class RewardAccountFactory extends AbstractAccountListFactory<RewardAccount, RewardAccountIdentifier> {

    @Override
    @NonNull
    public RewardAccount createAccount(@NonNull AccountDto accountApiOutput) {
        return new RewardAccount();
    }

    @Override
    public void mapAccount(@NonNull RewardAccount account, @NonNull AccountDto accountApiOutput) {
        super.mapAccount(account, accountApiOutput);
        // getRewardAccount() is dereferenced without a check, here and in createAccountIdentifier,
        // so reward DTOs must include it.
        account.setRewardProvider(accountApiOutput.getRewardAccount().getRewardProvider());
    }

    @Override
    @NonNull
    public RewardAccountIdentifier createAccountIdentifier(@NonNull AccountDto accountApiOutput) {
        return new RewardAccountIdentifier(accountApiOutput.getAccountToken(),
                accountApiOutput.getRewardAccount().getRewardNumber());
    }
}
