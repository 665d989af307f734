/*
 * Gson target for the signed init-properties JSON. It keeps only the certificate-hash object, as a
 * string-to-string map, and leaves the field null when that key is absent.
 */
package au.com.norrafen.appstartupsdk.network.sslcertificatehashes;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class InitPropertyContent {

    @SerializedName("certificate-hash") public final Map<String, String> certificateHash;

    public InitPropertyContent(Map<String, String> certificateHash) {
        this.certificateHash = certificateHash;
    }
}
