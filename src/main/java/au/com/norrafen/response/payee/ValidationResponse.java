/*
 * Response whose result holds two independent primitive flags, isEligible and isValid.
 */
package au.com.norrafen.response.payee;

import au.com.norrafen.coreSdk.api.NabResponse;

public final class ValidationResponse extends NabResponse {
    public ValidationResult result;

    public static final class ValidationResult {
        public boolean isEligible;
        public boolean isValid;
    }
}
