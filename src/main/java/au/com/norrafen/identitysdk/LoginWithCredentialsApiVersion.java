/*
 * Login API versions to choose from; V4 and V7 are deprecated.
 */
package au.com.norrafen.identitysdk;

public enum LoginWithCredentialsApiVersion {
  @Deprecated
  V4,

  @Deprecated
  V7,

  V8,

  V9,
}
