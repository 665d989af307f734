/*
 * OkHttp interceptor that records the path of every redirect target it sees and strips the
 * X-acf-sensor-data header from later requests to a recorded path. The set belongs to the
 * instance, so the recorded paths last for as long as this interceptor is reused.
 */
package au.com.norrafen.connect.sdk.identity.network.retrofit;

import android.net.Uri;

import com.appdynamics.eumagent.runtime.b.b_2;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SensorDataHeaderNetworkInterceptor implements Interceptor {

    // Encoded paths reached through a redirect; requests to them are sent without the sensor data header.
    private final Set<String> redirectedPaths = new LinkedHashSet<>();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().encodedPath();
        if (this.redirectedPaths.contains(path)) {
            Request.Builder builder = request.newBuilder().removeHeader("X-acf-sensor-data");
            b_2.c_2.a_2.a_3.a(builder);
            request = builder.build();
        }

        Response response = chain.proceed(request);
        if (response.isRedirect()) {
            String redirectUrl = response.header("Location");
            if (redirectUrl != null) {
                Uri uri = Uri.parse(redirectUrl);
                String encodedPath;
                // When Uri yields no encoded path, the whole Location value is stored instead,
                // such as an absolute URL, and it then matches only a request path identical to
                // it.
                if (uri != null && (encodedPath = uri.getEncodedPath()) != null) {
                    redirectUrl = encodedPath;
                }
                this.redirectedPaths.add(redirectUrl);
            }
        }
        return response;
    }

}
