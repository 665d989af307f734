package au.com.norrafen.identitysdk;

import au.com.norrafen.coreSdk.CoreSdk;

/**
 * Core component of the SDK library that offers low level interaction with backend services.
 */
public class IdentitySdk extends CoreSdk {

  /**
   * Start building a new instance of CoreSDK.
   */
  @Override
  public IdentitySdkBuilder builder() {
    // Returns IdentitySdkBuilder rather than the base builder type, so callers can reach
    // setConfigurationProvider without a cast.
    return new IdentitySdkBuilder();
  }
}
