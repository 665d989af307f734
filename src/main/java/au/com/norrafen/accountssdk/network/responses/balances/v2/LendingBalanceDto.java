/*
 * Mutable holder for the five figures of a lending balance, each a v1 get BalanceDto reached
 * through plain getters and setters.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v2;

import au.com.norrafen.accountssdk.network.responses.balances.v1.get.BalanceDto;

public class LendingBalanceDto {

    /**
     * Each figure is independent and is null when its key is missing. No getter here substitutes a
     * default, unlike getApiStructType on AccountBalanceDto.
     */
    private BalanceDto securityAmount;
    private BalanceDto loanBalance;
    private BalanceDto availableFunds;
    private BalanceDto facilityLimit;
    private BalanceDto marketValue;

    public BalanceDto getSecurityAmount() {
        return securityAmount;
    }

    public void setSecurityAmount(BalanceDto securityAmount) {
        this.securityAmount = securityAmount;
    }

    public BalanceDto getLoanBalance() {
        return loanBalance;
    }

    public void setLoanBalance(BalanceDto loanBalance) {
        this.loanBalance = loanBalance;
    }

    public BalanceDto getAvailableFunds() {
        return availableFunds;
    }

    public void setAvailableFunds(BalanceDto availableFunds) {
        this.availableFunds = availableFunds;
    }

    public BalanceDto getFacilityLimit() {
        return facilityLimit;
    }

    public void setFacilityLimit(BalanceDto facilityLimit) {
        this.facilityLimit = facilityLimit;
    }

    public BalanceDto getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(BalanceDto marketValue) {
        this.marketValue = marketValue;
    }
}
