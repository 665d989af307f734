/*
 * Holds a single subject token type; the token exchange sends the client id itself as the subject
 * token, tagged with this value.
 */
package au.com.norrafen.identitysdk.idpauth.domain;

import kotlin.jvm.internal.Intrinsics;

public enum SubjectTokenType {
    CLIENT_ID("nab:oauth:token-type:client_id");

    private final String value;

    SubjectTokenType(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
