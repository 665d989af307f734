/*
 * Fluent builder that collects a configuration provider and balance timeout and passes both, with
 * itself, to AccountRetrofitService in createService.
 */
package au.com.norrafen.accountssdk;

import au.com.norrafen.accountssdk.network.retrofit.AccountRetrofitService;
import au.com.norrafen.coreSdk.SdkBuilder;

import java.util.concurrent.TimeUnit;

public class AccountsSdkBuilder extends SdkBuilder<AccountsService> {
    private ConfigurationProvider configurationProvider;
    /**
     * Defaults to five minutes, 300000 ms.
     */
    private long balanceTimeoutMillis = TimeUnit.MINUTES.toMillis(5L);

    @Override
    public AccountsService createService() {
        // Setters only count if called before this; an unset provider is passed as null.
        return new AccountRetrofitService(this, configurationProvider, balanceTimeoutMillis);
    }

    public AccountsSdkBuilder setConfigurationProvider(ConfigurationProvider configurationProvider) {
        this.configurationProvider = configurationProvider;
        return this;
    }

    public AccountsSdkBuilder setBalanceTimeout(long balanceTimeoutMillis) {
        this.balanceTimeoutMillis = balanceTimeoutMillis;
        return this;
    }
}
