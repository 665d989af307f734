/*
 * Builds the immutable JSON body for a token request that carries a username, a txnId and an otp
 * value. Callers set values on Builder and call build(), which passes the builder to the private
 * constructor. The constructor copies each value and throws IllegalArgumentException if grantType,
 * tenant, username, txnId or otp is null. clientId, requestId and scope are optional. Gson
 * serializes the fields under their SerializedName keys.
 */
package au.com.norrafen.identitysdk.idpauth.network.oauthtoken.v1;

import com.google.gson.annotations.SerializedName;

public final class UsernameOTPRequestBody {

    /**
     * Keys mix snake_case (client_id, grant_type) with camelCase (txnId, requestId). Keep each key
     * exactly as written, since Gson emits these strings unchanged.
     */
    @SerializedName("client_id")
    private final String clientId;
    @SerializedName("grant_type")
    private final String grantType;
    @SerializedName("tenant")
    private final String tenant;
    @SerializedName("username")
    private final String username;
    @SerializedName("txnId")
    private final String txnId;
    @SerializedName("otp")
    private final String otp;
    @SerializedName("requestId")
    private final String requestId;
    @SerializedName("scope")
    private final String scope;

    private UsernameOTPRequestBody(final Builder builder) {
        this.clientId = builder.getClientId();
        // Checks run in declaration order and stop at the first null, so a builder missing both
        // tenant and otp reports tenant. Empty strings pass, because only null is tested.
        if ((this.grantType = builder.getGrantType()) == null) {
            throw new IllegalArgumentException("grantType must be supplied");
        }
        if ((this.tenant = builder.getTenant()) == null) {
            throw new IllegalArgumentException("tenant must be supplied");
        }
        if ((this.username = builder.getUsername()) == null) {
            throw new IllegalArgumentException("username must be supplied");
        }
        if ((this.txnId = builder.getTxnId()) == null) {
            throw new IllegalArgumentException("txnId must be supplied");
        }
        if ((this.otp = builder.getOtp()) == null) {
            throw new IllegalArgumentException("otp must be supplied");
        }
        // Optional values are copied even when null. Gson omits null fields by default, so these
        // keys are left out of the JSON rather than sent as null.
        this.requestId = builder.getRequestId();
        this.scope = builder.getScope();
    }

    public final String getClientId() {
        return clientId;
    }

    public final String getGrantType() {
        return grantType;
    }

    public final String getTenant() {
        return tenant;
    }

    public final String getUsername() {
        return username;
    }

    public final String getTxnId() {
        return txnId;
    }

    public final String getOtp() {
        return otp;
    }

    public final String getRequestId() {
        return requestId;
    }

    public final String getScope() {
        return scope;
    }

    /**
     * Setters overwrite without validating and return this for chaining. If a value is set twice,
     * the last one wins. build() can be called repeatedly to make independent bodies from the
     * current values.
     */
    public static final class Builder {
        private String clientId;
        private String grantType;
        private String tenant;
        private String username;
        private String txnId;
        private String otp;
        private String requestId;
        private String scope;

        public final String getClientId() {
            return clientId;
        }

        public final String getGrantType() {
            return grantType;
        }

        public final String getTenant() {
            return tenant;
        }

        public final String getUsername() {
            return username;
        }

        public final String getTxnId() {
            return txnId;
        }

        public final String getOtp() {
            return otp;
        }

        public final String getRequestId() {
            return requestId;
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

        public final Builder tenant(final String tenant) {
            this.tenant = tenant;
            return this;
        }

        public final Builder username(final String username) {
            this.username = username;
            return this;
        }

        public final Builder txnId(final String txnId) {
            this.txnId = txnId;
            return this;
        }

        public final Builder otp(final String otp) {
            this.otp = otp;
            return this;
        }

        public final Builder requestId(final String requestId) {
            this.requestId = requestId;
            return this;
        }

        public final Builder scope(final String scope) {
            this.scope = scope;
            return this;
        }

        /**
         * This is the only point where required values are enforced. The exception comes from the
         * constructor, not from the setters, so an incomplete builder fails here.
         */
        public final UsernameOTPRequestBody build() {
            return new UsernameOTPRequestBody(this);
        }
    }
}
