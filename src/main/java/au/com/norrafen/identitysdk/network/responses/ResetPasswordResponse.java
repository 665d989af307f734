/*
 * Password reset response whose nested resetPasswordResponse object returns only a mobile number
 * string.
 */
package au.com.norrafen.identitysdk.network.responses;

import au.com.norrafen.coreSdk.api.NabResponse;

public class ResetPasswordResponse extends NabResponse {
    public ResetPasswordResponseData resetPasswordResponse;

    public static class ResetPasswordResponseData {

        public String mobileNumber;
    }
}
