/*
 * Adapts the generic signed-content mapper to the operational feature toggle. It passes a base64
 * public key and the OperationalFeatureToggleFile class to the superclass. It wraps the
 * deserialized versions array in an OperationalFeatureToggle and logs parsing and signature
 * failures through its two hooks.
 */
package au.com.norrafen.appstartupsdk.network.availability.opfeature;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.appstartupsdk.domain.availability.OperationalFeatureToggle;
import au.com.norrafen.appstartupsdk.network.signedxmlcontent.SignedXmlContent;
import au.com.norrafen.appstartupsdk.network.signedxmlcontent.SignedXmlContentMapper;

import com.google.gson.JsonSyntaxException;

import support.log.Logger;

/**
 * Converts a [SignedXmlContent] potentially containing a serialised instance of [OperationalFeatureToggleFile]
 * into an [OperationalFeatureToggle].
 *
 */
public class OperationalFeatureToggleFileMapper extends SignedXmlContentMapper<OperationalFeatureToggle, OperationalFeatureToggleFile> {

    public OperationalFeatureToggleFileMapper(@NonNull String publicKeyBase64) {
        super(publicKeyBase64, OperationalFeatureToggleFile.class);
    }

    @Override
    @Nullable
    protected OperationalFeatureToggle map(@Nullable OperationalFeatureToggleFile deserializedFile) {
        // Only a null model gives null. A model whose versions key was absent still produces a
        // toggle, with its null versions array passed straight through.
        if (deserializedFile == null) {
            return null;
        }
        return new OperationalFeatureToggle(
                deserializedFile.versions);
    }

    @Override
    protected void onSignedContentParsingException(JsonSyntaxException e) {
        Logger.e(e, "Operational feature toggle file failed parsing");
    }

    @Override
    protected void onInvalidSignature(@NonNull SignedXmlContent signedXmlContent) {
        // Logged at debug level with the content's string form, unlike parsing errors, which log
        // at error level.
        Logger.d("Operational feature toggle failed signature validation: " + signedXmlContent);
    }
}
