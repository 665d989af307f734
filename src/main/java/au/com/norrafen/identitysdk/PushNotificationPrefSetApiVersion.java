/*
 * Versions of the push preference write API; V4 is deprecated.
 */
package au.com.norrafen.identitysdk;

public enum PushNotificationPrefSetApiVersion {
  @Deprecated
  V4,
  V5,
}
