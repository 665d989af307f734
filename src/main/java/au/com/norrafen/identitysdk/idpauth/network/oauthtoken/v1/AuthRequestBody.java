/*
 * Builds the immutable JSON body for an OAuth token request. Callers chain setters on Builder and
 * call build(), which hands the builder to the private constructor. The constructor copies every
 * value and throws IllegalArgumentException only when grantType is null. Every other field is
 * optional here, so the caller must supply whatever combination the chosen grant type needs. Gson
 * writes each field under its SerializedName key.
 */
package au.com.norrafen.identitysdk.idpauth.network.oauthtoken.v1;

import com.google.gson.annotations.SerializedName;

public final class AuthRequestBody {
    /**
     * Keys are snake_case in the JSON while the Java fields are camelCase. The annotations bridge
     * the two, so removing one changes the key Gson emits to the field name.
     */
    @SerializedName("client_id")
    private final String clientId;
    @SerializedName("grant_type")
    private final String grantType;
    @SerializedName("requested_token_type")
    private final String requestedTokenType;
    @SerializedName("subject_token")
    private final String subjectToken;
    @SerializedName("subject_token_type")
    private final String subjectTokenType;
    @SerializedName("actor_token")
    private final String actorToken;
    @SerializedName("actor_token_type")
    private final String actorTokenType;
    @SerializedName("scope")
    private final String scope;

    private AuthRequestBody(final Builder builder) {
        // clientId is copied before the grantType check, but when the check throws, the
        // constructor never returns, so a partly filled instance never escapes.
        this.clientId = builder.getClientId();
        // The assignment inside the condition stores the value and tests it in one step. An empty
        // string is accepted; only null throws.
        if((this.grantType = builder.getGrantType())==null){
            throw new IllegalArgumentException("grantType must be supplied");
        }
        // The remaining values are copied as given, null included. Nothing here requires a token
        // and its matching type field to be set together.
        this.requestedTokenType = builder.getRequestedTokenType();
        this.subjectToken = builder.getSubjectToken();
        this.subjectTokenType = builder.getSubjectTokenType();
        this.actorToken = builder.getActorToken();
        this.actorTokenType = builder.getActorTokenType();
        this.scope = builder.getScope();
    }

    public final String getClientId() {
        return clientId;
    }

    public final String getGrantType() {
        return grantType;
    }

    public final String getRequestedTokenType() {
        return requestedTokenType;
    }

    public final String getSubjectToken() {
        return subjectToken;
    }

    public final String getSubjectTokenType() {
        return subjectTokenType;
    }

    public final String getActorToken() {
        return actorToken;
    }

    public final String getActorTokenType() {
        return actorTokenType;
    }

    public final String getScope() {
        return scope;
    }

    /**
     * Holds values until build(). Setters return the same builder, so calls chain, as in new
     * Builder().grantType(g).scope(s).build(). Calling build() twice gives two separate bodies
     * with the same values.
     */
    public static final class Builder {
        private String clientId;
        private String grantType;
        private String requestedTokenType;
        private String subjectToken;
        private String subjectTokenType;
        private String actorToken;
        private String actorTokenType;
        private String scope;

        public final String getClientId() {
            return clientId;
        }

        public final String getGrantType() {
            return grantType;
        }

        public final String getRequestedTokenType() {
            return requestedTokenType;
        }

        public final String getSubjectToken() {
            return subjectToken;
        }

        public final String getSubjectTokenType() {
            return subjectTokenType;
        }

        public final String getActorToken() {
            return actorToken;
        }

        public final String getActorTokenType() {
            return actorTokenType;
        }

        public final String getScope() {
            return scope;
        }

        public final Builder clientId(final String clientId) {
            this.clientId = clientId;
            return this;
        }

        public final Builder grantType(final String grantType) {
            this.grantType = grantType;
            return this;
        }

        public final Builder requestedTokenType(final String requestedTokenType) {
            this.requestedTokenType = requestedTokenType;
            return this;
        }

        public final Builder subjectToken(final String subjectToken) {
            this.subjectToken = subjectToken;
            return this;
        }

        public final Builder subjectTokenType(final String subjectTokenType) {
            this.subjectTokenType = subjectTokenType;
            return this;
        }

        public final Builder actorToken(final String actorToken) {
            this.actorToken = actorToken;
            return this;
        }

        public final Builder actorTokenType(final String actorTokenType) {
            this.actorTokenType = actorTokenType;
            return this;
        }

        public final Builder scope(final String scope) {
            this.scope = scope;
            return this;
        }

        /**
         * Validation happens at build time, not in the setters. A builder can be filled in any
         * order, and it fails only if built while grantType is still null.
         */
        public final AuthRequestBody build() {
            return new AuthRequestBody(this);
        }
    }
}
