package au.com.norrafen.connect.initialisation.sdk.retrofit;

import au.com.norrafen.connect.initialisation.sdk.InitialisationSdk;
import au.com.norrafen.connect.initialisation.sdk.retrofit.api.InitialisationApi;
import au.com.norrafen.coreSdk.SdkBuilder;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.retrofit.BaseRetrofitService;

/**
 * The {@link InitialisationRetrofitService} is the Retrofit-based implementation of
 * the {@link InitialisationSdk}, constructed from a {@link SdkBuilder}.
 */
public class InitialisationRetrofitService extends BaseRetrofitService implements InitialisationSdk {

    /**
     * Null until initialize() runs.
     */
    InitialisationApi api;

    /**
     * Construct from a {@link SdkBuilder}.
     *
     * @param builder SDK builder to be used to instantiate this service
     */
    public InitialisationRetrofitService(SdkBuilder<? extends SdkService> builder) {
        super(builder);
    }

    @Override
    public void initialize() {
        super.initialize();

        // api is only ever set here, after the base initialisation.
        api = getRetrofit().create(InitialisationApi.class);
    }

    /**
     * Does nothing, so no cache policy is applied for this service.
     */
    @Override
    public void applyCachePolicies() {
        // Do Nothing.
    }
}
