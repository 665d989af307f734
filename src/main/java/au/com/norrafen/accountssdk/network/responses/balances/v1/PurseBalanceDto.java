/*
 * Holds one currency's current and available balance, both kept as text.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v1;

public class PurseBalanceDto {
    public String currency;
    public String currentBalance;
    public String availableBalance;
}
