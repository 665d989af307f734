/*
 * Pairs an SmsSecurity value with a type tag; the constructor always sets the tag to smsSecurity,
 * so every instance reports that struct type.
 */
package au.com.norrafen.identitysdk.network.requests;

public class SecuritySettings {

    private final static String API_STRUCT_SMS_SECURITY = "smsSecurity";
    private final String apiStructType;
    private final SmsSecurity smsSecurity;

    public SecuritySettings(SmsSecurity smsSecurity) {
        this.apiStructType = API_STRUCT_SMS_SECURITY;
        this.smsSecurity = smsSecurity;
    }

    public String getApiStructType() {
        return apiStructType;
    }

    public SmsSecurity getSmsSecurity() {
        return smsSecurity;
    }
}
