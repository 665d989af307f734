/*
 * Mutable form of one account's balance, filled through setters or by Gson matching the field
 * names. It reuses PurseBalanceDto from the v1 get package and the v2 classes for the other
 * shapes. As in v1, apiStructType names the shape that carries the figures, but here its getter
 * never returns null.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v2;

import au.com.norrafen.accountssdk.network.responses.balances.v1.get.PurseBalanceDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountBalanceDto {
    private String balanceStatus;
    private AccountBalanceApiStructType apiStructType;
    private AmountBalanceDto amountBalance;
    private LimitBalanceDto limitBalance;
    /**
     * Null until set, so getPurseBalances returns null, not an empty list, when the JSON has no
     * purseBalances key.
     */
    private List<PurseBalanceDto> purseBalances = null;
    private UnitBalanceDto unitBalance;
    private LendingBalanceDto lendingBalance;

    public String getBalanceStatus() {
        return balanceStatus;
    }

    public void setBalanceStatus(String balanceStatus) {
        this.balanceStatus = balanceStatus;
    }

    /**
     * Replaces a null tag with UNKNOWN and stores it, so callers can switch on the result without
     * a null check. After the first call the field stays UNKNOWN until setApiStructType changes
     * it.
     */
    public AccountBalanceApiStructType getApiStructType() {
        if(apiStructType == null) {
            apiStructType = AccountBalanceApiStructType.UNKNOWN;
        }
        return apiStructType;
    }

    public void setApiStructType(AccountBalanceApiStructType apiStructType) {
        this.apiStructType = apiStructType;
    }

    public AmountBalanceDto getAmountBalance() {
        return amountBalance;
    }

    public void setAmountBalance(AmountBalanceDto amountBalance) {
        this.amountBalance = amountBalance;
    }

    public LimitBalanceDto getLimitBalance() {
        return limitBalance;
    }

    public void setLimitBalance(LimitBalanceDto limitBalance) {
        this.limitBalance = limitBalance;
    }

    public List<PurseBalanceDto> getPurseBalances() {
        return purseBalances;
    }

    public void setPurseBalances(List<PurseBalanceDto> purseBalances) {
        this.purseBalances = purseBalances;
    }

    public UnitBalanceDto getUnitBalance() {
        return unitBalance;
    }

    public void setUnitBalance(UnitBalanceDto unitBalance) {
        this.unitBalance = unitBalance;
    }

    public LendingBalanceDto getLendingBalance() {
        return lendingBalance;
    }

    public void setLendingBalance(LendingBalanceDto lendingBalance) {
        this.lendingBalance = lendingBalance;
    }

    /**
     * Has the same names as the v1 enum but is a separate type. A tag outside the five annotated
     * names arrives as null and becomes UNKNOWN only through getApiStructType.
     */
    public enum AccountBalanceApiStructType {

        @SerializedName("amountBalance")
        AMOUNT_BALANCE,

        @SerializedName("limitBalance")
        LIMIT_BALANCE,

        @SerializedName("purseBalances")
        PURSE_BALANCE,

        @SerializedName("unitBalance")
        UNIT_BALANCE,

        @SerializedName("lendingBalance")
        LENDING_BALANCE,

        UNKNOWN
    }

}
