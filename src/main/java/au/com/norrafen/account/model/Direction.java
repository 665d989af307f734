/*
 * Three-way direction with a lenient parse. Input is trimmed and upper-cased, so " in " gives IN,
 * while null or unmatched text gives UNKNOWN instead of throwing.
 */
package au.com.norrafen.account.model;

public enum Direction {
    IN,
    OUT,
    UNKNOWN;

    public static Direction parse(String value) {
        if (null != value) {
            String input = value.trim().toUpperCase();
            try {
                return Direction.valueOf(input);
            } catch (Exception e) {
                // ignore
            }
        }
        return UNKNOWN;
    }
}
