/*
 * Converts a network ErrorResponse into the SDK's ApiError, choosing one of two shapes by whether
 * the response carries an errorId. Without an errorId the response is treated as a gateway error.
 * Its error and error_description become the code and message, with fallbacks, and the action hint
 * is parsed from the description. With an errorId it becomes an HTTP error, and its field-level
 * details and auth challenge are copied into their API counterparts.
 */
package au.com.norrafen.coreSdk.network;

import au.com.norrafen.coreSdk.api.v2.apiresult.ApiError;
import au.com.norrafen.coreSdk.api.v2.apiresult.Error;
import au.com.norrafen.coreSdk.api.v2.apiresult.ErrorActionHint;
import au.com.norrafen.coreSdk.api.v2.apiresult.ErrorDescription;
import au.com.norrafen.coreSdk.api.v2.apiresult.ErrorDetails;
import au.com.norrafen.coreSdk.api.v2.apiresult.ErrorType;
import au.com.norrafen.coreSdk.api.v2.challenge.ChallengeType;
import au.com.norrafen.coreSdk.api.v2.challenge.OTPChallenge;
import au.com.norrafen.coreSdk.api.v2.challenge.QANDAChallenge;
import au.com.norrafen.coreSdk.network.response.v2.AuthChallenge;
import au.com.norrafen.coreSdk.network.response.v2.ErrorResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class DefaultErrorResponseIdentifier implements ErrorResponseIdentifier {
    @Override
    public Error getError(ErrorResponse errorResponse) {
        // A null argument fails here, before any field is read.
        Intrinsics.checkParameterIsNotNull(errorResponse, "errorResponse");
        CharSequence errorId = errorResponse.getErrorId();
        Error apiError;
        // Null and empty errorId both select the gateway shape; for example, errorId "" with a
        // null error yields type GATEWAY and code "GATEWAY-ERROR".
        if (errorId == null || errorId.length() == 0) {
            ErrorActionHint actionHint = ErrorDescription.Companion.fromString(errorResponse.getError_description()).getActionHint();
            String error = errorResponse.getError();
            String errorDescription = errorResponse.getError_description();
            // details and auth challenge take their default values
            apiError = new ApiError(ErrorType.GATEWAY.INSTANCE, error != null ? error : "GATEWAY-ERROR", errorDescription != null ? errorDescription : "", actionHint, null, null);
        } else {
            ErrorType errorType = ErrorType.HTTP.INSTANCE;
            String errorId2 = errorResponse.getErrorId();
            String message = errorResponse.getMessage();
            // A null message becomes an empty string, so the HTTP-shaped ApiError always gets a
            // non-null message.
            if (message == null) {
                message = "";
            }
            ErrorResponse.ErrorDetails[] details = errorResponse.getDetails();
            List apiDetails = null;
            // A null details array leaves apiDetails null rather than an empty list; an empty
            // array gives an empty list.
            if (details != null) {
                List result = new ArrayList(details.length);
                for (ErrorResponse.ErrorDetails details2 : details) {
                    result.add(new ErrorDetails(details2.getField(), details2.getValue(), details2.getLocation(), details2.getIssue()));
                }
                apiDetails = result;
            }
            AuthChallenge authChallenge = errorResponse.getAuthChallenge();
            au.com.norrafen.coreSdk.api.v2.challenge.AuthChallenge apiAuthChallenge = null;
            if (authChallenge != null) {
                // An OTP challenge is built only when a method is present; the destinations are
                // passed through as received.
                OTPChallenge otp = authChallenge.getMethod() != null ? new OTPChallenge(authChallenge.getMethod(), authChallenge.getDestinations()) : null;
                List<String> questions = authChallenge.getQuestions();
                // The question list is wrapped in a QANDAChallenge only when non-null, and the raw
                // challenge type is converted through ChallengeType.
                apiAuthChallenge = new au.com.norrafen.coreSdk.api.v2.challenge.AuthChallenge(authChallenge.getTxnId(), authChallenge.getExpires(), authChallenge.getAttempts(), ChallengeType.Companion.toChallengeType(authChallenge.getChallengeType()), otp, questions != null ? new QANDAChallenge(questions) : null);
            }
            // the action hint takes its default value
            apiError = new ApiError(errorType, errorId2, message, ErrorActionHint.NONE, apiDetails, apiAuthChallenge);
        }
        return apiError;
    }
}
