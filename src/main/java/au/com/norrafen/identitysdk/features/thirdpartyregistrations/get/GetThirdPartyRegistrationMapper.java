/*
 * Turns the single-registration API response into a ThirdPartyRegistrationsDTO. The scope
 * definitions are first indexed by reference name. Then the one registration is mapped, and its
 * scope keys are resolved against that index. mapScopes and mapEntity are package-visible statics
 * that GetThirdPartyRegistrationsMapper also calls, so a change to them alters both mappings.
 */
package au.com.norrafen.identitysdk.features.thirdpartyregistrations.get;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.ThirdPartyEntityDTO;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.ThirdPartyEntityScopeDTO;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.ThirdPartyRegistrationsDTO;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.network.ThirdPartyEntityResponse;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.network.ThirdPartyEntityScopeResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetThirdPartyRegistrationMapper
        implements DomainMapper<GetThirdPartyRegistrationResponse, ThirdPartyRegistrationsDTO> {

    @Override
    public ThirdPartyRegistrationsDTO map(final GetThirdPartyRegistrationResponse getResponse) {
        // The scope map is built before the entity so that resolveScopes can look keys up in it; a
        // missing response body passes null on to mapScopes.
        final Map<String, ThirdPartyEntityScopeDTO> scopeMap = mapScopes(getResponse.getResponse() != null
                ? getResponse.getResponse().getScopes() : null);

        final List<ThirdPartyEntityDTO> active = new ArrayList<>();
        // With no body the list stays empty; with a body but no registration, mapEntity returns
        // null and the list then holds one null entry.
        if (getResponse.getResponse() != null) {
            active.add(mapEntity(getResponse.getResponse().getRegistration(), scopeMap));
        }

        // The mapped list goes in as the first list argument and the second is null; the scope
        // collection is a HashMap values view, so its iteration order is not defined.
        return new ThirdPartyRegistrationsDTO(active, null, scopeMap.values());
    }

    @Override
    public Class<GetThirdPartyRegistrationResponse> getApiResponseType() {
        return GetThirdPartyRegistrationResponse.class;
    }

    /**
     * Builds a lookup from reference name to scope DTO, with a new DTO for each scope in the list.
     * When two scopes share a reference name, put keeps the later one, so two entries named "read"
     * leave one map entry. A list that CollectionUtils.isNotEmpty rejects leaves the map empty.
     */
    static Map<String, ThirdPartyEntityScopeDTO> mapScopes(final List<ThirdPartyEntityScopeResponse> scopesApiDTO) {
        final Map<String, ThirdPartyEntityScopeDTO> scopeMap = new HashMap<>();

        if (CollectionUtils.isNotEmpty(scopesApiDTO)) {
            for (final ThirdPartyEntityScopeResponse scope : scopesApiDTO) {
                final ThirdPartyEntityScopeDTO scopeDTO = new ThirdPartyEntityScopeDTO(scope.getReference(),
                        scope.getLabel(), scope.getDescription());
                scopeMap.put(scopeDTO.getReferenceName(), scopeDTO);
            }
        }

        return scopeMap;
    }

    /**
     * Copies one registration field by field into a new DTO, and returns null for a null input.
     * Each date is unwrapped from its wrapper's date field, and a null wrapper gives a null date.
     * Scope keys are swapped for the matching DTOs from scopes.
     */
    static ThirdPartyEntityDTO mapEntity(final ThirdPartyEntityResponse entityApiResponse,
                                         @NonNull final Map<String, ThirdPartyEntityScopeDTO> scopes) {
        if (entityApiResponse == null) {
            return null;
        }

        final ThirdPartyEntityDTO entityDTO = new ThirdPartyEntityDTO();
        entityDTO.setId(entityApiResponse.getId());
        entityDTO.setApplication(entityApiResponse.getApplication());
        entityDTO.setLogoUri(entityApiResponse.getLogoUri());
        entityDTO.setOrganisation(entityApiResponse.getOrganisation());
        entityDTO.setApprovedAt(entityApiResponse.getApprovedAt() != null
                ? entityApiResponse.getApprovedAt().date : null);
        entityDTO.setExpiresAt(entityApiResponse.getExpiresAt() != null
                ? entityApiResponse.getExpiresAt().date : null);
        entityDTO.setCreatedAt(entityApiResponse.getCreatedAt() != null
                ? entityApiResponse.getCreatedAt().date : null);
        entityDTO.setTandCUrl(entityApiResponse.getTandcUri());
        entityDTO.setPrivacyUrl(entityApiResponse.getPrivacyUri());
        entityDTO.setRequiresUserAuthToken(entityApiResponse.isRequiresUserAuthToken());

        entityDTO.setScopeReferences(resolveScopes(entityApiResponse.getScopes(), scopes));

        return entityDTO;
    }

    /**
     * Keeps the order of scopeKeys and drops any key with no definition. Keys ["a","x","a"]
     * against a map holding only "a" give [a, a], since duplicates are not removed.
     */
    private static List<ThirdPartyEntityScopeDTO> resolveScopes(final List<String> scopeKeys,
           @NonNull final Map<String, ThirdPartyEntityScopeDTO> scopeDTOMap) {
        final List<ThirdPartyEntityScopeDTO> resolvedScopes = new ArrayList<>();

        for (final String key : scopeKeys) {
            final ThirdPartyEntityScopeDTO resolvedScope = scopeDTOMap.get(key);
            if (resolvedScope != null) {
                resolvedScopes.add(resolvedScope);
            }
        }

        return resolvedScopes;
    }
}
