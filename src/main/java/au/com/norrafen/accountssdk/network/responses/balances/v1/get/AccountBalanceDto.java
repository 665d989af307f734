/*
 * Models one account's balance as Gson reads it, with each JSON key taken from an @SerializedName
 * annotation. A status text, a type tag and five balance shapes sit side by side. No code here
 * ties the tag to a field, so callers switch on getApiStructType and then call the matching
 * getter, treating the other shapes as possibly null.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v1.get;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountBalanceDto {

    /**
     * Gson maps each tagged constant from its JSON string, so "purseBalances" becomes
     * PURSE_BALANCE. A string that matches no constant is read as null.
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
        /**
         * Has no JSON name of its own; the getter below substitutes it for a null tag.
         */
        UNKNOWN
    }

    @SerializedName("balanceStatus")
    private String mBalanceStatus;

    @SerializedName("apiStructType")
    private AccountBalanceApiStructType mApiStructType;

    @SerializedName("amountBalance")
    private AmountBalanceDto mAmountBalance;

    @SerializedName("limitBalance")
    private LimitBalanceDto mLimitBalance;

    @SerializedName("purseBalances")
    private List<PurseBalanceDto> mPurseBalances;

    @SerializedName("unitBalance")
    private UnitBalanceDto mUnitBalance;

    @SerializedName("lendingBalance")
    private LendingBalanceDto mLendingBalance;

    public String getBalanceStatus() {
        return mBalanceStatus;
    }

    public void setBalanceStatus(String balanceStatus) {
        this.mBalanceStatus = balanceStatus;
    }

    /**
     * Turns a missing or unrecognised tag into UNKNOWN and stores it, so a switch never sees null
     * and later calls return the same value. If the setter is later called with null, the next
     * read restores UNKNOWN.
     */
    public AccountBalanceApiStructType getApiStructType() {
        if (mApiStructType == null) {
            mApiStructType = AccountBalanceApiStructType.UNKNOWN;
        }
        return mApiStructType;
    }

    public void setApiStructType(AccountBalanceApiStructType apiStructType) {
        this.mApiStructType = apiStructType;
    }

    public AmountBalanceDto getAmountBalance() {
        return mAmountBalance;
    }

    public void setAmountBalance(AmountBalanceDto amountBalance) {
        this.mAmountBalance = amountBalance;
    }

    public LimitBalanceDto getLimitBalance() {
        return mLimitBalance;
    }

    public void setLimitBalance(LimitBalanceDto limitBalance) {
        this.mLimitBalance = limitBalance;
    }

    public List<PurseBalanceDto> getPurseBalances() {
        return mPurseBalances;
    }

    public void setPurseBalances(List<PurseBalanceDto> purseBalances) {
        this.mPurseBalances = purseBalances;
    }

    public UnitBalanceDto getUnitBalance() {
        return mUnitBalance;
    }

    public void setUnitBalance(UnitBalanceDto unitBalance) {
        this.mUnitBalance = unitBalance;
    }

    public LendingBalanceDto getLendingBalance() {
        return mLendingBalance;
    }

    public void setLendingBalance(LendingBalanceDto lendingBalance) {
        this.mLendingBalance = lendingBalance;
    }

}
