/*
 * Response carrying a lookup status made of a code and a message.
 */
package au.com.norrafen.response.lookup;

import au.com.norrafen.coreSdk.api.NabResponse;

public class LookupResponse extends NabResponse {
    public LookupStatus status;

    public static class LookupStatus {
        public String code;
        public String message;
    }
}
