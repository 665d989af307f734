/*
 * Lists the action hints that can accompany an API error.
 */
package au.com.norrafen.coreSdk.api.v2.apiresult;

public enum ErrorActionHint {
    NONE,
    UNAUTHORISED_USER,
    SECURITY_LOGOUT,
    CONCURRENT_LOGIN
}
