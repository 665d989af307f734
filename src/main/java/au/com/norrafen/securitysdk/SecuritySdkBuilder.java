/*
 * Builder for the security module; createService passes this builder to a new
 * SecurityRetrofitService.
 */
package au.com.norrafen.securitysdk;

import au.com.norrafen.coreSdk.SdkBuilder;
import au.com.norrafen.securitysdk.network.retrofit.SecurityRetrofitService;

/**
 * {@link SdkBuilder} for security module
 */

public class SecuritySdkBuilder extends SdkBuilder<SecurityService> {

    @Override
    public SecurityService createService() {
        return new SecurityRetrofitService(this);
    }

}
