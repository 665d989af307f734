/*
 * Challenge sent by the server; boxed Integers stay null when absent, and two restriction counters
 * are held as strings.
 */
package au.com.norrafen.coreSdk.api;

public class AuthzChallenge {
    public String txnId;
    public String type;
    public Integer version;
    public String data;
    public String destination;
    public Restrictions restrictions;

    public static class Restrictions {
        public Integer remainingAttempts;
        public String remainingResendRequests;
        public String expireInSec;
    }
}
