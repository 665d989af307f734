/*
 * Adapts the generic signed-content mapper to decommission content. It supplies a base64 public
 * key and the DecommissionFile class to the superclass. It converts the model into
 * DecommissionDetails and logs parsing and signature failures.
 */
package au.com.norrafen.appstartupsdk.network.availability.versioncheck;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.appstartupsdk.domain.availability.DecommissionDetails;
import au.com.norrafen.appstartupsdk.network.signedxmlcontent.SignedXmlContent;
import au.com.norrafen.appstartupsdk.network.signedxmlcontent.SignedXmlContentMapper;

import com.google.gson.JsonSyntaxException;

import support.log.Logger;

/**
 * Converts a [SignedXmlContent] potentially containing a serialised instance of [DecommissionFile]
 * into a [DecommissionDetails].
 *
 */
public class DecommissionFileMapper extends SignedXmlContentMapper<DecommissionDetails, DecommissionFile> {

    public DecommissionFileMapper(@NonNull String publicKeyBase64) {
        super(publicKeyBase64, DecommissionFile.class);
    }

    @Override
    @Nullable
    protected DecommissionDetails map(@Nullable DecommissionFile deserializedFile) {
        // The decommission date is the one required field. For example, a file with only a message
        // maps to null. Message and both URL fields may still be null in a returned
        // DecommissionDetails.
        if (deserializedFile == null || deserializedFile.decommissionedDate == null) {
            return null;
        }

        return new DecommissionDetails(
                deserializedFile.decommissionedDate,
                deserializedFile.message,
                deserializedFile.alternativeUrl,
                deserializedFile.alternativeUrlTitle);
    }

    @Override
    protected void onSignedContentParsingException(JsonSyntaxException e) {
        Logger.e(e, "Decommission file failed parsing");
    }

    @Override
    protected void onInvalidSignature(@NonNull SignedXmlContent signedXmlContent) {
        // Logged at debug level with the content's string form, while parsing errors log at error
        // level.
        Logger.d("Decommission file failed signature validation: " + signedXmlContent);
    }
}
