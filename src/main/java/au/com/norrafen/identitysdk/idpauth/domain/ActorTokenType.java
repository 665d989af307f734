/*
 * Holds a single actor token type. The token exchange request puts its URN value into both the
 * requested and the actor token type fields.
 */
package au.com.norrafen.identitysdk.idpauth.domain;

import kotlin.jvm.internal.Intrinsics;

public enum ActorTokenType {
    ACCESS_TOKEN("urn:ietf:params:oauth:token-type:access_token");

    private final String value;

    ActorTokenType(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
