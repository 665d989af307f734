/*
 * Gives one currency's balances as strings, so any arithmetic needs parsing first.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.NonNull;

public class PurseBalanceDto {
    @NonNull
    public String currencyCode;
    @NonNull
    public String currentBalance;
    @NonNull
    public String availableBalance;

}
