/*
 * Extends NabRequest and carries one ResetPasswordRequest, fixed at construction in a final public
 * field.
 */
package au.com.norrafen.identitysdk.network.requests;

import au.com.norrafen.coreSdk.api.NabRequest;

public class ResetPasswordBody extends NabRequest {

    public final ResetPasswordRequest resetPasswordRequest;

    public ResetPasswordBody(ResetPasswordRequest resetPasswordRequest) {
        this.resetPasswordRequest = resetPasswordRequest;
    }
}
