/*
 * Holds the figures of a lending-style balance: loan balance, available funds, facility limit,
 * security amount and market value. Each is a currency and amount pair that Gson reads from its
 * named key. No value is derived from another here; the getters return what was parsed, or null
 * for an absent key.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v1.get;

import com.google.gson.annotations.SerializedName;

public class LendingBalanceDto {
    @SerializedName("loanBalance")
    private BalanceDto mLoanBalance;

    @SerializedName("availableFunds")
    private BalanceDto mAvailableFunds;

    @SerializedName("facilityLimit")
    private BalanceDto mFacilityLimit;

    @SerializedName("securityAmount")
    private BalanceDto mSecurityAmount;

    @SerializedName("marketValue")
    private BalanceDto mMarketValue;

    /**
     * The accessors appear in a different order from the fields. Mapping rests only on the
     * annotations, so that order has no effect.
     */
    public BalanceDto getSecurityAmount() {
        return mSecurityAmount;
    }

    public void setSecurityAmount(BalanceDto securityAmount) {
        this.mSecurityAmount = securityAmount;
    }

    public BalanceDto getLoanBalance() {
        return mLoanBalance;
    }

    public void setLoanBalance(BalanceDto loanBalance) {
        this.mLoanBalance = loanBalance;
    }

    public BalanceDto getAvailableFunds() {
        return mAvailableFunds;
    }

    public void setAvailableFunds(BalanceDto availableFunds) {
        this.mAvailableFunds = availableFunds;
    }

    public BalanceDto getFacilityLimit() {
        return mFacilityLimit;
    }

    public void setFacilityLimit(BalanceDto facilityLimit) {
        this.mFacilityLimit = facilityLimit;
    }

    public BalanceDto getMarketValue() {
        return mMarketValue;
    }

    public void setMarketValue(BalanceDto marketValue) {
        this.mMarketValue = marketValue;
    }
}
