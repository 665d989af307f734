/*
 * Holds one scope as an immutable triple of reference name, label and description, with two
 * orderings. The natural ordering from compareTo uses REFERENCE_NAME_ORDER. LABEL_ORDER sorts by
 * label and ignores case. Both comparators put null elements first and are Serializable.
 */
package au.com.norrafen.identitysdk.features.thirdpartyregistrations;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;
import au.com.norrafen.coreSdk.util.CompareUtils;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A third party entity scope DTO that contains human readable information.
 */
public class ThirdPartyEntityScopeDTO implements Cacheable<ThirdPartyEntityScopeDTO> {

    private final String referenceName;
    private final String label;
    private final String description;

    public ThirdPartyEntityScopeDTO(String referenceName, String label, String description) {
        this.referenceName = referenceName;
        this.label = label;
        this.description = description;
    }

    public String getReferenceName() {
        return referenceName;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int compareTo(ThirdPartyEntityScopeDTO another) {
        // Delegating to the shared comparator keeps natural ordering and REFERENCE_NAME_ORDER
        // identical, so sorted collections agree with explicit sorts.
        return REFERENCE_NAME_ORDER.compare(this, another);
    }

    @NonNull
    @Override
    public String getModelId() {
        // Every instance reports the class name as its model id, so all scopes share one id.
        return ThirdPartyEntityScopeDTO.class.getName();
    }

    /**
     * Retrieves a comparator which will order scopes by reference name ascending.
     */
    public static final Comparator<ThirdPartyEntityScopeDTO> REFERENCE_NAME_ORDER =
            new ReferenceNameOrderComparator();

    private static final class ReferenceNameOrderComparator
            implements Comparator<ThirdPartyEntityScopeDTO>, Serializable {

        @Override
        public int compare(ThirdPartyEntityScopeDTO lhs, ThirdPartyEntityScopeDTO rhs) {
            return compareByReferenceName(lhs, rhs);
        }

        public int compareByReferenceName(
                final ThirdPartyEntityScopeDTO lhs, final ThirdPartyEntityScopeDTO rhs) {
            // Identity equality returns 0 first, which also covers two nulls. After that, a single
            // null sorts before any scope.
            if (lhs == rhs) { return 0; } // handles both null
            if (lhs == null) { return -1; }
            if (rhs == null) { return 1; }
            // Comparing the raw field values, including any null names, is left to CompareUtils.
            return CompareUtils.compare(lhs.referenceName, rhs.referenceName);
        }
    }

    /**
     * Retrieves a comparator which will order scopes by label ascending.
     */
    public static final Comparator<ThirdPartyEntityScopeDTO> LABEL_ORDER =
            new LabelOrderComparator();

    private static final class LabelOrderComparator
            implements Comparator<ThirdPartyEntityScopeDTO>, Serializable {

        @Override
        public int compare(ThirdPartyEntityScopeDTO lhs, ThirdPartyEntityScopeDTO rhs) {
            return compareByLabel(lhs, rhs);
        }

        public int compareByLabel(final ThirdPartyEntityScopeDTO lhs, final ThirdPartyEntityScopeDTO rhs) {
            // The same null-first rules as the reference-name comparator apply before labels are
            // compared.
            if (lhs == rhs) { return 0; } // handles both null
            if (lhs == null) { return -1; }
            if (rhs == null) { return 1; }
            // String.CASE_INSENSITIVE_ORDER makes "account" sort before "Bank", and "Admin" and
            // "admin" compare equal.
            return CompareUtils.compare(lhs.label, rhs.label, String.CASE_INSENSITIVE_ORDER);
        }
    }
}
