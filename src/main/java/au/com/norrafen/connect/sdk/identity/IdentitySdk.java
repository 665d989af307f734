/*
 * Entry point whose builder method returns a new IdentitySdkBuilder on every call.
 */
package au.com.norrafen.connect.sdk.identity;

import au.com.norrafen.coreSdk.CoreSdk;
import au.com.norrafen.coreSdk.SdkBuilder;

public class IdentitySdk extends CoreSdk {

    @Override
    public SdkBuilder<IdentityService> builder() {
        return new IdentitySdkBuilder();
    }
}
