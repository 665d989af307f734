/*
 * Wraps one answer object under the JSON key authResponse, so it is sent nested as a single
 * property of the request body. A null answer is not rejected.
 */
package au.com.norrafen.identitysdk.idpauth.network.oauthtoken.v1;

import au.com.norrafen.coreSdk.network.response.v2.AuthAnswerRequestBody;

import com.google.gson.annotations.SerializedName;

public final class ResetUserRequestBody {

	@SerializedName("authResponse")
	private final AuthAnswerRequestBody authResponse;

	public ResetUserRequestBody(final AuthAnswerRequestBody authResponse) {
		this.authResponse = authResponse;
	}

	public final AuthAnswerRequestBody getAuthResponse() {
		return authResponse;
	}
}
