/*
 * Supplies request header values: an authorization token and a form token that callers set and
 * read back unchanged, a fixed version, channel and production flag, and an app id chosen by a
 * feature toggle.
 */
package au.com.norrafen.connect.common;

import android.content.Context;

import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.sdk.core.NabConnectHeaderValueProvider;

public class NabConnectFormHeaderValueProvider
  implements NabConnectHeaderValueProvider
{
  private final Context context;
  private final FeatureToggles featureToggles;
  /**
   * Null until setAuthorizationToken is called; unlike BearerHeaderValueProvider, no prefix is
   * added when the token is read back.
   */
  @Nullable
  private String authorizationToken;
  @Nullable
  private String formToken;
  
  public NabConnectFormHeaderValueProvider(Context context, FeatureToggles featureToggles)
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
   * The toggle is read on every call, so the app id follows it without rebuilding this object.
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
  
  /**
   * Null until setNabConnectFormToken is called.
   */
  @Override
  public String getNabConnectFormToken()
  {
    return formToken;
  }
  
  @Override
  public void setNabConnectFormToken(String formToken)
  {
    this.formToken = formToken;
  }
}
