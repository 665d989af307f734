/*
 * Response carrying a single alias value inside result.
 */
package au.com.norrafen.response.lookup;

import au.com.norrafen.coreSdk.api.NabResponse;

public class AliasResponse extends NabResponse {
    public AliasResult result;

    public static class AliasResult {
        public String value;
    }
}
