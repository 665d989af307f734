/*
 * Mutable holder for the three figures of a limit balance, each a BalanceDto from the v1 get
 * package.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v2;

import au.com.norrafen.accountssdk.network.responses.balances.v1.get.BalanceDto;

public class LimitBalanceDto {
    private BalanceDto currentLimit;
    private BalanceDto availableLimit;
    private BalanceDto setLimit;

    public BalanceDto getCurrentLimit() {
        return currentLimit;
    }

    public void setCurrentLimit(BalanceDto currentLimit) {
        this.currentLimit = currentLimit;
    }

    public BalanceDto getAvailableLimit() {
        return availableLimit;
    }

    public void setAvailableLimit(BalanceDto availableLimit) {
        this.availableLimit = availableLimit;
    }

    public BalanceDto getSetLimit() {
        return setLimit;
    }

    /**
     * The doubled word in setSetLimit comes from the field name setLimit, which itself starts with
     * set.
     */
    public void setSetLimit(BalanceDto setLimit) {
        this.setLimit = setLimit;
    }
}
