package au.com.norrafen.identitysdk.idpauth.domain;

import c.c.b.i;

/**
 * Token type URN, sent as both the requested and the actor token type.
 */
public enum ActorTokenType {
    ACCESS_TOKEN("urn:ietf:params:oauth:token-type:access_token");

    private final String value;

    ActorTokenType(String value) {
        i.b(value, "value");
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
