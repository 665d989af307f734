/*
 * Makes CoreSdk build the initialisation service, because each builder() call returns a new
 * InitialisationSdkBuilder.
 */
package au.com.norrafen.connect.initialisation.sdk;

import au.com.norrafen.coreSdk.CoreSdk;
import au.com.norrafen.coreSdk.SdkBuilder;

public class InitialisationCoreSdk extends CoreSdk {

    @Override
    public SdkBuilder<InitialisationSdk> builder() {
        return new InitialisationSdkBuilder();
    }
}
