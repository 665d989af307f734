package au.com.norrafen.identitysdk;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.SdkBuilder;
import au.com.norrafen.identitysdk.network.retrofit.IdentityRetrofitService;

/**
 * Configuration and creation of a CoreSdk instance.
 */
public class IdentitySdkBuilder extends SdkBuilder<IdentityService> {

  /**
   * Nothing in this class assigns this field except setConfigurationProvider. Call that setter
   * before the service is created.
   */
  @NonNull
  private ConfigurationProvider configurationProvider;

  /**
   * Use this service builder to set the configuration provider
   */
  public IdentitySdkBuilder setConfigurationProvider(@NonNull ConfigurationProvider configurationProvider) {
    this.configurationProvider = configurationProvider;
    return this;
  }

  @Override
  protected IdentityService createService() {
    // Passes the stored provider on unchanged, so it holds whatever value was set last.
    return new IdentityRetrofitService(this, configurationProvider);
  }
}
