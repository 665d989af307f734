/*
 * Contract for turning a network ErrorResponse into an SDK Error value.
 */
package au.com.norrafen.coreSdk.network;

import au.com.norrafen.coreSdk.api.v2.apiresult.Error;
import au.com.norrafen.coreSdk.network.response.v2.ErrorResponse;

public interface ErrorResponseIdentifier {
    Error getError(ErrorResponse errorResponse);
}
