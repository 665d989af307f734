/*
 * Builds a ResetPassword model from a reset-password response. The challenge version, transaction
 * id, type, data and limits come from authzChallenge, and the destination mobile number comes from
 * resetPasswordResponse.
 */
package au.com.norrafen.identitysdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.model.ResetPassword;
import au.com.norrafen.identitysdk.network.responses.ResetPasswordResponse;

public class ResetPasswordMapper
        implements DomainMapper<ResetPasswordResponse, ResetPassword> {

    @Override
    public ResetPassword map(ResetPasswordResponse apiResponse) {
        ResetPassword response = new ResetPassword();
        response.setVersion(apiResponse.authzChallenge.version);
        response.setTransactionId(apiResponse.authzChallenge.txnId);
        // resetPasswordResponse is optional, and without it the destination stays unset.
        // authzChallenge is read with no check.
        if (apiResponse.resetPasswordResponse != null) {
            response.setDestination(apiResponse.resetPasswordResponse.mobileNumber);
        }
        response.setType(apiResponse.authzChallenge.type);
        response.setData(apiResponse.authzChallenge.data);
        // Both limits come from the restrictions block, so a challenge with no restrictions throws
        // a NullPointerException here.
        response.setRemainingAttempts(apiResponse.authzChallenge.restrictions.remainingAttempts);
        response.setExpireInSeconds(apiResponse.authzChallenge.restrictions.expireInSec);
        return response;
    }

    @Override
    public Class<ResetPasswordResponse> getApiResponseType() {
        return ResetPasswordResponse.class;
    }

}
