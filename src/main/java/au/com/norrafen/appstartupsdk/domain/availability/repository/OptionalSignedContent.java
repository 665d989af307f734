package au.com.norrafen.appstartupsdk.domain.availability.repository;

import androidx.annotation.Nullable;

import au.com.norrafen.appstartupsdk.network.signedxmlcontent.SignedXmlContent;

/**
 * Wrapper class for [SignedXmlContent] or null.
 * If [isMissing] is true, the data associated with this piece of signed content was not found (null represents no value).
 * If [isMissing] is false, the data associated with this piece of signed content was found (but the value may be null).
 */
public class OptionalSignedContent {
    private final boolean missing;
    @Nullable
    private final SignedXmlContent signedXmlContent;

    /**
     * Content found but possibly null; this is distinct from the missing state, which only the
     * no-argument constructor sets.
     */
    private OptionalSignedContent(@Nullable final SignedXmlContent signedXmlContent) {
        this.signedXmlContent = signedXmlContent;
        this.missing = false;
    }

    /**
     * A missing instance always carries null content, so callers must check isMissing() to tell it
     * apart from found-but-null.
     */
    private OptionalSignedContent() {
        this.signedXmlContent = null;
        this.missing = true;
    }

    /**
     * @return TRUE if an associated value was not found, FALSE if it was found (but could be NULL).
     */
    public boolean isMissing() {
        return missing;
    }

    @Nullable
    public SignedXmlContent getSignedXmlContent() {
        return signedXmlContent;
    }

    /**
     * Represents an associated value that was found, see {@link #isMissing()}.
     */
    public static OptionalSignedContent createSignedContentFound(@Nullable SignedXmlContent signedXmlContent) {
        return new OptionalSignedContent(signedXmlContent);
    }

    /**
     * Represents an associated value that {@link #isMissing()}.
     */
    public static OptionalSignedContent createSignedContentMissing() {
        return new OptionalSignedContent();
    }

    @Override
    public String toString() {
        // Missing is checked first because a missing instance also has null content; swapping the
        // checks would print NULL for it.
        if (missing) {
            return "OptionalSignedContent{NOT-FOUND}";
        } else if (signedXmlContent == null) {
            return "OptionalSignedContent{NULL}";
        } else {
            return "OptionalSignedContent{" + signedXmlContent + "}";
        }
    }
}
