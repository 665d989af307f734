/*
 * Describes one account by token, display id, type, category and nickname, plus its balance
 * holder.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v1;

public class AccountWithBalancesDto {

    public String accountToken;
    public String accountIdDisplay;
    public String type;
    public String category;
    public String nickname;
    public AccountBalanceDto balance;

}
