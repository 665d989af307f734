package au.com.norrafen.connect.sdk.core.network;

import android.util.Base64;

import au.com.norrafen.coreSdk.util.TextUtils;

import com.appdynamics.eumagent.runtime.b.b_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An interceptor that implements Nab Connect's session signing logic for requests whose path is not excluded.
 *
 */

public class NabConnectSessionSigningInterceptor implements Interceptor {

    /**
     * A provider that returns the session signing token to be used in calculating a header signature.
     */
    public interface SessionSigningTokenProvider {
        /**
         * Returns the session signing token to be used in header signature calculations.
         */
        String getSessionSigningToken();
    }

    /**
     * Fixed charset so the hashed bytes do not depend on the platform default.
     */
    private static final Charset CHARSET = Charset.forName("UTF-8");

    private final String headerName;
    private final Set<String> excludedPaths;
    private final SessionSigningTokenProvider tokenProvider;
    /**
     * MessageDigest keeps internal state and one instance serves every request, which is why sign
     * is synchronized.
     */
    private final MessageDigest messageDigest;

    public NabConnectSessionSigningInterceptor(final String headerName, final Set<String> excludedPaths, final SessionSigningTokenProvider tokenProvider) throws NoSuchAlgorithmException {
        this.headerName = headerName;
        this.excludedPaths = excludedPaths;
        this.tokenProvider = tokenProvider;
        // An unsupported algorithm fails here, at construction, rather than on each request.
        this.messageDigest = MessageDigest.getInstance("SHA-256");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        // check for excluded paths
        String requestPath = request.url().encodedPath();

        // Matched exactly against the encoded path before "/nabc" is stripped, so excluded entries
        // must include that prefix.
        if (!excludedPaths.contains(requestPath)) {

            // get current session signing token (if we have one)
            String sessionSigningToken = tokenProvider.getSessionSigningToken();
            // Without a token the request is sent unsigned.
            if (TextUtils.isNotEmpty(sessionSigningToken)) {

                // Milliseconds since the epoch; it is also sent in the header so the receiver can
                // recompute the hash.
                String timestamp = Long.toString(System.currentTimeMillis());

                // strip the leading "/nabc" from the path before signing
                if (requestPath.startsWith("/nabc/")) {
                    // Removes the five characters "/nabc" and keeps the slash: "/nabc/accounts"
                    // becomes "/accounts". A path of just "/nabc" is not stripped.
                    requestPath = requestPath.substring(5);
                }

                // sign!
                String signatureString = sign(requestPath, sessionSigningToken, timestamp);

                // add header
                Request.Builder builder = request.newBuilder().header(headerName, signatureString);
                b_2.c_2.a_2.a_3.a(builder);
                request = builder.build();
            }
        }

        return chain.proceed(request);
    }

    /**
     * Return a base64 encoded SHA256 hash of the token, path and timestamp. Concatenation
     * of these values is in the form %s|%s|%s. The hash and timestamp are separated by a pipe.
     */
    synchronized String sign(String path, String token, String timestamp) {
        // concatenate the token, path, and timestamp
        String source = String.format("%s|%s|%s", token, path, timestamp);

        // return a base64-encoded sha256 hash of the concatenated string
        byte[] hash = messageDigest.digest(source.getBytes(CHARSET));
        // Header value is "<base64 hash>|<timestamp>". NO_WRAP keeps it on one line, since header
        // values cannot contain line breaks.
        return String.format("%s|%s", Base64.encodeToString(hash, Base64.NO_WRAP), timestamp);
    }
}
