package au.com.norrafen.identitysdk;

import androidx.annotation.NonNull;

/**
 * Provides configuration parameters for Identity Sdk
 */
public interface ConfigurationProvider {

  /**
   * Returns the required api version for Push Notification Preferences Set service
   */
  @NonNull
  PushNotificationPrefSetApiVersion getPushNotificationPrefSetApiVersion();

  /**
   * Returns the required api version for Push Notification Preferences Get service
   */
  @NonNull
  PushNotificationPrefGetApiVersion getPushNotificationPrefGetApiVersion();

  /**
   * Returns the required api version for Login With Credentials
   */
  @NonNull
  LoginWithCredentialsApiVersion getLoginWithCredentialsApiVersion();
}
