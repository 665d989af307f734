/*
 * Versions of the push preference read API; V4 is deprecated.
 */
package au.com.norrafen.identitysdk;

public enum PushNotificationPrefGetApiVersion {
  @Deprecated
  V4,
  V5,
}
