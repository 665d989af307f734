/*
 * Service interface that looks up resource sizes and is typed as an SdkService.
 */
package au.com.norrafen.coreSdk.network;

import au.com.norrafen.coreSdk.SdkService;

public interface NetworkUtilsService extends SdkService {
    /**
     * @return The size of the specified resource.
     */
    long getResourceSize(String resourceFilePath);
}
