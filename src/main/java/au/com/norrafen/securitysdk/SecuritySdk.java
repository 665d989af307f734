package au.com.norrafen.securitysdk;

import au.com.norrafen.coreSdk.CoreSdk;
import au.com.norrafen.coreSdk.SdkBuilder;

/**
 * SDK Security setup class Implements the base CoreSdk
 */
public class SecuritySdk extends CoreSdk {

    @Override
    public SdkBuilder<SecurityService> builder() {
        // Each call returns a new builder.
        return new SecuritySdkBuilder();
    }

}
