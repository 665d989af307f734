package au.com.norrafen.coreSdk;

import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;

/**
 * Service produced by SdkBuilder.build(), which calls initialize() before returning it.
 */
public interface SdkService {

    /**
     * Initialises this core SDK
     */
    void initialize();

    <T> ApiResult<T> getErrorApiResponseFromByteArray(int statusCode, byte[] body);

    /**
     * Tears down the network stack.
     */
    void teardownNetworkStack();
}
