/*
 * Holds a token registration's three server-given strings in final fields. Nothing is parsed or
 * checked, so any of them may be null or empty, and the getters return the same references.
 */
package au.com.norrafen.connect.sdk.identity.domain;

/**
 * A soft token's registration as the server answered it: the server time, the token name and the
 * pks that activation takes.
 */
public class TokenRegistration {
    private final String serverTime;
    private final String name;
    private final String pks;

    public TokenRegistration(String serverTime, String name, String pks) {
        this.serverTime = serverTime;
        this.name = name;
        this.pks = pks;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getName() {
        return name;
    }

    public String getPks() {
        return pks;
    }
}
