/*
 * Declares the service contract that turns a device identifier and a signature into a result
 * holding a session signing token.
 */
package au.com.norrafen.connect.sdk.identity.sessionsigning;

import au.com.norrafen.connect.sdk.identity.domain.SessionSigningToken;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;

public interface SessionSigningService extends SdkService {

    ApiResult<SessionSigningToken> getSessionSigningToken(String deviceId, String signature);
}
