/*
 * Specialises SignedXmlContentMapper to turn signed init-properties content into
 * SslCertificateHashes, with InitPropertyContent as the JSON shape. Only the public key can be
 * configured; parsing uses a default Gson. The two hooks are overridden only to change the log
 * messages.
 */
package au.com.norrafen.appstartupsdk.network.sslcertificatehashes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashes;
import au.com.norrafen.appstartupsdk.network.signedxmlcontent.SignedXmlContent;
import au.com.norrafen.appstartupsdk.network.signedxmlcontent.SignedXmlContentMapper;

import com.google.gson.JsonSyntaxException;

import support.log.Logger;

public class SslCertificateHashesMapper extends SignedXmlContentMapper<SslCertificateHashes, InitPropertyContent> {

    public SslCertificateHashesMapper(@NonNull String publicKeyForValidation) {
        super(publicKeyForValidation, InitPropertyContent.class);
    }

    @Nullable
    @Override
    protected SslCertificateHashes map(@Nullable InitPropertyContent deserializedInitPropertyContent) {
        @Nullable
        SslCertificateHashes result = null;

        // Null content (for example empty JSON text) or a missing certificate-hash key yields
        // null, while an empty map still produces an SslCertificateHashes.
        if (deserializedInitPropertyContent != null && deserializedInitPropertyContent.certificateHash != null) {
            result = new SslCertificateHashes(deserializedInitPropertyContent.certificateHash);
        }

        return result;
    }

    @Override
    protected void onSignedContentParsingException(JsonSyntaxException e) {
        Logger.error(e, "Init properties failed parsing");
    }

    @Override
    protected void onInvalidSignature(@NonNull SignedXmlContent signedXmlContent) {
        Logger.debug("Init properties failed signature validation: " + signedXmlContent);
    }
}
