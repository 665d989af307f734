/*
 * Mutable holder for the three figures of an amount balance. Each is a BalanceDto from the v1 get
 * package, so v2 amounts share that currency-and-amount type.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v2;

import au.com.norrafen.accountssdk.network.responses.balances.v1.get.BalanceDto;

public class AmountBalanceDto {
    /**
     * With no SerializedName annotations, Gson uses these field names as the JSON keys, so
     * renaming a field makes it read as null.
     */
    private BalanceDto currentBalance;
    private BalanceDto availableBalance;
    private BalanceDto baseCurrencyBalance;

    public BalanceDto getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(BalanceDto currentBalance) {
        this.currentBalance = currentBalance;
    }

    public BalanceDto getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(BalanceDto availableBalance) {
        this.availableBalance = availableBalance;
    }

    public BalanceDto getBaseCurrencyBalance() {
        return baseCurrencyBalance;
    }

    public void setBaseCurrencyBalance(BalanceDto baseCurrencyBalance) {
        this.baseCurrencyBalance = baseCurrencyBalance;
    }
}
