package au.com.norrafen.appstartupsdk.domain.availability;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Banner data taken from the availability response. There are no setters, so values are fixed at
 * construction. Nullability is only annotated, not checked.
 */
public final class ApplicationBanner {

    @NonNull
    private String message;

    @Nullable
    private String alternativeUrl;

    @Nullable
    private String alternativeUrlTitle;

    /**
     * When false, the banner is meant to be shown only after login.
     */
    private boolean preLoginAvailable;

    public ApplicationBanner(@NonNull String message,
                             @Nullable String alternativeUrl,
                             @Nullable String alternativeUrlTitle,
                             boolean preLoginAvailable) {
        this.message = message;
        this.alternativeUrl = alternativeUrl;
        this.alternativeUrlTitle = alternativeUrlTitle;
        this.preLoginAvailable = preLoginAvailable;
    }

    /**
     * Gets the explanation message for the banner.
     *
     * @return banner message.
     */
    @NonNull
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

    /**
     * Gets the flag for whether application banner can be displayed before login.
     *
     * @return whether application banner can be displayed before login.
     */
    public boolean isPreLoginAvailable() {
        return preLoginAvailable;
    }
}
