package au.com.norrafen.coreSdk.headers;

import au.com.norrafen.coreSdk.device.CustomUserAgentSettingProvider;
import au.com.norrafen.coreSdk.device.LocationProvider;
import au.com.norrafen.coreSdk.device.UserAgentSettings;
import au.com.norrafen.coreSdk.util.TextUtils;

import com.appdynamics.eumagent.runtime.b.b_2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Add app id, user agent and api key/version to the request header
 */
public class HeaderInterceptor implements Interceptor {
    /**
     * Header that carries the app id on every request.
     */
    public static final String X_NAB_KEY = "x-nab-key";

    /**
     * Header key of the fraud detection session id.
     */
    public static final String X_NAB_CLSID = "x-nab-clsid";

    public static final String USER_AGENT_KEY = "User-Agent";
    public static final String ACCEPT_KEY = "Accept";
    public static final String ACCEPT_VALUE = "application/json";
    public static final String CONTENT_TYPE_KEY = "Content-Type";
    public static final String CONTENT_TYPE_VALUE = "application/json";
    public static final String AUTHORIZATION_KEY = "Authorization";

    private final HeaderValueProvider mHeaderValueProvider;
    private final UserAgentSettings mUserAgentSettings;

    /**
     * @param customUserAgentSettingProvider nullable
     */
    public HeaderInterceptor(
            HeaderValueProvider headerValueProvider,
            LocationProvider locationProvider,
            CustomUserAgentSettingProvider customUserAgentSettingProvider
    ) {
        mHeaderValueProvider = headerValueProvider;
        mUserAgentSettings = new UserAgentSettings(mHeaderValueProvider, locationProvider, customUserAgentSettingProvider);
    }

    /**
     * Runs for every request, so the user agent, app id, token and session id are read fresh each
     * time.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        builder.header(X_NAB_KEY, mHeaderValueProvider.getAppId());

        // Built from every setting's current value, which may change between requests.
        String userAgentString = mUserAgentSettings.asString();
        builder.header(USER_AGENT_KEY, userAgentString);

        // Add content type to header
        builder.header(CONTENT_TYPE_KEY, CONTENT_TYPE_VALUE);
        // Add accept to header
        if (TextUtils.isBlank(originalRequest.header(ACCEPT_KEY))) {
            // Only when the request has no usable Accept value. A caller's own Accept is kept.
            builder.header(ACCEPT_KEY, ACCEPT_VALUE);
        }

        // if there is already an authorization token passed in the headers, do not overwrite it
        if (originalRequest.headers().get(AUTHORIZATION_KEY) == null && TextUtils.isNotEmpty(mHeaderValueProvider.getAuthorizationToken())) {
            // A null or empty token adds no Authorization header.
            builder.header(AUTHORIZATION_KEY, mHeaderValueProvider.getAuthorizationToken());
        }

        // Add fraud detection session id to header
        String fraudDetectionSessionId = mHeaderValueProvider.getFraudDetectionSessionId();

        // if there is already an id passed in the headers, do not overwrite it
        if (originalRequest.headers().get(X_NAB_CLSID) == null
                && TextUtils.isNotEmpty(fraudDetectionSessionId)) {
            // Added only when the caller set none and the id is non-empty.
            builder.header(X_NAB_CLSID, fraudDetectionSessionId);
        }

        // Receives the builder after all headers above have been applied and before build().
        b_2.c_2.a_2.a_3.a(builder);

        final Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}
