/*
 * A currency and amount pair, both kept as strings exactly as given, with no numeric parsing here.
 */
package au.com.norrafen.accountssdk.network.responses.endofdaybalance.v1.get;

public class BalanceDto {
    public final String currency;
    public final String amount;

    public BalanceDto(String currency, String amount) {
        this.currency = currency;
        this.amount = amount;
    }
}
