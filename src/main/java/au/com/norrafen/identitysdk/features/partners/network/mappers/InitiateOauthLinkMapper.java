package au.com.norrafen.identitysdk.features.partners.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.features.partners.domain.InitiateOauth;
import au.com.norrafen.identitysdk.features.partners.network.responses.InitiateOauthApiOutput;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Mapper to convert {@link InitiateOauthApiOutput} into an {@link InitiateOauth}
 * domain object
 */
public class InitiateOauthLinkMapper implements DomainMapper<InitiateOauthApiOutput, InitiateOauth> {

    /**
     * Name of the query parameter that carries the token in the authorisation URL.
     */
    public static final String AUTH_TOKEN_KEY = "oauth_token";

    @Override
    public InitiateOauth map(final InitiateOauthApiOutput initiateOauthResponse) {
        if (initiateOauthResponse == null) {
            return null;
        }

        return toInitiateOauth(initiateOauthResponse.oauthInitResponse);
    }

    @Override
    public Class<InitiateOauthApiOutput> getApiResponseType() {
        return InitiateOauthApiOutput.class;
    }

    /**
     * Reads the oauth token from the query of the authorisation URL
     *
     * @param oauthInit The oauth init response
     * @return The auth URL and its token, or null if the response is null or the URL is malformed
     */
    private InitiateOauth toInitiateOauth(InitiateOauthApiOutput.OauthInitApiOutput oauthInit) {
        if (oauthInit == null) {
            return null;
        }

        String oauthToken = null;
        URL url;
        String authzUrl = oauthInit.authzUrl;
        try {
            // A malformed URL makes the whole result null, not a result without a token.
            url = new URL(authzUrl);
            Map queryMap = getQueryMap(url.getQuery());
             // The token is null when the query has no oauth_token parameter.
             oauthToken = (String) queryMap.get(AUTH_TOKEN_KEY);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        return  new InitiateOauth(oauthInit.authzUrl, oauthToken);
    }

    /**
     * Splits the query on & and then on =, e.g. "a=1&oauth_token=xyz" gives a→1 and
     * oauth_token→xyz. A repeated name keeps its last value.
     */
    public Map<String, String> getQueryMap(String query)  {
        Map<String, String> map = new HashMap<>();
        if (query == null) {
            return map;
        }
        String[] params = query.split("&");
        for (String param : params)  {
            String[] parts = param.split("=", 2);
            String name = parts[0];
            String value = parts.length > 1 ? parts[1] : "";
            map.put(name, value);
        }
        return map;
    }
}
