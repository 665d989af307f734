/*
 * Builds OrganisationBriefInfo objects. createUserBriefInfo returns a blank instance without
 * reading the response, and mapUserBriefInfo adds the organisation details to the shared contact
 * fields.
 */
package au.com.norrafen.identitysdk.network.mappers.factory;

import androidx.annotation.NonNull;

import au.com.norrafen.identitysdk.model.userInfo.OrganisationBriefInfo;
import au.com.norrafen.identitysdk.network.responses.GetUserBriefInfoResponse;

public class OrganisationBriefInfoFactory extends AbstractUserBriefInfoFactory<OrganisationBriefInfo> {

    @NonNull
    @Override
    public OrganisationBriefInfo createUserBriefInfo(@NonNull GetUserBriefInfoResponse apiResponse) {
        return new OrganisationBriefInfo();
    }

    @Override
    public void mapUserBriefInfo(@NonNull OrganisationBriefInfo target, @NonNull GetUserBriefInfoResponse apiResponse) {
        // The base copy runs first, so the shared contact fields are set before the organisation
        // is added.
        super.mapUserBriefInfo(target, apiResponse);
        target.setOrganisation(apiResponse.getCustomerBriefResponse().getOrganisation());
    }

}
