/*
 * Response whose result holds one verified flag. It is a primitive, so it cannot be null.
 */
package au.com.norrafen.response.payee;

import au.com.norrafen.coreSdk.api.NabResponse;

public final class ConfirmationResponse extends NabResponse {
    public ConfirmationResult result;

    public static final class ConfirmationResult {
        public boolean verified;
    }
}
