/*
 * Turns a successful login response into a LoginSuccess that carries the OAuth token, the visitor
 * id and two renewal flags. map picks tokens out of the returned list by name and reads the
 * renewal flags from the status message attributes. When user-level flags are present, it copies
 * three of them into the result's user-level map. The four public constants hold the token and
 * attribute names that are matched.
 */
package au.com.norrafen.identitysdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.model.LoginSuccess;
import au.com.norrafen.identitysdk.model.Token;
import au.com.norrafen.identitysdk.network.responses.LoginResponse;

public class LoginMapper implements DomainMapper<LoginResponse, LoginSuccess> {
    public static final String AUTHORIZATION_TOKEN_NAME = "Authorization";
    public static final String VISITOR_ID_TOKEN_NAME = "visitorID";
    public static final String RENEW_TOUCH_TOKEN_NAME = "renewtouchcredential";
    public static final String RENEW_SOFT_CREDENTIAL_TOKEN_NAME = "renewsoftcredential";

    @Override
    public LoginSuccess map(LoginResponse apiResponse) {
        String oAuthToken = null;
        String visitorId = null;

        // Name matching is exact and case-sensitive, and tokens with other names are ignored. If a
        // name repeats, the last matching token wins. A missing token leaves its value null.
        for (Token token : apiResponse.successfulLoginResponse.tokens) {
            if (AUTHORIZATION_TOKEN_NAME.equals(token.name)) {
                oAuthToken = token.value;
            } else if (VISITOR_ID_TOKEN_NAME.equals(token.name)) {
                visitorId = token.value;
            }
        }

        boolean shouldRenewSoftToken = shouldRenewSoftToken(apiResponse);
        boolean shouldRenewTouchToken = shouldRenewTouchToken(apiResponse);

        LoginSuccess result = new LoginSuccess(oAuthToken, visitorId, shouldRenewSoftToken, shouldRenewTouchToken);
        // Without userLevelFlags, the map receives none of these three keys. With them, all three
        // keys are written.
        if (apiResponse.successfulLoginResponse.userLevelFlags != null) {
            result.mUserLevelData.put("isBusinessUser", apiResponse.successfulLoginResponse
                    .userLevelFlags.isBusinessUser);
            result.mUserLevelData.put("isRegistrationPending", apiResponse.successfulLoginResponse
                    .userLevelFlags.isRegistrationPending);
            result.mUserLevelData.put("isRestrictedToAppTracker", apiResponse.successfulLoginResponse
                    .userLevelFlags.isRestrictedToAppTracker);
        }

        return result;
    }

    private boolean shouldRenewTouchToken(LoginResponse apiResponse) {
        if (apiResponse.status.messageAttributes != null) {
            // The attribute is cast to String and parsed with Boolean.parseBoolean, which returns
            // true only for "true" ignoring case. "TRUE" gives true, while "yes" or an absent key
            // (null) gives false.
            return Boolean.parseBoolean((String) apiResponse.status.messageAttributes.get(RENEW_TOUCH_TOKEN_NAME));
        }

        return false;
    }

    private boolean shouldRenewSoftToken(LoginResponse apiResponse) {
        if (apiResponse.status.messageAttributes != null) {
            // Follows the same rule as the touch flag but reads the soft-credential attribute. A
            // null attributes map means no renewal.
            return Boolean.parseBoolean((String) apiResponse.status.messageAttributes.get(RENEW_SOFT_CREDENTIAL_TOKEN_NAME));
        }

        return false;
    }

    @Override
    public Class<LoginResponse> getApiResponseType() {
        return LoginResponse.class;
    }
}
