/*
 * Mutable holder for a unit balance: an integer quantity plus a unit price and a total, both as v1
 * get BalanceDto values.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v2;

import au.com.norrafen.accountssdk.network.responses.balances.v1.get.BalanceDto;

public class UnitBalanceDto {
    /**
     * A primitive int, so it reads 0 rather than null when never set, and a zero quantity looks
     * the same as a missing one.
     */
    private int unitQuantity;
    private BalanceDto unitPrice;
    private BalanceDto totalAmount;

    public int getUnitQuantity() {
        return unitQuantity;
    }

    public void setUnitQuantity(int unitQuantity) {
        this.unitQuantity = unitQuantity;
    }

    public BalanceDto getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BalanceDto unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BalanceDto getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BalanceDto totalAmount) {
        this.totalAmount = totalAmount;
    }
}
