/*
 * Per-currency travel card purse with its code and balances kept as Strings.
 */
package au.com.norrafen.accountssdk.network.responses.details.v11;

public class PurseBalanceDto {

    public String currencyCode;
    public String availableBalance;
    public String currentBalance;
}
