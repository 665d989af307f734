/*
 * Holds one account's balance as a list of purse balances, one per currency.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v1;

import java.util.List;

public class AccountBalanceDto {
    public List<PurseBalanceDto> purseBalances;
}
