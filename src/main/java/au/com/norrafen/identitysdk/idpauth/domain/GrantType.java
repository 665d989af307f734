/*
 * Maps each grant type to the string sent as the grant type of token and challenge requests; the
 * constructor rejects a null value, and getValue returns it unchanged. The constants fall into
 * standard OAuth names, custom-prefixed grants and URN-form grants. AuthServiceImpl uses only
 * ANONYMOUS, USERNAME_OTP and TOKEN_EXCHANGE.
 */
package au.com.norrafen.identitysdk.idpauth.domain;

import kotlin.jvm.internal.Intrinsics;

public enum GrantType {
    PASSWORD("password"),
    AUTHORIZATION_CODE("authorization_code"),
    REFRESH_TOKEN("refresh_token"),
    CLIENT_CREDENTIALS("client_credentials"),

    USERNAME_PASSWORD("nab:usernamePassword"),
    DEVICE_PASSCODE("nab:deviceRegIdPasscode"),
    DEVICE_PASSWORD("nab:deviceRegIdPassword"),
    DEVICE_FINGERPRINT("nab:deviceRegIdFingerprint"),
    DEVICE_FACEPRINT("nab:deviceRegIdFaceprint"),
    IVR_PASSCODE("nab:ivrPasscode"),
    USERNAME_TOKEN_CODE("nab:usernameTokenCode"),
    USERNAME_PASSWORD_TOKEN_CODE("nab:usernamePasswordTokenCode"),
    USERNAME_OTP("nab:usernameOTP"),
    USERNAME_PASSWORD_OTP("nab:usernamePasswordOTP"),
    ANONYMOUS("nab:anonymous"),

    SAML_BEARER("urn:ietf:params:oauth:grant-type:saml2-bearer"),
    JTW_BEARER("urn:ietf:params:oauth:grant-type:jwt-bearer"),
    TOKEN_EXCHANGE("urn:ietf:params:oauth:grant-type:token-exchange");

    private final String value;

    GrantType(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
