/*
 * Cacheable rewards summary holding a points balance and an activation status.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

public class RewardsAccount implements Cacheable<RewardsAccount>{


    public int getPointsBalance() {
        return pointsBalance;
    }

    public void setPointsBalance(int pointsBalance) {
        this.pointsBalance = pointsBalance;
    }

    public RewardsAccountStatus getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(RewardsAccountStatus accountStatus) {
        this.accountStatus = accountStatus;
    }

    private int pointsBalance;

    private RewardsAccountStatus accountStatus;

    /**
     * Every instance reports the same fixed id, so instances cannot be told apart by id.
     */
    @Override
    @NonNull
    public String getModelId() {
        return "rewards_account";
    }

    /**
     * Reports every pair as equal, including a null argument, whatever their points or status.
     */
    @Override
    public int compareTo(RewardsAccount other) {
        return 0;
    }

    public enum RewardsAccountStatus {
        ACTIVE,
        PENDING_ACTIVATION
    }

}
