/*
 * Holds two string settings, a balances value and an account selection, as a cacheable model. It
 * can be built empty and filled through the setters, or built whole. Every instance reports the
 * same model id and compares equal to any other.
 */
package au.com.norrafen.connect.sdk.identity.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

public class AccountSummaryConfig implements Cacheable<AccountSummaryConfig> {

    private String balancesValue;
    private String accountSelection;

    public AccountSummaryConfig() {}

    public AccountSummaryConfig(String balancesValue, String accountSelection) {
        this.balancesValue = balancesValue;
        this.accountSelection = accountSelection;
    }

    public String getBalancesValue() {
        return balancesValue;
    }

    public String getAccountSelection() {
        return accountSelection;
    }

    public void setBalancesValue(String balancesValue) {
        this.balancesValue = balancesValue;
    }

    public void setAccountSelection(String accountSelection) {
        this.accountSelection = accountSelection;
    }

    @NonNull
    @Override
    public String getModelId() {
        // The fully qualified class name is the id, so it depends only on the type and never on
        // the field values.
        return AccountSummaryConfig.class.getName();
    }

    @Override
    public int compareTo(@NonNull AccountSummaryConfig another) {
        return 0;
    }
}
