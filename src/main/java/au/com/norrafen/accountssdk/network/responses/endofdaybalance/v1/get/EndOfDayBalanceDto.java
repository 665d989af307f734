/*
 * Pairs two BalanceDto values for one account, a closing balance and a base-currency balance, each
 * carrying its own currency.
 */
package au.com.norrafen.accountssdk.network.responses.endofdaybalance.v1.get;

public class EndOfDayBalanceDto {
    public final BalanceDto closingBalance;
    public final BalanceDto baseCurrencyBalance;

    public EndOfDayBalanceDto(BalanceDto closingBalance, BalanceDto baseCurrencyBalance) {
        this.closingBalance = closingBalance;
        this.baseCurrencyBalance = baseCurrencyBalance;
    }
}
