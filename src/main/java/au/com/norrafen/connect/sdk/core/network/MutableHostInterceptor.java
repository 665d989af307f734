/*
 * Points each request at the scheme, host and port held in baseUrl while keeping its path, query
 * and headers; with baseUrl null, requests pass through untouched.
 */
package au.com.norrafen.connect.sdk.core.network;

import com.appdynamics.eumagent.runtime.b.b_2;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This interceptor will allow us to change the host of the default url used in the service.
 */
public class MutableHostInterceptor implements Interceptor {

    public HttpUrl baseUrl;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (baseUrl != null) {
            // HttpUrl.port gives the scheme's default when no port was written, so an https base
            // with no port sends requests to port 443.
            HttpUrl url = request.url().newBuilder()
                    .scheme(baseUrl.scheme())
                    .host(baseUrl.host())
                    .port(baseUrl.port())
                    .build();

            Request.Builder builder = request.newBuilder()
                    .url(url);
            b_2.c_2.a_2.a_3.a(builder);
            request = builder.build();
        }

        return chain.proceed(request);
    }
}
