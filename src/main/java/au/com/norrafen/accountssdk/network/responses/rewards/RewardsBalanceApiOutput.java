/*
 * Extends the core SDK response type and holds one RewardsBalanceResponse, bound to the JSON key
 * "rewardsBalanceResponse". The field is null when that key is absent.
 */
package au.com.norrafen.accountssdk.network.responses.rewards;

import au.com.norrafen.coreSdk.api.NabResponse;

import com.google.gson.annotations.SerializedName;

public class RewardsBalanceApiOutput extends NabResponse {

    @SerializedName("rewardsBalanceResponse")
    private RewardsBalanceResponse rewardsBalanceResponse;

    public RewardsBalanceResponse getRewardsBalanceResponse() {
        return rewardsBalanceResponse;
    }

    public void setRewardsBalanceResponse(RewardsBalanceResponse rewardsBalanceResponse) {
        this.rewardsBalanceResponse = rewardsBalanceResponse;
    }
}
