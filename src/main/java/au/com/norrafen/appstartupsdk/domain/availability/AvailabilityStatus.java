package au.com.norrafen.appstartupsdk.domain.availability;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AvailabilityStatus {

    /**
     * Performs no validation. Unset fields are passed to the constructor as null, including the
     * two that are annotated NonNull.
     */
    public static class Builder {
        private Status status;
        private ApplicationBanner applicationBanner;
        private VersionDetails versionDetails;
        private DecommissionDetails decommissionDetails;
        private FreshnessChecker freshnessChecker;

        public Builder setStatus(Status status) {
            this.status = status;
            return this;
        }

        public Builder setApplicationBanner(ApplicationBanner applicationBanner) {
            this.applicationBanner = applicationBanner;
            return this;
        }

        public Builder setVersionDetails(VersionDetails versionDetails) {
            this.versionDetails = versionDetails;
            return this;
        }

        public Builder setDecommissionDetails(DecommissionDetails decommissionDetails) {
            this.decommissionDetails = decommissionDetails;
            return this;
        }

        /**
         * Must be set before build() if isStatusStale() will be called, because that method
         * dereferences the checker.
         */
        public Builder setFreshnessChecker(FreshnessChecker freshnessChecker) {
            this.freshnessChecker = freshnessChecker;
            return this;
        }

        public AvailabilityStatus build() {
            return new AvailabilityStatus(status, applicationBanner, versionDetails, decommissionDetails, freshnessChecker);
        }
    }

    /**
     * VERSION_ and DECOMMISSION_ values report the version and decommission file checks
     * respectively.
     */
    public enum Status {
        CONNECTION_ERROR,
        BANNER_AVAILABLE,
        /**
         * The version XML file is not available.
         */
        VERSION_FILE_UNAVAILABLE,

        /**
         * The version XML file is not compliant with required schema.
         */
        VERSION_FILE_INVALID,

        /**
         * The app version is not supported.
         */
        VERSION_UNSUPPORTED_SDK,

        /**
         * Version check is ok.
         */
        VERSION_CHECK_IS_OK,

        /**
         * The decommission details XML file is not available.
         */
        DECOMMISSION_FILE_UNAVAILABLE,

        /**
         * The decommission details XML file is not compliant with required schema.
         */
        DECOMMISSION_FILE_INVALID,

        /**
         * The application has been decommissioned.
         */
        DECOMMISSION_UNSUPPORTED_APP,

        /**
         * The application decommission details are available.
         */
        DECOMMISSION_AVAILABLE,
    }

    @Nullable
    private final ApplicationBanner applicationBanner;

    @Nullable
    private final VersionDetails versionDetails;

    @Nullable
    private final DecommissionDetails decommissionDetails;

    @NonNull
    private final FreshnessChecker freshnessChecker;

    @NonNull
    private final Status status;

    public AvailabilityStatus(@NonNull Status status, @Nullable ApplicationBanner applicationBanner,
                              @Nullable VersionDetails versionDetails,
                              @Nullable DecommissionDetails decommissionDetails,
                              @NonNull FreshnessChecker freshnessChecker) {
        this.applicationBanner = applicationBanner;
        this.versionDetails = versionDetails;
        this.decommissionDetails = decommissionDetails;
        this.freshnessChecker = freshnessChecker;
        this.status = status;
    }

    @NonNull
    public Status getStatus() {
        return status;
    }

    /**
     * Evaluated on every call, so the same status object can turn stale later without being
     * rebuilt.
     */
    public boolean isStatusStale() {
        return !freshnessChecker.isFresh();
    }

    /**
     * Gets the application banner details from the availability status response.
     *
     * @return the application banner details.
     */
    @Nullable
    public ApplicationBanner getApplicationBanner() {
        return applicationBanner;
    }

    /**
     * Gets details about the application version.
     *
     * @return the application version details.
     */
    @Nullable
    public VersionDetails getVersionDetails() {
        return versionDetails;
    }

    /**
     * Gets the application decommissioned details from the availability status response.
     *
     * @return the application decommissioned details.
     */
    @Nullable
    public DecommissionDetails getDecommissionDetails() {
        return decommissionDetails;
    }
}
