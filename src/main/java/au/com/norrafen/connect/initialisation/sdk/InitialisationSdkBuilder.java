package au.com.norrafen.connect.initialisation.sdk;

import au.com.norrafen.connect.initialisation.sdk.retrofit.InitialisationRetrofitService;
import au.com.norrafen.coreSdk.SdkBuilder;
import au.com.norrafen.coreSdk.SdkService;

/**
 * Default builder for the {@link InitialisationSdk}.
 */
public class InitialisationSdkBuilder extends SdkBuilder {

    /**
     * Routes through createInitialisationSdk so a subclass can substitute another
     * InitialisationSdk implementation.
     */
    @Override
    protected SdkService createService() {
        return createInitialisationSdk();
    }

    /**
     * Create a InitialisationSdk instance for this configured builder.
     *
     * @return InitialisationSdk instance
     */
    protected InitialisationSdk createInitialisationSdk() {
        // Returns a new service on each call.
        return new InitialisationRetrofitService(this);
    }
}
