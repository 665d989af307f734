/*
 * Verification response whose registerResponse field, of type VerifyResponse, carries the returned
 * deviceRegIdToken string.
 */
package au.com.norrafen.identitysdk.network.responses;

import au.com.norrafen.coreSdk.api.NabResponse;

public class VerifyPayToMobileResponse extends NabResponse {
    public VerifyResponse registerResponse;

    public static class VerifyResponse {
        public String deviceRegIdToken;
    }

}
