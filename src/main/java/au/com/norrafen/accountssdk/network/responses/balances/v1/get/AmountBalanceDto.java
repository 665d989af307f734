/*
 * Groups the current, available and base-currency figures of an amount-style balance. Each is a
 * currency and amount pair that Gson reads from its named key, and an absent key leaves null.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v1.get;

import com.google.gson.annotations.SerializedName;

public class AmountBalanceDto {
    @SerializedName("currentBalance")
    private BalanceDto mCurrentBalance;

    @SerializedName("availableBalance")
    private BalanceDto mAvailableBalance;

    @SerializedName("baseCurrencyBalance")
    private BalanceDto mBaseCurrencyBalance;

    /**
     * Each getter returns the stored object or null. Nothing here checks that the three pairs
     * share a currency.
     */
    public BalanceDto getCurrentBalance() {
        return mCurrentBalance;
    }

    public void setCurrentBalance(BalanceDto currentBalance) {
        this.mCurrentBalance = currentBalance;
    }

    public BalanceDto getAvailableBalance() {
        return mAvailableBalance;
    }

    public void setAvailableBalance(BalanceDto availableBalance) {
        this.mAvailableBalance = availableBalance;
    }

    public BalanceDto getBaseCurrencyBalance() {
        return mBaseCurrencyBalance;
    }

    public void setBaseCurrencyBalance(BalanceDto baseCurrencyBalance) {
        this.mBaseCurrencyBalance = baseCurrencyBalance;
    }
}
