/*
 * Pairs a currency with an amount. The amount stays as text exactly as received, so parsing,
 * rounding and sign handling fall to whoever reads it.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v1.get;

import com.google.gson.annotations.SerializedName;

public class BalanceDto {
    @SerializedName("currency")
    private String mCurrency;

    @SerializedName("amount")
    private String mAmount;

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String currency) {
        this.mCurrency = currency;
    }

    public String getAmount() {
        return mAmount;
    }

    public void setAmount(String amount) {
        this.mAmount = amount;
    }
}
