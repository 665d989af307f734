/*
 * Rewrites a 302 whose location header points at either login path into a 401 with an empty
 * message, keeping its headers and body; every other response passes through unchanged.
 */
package au.com.norrafen.connect.sdk.core.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An interceptor that turns a 302 redirect to the login page into a 401 response.
 *
 */

public class NabConnectSessionValidationInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Location is matched by substring, so a login path with any host or query still counts.
        if (response.code() == 302) {
            if (response.header("location") != null &&
                    (response.header("location").contains("auth/nabclogin/login.do")
                            || response.header("location").contains("auth/nabc-login/login"))) {
                response = response.newBuilder().code(401).message("").build();
            }
        }

        return response;
    }
}
