/*
 * Maps the registrations-list response into a ThirdPartyRegistrationsDTO that holds pending and
 * active lists. It reuses GetThirdPartyRegistrationMapper: the scope definitions are indexed once
 * with mapScopes. That one index is shared by every entity mapped in both lists, so the same scope
 * DTO instance can appear under several registrations.
 */
package au.com.norrafen.identitysdk.features.thirdpartyregistrations.get;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.ThirdPartyEntityDTO;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.ThirdPartyEntityScopeDTO;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.ThirdPartyRegistrationsDTO;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.network.ThirdPartyEntityResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetThirdPartyRegistrationsMapper
        implements DomainMapper<GetThirdPartyRegistrationsResponse, ThirdPartyRegistrationsDTO> {
    @Override
    public ThirdPartyRegistrationsDTO map(final GetThirdPartyRegistrationsResponse getResponse) {
        // The public fields are read directly, so both the envelope and its inner response must be
        // non-null at this point.
        final Map<String, ThirdPartyEntityScopeDTO> scopeMap =
                GetThirdPartyRegistrationMapper.mapScopes(getResponse.mResponse.mScopes);
        final List<ThirdPartyEntityDTO> pending = mapEntities(getResponse.mResponse.mPending, scopeMap);
        final List<ThirdPartyEntityDTO> active = mapEntities(getResponse.mResponse.mApproved, scopeMap);

        return new ThirdPartyRegistrationsDTO(pending, active, scopeMap.values());
    }

    @Override
    public Class<GetThirdPartyRegistrationsResponse> getApiResponseType() {
        return GetThirdPartyRegistrationsResponse.class;
    }

    /**
     * Maps each entity in list order. A list that CollectionUtils.isNotEmpty rejects yields an
     * empty list, so the DTO never receives a null list from here. A null element maps to a null
     * entry.
     */
    private List<ThirdPartyEntityDTO> mapEntities(final List<ThirdPartyEntityResponse> entitiesApiDTO,
                                                  @NonNull final Map<String, ThirdPartyEntityScopeDTO> scopes) {
        final List<ThirdPartyEntityDTO> entityDTOList = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(entitiesApiDTO)) {
            for (final ThirdPartyEntityResponse entityResponse : entitiesApiDTO) {
                entityDTOList.add(GetThirdPartyRegistrationMapper.mapEntity(entityResponse, scopes));
            }
        }

        return entityDTOList;
    }
}
