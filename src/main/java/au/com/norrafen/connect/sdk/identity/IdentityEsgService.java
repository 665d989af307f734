/*
 * Contract for calls made through the ESG endpoints: heartbeat, password login with or without a
 * security header, logout by session id, and the inherited soft-token calls. Each call returns its
 * result wrapped in NabError.
 */
package au.com.norrafen.connect.sdk.identity;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.sdk.identity.domain.EsgLoginResult;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.NabError;

public interface IdentityEsgService extends TokenRegistrationService, SdkService {

    NabError<Void> heartbeat(String sessionId, String xNabSecurityHeader);

    NabError<EsgLoginResult> login(String password);

    NabError<EsgLoginResult> loginV4WithSecurityHeader(String password, String xNabSecurityHeader);

    NabError<Void> logout(@NonNull String sessionId);
}
