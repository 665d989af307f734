/*
 * Bundles third-party entities and scopes into one cacheable object. Approved and pending entities
 * are merged into a single list with approved ones first. The object has no meaningful ordering.
 */
package au.com.norrafen.identitysdk.features.thirdpartyregistrations;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A third party registrations DTO.
 */
public class ThirdPartyRegistrationsDTO implements Cacheable<ThirdPartyRegistrationsDTO> {

    private final List<ThirdPartyEntityDTO> entities = new ArrayList<>();
    private final List<ThirdPartyEntityScopeDTO> scopes = new ArrayList<>();

    /**
     * Null or empty collections are skipped, so both lists start empty rather than null. Entries
     * are appended without removing duplicates.
     */
    public ThirdPartyRegistrationsDTO(Collection<ThirdPartyEntityDTO> approvedEntities, Collection<ThirdPartyEntityDTO> pendingEntities,
                                      Collection<ThirdPartyEntityScopeDTO> scopes) {
        if (CollectionUtils.isNotEmpty(approvedEntities)) {
            this.entities.addAll(approvedEntities);
        }
        if (CollectionUtils.isNotEmpty(pendingEntities)) {
            this.entities.addAll(pendingEntities);
        }
        if (CollectionUtils.isNotEmpty(scopes)) {
            this.scopes.addAll(scopes);
        }
    }

    @NonNull
    public List<ThirdPartyEntityDTO> getEntities() {
        // The internal list itself is returned, so changes made by callers alter this object's
        // contents.
        return entities;
    }

    @NonNull
    public List<ThirdPartyEntityScopeDTO> getScopes() {
        return scopes;
    }

    @NonNull
    @Override
    public String getModelId() {
        return ThirdPartyRegistrationsDTO.class.getName();
    }

    @Override
    public int compareTo(@NonNull ThirdPartyRegistrationsDTO another) {
        // Every pair compares equal, so sorting leaves instances in their existing order.
        return 0; // not sortable
    }
}
