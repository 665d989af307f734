package au.com.norrafen.accountssdk.network.responses.list.v13;

/**
 * Reward account block.
 */
public class RewardAccountDto {
    private String rewardNumber;
    private String rewardProvider;

    public String getRewardNumber() {
        return rewardNumber;
    }

    public String getRewardProvider() {
        return rewardProvider;
    }
}
