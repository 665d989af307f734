package au.com.norrafen.connect.sdk.core;

import au.com.norrafen.coreSdk.headers.HeaderValueProvider;

/**
 * Implementations of this interfaces must handle setting and getting of a form token
 * from the cookie store or header response.
 */

public interface NabConnectHeaderValueProvider extends HeaderValueProvider {
    /**
     * Stores the form token taken from a response so it can be sent on later requests.
     */
    void setNabConnectFormToken(String formToken);

    /**
     * Null or empty means no token header is added.
     */
    String getNabConnectFormToken();
}
