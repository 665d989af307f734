/*
 * Result of a registration QR scan: the key store version, the code from the QR's "data" extra and
 * its "instruction" type.
 */
package au.com.norrafen.sdk.softtoken.domain;

public class RegistrationParameters {
    public String version;
    public String registrationCode;
    public int qrTokenType;

    public RegistrationParameters(String version, String registrationCode, int qrTokenType) {
        this.version = version;
        this.registrationCode = registrationCode;
        this.qrTokenType = qrTokenType;
    }
}
