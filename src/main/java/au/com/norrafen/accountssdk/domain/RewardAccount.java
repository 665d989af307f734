/*
 * Account subtype keyed by a RewardAccountIdentifier that adds only the reward provider name as a
 * mutable field.
 */
package au.com.norrafen.accountssdk.domain;

public class RewardAccount extends Account<RewardAccountIdentifier> {

    public String getRewardProvider() {
        return rewardProvider;
    }

    public void setRewardProvider(String rewardProvider) {
        this.rewardProvider = rewardProvider;
    }

    private String rewardProvider;
}
