/*
 * Builds the immutable JSON body for an auth challenge request. Callers set values on Builder,
 * then build() passes the builder to the private constructor. The constructor copies each field
 * and throws IllegalArgumentException if grantType, tenant or username is null. Gson serializes
 * the fields under their SerializedName keys, so renaming a Java field leaves the JSON unchanged
 * but editing an annotation does not.
 */
package au.com.norrafen.identitysdk.idpauth.network.authchallenge.v2;

import com.google.gson.annotations.SerializedName;

public final class OAuthChallengeRequestBody {
	@SerializedName("grant_type")
	private final String grantType;
	@SerializedName("tenant")
	private final String tenant;
	@SerializedName("userType")
	private final String userType;
	@SerializedName("username")
	private final String username;
	@SerializedName("requestId")
	private final String requestId;

	private OAuthChallengeRequestBody(final Builder builder) {
		// Checks run in field order and stop at the first null, so a builder missing both tenant
		// and username reports tenant. An empty string passes; only null is rejected.
		if ((this.grantType = builder.getGrantType()) == null) {
			throw new IllegalArgumentException("grantType must be supplied");
		}
		if ((this.tenant = builder.getTenant()) == null) {
			throw new IllegalArgumentException("tenant must be supplied");
		}
		// userType and requestId may stay null, and Gson by default leaves null fields out of the
		// JSON rather than writing them as null.
		this.userType = builder.getUserType();
		if ((this.username = builder.getUsername()) == null) {
			throw new IllegalArgumentException("username must be supplied");
		}
		this.requestId = builder.getRequestId();
	}

	public final String getGrantType() {
		return grantType;
	}

	public final String getTenant() {
		return tenant;
	}

	public final String getUserType() {
		return userType;
	}

	public final String getUsername() {
		return username;
	}

	public final String getRequestId() {
		return requestId;
	}

	/**
	 * Setters overwrite values without checks and return this for chaining. build() reads the
	 * current values on each call, so one builder can produce several independent bodies, and
	 * later setter calls do not change bodies already built.
	 */
	public static final class Builder {
		private String grantType;
		private String tenant;
		private String userType;
		private String username;
		private String requestId;

		public final String getGrantType() {
			return grantType;
		}

		public final String getTenant() {
			return tenant;
		}

		public final String getUserType() {
			return userType;
		}

		public final String getUsername() {
			return username;
		}

		public final String getRequestId() {
			return requestId;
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

		public final Builder userType(final String userType) {
			this.userType = userType;
			return this;
		}

		public final Builder requestId(final String requestId) {
			this.requestId = requestId;
			return this;
		}

		public final OAuthChallengeRequestBody build() {
			return new OAuthChallengeRequestBody(this);
		}
	}
}
