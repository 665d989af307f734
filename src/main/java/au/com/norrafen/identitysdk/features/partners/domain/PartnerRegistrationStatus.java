/*
 * Enrolment states, where parse turns server text into a constant without regard to case.
 */
package au.com.norrafen.identitysdk.features.partners.domain;

import au.com.norrafen.coreSdk.util.TextUtils;

public enum PartnerRegistrationStatus {
    ERROR,
    PENDING,
    REGISTERED,
    ELIGIBLE;

    /**
     * Blank text gives null rather than an error, "registered" maps to REGISTERED, and any other
     * unknown text, such as "active", throws IllegalArgumentException.
     */
    public static PartnerRegistrationStatus parse(String text) {
        if (TextUtils.isBlank(text)) {
            return null;
        }

        for (PartnerRegistrationStatus status : PartnerRegistrationStatus.values()) {
            if (status.name().equalsIgnoreCase(text)) {
                return status;
            }
        }
        throw new IllegalArgumentException(
                "Cannot parse '" + text + "' as a PartnerRegistrationStatus"
        );
    }
}
