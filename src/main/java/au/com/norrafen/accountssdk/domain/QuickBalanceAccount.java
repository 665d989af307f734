/*
 * Holds the editable fields of an account shown in a quick balance view, plus an optional balance
 * threshold, on top of the shared Account base with a plain AccountIdentifier. Its one override
 * supplies the name the base class compares by, and that name is built from the nickname.
 */
package au.com.norrafen.accountssdk.domain;

import au.com.norrafen.accountssdk.network.responses.quickbalance.BalanceThreshold;
import au.com.norrafen.coreSdk.util.TextUtils;

public class QuickBalanceAccount extends Account<AccountIdentifier> {

    /**
     * Returns the nickname lowercased with the default locale, so "Savings" and "SAVINGS" give the
     * same name. A null or blank nickname, as judged by TextUtils.isNotBlank, yields null.
     */
    @Override
    protected String getComparableName() {
        return TextUtils.isNotBlank(nickname) ? nickname.toLowerCase() : null;
    }

    public String getAccountIdDisplay() {
        return accountIdDisplay;
    }

    public void setAccountIdDisplay(String accountIdDisplay) {
        this.accountIdDisplay = accountIdDisplay;
    }

    public String getBsb() {
        return bsb;
    }

    public void setBsb(String bsb) {
        this.bsb = bsb;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    private String accountIdDisplay;

    private String bsb;

    private String accountId;

    private String nickname;

    private BalanceThreshold balanceThreshold;

    public BalanceThreshold getBalanceThreshold() {
        return balanceThreshold;
    }

    public void setBalanceThreshold(BalanceThreshold balanceThreshold) {
        this.balanceThreshold = balanceThreshold;
    }
}
