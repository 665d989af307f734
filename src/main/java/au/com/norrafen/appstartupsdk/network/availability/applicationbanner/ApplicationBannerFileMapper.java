/*
 * Adapts the generic signed-content mapper to the application banner. The constructor hands the
 * superclass a base64 public key and the ApplicationBannerFile class. map turns the deserialized
 * model into an ApplicationBanner, and the two hooks log parsing and signature failures.
 */
package au.com.norrafen.appstartupsdk.network.availability.applicationbanner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.appstartupsdk.domain.availability.ApplicationBanner;
import au.com.norrafen.appstartupsdk.network.signedxmlcontent.SignedXmlContent;
import au.com.norrafen.appstartupsdk.network.signedxmlcontent.SignedXmlContentMapper;

import com.google.gson.JsonSyntaxException;

import support.log.Logger;

/**
 * Converts a [SignedXmlContent] potentially containing a serialised instance of [ApplicationBannerFile]
 * into an [ApplicationBanner].
 *
 */
public class ApplicationBannerFileMapper extends SignedXmlContentMapper<ApplicationBanner, ApplicationBannerFile> {

    public ApplicationBannerFileMapper(@NonNull String publicKeyBase64) {
        super(publicKeyBase64, ApplicationBannerFile.class);
    }

    @Override
    @Nullable
    protected ApplicationBanner map(@Nullable ApplicationBannerFile deserializedFile) {
        // A null model or one without a banner object yields null, so no ApplicationBanner is
        // built from empty input.
        if (deserializedFile == null || deserializedFile.banner == null) {
            return null;
        }
        return new ApplicationBanner(
                deserializedFile.banner.message,
                deserializedFile.banner.alternativeUrl,
                deserializedFile.banner.alternativeUrlTitle,
                deserializedFile.banner.preLoginAvailable);
    }

    @Override
    protected void onSignedContentParsingException(JsonSyntaxException e) {
        Logger.e(e, "Application banner file failed parsing");
    }

    @Override
    protected void onInvalidSignature(@NonNull SignedXmlContent signedXmlContent) {
        // Signature failures log at debug level with the content's string form, while parsing
        // failures log at error level with the exception.
        Logger.d("Application banner file failed signature validation: " + signedXmlContent);
    }
}
