/*
 * Describes one account in a balances reply, as Gson fills it from the JSON keys named in
 * @SerializedName. Five text fields identify and label the account. The nested balance object
 * carries the figures, and its type tag chooses which shape holds them. Every getter returns the
 * stored value with no default, so any absent key reads as null.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v1.get;

import com.google.gson.annotations.SerializedName;

public class AccountWithBalancesDto {
    @SerializedName("accountToken")
    private String mAccountToken;

    @SerializedName("accountIdDisplay")
    private String mAccountIdDisplay;

    /**
     * The JSON key here is accountType, so a payload that carries only a bare type key leaves this
     * field null.
     */
    @SerializedName("accountType")
    private String mAccountType;

    @SerializedName("category")
    private String mCategory;

    @SerializedName("nickname")
    private String mNickname;

    @SerializedName("balance")
    private AccountBalanceDto mBalance;

    public String getAccountToken() {
        return mAccountToken;
    }

    public void setAccountToken(String accountToken) {
        this.mAccountToken = accountToken;
    }

    public String getAccountIdDisplay() {
        return mAccountIdDisplay;
    }

    public void setAccountIdDisplay(String accountIdDisplay) {
        this.mAccountIdDisplay = accountIdDisplay;
    }

    public String getAccountType() {
        return mAccountType;
    }

    public void setAccountType(String accountType) {
        this.mAccountType = accountType;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        this.mCategory = category;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setNickname(String nickname) {
        this.mNickname = nickname;
    }

    public AccountBalanceDto getBalance() {
        return mBalance;
    }

    public void setBalance(AccountBalanceDto balance) {
        this.mBalance = balance;
    }
}
