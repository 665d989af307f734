/*
 * Builds an empty SessionSigningHealthCheck from a bodiless response. map takes nothing from the
 * body; the token arrives only through updateMetaData, which copies the XSRF-TOKEN cookie value
 * from the raw response's Set-Cookie headers into the token field of the domain object passed in.
 */
package au.com.norrafen.connect.sdk.identity.network.mappers;

import au.com.norrafen.connect.sdk.core.Utils;
import au.com.norrafen.connect.sdk.identity.domain.SessionSigningHealthCheck;
import au.com.norrafen.coreSdk.retrofit.MetaDomainMapper;

import okhttp3.Headers;

import retrofit2.Response;

@Deprecated
public class SessionSigningHealthCheckMapper implements MetaDomainMapper<Void, SessionSigningHealthCheck> {

    private static final String SET_COOKIE_HEADER = "Set-Cookie";
    private static final String XSRF_TOKEN = "XSRF-TOKEN";

    @Override
    public void updateMetaData(SessionSigningHealthCheck domain, Response<Void> rawResponse) {
        Headers header = rawResponse.headers();
        String token;
        // With null headers the domain's token field is left unchanged.
        if (header != null) {
            // Every Set-Cookie value is searched for the XSRF token.
            java.util.List<String> cookie = header.values(SET_COOKIE_HEADER);
            token = Utils.getCookieValue(cookie, XSRF_TOKEN);
            domain.token = token;
        }
    }

    @Override
    public SessionSigningHealthCheck map(Void response) {
        return new SessionSigningHealthCheck();
    }

    @Override
    public Class<Void> getApiResponseType() {
        return null;
    }
}
