package au.com.norrafen.accountssdk;

import au.com.norrafen.coreSdk.CoreSdk;

public class AccountsSdk extends CoreSdk {

    /**
     * Create a new instance of AccountsSdkBuilder to initialize and configure the accounts sdk.
     */
    @Override
    public AccountsSdkBuilder builder() {
        return new AccountsSdkBuilder();
    }

}
