/*
 * Keeps a form token in step between requests and responses: each outgoing request carries the
 * provider's current token as a header, and each response's Set-Cookie values are searched for a
 * new token, which replaces the stored one before the response is returned.
 */
package au.com.norrafen.connect.sdk.core.network;

import au.com.norrafen.connect.sdk.core.NabConnectHeaderValueProvider;
import au.com.norrafen.connect.sdk.core.Utils;
import au.com.norrafen.coreSdk.util.TextUtils;

import com.appdynamics.eumagent.runtime.b.b_2;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NabConnectHeaderInterceptor implements Interceptor {

    private final NabConnectHeaderValueProvider headerValueProvider;

    public NabConnectHeaderInterceptor(NabConnectHeaderValueProvider headerValueProvider) {
        this.headerValueProvider = headerValueProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // add header?
        if (TextUtils.isNotEmpty(headerValueProvider.getNabConnectFormToken())) {
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.header("com.thenational.cbib.ncchannel.form.TOKEN", headerValueProvider.getNabConnectFormToken());
            b_2.c_2.a_2.a_3.a(requestBuilder);
            request = requestBuilder.build();
        }

        // perform the rest of the request
        Response response = chain.proceed(request);

        // parse response headers, & cache any values in header value provider
        String token = parseFormToken(response.headers().values("Set-Cookie"));
        // A response with no matching cookie, or with only an empty value, leaves the stored token
        // as it was.
        if (TextUtils.isNotEmpty(token)) {
            headerValueProvider.setNabConnectFormToken(token);
        }
        return response;
    }

    /**
     * For a cookie of the form name="abc"; Path=/ this returns abc, with quotes and outer spaces
     * removed; it returns null when no cookie contains the name.
     */
    static String parseFormToken(List<String> cookies) {
        // example value: com.thenational.cbib.ncchannel.form.TOKEN="<token>"; Path=/
        return Utils.getCookieValue(cookies, "com.thenational.cbib.ncchannel.form.TOKEN");
    }
}
