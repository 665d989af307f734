/*
 * Turns a SignedXmlContent into a domain value in two stages. The signature is checked first, and
 * only validated text is parsed as JSON into SignedContentT and passed to the subclass's map.
 * Failures never escape the public map as JSON syntax errors; they go to two overridable hooks
 * that log by default, and the method returns null. Subclasses supply the JSON type and the
 * conversion, while the key and the Gson instance are fixed for each mapper.
 */
package au.com.norrafen.appstartupsdk.network.signedxmlcontent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import support.log.Logger;

public abstract class SignedXmlContentMapper<MappedT, SignedContentT> {

    @NonNull
    private final String publicKeyForValidation;
    @NonNull
    private final Gson gson;
    @NonNull
    private final Class<SignedContentT> mappedSignedContentType;

    protected SignedXmlContentMapper(@NonNull String publicKeyForValidation,
                                     @NonNull Gson gson,
                                     @NonNull Class<SignedContentT> mappedSignedContentType) {
        this.publicKeyForValidation = publicKeyForValidation;
        this.gson = gson;
        this.mappedSignedContentType = mappedSignedContentType;
    }

    protected SignedXmlContentMapper(@NonNull String publicKeyForValidation,
                                     @NonNull Class<SignedContentT> mappedSignedContentType) {
        // Uses a plain Gson with no custom type adapters.
        this(publicKeyForValidation, new Gson(), mappedSignedContentType);
    }

    @Nullable
    public final MappedT map(@NonNull SignedXmlContent signedXmlContent) {
        @Nullable
        MappedT result = null;

        // When the signature is invalid, the text is never parsed.
        if (signedXmlContent.isValidSignedContent(publicKeyForValidation)) {
            try {
                // Gson returns null for null or empty JSON text, which is why the abstract map has
                // to accept null.
                SignedContentT deserializedSignedContent = gson.fromJson(signedXmlContent.getSignedContent(), mappedSignedContentType);
                result = map(deserializedSignedContent);
            } catch (JsonSyntaxException e) {
                onSignedContentParsingException(e);
            }
        } else {
            onInvalidSignature(signedXmlContent);
        }

        return result;
    }

    @Nullable
    protected abstract MappedT map(@Nullable SignedContentT deserializedSignedContent);

    protected void onSignedContentParsingException(JsonSyntaxException e) {
        Logger.error(e, "Failed parsing");
    }

    protected void onInvalidSignature(@NonNull SignedXmlContent signedXmlContent) {
        Logger.debug("Failed signature validation: " + signedXmlContent);
    }
}
