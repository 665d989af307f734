/*
 * Immutable pair of an integer result code and an optional string value. The no-argument
 * constructor gives code 0 with a null value.
 */
package au.com.belvivik.pinauth;

/**
 * Result of a key store call: code 0 is success, negative codes are errors (-1001 general, -3001
 * PIN, -4002 activation data) and key status codes are 0, 1 and 2. value carries an OTP or
 * activation code when there is one.
 */
public class PinResult {
    public final int code;
    public final String value;

    public PinResult(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public PinResult() {
        this(0, null);
    }
}
