/*
 * Converts the rewards balance response into a RewardsAccount with an integer points balance and
 * an enum account status. Parsing is strict: a non-numeric amount throws NumberFormatException,
 * and a status that matches no RewardsAccountStatus constant name after upper-casing throws
 * IllegalArgumentException.
 */
package au.com.norrafen.accountssdk.network.mappers.rewards;

import au.com.norrafen.accountssdk.domain.RewardsAccount;
import au.com.norrafen.accountssdk.network.responses.rewards.RewardsBalanceApiOutput;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class RewardsBalanceMapper
        implements DomainMapper<RewardsBalanceApiOutput, RewardsAccount> {

    @Override
    public RewardsAccount map(RewardsBalanceApiOutput rewardsBalanceApiOutput) {
        String points = rewardsBalanceApiOutput.getRewardsBalanceResponse().getAmount();
        String status = rewardsBalanceApiOutput.getRewardsBalanceResponse().getStatus();

        RewardsAccount rewardsAccount = new RewardsAccount();
        rewardsAccount.setPointsBalance(Integer.parseInt(points));
        rewardsAccount.setAccountStatus(RewardsAccount.RewardsAccountStatus.valueOf(status.toUpperCase()));

        return rewardsAccount;
    }

    @Override
    public Class<RewardsBalanceApiOutput> getApiResponseType() {
        return RewardsBalanceApiOutput.class;
    }

}
