/*
 * Converts a raw error response into an ApiError, picking the error type and action hint by
 * whether ErrorIdpAuthError recognises the error code.
 */
package au.com.norrafen.identitysdk.idpauth.error;

import au.com.norrafen.coreSdk.api.v2.apiresult.ApiError;
import au.com.norrafen.coreSdk.api.v2.apiresult.ErrorDescription;
import au.com.norrafen.coreSdk.api.v2.apiresult.ErrorType;
import au.com.norrafen.coreSdk.network.ErrorResponseIdentifier;
import au.com.norrafen.coreSdk.network.response.v2.ErrorResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorIdpAuthResponseIdentifier implements ErrorResponseIdentifier {

    @Override
    public au.com.norrafen.coreSdk.api.v2.apiresult.Error getError(ErrorResponse errorResponse) {
        Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
        ErrorIdpAuthError idpAuthError = ErrorIdpAuthError.Companion.fromString(errorResponse.getError());
        if (idpAuthError != ErrorIdpAuthError.UNKNOWN) {
            // A recognised code gives an HTTP error that keeps the code, turns a null description
            // into an empty one, and takes its hint from the enum; for example, credentials_locked
            // gives SECURITY_LOGOUT.
            return new ApiError(ErrorType.HTTP.INSTANCE, errorResponse.getError() != null ? errorResponse.getError() : "MICROSERVICE-ERROR", errorResponse.getError_description() != null ? errorResponse.getError_description() : "", idpAuthError.getActionHint());
        }
        // Any other code, including null, gives a gateway error whose code defaults to
        // GATEWAY-ERROR and whose hint is looked up from the description instead.
        return new ApiError(ErrorType.GATEWAY.INSTANCE,
                errorResponse.getError() != null ? errorResponse.getError() : "GATEWAY-ERROR",
                errorResponse.getError_description() != null ? errorResponse.getError_description() : "",
                ErrorDescription.Companion.fromString(errorResponse.getError_description()).getActionHint());
    }
}
