package au.com.norrafen.appstartupsdk.domain.availability.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A repository that stores and returns the latest "flagged" signed content.
 */
public interface FlaggedSignedContentRepository {
    /**
     * Sets the "flagged" signed content.
     *
     * @param content Content to insert.
     */
    void setFlaggedSignedXmlContent(@NonNull OptionalSignedContent content);

    /**
     * Returns the "flagged" signed content.
     * @return Content that was previously set via {@link #setFlaggedSignedXmlContent(OptionalSignedContent content)}.
     */
    @Nullable OptionalSignedContent getFlaggedSignedXmlContent();
}
