/*
 * Carries one string, oauthVersion, nested inside an oauthInitRequest object rather than at the
 * top level.
 */
package au.com.norrafen.identitysdk.features.partners.network.requests;

/**
 * Request body to initiate Oauth2
 */
public class OauthInitRequestBody {

    public OauthInitRequest oauthInitRequest;

    public static class OauthInitRequest {
        public String oauthVersion;
    }

}
