/*
 * Declares the SDK service that fetches the identity-verification link as a domain value wrapped
 * in an ApiResult.
 */
package au.com.norrafen.identitysdk.verifyidentity;

import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.identitysdk.verifyidentity.domain.VerificationUrl;

public interface VerifyIdentityService extends SdkService {
    ApiResult<VerificationUrl> getVerificationUrl();
}
