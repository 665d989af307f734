/*
 * Maps link-type strings to enum constants, falling back to UNKNOWN for null or unrecognised text.
 */
package au.com.norrafen.accountssdk.domain.accountlinks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum LinkType {
    OFFSET("OFFSET"),
    UNKNOWN("UNKNOWN");

    @NonNull public final String value;

    LinkType(@NonNull String value) {
        this.value = value;
    }


    @NonNull
    public static LinkType fromString(@Nullable String value) {
        LinkType retval = UNKNOWN;
        if (value != null) {
            for (LinkType linkType : LinkType.values()) {
                // UNKNOWN is skipped during matching, so only the real types can match; any other
                // input, including "unknown" in any case, ends at the UNKNOWN default.
                if (linkType != UNKNOWN) {
                    if (linkType.value.equalsIgnoreCase(value)) {
                        retval = linkType;
                        break;
                    }
                }
            }
        }
        return retval;
    }
    
    @Override
    public String toString() {
        return this.value;
    }
}
