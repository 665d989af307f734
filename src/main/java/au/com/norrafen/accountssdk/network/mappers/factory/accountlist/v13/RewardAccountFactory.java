/*
 * Builds reward accounts from the DTO's reward section. The reward number goes into the identifier
 * alongside the account token, and the reward provider is copied onto the account after the shared
 * fields.
 */
package au.com.norrafen.accountssdk.network.mappers.factory.accountlist.v13;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.RewardAccount;
import au.com.norrafen.accountssdk.domain.RewardAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.list.v13.AccountDto;

public class RewardAccountFactory extends AbstractAccountListFactory<RewardAccount, RewardAccountIdentifier> {

    @NonNull
    @Override
    public RewardAccount createAccount(@NonNull AccountDto dto) {
        return new RewardAccount();
    }

    @Override
    public void mapAccount(@NonNull RewardAccount reward, @NonNull AccountDto dto) {
        super.mapAccount(reward, dto);
        // This reads the same reward section that createAccountIdentifier used; build calls that
        // method first, then this one.
        reward.setRewardProvider(dto.getRewardAccount().getRewardProvider());
    }

    @NonNull
    @Override
    public RewardAccountIdentifier createAccountIdentifier(@NonNull AccountDto dto) {
        return new RewardAccountIdentifier(dto.getAccountToken(), dto.getRewardAccount().getRewardNumber());
    }
}
