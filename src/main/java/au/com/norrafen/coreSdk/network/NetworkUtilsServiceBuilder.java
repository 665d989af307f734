/*
 * Builder whose createService returns the Retrofit-based NetworkUtilsService, passing the builder
 * itself to that service's constructor.
 */
package au.com.norrafen.coreSdk.network;

import au.com.norrafen.coreSdk.SdkBuilder;
import au.com.norrafen.coreSdk.network.retrofit.RetrofitNetworkUtilsService;

public class NetworkUtilsServiceBuilder extends SdkBuilder<NetworkUtilsService> {
    @Override
    public NetworkUtilsService createService() {
        return new RetrofitNetworkUtilsService(this);
    }
}
