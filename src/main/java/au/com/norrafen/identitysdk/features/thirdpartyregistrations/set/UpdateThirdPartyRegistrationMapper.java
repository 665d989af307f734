/*
 * Turns a ThirdPartyEntityDTO into the update request body by copying its approval flag and user
 * auth token; a null DTO gives a null request.
 */
package au.com.norrafen.identitysdk.features.thirdpartyregistrations.set;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.ThirdPartyEntityDTO;

public class UpdateThirdPartyRegistrationMapper implements DomainMapper<ThirdPartyEntityDTO, UpdateThirdPartyRegistrationRequest> {
    @Override
    public UpdateThirdPartyRegistrationRequest map(ThirdPartyEntityDTO thirdPartyEntityDTO) {
        if(thirdPartyEntityDTO != null){
            // The DTO's auth token becomes the request's userSecret field, so it is sent under
            // that name.
            return new UpdateThirdPartyRegistrationRequest(thirdPartyEntityDTO.isApproved(),thirdPartyEntityDTO.getUserAuthToken());
        }else{
            return null;
        }
    }

    @Override
    public Class<ThirdPartyEntityDTO> getApiResponseType() {
        return ThirdPartyEntityDTO.class;
    }
}
