/*
 * Holds a unit-style balance: a whole number of units, a price per unit and a total. The price and
 * total are currency and amount pairs that Gson reads from their named keys.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v1.get;

import com.google.gson.annotations.SerializedName;

public class UnitBalanceDto {
    @SerializedName("unitQuantity")
    private int mUnitQuantity;

    @SerializedName("unitPrice")
    private BalanceDto mUnitPrice;

    @SerializedName("totalAmount")
    private BalanceDto mTotalAmount;

    /**
     * The count is a primitive int, so a missing unitQuantity key reads as 0, the same as a real
     * zero.
     */
    public int getUnitQuantity() {
        return mUnitQuantity;
    }

    public void setUnitQuantity(int unitQuantity) {
        this.mUnitQuantity = unitQuantity;
    }

    public BalanceDto getUnitPrice() {
        return mUnitPrice;
    }

    public void setUnitPrice(BalanceDto unitPrice) {
        this.mUnitPrice = unitPrice;
    }

    public BalanceDto getTotalAmount() {
        return mTotalAmount;
    }

    public void setTotalAmount(BalanceDto totalAmount) {
        this.mTotalAmount = totalAmount;
    }
}
