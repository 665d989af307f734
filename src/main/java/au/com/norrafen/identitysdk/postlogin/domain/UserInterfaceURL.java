/*
 * Serializable wrapper that holds a button's URL string and returns it unchanged from getUrl.
 */
package au.com.norrafen.identitysdk.postlogin.domain;

import java.io.Serializable;

public final class UserInterfaceURL implements Serializable {

    private final String url;

    public UserInterfaceURL(
            String url
    ) {
        this.url = url;
    }

    /**
     * @return String value for the URL.
     */
    public String getUrl() {
        return this.url;
    }

}
