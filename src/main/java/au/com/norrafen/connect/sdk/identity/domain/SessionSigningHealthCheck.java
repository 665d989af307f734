/*
 * Deprecated holder with a single public, mutable token string.
 */
package au.com.norrafen.connect.sdk.identity.domain;

@Deprecated
public class SessionSigningHealthCheck {

    public String token;
}
