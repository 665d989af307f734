/*
 * Supplies request header values: the authorization token in Bearer form, a fixed version, channel
 * and production flag, and an app id picked by a feature toggle.
 */
package au.com.norrafen.connect.common;

import android.content.Context;

import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.coreSdk.headers.HeaderValueProvider;

public class BearerHeaderValueProvider
  implements HeaderValueProvider
{
  private final Context context;
  private final FeatureToggles featureToggles;
  @Nullable
  private String authorizationToken;
  
  public BearerHeaderValueProvider(Context context, FeatureToggles featureToggles)
  {
    this.context = context;
    this.featureToggles = featureToggles;
  }
  
  /**
   * Returns null while no token is held; otherwise adds the prefix, so a token abc becomes Bearer
   * abc.
   */
  @Override
  @Nullable
  public String getAuthorizationToken()
  {
    if (authorizationToken == null) {
      return null;
    }
    return "Bearer " + authorizationToken;
  }
  
  /**
   * Reads the getDafLogin toggle on each call, so a toggle change shows up on the next call.
   */
  @Override
  public String getAppId()
  {
    return featureToggles.getDafLogin().getEnabled() ? "<daf-login-app-id>" : "<app-id>";
  }
  
  @Override
  public Context getContext()
  {
    return context;
  }
  
  @Override
  public String getAppVersion()
  {
    return "2.8.4";
  }
  
  @Override
  public String getChannel()
  {
    return "mbib";
  }
  
  @Override
  public boolean isProduction()
  {
    return true;
  }
  
  @Override
  public String getFraudDetectionSessionId()
  {
    return null;
  }
}
