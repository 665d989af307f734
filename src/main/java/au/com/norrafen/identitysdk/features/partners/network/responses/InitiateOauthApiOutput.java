/*
 * Extends NabResponse with one nested oauthInitResponse object whose only field is the string
 * authzUrl.
 */
package au.com.norrafen.identitysdk.features.partners.network.responses;

import au.com.norrafen.coreSdk.api.NabResponse;

public class InitiateOauthApiOutput extends NabResponse {

    public OauthInitApiOutput oauthInitResponse;

    public static class OauthInitApiOutput {
        public String authzUrl;
    }

}
