/*
 * Pairs the login token taken from a login page with the base URL the page was requested from. The
 * token is fixed at construction. LoginPageMapper sets the URL afterwards in updateMetaData, so it
 * is null until then.
 */
package au.com.norrafen.connect.sdk.identity.domain;

import androidx.annotation.Nullable;

import okhttp3.HttpUrl;

/**
 * The login token and response URL extracted from the login page.
 */
public class LoginPageResult {

    private final String loginToken;
    private HttpUrl responseHttpUrl;

    public LoginPageResult(@Nullable String loginToken) {
        this.loginToken = loginToken;
    }

    @Nullable
    public String getLoginToken() {
        return loginToken;
    }

    public HttpUrl getResponseHttpUrl() {
        return responseHttpUrl;
    }

    public void setResponseHttpUrl(HttpUrl responseHttpUrl) {
        this.responseHttpUrl = responseHttpUrl;
    }
}
