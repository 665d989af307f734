/*
 * Holds one RewardsExpiringResponse under the field name rewardsResponse. Unlike the other outputs
 * here, it does not extend the core SDK response type.
 */
package au.com.norrafen.accountssdk.network.responses.rewards;

public class RewardsExpiringBalanceApiOutput {

    private RewardsExpiringResponse rewardsResponse;

    public RewardsExpiringResponse getRewardsResponse() {
        return rewardsResponse;
    }

    public void setRewardsResponse(RewardsExpiringResponse rewardsResponse) {
        this.rewardsResponse = rewardsResponse;
    }
}
