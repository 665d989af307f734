/*
 * Adds one nesting level: a LoginRequestBody stored under loginRequest.
 */
package au.com.norrafen.connect.sdk.identity.network.request;

public class LoginPayload {
    public LoginRequestBody loginRequest;
}
