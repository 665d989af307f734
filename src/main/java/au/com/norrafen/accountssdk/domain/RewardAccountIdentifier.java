/*
 * Account identifier that also carries a reward number, which doubles as the display id.
 */
package au.com.norrafen.accountssdk.domain;

public class RewardAccountIdentifier extends AccountIdentifier {

    private final String rewardNumber;

    public RewardAccountIdentifier(String accountToken, String rewardNumber) {
        super(accountToken);
        super.setAccountIdDisplay(rewardNumber);
        this.rewardNumber = rewardNumber;
    }

    public String getRewardNumber() {
        return rewardNumber;
    }

    /**
     * Formats as the reward number, a space, then the token, for example "123 abc".
     */
    @Override
    public String toString() {
        return rewardNumber + " " + getAccountToken();
    }
}
