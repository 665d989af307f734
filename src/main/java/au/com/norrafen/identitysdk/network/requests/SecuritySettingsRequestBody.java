/*
 * Immutable pair of SecuritySettings and an AuthzAnswer, both fixed at construction.
 */
package au.com.norrafen.identitysdk.network.requests;

import au.com.norrafen.coreSdk.api.AuthzAnswer;

public class SecuritySettingsRequestBody {
    private final SecuritySettings securitySettings;
    private final AuthzAnswer authzAnswer;

    public SecuritySettingsRequestBody(SecuritySettings securitySettings, AuthzAnswer authzAnswer) {
        this.securitySettings = securitySettings;
        this.authzAnswer = authzAnswer;
    }

    /**
     * Returns the securitySettings field exactly as passed to the constructor.
     */
    public SecuritySettings getCustomerUpdateRequest() {
        return securitySettings;
    }

    public AuthzAnswer getAuthzAnswer() {
        return authzAnswer;
    }
}
