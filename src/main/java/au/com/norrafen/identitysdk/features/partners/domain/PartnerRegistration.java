/*
 * Partner enrolment record built only through the nested Builder, whose values the private
 * constructor copies once. Equality, hash code, natural ordering and the cache model id all derive
 * from the integer id. NAME_ORDER offers a separate ordering by name that ignores case and
 * tolerates nulls.
 */
package au.com.norrafen.identitysdk.features.partners.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class PartnerRegistration implements Cacheable<PartnerRegistration> {

    /**
     * Orders by name ignoring case, placing null registrations and null names first; it is
     * assigned in the static block at the end of the class.
     */
    public static final Comparator<PartnerRegistration> NAME_ORDER;

    /**
     * Map owned by this object and filled from the builder in the constructor, so later changes to
     * the builder's map do not reach it.
     */
    private final Map<String, Boolean> features = new HashMap();
    private final int id;
    private final String name;
    private final Integer nabAppId;
    private final PartnerRegistrationStatus status;
    private final String logoUri;
    private final String tcUri;
    private final String orgName;
    private final String orgId;

    private PartnerRegistration(@NonNull Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.nabAppId = builder.nabAppId;
        this.status = builder.status;
        this.logoUri = builder.logoUri;
        this.tcUri = builder.tcUri;
        this.orgName = builder.orgName;
        this.orgId = builder.orgId;

        // A null or empty builder map skips the copy and leaves features empty, so getFeatures
        // never returns null.
        if (CollectionUtils.isNotEmpty(builder.features)) {
            this.features.putAll(builder.features);
        }
    }

    /**
     * The primitive id is boxed here, which lets equals and compareTo call Integer methods on it.
     */
    @NonNull
    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getNabAppId() {
        return nabAppId;
    }

    public PartnerRegistrationStatus getStatus() {
        return status;
    }

    public String getLogoUri() {
        return logoUri;
    }

    public String getTcUri() {
        return tcUri;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgId() {
        return orgId;
    }

    @NonNull
    public Map<String, Boolean> getFeatures() {
        return features;
    }

    /**
     * The cache key is the decimal form of the id, so id 42 gives "42", the same value that equals
     * and hashCode use.
     */
    @NonNull
    @Override
    public String getModelId() {
        return String.valueOf(id);
    }

    /**
     * Two registrations are equal when their ids match, whatever their names, status or features;
     * equals, hashCode and compareTo all agree on the id.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PartnerRegistration) {
            final PartnerRegistration that = (PartnerRegistration) obj;
            return this.getId().equals(that.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    /**
     * Natural order is ascending by id, so 3 comes before 17; use NAME_ORDER for alphabetical
     * order.
     */
    @Override
    public int compareTo(@NonNull PartnerRegistration that) {
        return this.getId().compareTo(that.getId());
    }

    /**
     * Fields left unset keep their defaults: id 0, and null for everything else, including
     * features.
     */
    public static class Builder {

        private int id;
        private String name;
        private Integer nabAppId;
        private PartnerRegistrationStatus status;
        private String logoUri;
        private String tcUri;
        private String orgName;
        private String orgId;

        private Map<String, Boolean> features;

        public Builder() {

        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setNabAppId(Integer nabAppId) {
            this.nabAppId = nabAppId;
            return this;
        }

        public Builder setStatus(PartnerRegistrationStatus status) {
            this.status = status;
            return this;
        }

        public Builder setLogoUri(String logoUri) {
            this.logoUri = logoUri;
            return this;
        }

        public Builder setTcUri(String tcUri) {
            this.tcUri = tcUri;
            return this;
        }

        public Builder setOrgName(String orgName) {
            this.orgName = orgName;
            return this;
        }

        public Builder setOrgId(String orgId) {
            this.orgId = orgId;
            return this;
        }

        public Builder setFeatures(Map<String, Boolean> features) {
            this.features = features;
            return this;
        }

        public PartnerRegistration build() {
            return new PartnerRegistration(this);
        }
    }

    /**
     * Comparator that tolerates nulls: the same reference gives 0, a null registration sorts
     * first, and a null name sorts before any non-null name.
     */
    private static final class NameComparator implements Serializable, Comparator<PartnerRegistration> {
        @Override
        public int compare(final PartnerRegistration left, final PartnerRegistration right) {
            return this.compareByName(left, right);
        }

        public int compareByName(final PartnerRegistration left, final PartnerRegistration right) {
            if (left == right) {
                return 0;
            }
            if (left == null) {
                return -1;
            }
            if (right == null) {
                return 1;
            }

            // Reached when at least one name is null: both null gives 0, only the left null gives
            // -1, and only the right null gives 1.
            if (left.name == null || right.name == null) {
                return left.name == null ? (right.name == null ? 0 : -1) : 1;
            }
            // Case is ignored, so "alpha" sorts before "Beta", and "Acme" against "ACME" gives 0.
            return left.name.compareToIgnoreCase(right.name);
        }
    }

    static {
        // Built once when the class loads; the comparator holds no state, so every caller shares
        // this one instance.
        NAME_ORDER = new NameComparator();
    }
}
