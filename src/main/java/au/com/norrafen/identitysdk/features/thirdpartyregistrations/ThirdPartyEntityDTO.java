package au.com.norrafen.identitysdk.features.thirdpartyregistrations;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.coreSdk.util.CompareUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * A third party entity DTO.
 */
public class ThirdPartyEntityDTO implements Cacheable<ThirdPartyEntityDTO> {

    private String id;
    private String organisation;
    private String application;
    private String logoUri;
    private Date createdAt;
    private Date expiresAt;
    private Date approvedAt;
    private String tandCUrl;
    private String privacyUrl;

    private boolean requiresUserAuthToken;
    private String userAuthToken;

    /**
     * Final list whose contents are replaced by setScopeReferences. The getter returns this same
     * list, so changes a caller makes to it change this entity.
     */
    private final List<ThirdPartyEntityScopeDTO> scopeReferences = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrganisation() {
        return organisation;
    }

    public void setOrganisation(String organisation) {
        this.organisation = organisation;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getLogoUri() {
        return logoUri;
    }

    public void setLogoUri(String logoUri) {
        this.logoUri = logoUri;
    }

    /** Retrieves a list of the reference names (IDs) of the scopes associated with this entity. */
    @NonNull
    public List<String> getScopes() {
        // Builds a new list on each call, one reference name per scope reference, in the same
        // order.
        List<String> scopes = new ArrayList<>();
        for (ThirdPartyEntityScopeDTO scopeReference : scopeReferences) {
            scopes.add(scopeReference.getReferenceName());
        }
        return scopes;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(Date expiresAt) {
        this.expiresAt = expiresAt;
    }

    public Date getApprovedAt() {
        return approvedAt;
    }

    public void setApprovedAt(Date approvedAt) {
        this.approvedAt = approvedAt;
    }

    public String getTandCUrl() {
        return tandCUrl;
    }

    public void setTandCUrl(String tandCUrl) {
        this.tandCUrl = tandCUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    /** @return whether this entity is marked as pending (created but not approved nor expired). */
    public boolean isPending() {
        // Pending and approved depend only on approvedAt and expiry. An expired entity is neither,
        // and the result can change as the clock moves.
        return approvedAt == null && !hasExpired();
    }

    /** @return whether this entity is marked as approved (and not expired). */
    public boolean isApproved() {
        return approvedAt != null && !hasExpired();
    }

    /** @return whether this entity is marked as having expired. */
    public boolean hasExpired() {
        // An expiry time equal to now already counts as expired. A null expiresAt never expires.
        return expiresAt != null && expiresAt.getTime() <= System.currentTimeMillis();
    }

    /**
     * Sets the list of readable references for all the scopes associated with this entity.
     *
     * @param scopeReferences A list of references to readable scope details.
     */
    public void setScopeReferences(@NonNull List<ThirdPartyEntityScopeDTO> scopeReferences) {
        // Clears before adding, so an empty list leaves the entity with no scopes.
        this.scopeReferences.clear();
        if (CollectionUtils.isNotEmpty(scopeReferences)) {
            this.scopeReferences.addAll(scopeReferences);
        }
    }

    /** Retrieves a list of all scopes for this entity in readable format. */
    @NonNull
    public List<ThirdPartyEntityScopeDTO> getScopeReferences() {
        return scopeReferences;
    }

    public boolean doesRequireUserAuthToken() {
        return requiresUserAuthToken;
    }

    public void setRequiresUserAuthToken(boolean requiresUserAuthToken) {
        this.requiresUserAuthToken = requiresUserAuthToken;
    }

    public String getUserAuthToken() {
        return userAuthToken;
    }

    public void setUserAuthToken(String userAuthToken) {
        this.userAuthToken = userAuthToken;
    }

    public boolean isConfirmationUserAuthTokenMatch(String confirmationUserAuthToken) {
        // False when either token is null, so two missing tokens never match.
        return userAuthToken != null && confirmationUserAuthToken != null
                && userAuthToken.equals(confirmationUserAuthToken);
    }

    @NonNull
    @Override
    public String getModelId() {
        // Every instance reports the same model id, the class name.
        return ThirdPartyEntityDTO.class.getName();
    }

    @Override
    public int compareTo(@NonNull ThirdPartyEntityDTO another) {
        // Delegates to PENDING_EXPIRED_ORDER; the clock is read during each comparison.
        return PENDING_EXPIRED_ORDER.compare(this, another);
    }

    /**
     * Retrieves a comparator which will order entities unexpired-pending first, other unexpired second and expired third.
     * In each group the order will be ascending by created time.
     */
    public static final Comparator<ThirdPartyEntityDTO> PENDING_EXPIRED_ORDER = new PendingExpiredOrderComparator();

    /**
     * Keys in order: pending, expired, then createdAt. Expiry is read from the current clock, so
     * entities that expire while a sort is running can make the order inconsistent.
     */
    private static final class PendingExpiredOrderComparator implements Comparator<ThirdPartyEntityDTO>, Serializable {

        @Override
        public int compare(ThirdPartyEntityDTO lhs, ThirdPartyEntityDTO rhs) {
            return comparePendingThenExpiry(lhs, rhs);
        }

        public int comparePendingThenExpiry(final ThirdPartyEntityDTO lhs, final ThirdPartyEntityDTO rhs) {
            if (lhs == rhs) { return 0; } // handles both null
            // Null entities sort before non-null ones.
            if (lhs == null) { return -1; }
            if (rhs == null) { return 1; }
            int diff;
            // Negated, so the pending key runs in reverse of the expiry and creation keys.
            diff = CompareUtils.compare(lhs.isPending(), rhs.isPending()) * -1;
            if (diff != 0) {
                return diff; // desc pending
            }
            diff = CompareUtils.compare(lhs.hasExpired(), rhs.hasExpired());
            if (diff != 0) {
                return diff; // asc expired
            }
            diff = CompareUtils.compare(lhs.createdAt, rhs.createdAt);
            if (diff != 0) {
                return diff; // asc created
            }
            return 0;
        }
    }
}
