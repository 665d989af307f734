/*
 * Immutable holder of an account id with the code and message a lookup returned for it. All three
 * are fixed by the constructor and may be null.
 */
package au.com.norrafen.account.model;

/**
 * The status of a lookup for one account.
 */
public class LookupResult {
    private final String accountId;
    private final String code;
    private final String message;

    public LookupResult(String accountId, String code, String message) {
        this.accountId = accountId;
        this.code = code;
        this.message = message;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
