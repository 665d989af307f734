package au.com.norrafen.appstartupsdk.domain.availability;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The decommissioned date is kept as the raw string from the response; nothing here parses or
 * validates it.
 */
public class DecommissionDetails {

    @NonNull
    private String decommissionedDate;

    @Nullable
    private String message;

    @Nullable
    private String alternativeUrl;

    @Nullable
    private String alternativeUrlTitle;

    public DecommissionDetails(@NonNull String decommissionedDate, @Nullable String message, @Nullable String alternativeUrl, @Nullable String alternativeUrlTitle) {
        this.decommissionedDate = decommissionedDate;
        this.message = message;
        this.alternativeUrl = alternativeUrl;
        this.alternativeUrlTitle = alternativeUrlTitle;
    }

    /**
     * Gets the decommissioning date.
     *
     * @return decommissioning date.
     */
    @NonNull
    public String getDecommissionedDate() {
        return decommissionedDate;
    }

    /**
     * Gets the explanation message for the decommission.
     *
     * @return decommissioning message.
     */
    @Nullable
    public String getMessage() {
        return message;
    }

    /**
     * Gets the alternative url.
     *
     * @return the alternative url.
     */
    @Nullable
    public String getAlternativeUrl() {
        return alternativeUrl;
    }

    /**
     * Gets the alternative url title.
     *
     * @return the alternative url title.
     */
    @Nullable
    public String getAlternativeUrlTitle() {
        return alternativeUrlTitle;
    }
}
