/*
 * Finds the size of a remote resource by sending a HEAD request and reading its Content-Length
 * header. It returns -1 when the size can't be found. The Retrofit proxy for NetworkUtilsApi is
 * created on first use from the base service's Retrofit instance and is then reused.
 */
package au.com.norrafen.coreSdk.network.retrofit;

import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.SdkBuilder;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.network.NetworkUtilsService;
import au.com.norrafen.coreSdk.retrofit.BaseRetrofitService;

import support.log.Logger;

import java.io.IOException;

import retrofit2.Response;

public class RetrofitNetworkUtilsService extends BaseRetrofitService implements NetworkUtilsService {
    private static final String KEY_HEADER_CONTENT_LENGTH = "Content-Length";
    private static final int UNDEFINED_SIZE = -1;

    /**
     * Stays null until the first call to getNetworkUtilsApi.
     */
    @Nullable private NetworkUtilsApi networkUtilsApi;

    public RetrofitNetworkUtilsService(SdkBuilder<? extends SdkService> sdkBuilder) {
        super(sdkBuilder);
    }

    @Override
    public void applyCachePolicies() {
        // Not implemented
    }

    @Override
    public long getResourceSize(String url) {
        try {
            // execute() runs synchronously, so this blocks the calling thread until the response
            // arrives or fails.
            Response<Void> response = getNetworkUtilsApi().getResourceHeader(url)
                    .execute();
            // A failed status, missing headers or no Content-Length header all fall through to the
            // -1 result.
            if (response.isSuccessful() &&
                    response.headers() != null &&
                    response.headers().get(KEY_HEADER_CONTENT_LENGTH) != null) {
                // Parsed as a decimal number; for example, a header of 2048 gives 2048.
                return Long.valueOf(response.headers().get(KEY_HEADER_CONTENT_LENGTH));
            }
        } catch (IOException e) {
            // An IOException is logged and swallowed, so callers get -1 and not an exception.
            Logger.getLogger("NetworkLogger").d("IO exception in network utils service");
        }

        return UNDEFINED_SIZE;
    }

    /**
     * Synchronized so that concurrent first calls create only one proxy.
     */
    private synchronized NetworkUtilsApi getNetworkUtilsApi() {
        if (networkUtilsApi == null) {
            networkUtilsApi = getRetrofit().create(NetworkUtilsApi.class);
        }
        return networkUtilsApi;
    }
}
