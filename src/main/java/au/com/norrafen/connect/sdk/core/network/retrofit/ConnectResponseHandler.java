/*
 * Adds a business-level check on top of the HTTP checks made by the Connect executors and
 * callback. A ConnectApiResponse body passes only when its status is exactly SUCCESS. When such a
 * body fails, it is wrapped in a NabConnectApiThrowable and set as the error's cause.
 */
package au.com.norrafen.connect.sdk.core.network.retrofit;

import au.com.norrafen.connect.sdk.core.NabConnectApiThrowable;
import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.coreSdk.api.NabError;

import java.io.IOException;

import retrofit2.Response;

class ConnectResponseHandler {
    // Bodies that are not a ConnectApiResponse carry no business status and count as successful.
    <NetworkT> boolean isBusinessSuccess(Response<NetworkT> response) {
        // A null body is not an instance of ConnectApiResponse, so it counts as success, and a
        // null status fails because equals is called on the literal.
        return !(response.body() instanceof ConnectApiResponse) ||
                "SUCCESS".equals(((ConnectApiResponse) response.body()).status);
    }

    @SuppressWarnings("unchecked")
    <NetworkT, DomainT> void populateErrorCause(NabError.NabErrorBuilder<DomainT> errorBuilder, Response<NetworkT> response) throws IOException {
        // Bodies of any other type leave the error builder unchanged.
        if (response.body() instanceof ConnectApiResponse) {
            errorBuilder.setCause(new NabConnectApiThrowable((ConnectApiResponse) response.body()));
        }
    }
}
