/*
 * Response whose appInitResponse object wraps a single Token, read by callers through two public
 * fields.
 */
package au.com.norrafen.identitysdk.network.responses;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.identitysdk.model.Token;

public class BearerTokenResponse extends NabResponse {

    public AppInitResponse appInitResponse;

    public static class AppInitResponse {
        public Token token;
    }
}
