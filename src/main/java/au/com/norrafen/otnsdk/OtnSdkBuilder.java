/*
 * Supplies the SDK builder whose service is the Retrofit-backed implementation, built with a
 * reference to this builder. createService goes through the protected newRetrofitService hook, so
 * a subclass can return another OtnService.
 */
package au.com.norrafen.otnsdk;

import au.com.norrafen.coreSdk.SdkBuilder;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.otnsdk.network.retrofit.OtnRetrofitService;

public class OtnSdkBuilder extends SdkBuilder {
    @Override
    protected SdkService createService() {
        return newRetrofitService();
    }

    protected OtnService newRetrofitService() {
        return new OtnRetrofitService(this);
    }
}
