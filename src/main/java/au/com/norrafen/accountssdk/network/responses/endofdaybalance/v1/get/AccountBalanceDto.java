/*
 * Immutable balance block for one account in the end-of-day response. It holds a status, a tag
 * naming the structure that comes with it, and the end-of-day balance itself. Both enums map wire
 * strings to constants through Gson's @SerializedName.
 */
package au.com.norrafen.accountssdk.network.responses.endofdaybalance.v1.get;

import com.google.gson.annotations.SerializedName;

public class AccountBalanceDto {
    public final BalanceStatus balanceStatus;
    public final AccountBalanceApiStructType apiStructType;

    public final EndOfDayBalanceDto endOfDayBalance;

    public enum BalanceStatus {
        @SerializedName("OK") OK,
        @SerializedName("N/A") NOT_AVAILABLE,
        @SerializedName("Unavailable") UNAVAILABLE,
        UNKNOWN
    }

    public enum AccountBalanceApiStructType {
        @SerializedName("endOfDayBalance") END_OF_DAY_BALANCE,
        UNKNOWN
    }

    public AccountBalanceDto(
            BalanceStatus balanceStatus,
            AccountBalanceApiStructType apiStructType,
            EndOfDayBalanceDto endOfDayBalance
    ) {
        this.balanceStatus = balanceStatus;
        this.apiStructType = apiStructType;
        this.endOfDayBalance = endOfDayBalance;
    }
}
