/*
 * Supplies request header values: the authorization token as set, without the Bearer prefix, plus
 * a fixed version, channel and production flag and a toggle-chosen app id.
 */
package au.com.norrafen.connect.common;

import android.content.Context;

import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.coreSdk.headers.HeaderValueProvider;

public class RawTokenHeaderValueProvider
  implements HeaderValueProvider
{
  private final FeatureToggles featureToggles;
  private final Context context;
  /**
   * Null until setAuthorizationToken is called, and getAuthorizationToken returns null until then.
   */
  @Nullable
  private String authorizationToken;
  
  public RawTokenHeaderValueProvider(Context context, FeatureToggles featureToggles)
  {
    this.context = context;
    this.featureToggles = featureToggles;
  }
  
  public void setAuthorizationToken(@Nullable String authorizationToken)
  {
    this.authorizationToken = authorizationToken;
  }
  
  @Override
  public String getAuthorizationToken()
  {
    return authorizationToken;
  }
  
  /**
   * Chooses between two app ids by the getDafLogin toggle, which is read afresh on each call.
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
  
  /**
   * No fraud detection session id is supplied.
   */
  @Override
  public String getFraudDetectionSessionId()
  {
    return null;
  }
}
