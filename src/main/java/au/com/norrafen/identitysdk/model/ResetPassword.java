/*
 * Serializable bean carrying the fields of a password reset exchange, filled through its setters
 * and read back through matching getters with no checks or derived values.
 */
package au.com.norrafen.identitysdk.model;

import java.io.Serializable;

public class ResetPassword implements Serializable {

    private String destination;
    private String username;
    /**
     * Primitive int, so an unset version reads as 0 rather than null.
     */
    private int version;
    private String transactionId;
    private String type;
    private String data;
    /**
     * Also a primitive, so a value never set reads as 0, which callers cannot tell apart from an
     * explicit zero.
     */
    private int remainingAttempts;
    /**
     * Held as a String despite the seconds in its name, so any caller needing a number must parse
     * it and handle null or non-numeric text itself.
     */
    private String expireInSeconds;

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getRemainingAttempts() {
        return remainingAttempts;
    }

    public void setRemainingAttempts(int remainingAttempts) {
        this.remainingAttempts = remainingAttempts;
    }

    public String getExpireInSeconds() {
        return expireInSeconds;
    }

    public void setExpireInSeconds(String expireInSeconds) {
        this.expireInSeconds = expireInSeconds;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
