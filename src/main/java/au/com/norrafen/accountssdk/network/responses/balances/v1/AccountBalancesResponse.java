/*
 * Carries the accounts of a balances reply as a plain public array.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v1;

public class AccountBalancesResponse {
    public AccountWithBalancesDto[] accounts;
}
