/*
 * Holds the current, available and set limit of a limit-style balance. Each is a currency and
 * amount pair that Gson reads from its named key.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v1.get;

import com.google.gson.annotations.SerializedName;

public class LimitBalanceDto {
    @SerializedName("currentLimit")
    private BalanceDto mCurrentLimit;

    @SerializedName("availableLimit")
    private BalanceDto mAvailableLimit;

    @SerializedName("setLimit")
    private BalanceDto mSetLimit;

    public BalanceDto getCurrentLimit() {
        return mCurrentLimit;
    }

    public void setCurrentLimit(BalanceDto currentLimit) {
        this.mCurrentLimit = currentLimit;
    }

    public BalanceDto getAvailableLimit() {
        return mAvailableLimit;
    }

    public void setAvailableLimit(BalanceDto availableLimit) {
        this.mAvailableLimit = availableLimit;
    }

    /**
     * The accessor names repeat "set" because the JSON key is setLimit, so setSetLimit writes that
     * field.
     */
    public BalanceDto getSetLimit() {
        return mSetLimit;
    }

    public void setSetLimit(BalanceDto setLimit) {
        this.mSetLimit = setLimit;
    }
}
