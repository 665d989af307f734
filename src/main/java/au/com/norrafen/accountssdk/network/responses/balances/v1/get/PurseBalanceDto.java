/*
 * Represents one currency's purse within a purse-style balance, read by Gson from the named keys.
 * Both balances are plain text, unlike the currency and amount pairs that the other balance shapes
 * use, so the currency lives only in its own field.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v1.get;

import com.google.gson.annotations.SerializedName;

public class PurseBalanceDto {
    @SerializedName("currency")
    private String mCurrency;

    @SerializedName("currentBalance")
    private String mCurrentBalance;

    @SerializedName("availableBalance")
    private String mAvailableBalance;

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String currency) {
        this.mCurrency = currency;
    }

    public String getCurrentBalance() {
        return mCurrentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.mCurrentBalance = currentBalance;
    }

    public String getAvailableBalance() {
        return mAvailableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.mAvailableBalance = availableBalance;
    }
}
