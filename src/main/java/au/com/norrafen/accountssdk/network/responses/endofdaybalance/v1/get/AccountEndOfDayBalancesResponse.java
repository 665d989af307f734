/*
 * Body of the end-of-day balances response: a date and the list of per-account rows, kept by
 * reference, not copied.
 */
package au.com.norrafen.accountssdk.network.responses.endofdaybalance.v1.get;

import java.util.Date;
import java.util.List;

public class AccountEndOfDayBalancesResponse {
    public final Date date;
    public final List<AccountDto> accounts;
    public AccountEndOfDayBalancesResponse(Date date, List<AccountDto> accountDtos) {
        this.date = date;
        this.accounts = accountDtos;
    }
}
