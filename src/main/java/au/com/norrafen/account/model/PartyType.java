/*
 * Four party codes with a lenient parse that trims and upper-cases input. Unlike Direction, null
 * or unmatched text gives null, so callers must check.
 */
package au.com.norrafen.account.model;

public enum PartyType {
    CUST,
    DECD,
    LEGL,
    PART;

    public static PartyType parse(String value) {
        if (null != value) {
            String input = value.trim().toUpperCase();
            try {
                return PartyType.valueOf(input);
            } catch (Exception e) {
                // ignore
            }
        }
        return null;
    }
}
