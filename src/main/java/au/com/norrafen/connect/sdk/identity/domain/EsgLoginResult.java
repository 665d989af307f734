package au.com.norrafen.connect.sdk.identity.domain;

/**
 * The extracted useful ESG login information.
 */
public class EsgLoginResult {

    /**
     * Holds the first token value taken from the login response by EsgLoginMapper.
     */
    public final String authenticationToken;

    public EsgLoginResult(String authenticationToken) {
        this.authenticationToken = authenticationToken;
    }
}
