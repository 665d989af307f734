/*
 * Maps the rewards expiring-balance response to a list of RewardsExpiringBalance entries, one per
 * API entry and in the same order. Each amount is parsed as an int and each date goes through
 * DateUtil's ISO date-time parser. Any entry that fails either parse aborts the whole mapping with
 * an exception rather than being skipped.
 */
package au.com.norrafen.accountssdk.network.mappers.rewards;

import au.com.norrafen.accountssdk.domain.RewardsExpiringBalance;
import au.com.norrafen.accountssdk.network.responses.rewards.ExpiringBalance;
import au.com.norrafen.accountssdk.network.responses.rewards.RewardsExpiringBalanceApiOutput;
import au.com.norrafen.accountssdk.util.DateUtil;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RewardsExpiringBalanceMapper
        implements DomainMapper<RewardsExpiringBalanceApiOutput, List<RewardsExpiringBalance>> {

    @Override
    public List<RewardsExpiringBalance> map(RewardsExpiringBalanceApiOutput rewardsExpiringBalanceApiOutput) {
        // Get expiring balances
        List<RewardsExpiringBalance> balances = new ArrayList<>();
        for (ExpiringBalance expiringBalance : rewardsExpiringBalanceApiOutput.getRewardsResponse().getExpiringBalances()) {
            int expiringPoints = Integer.parseInt(expiringBalance.getAmount());
            Date expiringDate = DateUtil.parseApiDateTimeISOString(expiringBalance.getDate());
            // A null from the date parser is treated as invalid input, which keeps null dates out
            // of the returned list.
            if (expiringDate == null) {
                throw new IllegalArgumentException("Invalid date");
            }

            RewardsExpiringBalance rewardsExpiringBalance = new RewardsExpiringBalance();
            rewardsExpiringBalance.setExpiringPoints(expiringPoints);
            rewardsExpiringBalance.setDate(expiringDate);
            balances.add(rewardsExpiringBalance);
        }

        return balances;
    }

    @Override
    public Class<RewardsExpiringBalanceApiOutput> getApiResponseType() {
        return RewardsExpiringBalanceApiOutput.class;
    }

}
